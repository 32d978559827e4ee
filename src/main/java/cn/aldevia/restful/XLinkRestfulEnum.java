/*
 * Groups the enums whose constants are sent to or read from the XLink API. Each constant stores
 * its wire value in a final field set by its constructor. Most carry an int; DeviceAuthority,
 * Sort, LocalLang and ShareMode carry strings. No method here turns a wire value back into a
 * constant, and ordinal() often differs from getValue(), so sending code has to use getValue().
 */
package cn.aldevia.restful;

/**
 * XLink 应用接口中以数值或字符串传输的枚举，getValue() 为线上取值
 */
public class XLinkRestfulEnum {

    /**
     * Values equal the constant names, so name() and getValue() give the same text here.
     */
    public enum DeviceAuthority {
        R("R"), W("W"), RW("RW");

        /**
         * Fixed for each constant when the enum loads and never changed.
         */
        private final String value;

        DeviceAuthority(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Wire values are lowercase, so name() would give ASC where the API expects asc.
     */
    public enum Sort {
        ASC("asc"), DESC("desc");

        private final String value;

        Sort(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Wire values are lowercase with a hyphen; for example, ZH_CN sends zh-cn.
     */
    public enum LocalLang {
        ZH_CN("zh-cn"), EN_US("en-us");

        private final String value;

        LocalLang(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UserSource {
        /**
         * Numbering jumps from 6 to 10 for OTHER, so the value can't be derived from the ordinal:
         * OTHER has ordinal 6 but sends 10.
         */
        WEB(1), ANDROID(2), IOS(3), WECHAT(4), QQ(5), WEIBO(6), OTHER(10);

        private final int value;

        UserSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum UserStatus {
        NORMAL(1), DISABLE(2);

        private final int value;

        UserStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OperateSystem {
        /**
         * Here ANDROID is 1, while UserSource.ANDROID is 2, so the two enums are not
         * interchangeable.
         */
        ANDROID(1), IOS(2), OTHER(3);

        private final int value;

        OperateSystem(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MessageType {
        NOTIFY(1), ALARM(2);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MessageInformType {
        APP(1), SMS(2), EMAIL(3);

        private final int value;

        MessageInformType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ShareMode {
        /**
         * QR_CODE sends qrcode, with no underscore.
         */
        APP("app"), QR_CODE("qrcode"), ACCOUNT("account");

        private final String value;

        ShareMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ShareStatus {
        /**
         * Starts at 0, so ordinal and value agree for every constant here.
         */
        PENDING(0), ACCEPT(1), DENY(2), OVERTIME(3), CANCEL(4), INVALID(5);

        private final int value;

        ShareStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DeviceSubscribeRole {
        /**
         * Zero-based: ADMIN sends 0.
         */
        ADMIN(0), USER(1);

        private final int value;

        DeviceSubscribeRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SubscribeSource {
        /**
         * OTHER is 0 here, unlike UserSource and OperateSystem, where OTHER is 10 and 3.
         */
        OTHER(0), INNER_NET_SCAN(1), OUTER_NET_SCAN(2), SHARE(3);

        private final int value;

        SubscribeSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DataPointType {
        /**
         * Nine types numbered 1 to 9 in declaration order, so value is ordinal plus one; for
         * example, FLOAT is 5.
         */
        BOOLEAN(1), BYTE(2), SHORT(3), INT(4), FLOAT(5), STRING(6), BYTE_ARRAY(7), U_SHORT(8), U_INT(9);

        private final int value;

        DataPointType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CreatorType {
        USER(1), DEVICE(2);

        private final int value;

        CreatorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DataPointSource {
        /**
         * UNKNOWN takes 0, so DEVICE and CLOUD start at 1.
         */
        UNKNOWN(0), DEVICE(1), CLOUD(2);

        private final int value;

        DataPointSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OwnerType {
        USER(1), HOME(2);

        private final int value;

        OwnerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NotifyType {
        /**
         * ALARM is 2 both here and in MessageType, but the two constants belong to different
         * types.
         */
        DATA_POINT(1), ALARM(2);

        private final int value;

        NotifyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BroadcastMessageType {
        NOTICE(1), ACTIVITY(2);

        private final int value;

        BroadcastMessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BroadcastActionType {
        /**
         * NONE is 0, and URL and APP follow at 1 and 2.
         */
        NONE(0), URL(1), APP(2);

        private final int value;

        BroadcastActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OauthVersion {
        V1(1), V2(2);

        private final int value;

        OauthVersion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HomeType {
        /**
         * Only one constant: HOME, with value 1.
         */
        HOME(1);

        private final int value;

        HomeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HomeUserType {
        /**
         * Zero-based in declaration order: SUPER_ADMIN 0, ADMIN 1, USER 2.
         */
        SUPER_ADMIN(0), ADMIN(1), USER(2);

        private final int value;

        HomeUserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum InvitationStatus {
        /**
         * Same four values as the first four of ShareStatus, but a separate type with no CANCEL or
         * INVALID.
         */
        PENDING(0), ACCEPT(1), DENY(2), OVERTIME(3);

        private final int value;

        InvitationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum InboxMessageType {
        HOME(1), DEVICE(2);

        private final int value;

        InboxMessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MessageCreatorType {
        /**
         * USER is 1 here as in CreatorType; the second constant is SYSTEM here and DEVICE there.
         */
        USER(1), SYSTEM(2);

        private final int value;

        MessageCreatorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum InvitationType {
        INVITE(1), APPLY(2);

        private final int value;

        InvitationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PluginRole {
        /**
         * USER is 1 and ADMIN is 2, the reverse order of DeviceSubscribeRole, where ADMIN is 0 and
         * USER is 1.
         */
        USER(1), ADMIN(2);

        private final int value;

        PluginRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StatisticFineness {
        HOUR(1), DAY(2), MONTH(3);

        private final int value;

        StatisticFineness(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StatisticMode {
        /**
         * SUM through MIN take 1 to 4 in declaration order.
         */
        SUM(1), AVG(2), MAX(3), MIN(4);

        private final int value;

        StatisticMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PushMessageOpenType {
        APPLICATION(1), ACTIVITY(2), URL(3);

        private final int value;

        PushMessageOpenType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PushMessageNotifyType {
        /**
         * BOTH has its own value of 3 and is not formed from the other two constants.
         */
        NOTIFICATION(1), MESSAGE(2), BOTH(3);

        private final int value;

        PushMessageNotifyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
