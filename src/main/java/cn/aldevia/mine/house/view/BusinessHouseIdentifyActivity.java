/*
 * Screen where the user submits a house identification request by entering a name and choosing a
 * project and then a house. The project and house are chosen on SelectHouseActivity and come back
 * as EventBus events, which update the selected ids and the read-only select fields. The submit
 * button is enabled only when the watched fields all have text and a house id is set. Submitting
 * validates the name, shows loading and hands the name and house id to the presenter, whose result
 * either posts a refresh event and closes the screen or shows the message.
 */
package cn.aldevia.mine.house.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.utils.ButtonEnableUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.NameTextWatcher;
import cn.aldevia.mine.R;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.event.SelectHouseEvent;
import cn.aldevia.mine.event.SelectProjectEvent;
import cn.aldevia.mine.house.contract.HouseIdentifyNewContract;
import cn.aldevia.mine.house.presenter.HouseIdentifyNewPresenterImpl;
import cn.aldevia.user.UserInfo;

import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessHouseIdentifyActivity extends BaseActivity<HouseIdentifyNewPresenterImpl> implements HouseIdentifyNewContract.HouseIdentifyView {
    @BindView(2365)
    CustomerToolBar mTopToolbar;
    @BindView(2064)
    EditText mEtUserName;
    @BindView(2062)
    EditText mEtIdentifyPhone;
    @BindView(2063)
    EditText mEtIdentityProjectSelect;
    @BindView(2061)
    EditText mEtIdentityHouseSelect;
    @BindView(1969)
    CommonIconButton mBtnSubmit;
    @BindView(2343)
    TextInputLayout mTilProject;
    @BindView(2341)
    TextInputLayout mTilHouse;
    /**
     * Set by the project and house events; mHouseId is reset to null whenever a different project
     * is chosen.
     */
    private String mProjectId;
    private String mHouseId;
    private String mProjectName;
    /**
     * Last value reported by ButtonEnableUtil for the three watched fields; combined with mHouseId
     * in setBtnSubmitEnable.
     */
    private boolean mIsAllHasContent;

    public static Intent buildIntent(Context context){
        return new Intent(context,BusinessHouseIdentifyActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_house_identify;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy so the selection events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil();
        // The phone field is left out because it is disabled and filled from the current user
        // below.
        buttonEnableUtil.addEditText(mEtUserName,mEtIdentityHouseSelect,mEtIdentityProjectSelect);
        buttonEnableUtil.setListener(new ButtonEnableUtil.EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                mIsAllHasContent = isHasContent;
                setBtnSubmitEnable();
            }
        });

        NameTextWatcher nameTextWatcher = new NameTextWatcher(mEtUserName);
        mEtUserName.addTextChangedListener(nameTextWatcher);

        // The phone is shown only when a user is logged in and has a non-empty mobile number;
        // otherwise the field stays empty.
        mEtIdentifyPhone.setEnabled(false);
        UserInfo userInfo = UserInfo.getCurrentUserInfo();
        if (userInfo != null) {
            if(!TextUtils.isEmpty(userInfo.getMobile())){
                mEtIdentifyPhone.setText(userInfo.getMobile());
            }
        }
    }

    @Override
    protected HouseIdentifyNewPresenterImpl createPresenter() {
        return new HouseIdentifyNewPresenterImpl(this);
    }


    @OnFocusChange({2061, 2063})
    public void onFocusView(View view, boolean hasFocus) {
        int viewId = view.getId();
        if (hasFocus) {
            doSelectAction(viewId);
        }
    }

    @OnClick({2061, 2063, 1969})
    public void onViewClicked(View view) {
        int id = view.getId();
        mEtUserName.clearFocus();
        if (id == R.id.btn_house_identify_new_submit) {
            if (checkInputParams()) {
                showLoading();
                String userName = mEtUserName.getText().toString();
                // The first two arguments are passed as null; only the typed name and the chosen
                // house id are sent.
                presenter.submitHouseIdentify(null,null,userName, mHouseId);
            }
        } else {
            doSelectAction(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedProjectName(SelectProjectEvent event) {
        // Choosing a different project invalidates the house, so its id and text are cleared;
        // picking the same project again keeps the house.
        if (!TextUtils.equals(event.projectId, mProjectId)) {
            mHouseId = null;
            mEtIdentityHouseSelect.setText("");
        }

        mProjectId = event.projectId;
        mProjectName = event.projectName;
        mEtIdentityProjectSelect.setText(mProjectName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectHouseResult(SelectHouseEvent event) {
        // The id is stored before the text changes, so any enable check triggered by that text
        // change already sees it. Commas in the house name are shown as dashes, for example
        // "A,1,101" becomes "A-1-101".
        mHouseId = event.houseId;
        //设置对应的的房屋名称
        String houseName = event.houseName.replace(",", "-");
        mEtIdentityHouseSelect.setText(houseName);

    }

    /**
     * Special characters are checked first, so a name that also has a bad length shows only the
     * special-character message.
     */
    private boolean checkInputParams() {
        String name = CommonUtil.getPersonName(mEtUserName);
        int nameFlag = InputVerifyUtil.matchsPersonName(name);
        // flag 1: special characters; flags 2 and 4: invalid length
        if (CommonUtil.containsFlag(nameFlag, 1)) {
            showTipMsg(R.string.name_contains_special_character);
            return false;
        }

        if (CommonUtil.containsFlag(nameFlag, 2) || CommonUtil.containsFlag(nameFlag, 4)) {
            showTipMsg(R.string.name_invalid);
            return false;
        }

        return true;
    }

    /**
     * The house picker needs a project id, so without one an alert asks the user to pick a project
     * first instead of opening it.
     */
    private void doSelectAction(int viewId) {
        if (viewId == R.id.et_house_identify_new_project_select) {
            //跳转到选择项目
            startActivity(SelectHouseActivity.buildSelectProjectIntent(this, false));
        } else if (viewId == R.id.et_house_identify_new_house_select) {
            //跳转到选择房屋
            if (TextUtils.isEmpty(mProjectId)) {
                DialogUtil.alert(this, "提示", "请先选择项目", true, "确定", null, null, null).show();
            } else {
                startActivity(SelectHouseActivity.buildSelectHouseIntent(this, mProjectId, mProjectName));
            }
        }
    }

    /**
     * Even with all fields filled, the button stays disabled until a house id has arrived from the
     * house picker.
     */
    private void setBtnSubmitEnable() {
        if (!TextUtils.isEmpty(mHouseId)) {
            mBtnSubmit.setEnabled(mIsAllHasContent);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    @Override
    public void submitHouseIdentifyResult(boolean success, String msg) {
        if (success) {
            //认证成功，刷新列表
            EventBus.getDefault().post(new RefreshSortedHouseIdentifyEvent());
            finish();
        } else {
            showTipMsg(msg);
        }
    }
}
