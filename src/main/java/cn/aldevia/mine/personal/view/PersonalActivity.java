/*
 * Shows and edits a user's avatar, nickname, gender and birthday, and submits changes through
 * PersonalPresenterImpl. User data comes from the launch intent or, when there is none, from the
 * presenter. showUserInfo fills the views, snapshots the displayed values and posts an
 * UpdateUserInfoEvent. Each setter, called by the presenter or after the nickname screen returns,
 * updates a view and then calls setSubmitShow. That method shows the submit button only while some
 * value differs from the snapshot, so the button's visibility also marks unsaved edits, which
 * onBackPressed checks before leaving.
 */
package cn.aldevia.mine.personal.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.personal.contract.PersonalContract;
import cn.aldevia.mine.personal.presenter.PersonalPresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class PersonalActivity extends BaseActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView {

    private static final String USER_INFO = "USER_INFO";
    /**
     * Request code for EditNicknameActivity. It must stay different from codes 1, 2 and 4, which
     * onActivityResult routes to the presenter.
     */
    private static final int CHANGE_NICKNAME_REQUEST_CODE = 0;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.iv_personal_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_personal_change_avatar)
    TextView mTvChangeAvatar;
    @BindView(R2.id.tv_personal_nickname_content)
    TextView mTvNickname;
    @BindView(R2.id.tv_personal_gender_content)
    TextView mTvGender;
    @BindView(R2.id.tv_personal_birthday_content)
    TextView mTvBirthday;
    @BindView(R2.id.btn_personal_submit)
    CommonIconButton mBtnSubmit;
    /**
     * Avatar URL currently shown. It is set by showAvatar and read by getAvatarUrl and
     * setSubmitShow.
     */
    private String mAvatarUrl;
    //头像 昵称 性别 生日
    private String[] mOldFieldStr = new String[4];

    public static Intent buildIntent(Context context, UserInfo userInfo){
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra(USER_INFO, userInfo);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_PERSONAL");
    }

    @Override
    public void initView() {
        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // User info passed in the intent is shown directly; only without it is the presenter asked
        // to fetch it.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra(USER_INFO);
        if(userInfo != null){
            // Wraps the passed info in a Result so it goes through the same display path as a
            // presenter result.
            showUserInfo(new Result<>(userInfo));
        }
        else {
            presenter.getUserInfo();
        }
    }

    @Override
    protected PersonalPresenterImpl createPresenter() {
        return new PersonalPresenterImpl(this);
    }

    @Override
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    @Override
    public String getNickname() {
        return mTvNickname.getText().toString();
    }

    @Override
    public int getGender() {
        // Maps the displayed text back to the code used in showUserInfo: 1 for "男", 2 for anything
        // else, including an empty field.
        return "男".equals(mTvGender.getText().toString()) ? 1 : 2;
    }

    @Override
    public String getBirthday() {
        return mTvBirthday.getText().toString();
    }

    @Override
    public void setAvatar(String url) {
        showAvatar(url);
        setSubmitShow();
    }

    @Override
    public void setNickname(String nickname) {
        mTvNickname.setText(nickname);
        setSubmitShow();
    }

    @Override
    public void setGender(String gender) {
        mTvGender.setText(gender);
        setSubmitShow();
    }

    @Override
    public void setBirthday(String date, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The month arrives 1-based while Calendar months are 0-based, so month 3 becomes index 2
        // (March). Hour and minute are zeroed, so a birthday dated today is not later than now and
        // is accepted.
        calendar.set(year, month - 1, day, 0, 0);
        //生日不能大于当前日期
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            mTvBirthday.setText(date);
            setSubmitShow();
        } else {
            DialogUtil.alert(PersonalActivity.this, CommonUtil.getString(R.string.tip),
                    "生日日期选择不能超过当前日期", null, null).show();
        }
    }

    @Override
    public void showUserInfo(Result<UserInfo> result) {
        if (result.isSuccess()) {
            UserInfo userInfo = result.result;
            showAvatar(userInfo.getAvatarUrl());
            mTvNickname.setText(CommonUtil.getUserNickName(
                    userInfo.getNickName(), userInfo.getMobile()));
            mTvGender.setText(userInfo.getGender() == 1 ? "男" : "女");
            mTvBirthday.setText(userInfo.getBirthday());

            //保存第一次请求的字段
            mOldFieldStr[0] = userInfo.getAvatarUrl();
            // The snapshot stores the text as displayed, after the nickname fallback and the
            // gender mapping, so setSubmitShow compares like with like.
            mOldFieldStr[1] = mTvNickname.getText().toString();
            mOldFieldStr[2] = mTvGender.getText().toString();
            mOldFieldStr[3] = mTvBirthday.getText().toString();

            // Listeners receive the user info each time it is shown successfully.
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
        }
        else {
            result.showErrorMsg(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible submit button means some value differs from the snapshot, so leaving asks
        // first. Save runs the same path as tapping the button; cancel closes the screen and drops
        // the edits.
        if(mBtnSubmit.getVisibility() == View.VISIBLE){
            DialogUtil.alert(this, "提示", "您已经修改了个人信息，是否保存修改的内容么？",
                    "保存", "取消", new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            // Goes through nickname validation; if that fails, a tip is shown and
                            // the screen stays open.
                            onViewClicked(mBtnSubmit);
                        }
                    }, new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            finish();
                        }
                    }).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as backing out of the nickname screen, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //相机拍摄图片回调
                    presenter.dealCapture();
                    break;
                case 2:
                    //选择图片回调
                    presenter.dealPick(data);
                    break;
                case 4:
                    //裁剪图片回调
                    presenter.dealCrop();
                    break;
                case CHANGE_NICKNAME_REQUEST_CODE:
                    // Same key as EditNicknameActivity's NICK_NAME extra. setNickname also
                    // refreshes the submit button.
                    String nickName = data.getStringExtra("NICK_NAME");
                    setNickname(nickName);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as on an interrupted permission request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 16:
                // Code 16 takes a photo only when the first two results are both granted. Code 256
                // checks only the first before picking a photo.
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    presenter.takePhoto();
                }
                else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
            case 256:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    presenter.pickPhoto();
                }
                else {
                    presenter.showPermissionDeniedDialog();
                }
                break;
        }
    }

    private boolean isInputValid(){

        if(InputVerifyUtil.hasSpecialCode(getNickname())){
            showTipMsg(getString(R.string.nickname_format_error));
            return false;
        }

        // 昵称为空的检测
        if(TextUtils.isEmpty(getNickname())){
            showTipMsg(getString(R.string.nickname_is_empty));
            return false;
        }

        return true;
    }

    @OnClick({R2.id.iv_personal_avatar, R2.id.tv_personal_change_avatar, R2.id.tv_personal_nickname_title,
            R2.id.tv_personal_nickname_content, R2.id.tv_personal_gender_title, R2.id.tv_personal_gender_content,
            R2.id.tv_personal_birthday, R2.id.tv_personal_birthday_content, R2.id.btn_personal_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // One handler serves all bound views; a row's title and content view lead to the same
        // action.
        if (id == R.id.iv_personal_avatar || id == R.id.tv_personal_change_avatar) {
            //选择照片
            presenter.selectPicture();
        } else if (id == R.id.tv_personal_nickname_title || id == R.id.tv_personal_nickname_content) {
            //修改昵称
            startActivityForResult(EditNicknameActivity.buildIntent(this,
                    mTvNickname.getText().toString()), CHANGE_NICKNAME_REQUEST_CODE);
        } else if (id == R.id.tv_personal_gender_title || id == R.id.tv_personal_gender_content) {
            //选择性别
            presenter.selectGender();
        } else if (id == R.id.tv_personal_birthday || id == R.id.tv_personal_birthday_content) {
            //选择生日
            presenter.selectDate();
        } else if (id == R.id.btn_personal_submit) {
            // Only the nickname is validated before the presenter's uploadAvatar starts the
            // submission.
            if(isInputValid()){
                //上传图片并修改个人信息
                presenter.uploadAvatar();
            }
        }
    }

    private void showAvatar(String avatarUrl){
        // Stored before loading so that setSubmitShow, which setAvatar calls next, compares the
        // new URL.
        mAvatarUrl = avatarUrl;
        // Disk caching is turned off, so a changed image behind the same URL is fetched again
        // instead of read from disk. The placeholder shows while loading.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_head_nor)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(avatarUrl).apply(requestOptions).into(mIvAvatar);
    }

    private void setSubmitShow() {
        String nowNickName = mTvNickname.getText().toString();
        String nowGender = mTvGender.getText().toString();
        String nowBirthday = mTvBirthday.getText().toString();
        // Example: changing the nickname makes the second check fail and shows the button;
        // changing it back to the snapshot value hides it again. TextUtils.equals treats two nulls
        // as equal.
        if(TextUtils.equals(mAvatarUrl, mOldFieldStr[0]) &&
                TextUtils.equals(nowNickName, mOldFieldStr[1]) &&
                TextUtils.equals(nowGender, mOldFieldStr[2]) &&
                TextUtils.equals(nowBirthday, mOldFieldStr[3])){
            mBtnSubmit.setVisibility(View.GONE);
        }
        else {
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }
}
