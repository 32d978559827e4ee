/*
 * Collects a nickname, sex, birthday and avatar for a new account, then sends them in one of two
 * ways chosen by the IS_FORM_WX_BIND extra. On the WeChat path, regByWx posts a registration and
 * saves the returned token, then getUserInfo fetches and saves the profile. On the other path,
 * updateUserInfo posts the changes and saves the login data passed in the intent. Both paths end
 * in chooseCommunity, which opens the community picker and finishes this screen. avatarUrl is
 * shared state: it starts as the WeChat head image, is replaced by avatar events in onMessage, and
 * is sent with each request.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.UpdateUserInfoReq;
import cn.rallador.app.c.netreq.WxRegisterReq;
import cn.rallador.app.c.netresp.BaseResp;
import cn.rallador.app.c.netresp.GetMyInfoResp;
import cn.rallador.app.c.netresp.GetTokenResp;
import cn.rallador.app.c.netresp.LoginResp;
import cn.rallador.app.c.netresp.WxLoginResp;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.wdget.datepicker.DatePickerDialog;
import cn.rallador.app.c.view.wdget.datepicker.DateUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.BottomDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.Date;
import java.util.HashMap;

public class CreateUserActivity extends BaseActivity {

    private final String TAG = CreateUserActivity.class.getSimpleName();

    /**
     * Intent extra key. When it is true, the create button registers through WeChat; otherwise it
     * updates the account's profile.
     */
    public static final String IS_FORM_WX_BIND = "IS_FORM_WX_BIND";
    /**
     * Intent extra key for the serialized login data that updateUserInfo stores after a successful
     * update.
     */
    public static final String KEY_LOGIN_INFO = "loginInfo";

    @BindView(R.id.iv_activity_create_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.et_activity_create_nickname)
    EditText mEtNickname;

    @BindView(R.id.tv_activity_create_sex)
    TextView mTvSex;

    @BindView(R.id.tv_activity_create_birth)
    TextView mTvBirth;

    @BindView(R.id.btn_activity_create_create)
    Button mBtnCreate;

    /**
     * The dialog index is kept in selectSex, but both requests read the TextView text instead,
     * sending 1 for the first item and 2 for any other.
     */
    private String[] sexItem = {"男", "女"};

    /**
     * WeChat profile from the intent. regByWx reads its name, sex, openid and unionid, so the
     * WeChat path needs this extra.
     */
    private WxLoginResp.DataBean.WxUserInfoDtoBean wxUserInfoDtoBean;

    /**
     * Avatar address shown in the image view and sent as the user image. It stays null until the
     * WeChat head image or an avatar event sets it.
     */
    private String avatarUrl;

    /**
     * Phone number and area code come from intent extras and are passed through unchanged to the
     * requests.
     */
    private String phone;

    private String phoneAreaCode;

    //选择的性别 男0 女1
    private int selectSex = -1;

    //是否是从微信登陆页面跳转过来
    private boolean isFromBindPage = false;

    /**
     * Set only when the intent has the loginInfo extra. Its token, user and project are saved
     * after a successful profile update.
     */
    private LoginResp.Data loginInfo;

    /**
     * Reads every extra before touching the views, so the avatar and hint below can use them. When
     * there is no WeChat nickname, the hint falls back to a label built from the phone.
     * updateUserInfo later sends the hint if the field is left empty.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
        isFromBindPage = getIntent().getBooleanExtra(IS_FORM_WX_BIND, false);
        this.wxUserInfoDtoBean = (WxLoginResp.DataBean.WxUserInfoDtoBean) this.getIntent().getSerializableExtra("wxUserInfoDto");
        this.phone = this.getIntent().getStringExtra("phone");
        this.phoneAreaCode = this.getIntent().getStringExtra("phoneAreaCode");
        if (this.getIntent().hasExtra(KEY_LOGIN_INFO)) {
            this.loginInfo = (LoginResp.Data) this.getIntent().getSerializableExtra(KEY_LOGIN_INFO);
        }
        if (wxUserInfoDtoBean != null && wxUserInfoDtoBean.getHeadimgurl() != null) {
            avatarUrl = wxUserInfoDtoBean.getHeadimgurl();
            setAvatar();
        }
        if (wxUserInfoDtoBean != null && wxUserInfoDtoBean.getNickname() != null) {
            mEtNickname.setHint(wxUserInfoDtoBean.getNickname());
        } else {
            mEtNickname.setHint("用户  " + Utils.processPhone(phone));
        }
    }

    /**
     * Loads avatarUrl into the rounded image on the UI thread, so it can be called from onCreate
     * or from event callbacks. Loading through the application context keeps the request off this
     * activity's lifecycle, and the placeholder shows while loading.
     */
    private void setAvatar() {
        runOnUiThread(() -> {
            GlideRoundTransform2 transformation = new GlideRoundTransform2(30, 0, 15, 2);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_default_avatar).transform(transformation);

            Glide.with(TimesCApplication.getMyApplication())
                    .load(avatarUrl)
                    .apply(options)
                    .into(mIvAvatar);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_user;
    }

    private void initListener() {


    }

    @OnClick(R.id.tv_activity_create_sex)
    void selectSex() {
        BottomDialog bottomDialog = new BottomDialog(CreateUserActivity.this);
        bottomDialog.initDialog(null, null, sexItem, (v, which, id) -> {
            // -2 表示取消
            if (which != -2) {
                // Stored only for preselection next time; the requests read the text set on the
                // next line.
                selectSex = which;
                mTvSex.setText(sexItem[which]);
            }
        });
        // Preselects the last chosen index, which is -1 before any choice.
        bottomDialog.setSelected(selectSex);
        bottomDialog.showDialog();
    }

    @OnClick(R.id.tv_activity_create_birth)
    void selectBirth() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Zero-pads month and day, so 2001, 3, 7 becomes 2001年03月07日, the form both
                // requests later turn into 2001-03-07.
                mTvBirth.setText(String.format("%d年%s月%s日", date[0],
                        date[1] > 9 ? date[1] : "0" + date[1],
                        date[2] > 9 ? date[2] : "0" + date[2]));
                LogUtils.d(TAG, "birthday-content:" + mTvBirth.getText().toString().trim());
                // Reads the displayed text back as a Date, so the check below compares the exact
                // value that will be sent.
                Date sel = DateUtil.strToDate(mTvBirth.getText().toString());
                if (sel.after(new Date())) {//如果选择时间在当前时间之后，则不允许
                    mTvBirth.setText(DateUtil.getCurrentYMD());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Caps the picker at today's year, month and day, taking month and day from indexes 1 and
        // 2 of the parsed date list.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        DatePickerDialog dateDialog = builder.create();
        dateDialog.show();
    }

    @OnClick(R.id.iv_activity_create_avatar)
    void showAvatar() {
        Intent intent = new Intent(CreateUserActivity.this, ShowAvatarActivity.class);
        // The viewer gets IMG_URL only when an avatar exists.
        if (avatarUrl != null) {
            intent.putExtra("IMG_URL", avatarUrl);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_activity_create_create)
    void createUser() {
        // Fixed in onCreate from IS_FORM_WX_BIND.
        if (isFromBindPage) {
            regByWx();
        } else {
            updateUserInfo();
        }
    }

    /**
     * 微信登陆成功后未注册手机号，需要注册
     */
    private void regByWx() {
        // Shown before the request. It is hidden on a non-200 code or unreadable body, on failure,
        // or by getUserInfo after a successful registration.
        DialogHelper.showLoadingDialog(CreateUserActivity.this, "创建中", 0);
        // Each field prefers what the user entered and falls back to the WeChat profile. An empty
        // birthday is left unset.
        WxRegisterReq wxRegisterReq = new WxRegisterReq();
        if (!TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
            wxRegisterReq.setUserName(mEtNickname.getText().toString().trim());
        } else {
            wxRegisterReq.setUserName(wxUserInfoDtoBean.getNickname());
        }
        if (!TextUtils.isEmpty(mTvSex.getText().toString().trim())) {
            // Compares the displayed text, so anything other than the first item is sent as 2.
            if ("男".equals(mTvSex.getText().toString())) {
                wxRegisterReq.setSex(1);
            } else {
                wxRegisterReq.setSex(2);
            }
        } else {
            wxRegisterReq.setSex(wxUserInfoDtoBean.getSex());
        }
        if (!TextUtils.isEmpty(mTvBirth.getText().toString().trim())) {
            String temp = mTvBirth.getText().toString().trim();
            // Turns the displayed date into dash form: 2001年03月07日 becomes 2001-03-07-, and the
            // trailing dash is trimmed below. A value without these characters passes through
            // unchanged.
            if (temp.contains("年")) {
                temp = temp.replace("年", "-");
            }
            if (temp.contains("月")) {
                temp = temp.replace("月", "-");
            }
            if (temp.contains("日")) {
                temp = temp.replace("日", "-");
            }
            if (temp.endsWith("-")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            wxRegisterReq.setBirthday(temp);
        }
        wxRegisterReq.setClientId("YOUR_CLIENT_ID");
        wxRegisterReq.setClientSecret("YOUR_CLIENT_SECRET");
        wxRegisterReq.setGrantType("wx");
        wxRegisterReq.setPhone(phone);
        wxRegisterReq.setPhoneAreaCode(phoneAreaCode);
        wxRegisterReq.setUserImage(avatarUrl);
        wxRegisterReq.setWxOpenId(wxUserInfoDtoBean.getOpenid());
        wxRegisterReq.setWxUnionId(wxUserInfoDtoBean.getUnionid());
        // Each request builds a new REST wrapper around the shared network instance and uses
        // NetResource's common headers.
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.post(NetResource.URL_WX_REGISTER, NetResource.getCommonHeader(new HashMap<>()), null, JSON.toJSONString(wxRegisterReq), new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The body is read on the callback thread, then parsed and acted on in the UI
                // thread.
                final String body = FileUtils.readInputSteam(response.getBody());
                LogUtils.d(TAG, body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            GetTokenResp baseResp = JSON.parseObject(body, GetTokenResp.class);
                            if (baseResp.getCode() == 200) {
                                // The loading dialog is left open here; getUserInfo hides it when
                                // its own request ends.
                                TokenBean tokenBean = baseResp.getData();
                                ConfigStore.getInstance().saveTokenInfo(tokenBean);
                                getUserInfo();
                            } else {
                                ToastUtils.showNormalShortToast(baseResp.getMessage());
                                DialogHelper.hideDialog();
                            }
                        } else {
                            // An empty or non-JSON body only hides the dialog, with no message.
                            DialogHelper.hideDialog();
                        }
                    }
                });

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                // A transport failure only hides the dialog, leaving the user on this screen to
                // try again.
                runOnUiThread(() -> DialogHelper.hideDialog());
            }
        });
    }

    /**
     * Second step of WeChat registration: fetches the profile, saves it, then moves on. The dialog
     * shown by regByWx is hidden on every path, including an unreadable body, which leaves the
     * user here with no message.
     */
    private void getUserInfo() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_GET_MY_INFO, NetResource.getCommonHeader(new HashMap<>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {
            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                final String body = FileUtils.readInputSteam(response.getBody());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            GetMyInfoResp getMyInfoResp = JSON.parseObject(body, GetMyInfoResp.class);
                            if (getMyInfoResp.getCode() == 200 && getMyInfoResp.getData() != null) {
                                ConfigStore.getInstance().saveUserInfo(getMyInfoResp.getData());
                                // chooseCommunity finishes the activity before the hideDialog
                                // below runs; onDestroy hides the dialog as well.
                                chooseCommunity();
                            } else {
                                ToastUtils.showNormalShortToast(getMyInfoResp.getMessage());
                            }
                        }
                        DialogHelper.hideDialog();
                    }
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> DialogHelper.hideDialog());
            }
        });
    }

    /**
     * 补充用户基本信息
     */
    private void updateUserInfo() {
        // Builds the update from whichever fields have values and posts it. The nickname always
        // gets a value: the typed text, or the hint set in onCreate when the field is empty.
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq();
        boolean needUpdate = false;
        if (!TextUtils.isEmpty(mEtNickname.getText().toString().trim())) {
            updateUserInfoReq.setUserName(mEtNickname.getText().toString().trim());
            needUpdate = true;
        } else {
            updateUserInfoReq.setUserName(mEtNickname.getHint().toString().trim());
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(mTvSex.getText().toString().trim())) {
            needUpdate = true;
            if (mTvSex.getText().toString().equals("男")) {
                updateUserInfoReq.setSex(1);
            } else {
                updateUserInfoReq.setSex(2);
            }
        }
        if (!TextUtils.isEmpty(mTvBirth.getText().toString().trim())) {
            String temp = mTvBirth.getText().toString().trim();
            if (temp.contains("年")) {
                temp = temp.replace("年", "-");
            }
            if (temp.contains("月")) {
                temp = temp.replace("月", "-");
            }
            if (temp.contains("日")) {
                temp = temp.replace("日", "-");
            }
            if (temp.endsWith("-")) {
                temp = temp.substring(0, temp.length() - 1);
            }
            updateUserInfoReq.setBirthday(temp);
            needUpdate = true;
        }
        if (avatarUrl != null) {
            needUpdate = true;
            updateUserInfoReq.setUserImage(avatarUrl);
        }

        // Phone and area code are set independently, so either one can be sent without the other.
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(phoneAreaCode)) {
            needUpdate = true;
            if (!TextUtils.isEmpty(phone)) {
                updateUserInfoReq.setPhone(phone);
            }
            if (!TextUtils.isEmpty(phoneAreaCode)) {
                updateUserInfoReq.setPhoneAreaCode(phoneAreaCode);
            }
        }

        if (!needUpdate) {
            chooseCommunity();
            return;
        }

        // The dialog appears only once the request is about to be sent, and every callback path
        // below hides it.
        DialogHelper.showLoadingDialog(CreateUserActivity.this, "创建中", 0);
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.post(NetResource.URL_UPDATE_USER_INFO, NetResource.getCommonHeader(new HashMap<>()), null, JSON.toJSONString(updateUserInfoReq), new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long bytesReaded, long contentLength, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                final String body = FileUtils.readInputSteam(response.getBody());
                LogUtils.d(TAG, body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            BaseResp baseResp = JSON.parseObject(body, BaseResp.class);
                            if (baseResp.getCode() == 200) {

                                // Login data from the intent is saved only after the server
                                // accepts the update, so a failed update stores none of it.
                                if (loginInfo != null) {
                                    if (loginInfo.getAuthUserDTO() != null) {
                                        ConfigStore.getInstance().saveTokenInfo(loginInfo.getAuthUserDTO());
                                    }
                                    if (loginInfo.getUserDTO() != null) {
                                        ConfigStore.getInstance().saveUserInfo(loginInfo.getUserDTO());
                                        // A project is saved only when the user has a project id;
                                        // its name is added only when non-empty.
                                        if (loginInfo.getUserDTO().getProjectId() != null) {
                                            ProjectBean projectBean = new ProjectBean();
                                            projectBean.setProjectId(loginInfo.getUserDTO().getProjectId());
                                            if (!TextUtils.isEmpty(loginInfo.getUserDTO().getProjectName())) {
                                                projectBean.setProjectName(loginInfo.getUserDTO().getProjectName());
                                            }
                                            ConfigStore.getInstance().saveCurrentProject(projectBean);
                                        }
                                    }
                                }
                                chooseCommunity();
                            } else if (!TextUtils.isEmpty(baseResp.getMessage())) {
                                ToastUtils.showNormalShortToast(baseResp.getMessage());
                            }
                        }
                        DialogHelper.hideDialog();
                    }
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> DialogHelper.hideDialog());
            }
        });
    }

    private void chooseCommunity() {
        // Passes showBack as false to the community picker. Finishing this screen means back does
        // not return to the form.
        Intent intent = new Intent(CreateUserActivity.this, ChooseCommunityActivity.class);
        intent.putExtra("showBack", false);
        startActivity(intent);
        CreateUserActivity.this.finish();
    }

    @Override
    public void onMessage(MessageEvent messageEvent) {
        super.onMessage(messageEvent);
        // 48: 头像更新通知
        if (messageEvent.getType() == 48) {
            // The event text becomes the new avatar address and is shown at once; later requests
            // send it.
            avatarUrl = messageEvent.getMsg();
            setAvatar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open, such as when chooseCommunity finishes this
        // activity from inside a callback.
        DialogHelper.hideDialog();
    }

}
