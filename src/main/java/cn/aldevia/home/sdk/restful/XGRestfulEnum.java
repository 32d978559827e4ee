/*
 * Groups sixteen nested enums that serve as typed fields of the request classes. Each enum stores
 * one final value set by its constructor and returns it from getValue(). Four of them,
 * ActionExecuteType, CertificateFileType, ConditionCompareType and ConditionType, hold String
 * values, and the other twelve hold int values. Enums nested in an interface are implicitly public
 * and static, so callers write XGRestfulEnum.HouseType and the like.
 */
package cn.aldevia.home.sdk.restful;

/**
 * Restful 接口中的枚举值；每个常量以 getValue() 的值在 JSON 中读写
 */
public interface XGRestfulEnum {

    enum ActionExecuteType {
        ;

        /**
         * Final and assigned once in the constructor, so a constant's value cannot change after
         * the enum is initialised.
         */
        private final String value;

        /**
         * Enum constructors are implicitly private; only the constant declarations of this enum
         * can call it.
         */
        ActionExecuteType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Type of UploadCertificateFileParam.type.
     */
    enum CertificateFileType {
        ;

        private final String value;

        CertificateFileType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each constant maps to a comparison operator string; for example GTE.getValue() returns ">="
     * and UNEQUAL.getValue() returns "!=".
     */
    enum ConditionCompareType {
        LT("<"), LTE("<="), GT(">"), GTE(">="), EQUAL("="), UNEQUAL("!=");

        private final String value;

        ConditionCompareType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum ConditionType {
        ;

        private final String value;

        ConditionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The first of the int-valued enums; getValue returns the int given in a constant's
     * declaration.
     */
    enum ExtSource {
        ;

        private final int value;

        ExtSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum HomeLinkRoleType {
        ;

        private final int value;

        HomeLinkRoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum HouseCertificateStatus {
        ;

        private final int value;

        HouseCertificateStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Type of both ApplyHouseCertificateParam.identityWay and CityHouseListParam.type, so changing
     * it affects both requests.
     */
    enum HouseType {
        ;

        private final int value;

        HouseType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Type of ApplyHouseCertificateParam.role.
     */
    enum HouseUserType {
        ;

        private final int value;

        HouseUserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum RoomDeviceOperation {
        ;

        private final int value;

        RoomDeviceOperation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum SceneExecuteReason {
        ;

        private final int value;

        SceneExecuteReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Type of UpdateSceneParam.status.
     */
    enum SceneStatus {
        ;

        private final int value;

        SceneStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Type of CreateSceneParam.type.
     */
    enum SceneType {
        ;

        private final int value;

        SceneType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum UserCertificateStatus {
        ;

        private final int value;

        UserCertificateStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Type of ApplyUserCertificateParam.type, used by both certificate-apply calls.
     */
    enum UserCertificateType {
        ;

        private final int value;

        UserCertificateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum WorkScheduleTimeWay {
        ;

        private final int value;

        WorkScheduleTimeWay(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
