/*
 * Holds the mine module's settings. A Builder collects switches for the third-party logins, three
 * independent bit sets for account, house and identify behaviour, the AMap key and two pluggable
 * providers, and build wraps that builder in a MineConfig. Each getter reads its value through the
 * builder kept by the base class, so MineConfig has no fields of its own. Adding certain house
 * modes also sets related bits in other sets, so callers get those bits without asking for them.
 */
package cn.aldevia.mine;

import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.mine.adapter.MineAdapterContract;
import cn.aldevia.mine.bridge.DefaultIdentityTypeProvider;
import cn.aldevia.mine.bridge.IIdentityTypeProvider;
import cn.aldevia.mine.bridge.IMineSettingProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MineConfig extends BaseAppConfig {
    /**
     * Private, so instances come only from Builder.build.
     */
    private MineConfig(BaseBuilder baseBuilder) {
        super(baseBuilder);
    }

    @Override
    protected Builder getBuilder() {
        // The cast holds because build passes this Builder to the constructor.
        return (Builder) super.getBuilder();
    }

    public boolean isWechatEnabled() {
        return getBuilder().isWechatEnabled;
    }

    public boolean isQQEnabled() {
        return getBuilder().isQQEnabled;
    }

    public boolean isAlipayEnabled() {
        return getBuilder().isAlipayEnabled;
    }

    public boolean isWeiBoEnabled() {
        return getBuilder().isWeiBoEnabled;
    }

    public boolean isEmailEnabled() {
        return getBuilder().isEmailEnabled;
    }

    public int getAccountFlag() {
        return getBuilder().accountFlag;
    }

    public int getHouseFlag() {
        return getBuilder().houseFlag;
    }

    public int getIdentifyFlag() {
        return getBuilder().identifyFlag;
    }

    public String getAMapKey() {
        return getBuilder().aMapKey;
    }

    public IIdentityTypeProvider getIdentityTypeProvider() {
        return getBuilder().identityTypeProvider;
    }

    public IMineSettingProvider getMineSettingProvider() {
        return getBuilder().settingProvider;
    }

    @Override
    public MineAdapterContract getConfigAdapter() {
        return (MineAdapterContract) super.getConfigAdapter();
    }

    public static final class Builder extends BaseBuilder<MineConfig.Builder> {

        /**
         * Selectors that tell removeFlag which of the three bit sets to edit; they are not bit
         * values themselves.
         */
        public static final int FLAG_VALUE_ACCOUNT = 0;
        public static final int FLAG_VALUE_HOUSE = 1;
        public static final int FLAG_VALUE_IDENTIFY = 2;
        public @interface FlagValue {
        }

        // 账户隐藏手机更改入口
        public static final int FLAG_ACCOUNT_HIDE_MODIFY_MOBILE_PHONE = 1 << 0;
        @Retention(RetentionPolicy.SOURCE)
        public @interface AccountFlag {
        }

        // 房屋证书模式，用户在注册APP用户过程中直接绑定房屋，不需要验证
        public static final int FLAG_HOUSE_CERTIFICATE_MODEL_REGISTER_WITHOUT_IDENTIFY_VERIFY = 1 << 2;
        // 房屋证书模式，自动匹配业主
        public static final int FLAG_HOUSE_CERTIFICATE_MODEL_MATCH_OWNER = 1 << 3;
        // 房屋证书模式，与身份认证统一
        public static final int FLAG_HOUSE_CERTIFICATE_MODEL_UNITARY_WITH_IDENTIFY = 1 << 4;
        // 房屋安装模式
        public static final int FLAG_HOUSE_MODE_INSTALL = 1 << 5;
        // 允许退出房间.默认是不允许退出
        public static final int FLAG_HOUSE_ALLOW_EXIT_HOUSE = 1 << 0;
        // 隐藏房间认证入口
        public static final int FLAG_HOUSE_HIDE_VERIFY_ENTRANCE = 1 << 1;

        /**
         * House bits in value order: allow exit 1, hide verify entrance 2, register without verify
         * 4, match owner 8, unitary with identify 16, install mode 32. All are distinct, so they
         * combine with OR.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface HouseFlag {
        }


        // 隐藏身份认证入口
        public static final int FLAG_IDENTIFY_HIDE_VERIFY_ENTRANCE = 1 << 0;
        // 授权认证成功后自动去验证
        public static final int FLAG_IDENTIFY_AUTO_CERTIFICATION = 1 << 1;
        // 隐藏身份认证成功引导弹窗
        public static final int FLAG_IDENTIFY_HIDE_CERTIFICATION_GUIDE = 1 << 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface IdentifyFlag {
        }

        /**
         * Three separate bit sets that start at 0; the same bit value means different things in
         * each, so a flag must go to the set its annotation names.
         */
        private int accountFlag;
        private int houseFlag;
        private int identifyFlag;

        private boolean isWechatEnabled = false;
        private boolean isQQEnabled = false;
        private boolean isAlipayEnabled = false;
        private boolean isWeiBoEnabled = false;
        private boolean isEmailEnabled = false;

        private String aMapKey = "";

        /**
         * Defaults to DefaultIdentityTypeProvider, while settingProvider stays null unless
         * setMineSettingProvider is called.
         */
        private IIdentityTypeProvider identityTypeProvider = new DefaultIdentityTypeProvider();

        private IMineSettingProvider settingProvider;

        public Builder(BaseBuilder parentBuilder) {
            super(parentBuilder);
        }

        public MineConfig.Builder isQQEnabled(boolean isQQEnabled) {
            this.isQQEnabled = isQQEnabled;
            return this;
        }

        public MineConfig.Builder isAlipayEnabled(boolean isAlipayEnabled) {
            this.isAlipayEnabled = isAlipayEnabled;
            return this;
        }

        public MineConfig.Builder isWeiBoEnabled(boolean isWeiBoEnabled) {
            this.isWeiBoEnabled = isWeiBoEnabled;
            return this;
        }

        public MineConfig.Builder isEmailEnabled(boolean isEmailEnabled) {
            this.isEmailEnabled = isEmailEnabled;
            return this;
        }

        public MineConfig.Builder isWechatEnabled(boolean isWechatEnabled) {
            this.isWechatEnabled = isWechatEnabled;
            return this;
        }

        public MineConfig.Builder removeFlag(@Builder.FlagValue int flagBit, int flag) {
            // An unknown selector falls through to the empty default and leaves all three sets
            // unchanged; the bit clearing itself is done by the base builder's
            // removeFlagFromValue.
            switch (flagBit) {
                case FLAG_VALUE_ACCOUNT:
                    accountFlag = removeFlagFromValue(accountFlag, flag);
                    break;
                case FLAG_VALUE_HOUSE:
                    houseFlag = removeFlagFromValue(houseFlag, flag);
                    break;
                case FLAG_VALUE_IDENTIFY:
                    identifyFlag = removeFlagFromValue(identifyFlag, flag);
                    break;
                default:
            }
            return this;
        }

        public MineConfig.Builder addAccountFlag(@Builder.AccountFlag int flag) {
            accountFlag = accountFlag | flag;
            return this;
        }

        public MineConfig.Builder addHouseFlag(@Builder.HouseFlag int flag) {
            this.houseFlag = this.houseFlag | flag;

            // The cascade runs only when flag equals one mode exactly. A combined value such as
            // 8|16 = 24 sets both bits but adds no identify bit and no hide-entrance bit.
            if (flag == FLAG_HOUSE_CERTIFICATE_MODEL_MATCH_OWNER ||
                    flag == FLAG_HOUSE_CERTIFICATE_MODEL_UNITARY_WITH_IDENTIFY) {
                // 在以上房屋认证模式下，隐藏身份认证入口
                addIdentifyFlag(FLAG_IDENTIFY_HIDE_VERIFY_ENTRANCE);
                // Example: from houseFlag 0, addHouseFlag(8) sets bit 8 and adds identify bit 1,
                // then recurses with 2. Since 2 matches neither mode, the recursion stops, leaving
                // houseFlag 10 and identifyFlag 1.
                if (flag == FLAG_HOUSE_CERTIFICATE_MODEL_MATCH_OWNER) {
                    // 自动匹配业主模式下需要隐藏认证入口
                    addHouseFlag(FLAG_HOUSE_HIDE_VERIFY_ENTRANCE);
                }
            }
            return this;
        }

        public MineConfig.Builder addIdentifyFlag(@Builder.IdentifyFlag int flag) {
            this.identifyFlag = this.identifyFlag | flag;
            return this;
        }

        public MineConfig.Builder aMapKey(String aMapKey) {
            this.aMapKey = aMapKey;
            return this;
        }

        /**
         * 设置身份类型的提供者
         */
        public MineConfig.Builder setIdentityTypeProvider(IIdentityTypeProvider identityTypeProvider){
            this.identityTypeProvider = identityTypeProvider;
            return this;
        }

        /**
         * 设置其他设置的实现
         */
        public MineConfig.Builder setMineSettingProvider(IMineSettingProvider settingProvider){
            this.settingProvider = settingProvider;
            return this;
        }

        @Override
        public MineConfig build() {
            // Passes this builder to the private constructor, which is the only way to create a
            // MineConfig.
            return new MineConfig(this);
        }

    }

}
