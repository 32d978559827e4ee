/*
 * Login module configuration built through its nested Builder: account type, social and push keys,
 * entrance flags and provider hooks are set on the Builder, and each LoginConfig getter reads its
 * value back from that builder. The constructor is private, so a LoginConfig is obtained only from
 * Builder.build.
 */
package cn.aldevia.login;

import android.content.Context;
import android.content.DialogInterface;

import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.login.bridge.ILoginWayProvider;
import cn.aldevia.login.contract.LoginAdapterContract;

public class LoginConfig extends BaseAppConfig {

    @Override
    protected Builder getBuilder() {
        return (Builder) super.getBuilder();
    }

    private LoginConfig(BaseBuilder builder) {
        super(builder);
    }


    @Override
    public LoginAdapterContract getConfigAdapter() {
        return (LoginAdapterContract) super.getConfigAdapter();
    }



    /**
     * Returns one of the TYPE_ACCOUNT_* values of LoginConstants; 0x1 unless the builder changed
     * it.
     */
    public int getAccountType(){
        return getBuilder().accountType;
    }
    public String getQqAppId(){
        return getBuilder().qqAppId;
    }
    public String getQqSecretKey(){
        return getBuilder().qqSecretKey;
    }
    public String getWxAppId(){
        return getBuilder().wxAppId;
    }
    public int getWxMiniType(){
        return getBuilder().wxMiniType;
    }
    public String getWxSecretKey(){
        return getBuilder().wxSecretKey;
    }
    public String getuMengAppKey(){
        return getBuilder().uMengAppKey;
    }
    public String getaMapKey(){
        return getBuilder().aMapKey;
    }
    public String getaLiPushKey(){
        return getBuilder().aLiPushKey;
    }
    public String getaLiPushSecret(){
        return getBuilder().aLiPushSecret;
    }
    /**
     * Holds the FLAG_ENTRANCE_* bits added through addLoginFlag; 0 means none were added.
     */
    public int getLoginFlag(){
        return getBuilder().loginFlag;
    }
    public ILoginWayProvider getLoginWayProvider(){
        return getBuilder().loginWayProvider;
    }

    public static final class Builder extends BaseAppConfig.BaseBuilder<Builder> {

        /**隐藏注册按钮**/
        public static final int FLAG_ENTRANCE_HIDE_REGISTER = 1 << 0;
        /**显示icon**/
        public static final int FLAG_ENTRANCE_DISPLAY_ICON = 1 << 1;
        /**登录按钮一直可用*/
        public static final int FLAG_ENTRANCE_BUTTON_ALWAYS_ENABLE = 1 << 2;

        /**
         * Default values hold until the matching setter is called; the string keys start empty
         * rather than null.
         */
        private int accountType = 0x1;// 0x1:手机,0x2:邮箱,0x3:任意
        private String qqAppId = "";
        private String qqSecretKey = "";
        private String wxAppId = "";
        private int wxMiniType = 2;//0-正式版; 1-开发版; 2-体验版;
        private String wxSecretKey = "";
        private String uMengAppKey = "";
        private String aMapKey = "";
        private String aLiPushKey = "";
        private String aLiPushSecret = "";
        private int loginFlag = 0;
        private ILoginWayProvider loginWayProvider;
        private EntranceProvider entranceProvider;

        /**
         * Wraps an existing base builder, carrying its base settings into this typed Builder.
         */
        public Builder(BaseBuilder builder) {
            super(builder);
        }

        public Builder setAccountType(int accountType) {
            this.accountType = accountType;
            return this;
        }

        /**
         * Repeated calls fold each flag into loginFlag through addFlag2Value, e.g. adding
         * FLAG_ENTRANCE_HIDE_REGISTER and then FLAG_ENTRANCE_DISPLAY_ICON.
         */
        public Builder addLoginFlag(int flag){
            loginFlag = addFlag2Value(loginFlag, flag);
            return this;
        }

        public Builder qqAppId(String val){
            qqAppId = val;
            return this;
        }
        public Builder qqSecretKey(String val){
            qqSecretKey = val;
            return this;
        }
        public Builder wxAppId(String val){
            wxAppId = val;
            return this;
        }
        public Builder wxMiniType(int val){
            wxMiniType = val;
            return this;
        }
        public Builder wxSecretKey(String val){
            wxSecretKey = val;
            return this;
        }
        public Builder uMengAppKey(String val){
            uMengAppKey = val;
            return this;
        }
        public Builder aMapKey(String val){
            aMapKey = val;
            return this;
        }
        public Builder aLiPushKey(String val){
            aLiPushKey = val;
            return this;
        }
        public Builder aLiPushSecret(String val){
            aLiPushSecret = val;
            return this;
        }

        public Builder setLoginWayProvider(ILoginWayProvider loginWayProvider){
            this.loginWayProvider = loginWayProvider;
            return this;
        }

        /**
         * If left unset, LoginApplication falls back to its own alert listener (null) and to the
         * login activity service on logout.
         */
        public Builder setEntranceProvider(EntranceProvider entranceProvider){
            this.entranceProvider = entranceProvider;
            return this;
        }

        public EntranceProvider getEntranceProvider(){
            return entranceProvider;
        }

        @Override
        public LoginConfig build() {
            return new LoginConfig(this);
        }
    }


    /**
     * Hooks for the host app: createLogout2Page is called on user logout and
     * getDialogClickListener supplies the listener for the token-expired or kick-off alert.
     */
    public interface EntranceProvider{
        void createLogout2Page(Context context);
        void createLogin2Page(Context context);
        DialogInterface.OnClickListener getDialogClickListener();
    }
}
