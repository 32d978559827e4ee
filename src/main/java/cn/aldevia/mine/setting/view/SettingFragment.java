/*
 * Settings screen: a list of items built once in initItems, plus a logout button. Which items
 * appear depends on the business-module flag, whether an intercom service is registered, the
 * current user's phone number and password state, and a bit in the account flag. A tapped item is
 * dispatched on its text resource id to the matching detail fragment. Logout first shows a
 * confirmation dialog and calls the presenter only from its action.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.pjsip.IPjSipService;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.setting.model.SettingItem;
import cn.aldevia.mine.setting.presenter.LogoutPresenterImpl;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.user.UserInfo;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment<LogoutPresenterImpl> implements OnItemClickListener {

    @BindView(R2.id.rv_setting)
    RecyclerView mRvSetting;
    @BindView(R2.id.btn_logout)
    CommonIconButton mBtnLogout;

    private SettingAdapter adapter;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter starts with no data; initItems supplies the list through setNewData.
        adapter = new SettingAdapter(null);
        mRvSetting.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSetting.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Guest visitors get a disabled logout button.
        mBtnLogout.setEnabled(!UserInfo.isGuestVisitor());
        // Called after the adapter is created, because initItems only fills the list when adapter
        // is non-null.
        initItems();
    }

    private void initItems() {
        List<SettingItem> itemList = new ArrayList<>();
        boolean businessModule = MineCommonUtil.isBusinessModule();
        HouseBean house = HouseBean.getCurrentHouseBean();
        String mProjectId = house == null ? null : house.getProjectId();
        IPjSipService pjSipService = ComponentServiceFactory.getInstance().getComponentService(IPjSipService.class);

        UserInfo user = UserInfo.getCurrentUserInfo();
        String phone = user != null ? user.getMobile() : null;
        // With no current user there is no phone, and hasPwd is false, so the initialize-password
        // item is shown.
        boolean hasPwd = user != null && user.isPwdInitialized();
        int accountFlag = MineApplication.getMineConfig().getAccountFlag();

        // The intercom item appears only outside the business module, and only when an
        // IPjSipService is registered.
        if (!businessModule) {
            if (pjSipService != null){
                itemList.add(new SettingItem(R.string.intercom_alert, 0));
            }
        }

        // When the account flag contains flag 1, as CommonUtil.containsFlag decides, the phone
        // item is hidden even if a number exists.
        boolean enableChangePhone = !CommonUtil.containsFlag(accountFlag, 1);
        if (!TextUtils.isEmpty(phone) && enableChangePhone) {
            // The phone number itself becomes the row's remark.
            itemList.add(new SettingItem(R.string.setting_mobile_phone, phone, R.drawable.icon_business_phone, true));
        }
        // The same slot shows change-password or initialize-password; onItemClick tells them apart
        // by these two text ids.
        itemList.add(new SettingItem(hasPwd ? R.string.setting_changed_password : R.string.setting_initialize_password,
                businessModule ? R.drawable.icon_business_change_password : 0));

        itemList.add(new SettingItem(R.string.setting_account_security, 0));
        itemList.add(new SettingItem(R.string.setting_about_app, businessModule ? R.drawable.icon_business_app : 0));
        if (!businessModule) {
            // Outside the business module the list draws dividers through this decoration;
            // business rows use the adapter's own divider view instead.
            mRvSetting.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .colorResId(R.color.color_dddddd)
                    .margin(DisplayUtils.dip2px(1))
                    .build());
        }

        if (adapter != null){
            adapter.setNewData(itemList);
        }
    }

    @Override
    protected LogoutPresenterImpl createPresenter() {
        return new LogoutPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_SETTING");
    }

    /**
     * Reached through the debounced listener that the binding class attaches.
     */
    @OnClick(R2.id.btn_logout)
    public void onViewClicked() {
        if (getActivity() != null) {
            // Nothing happens until the dialog's action listener runs; the other action has a null
            // listener.
            DialogUtil.alert(getActivity(),
                    R.string.alert,
                    R.string.logout_dialog_content,
                    R.string.cancel,
                    R.string.ensure,
                    null, new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {
                            getPresenter().logout();
                        }
                    }).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field; the item is read from the adapter that raised
        // the click.
        SettingItem item = (SettingItem) adapter.getItem(position);
        if (getActivity() != null) {
            // The text resource id serves as the item's key, so each id added in initItems needs a
            // branch here; an id with no branch does nothing.
            int textRes = item.getTextRes();
            if (textRes == R.string.setting_about_app) {
                getActivityAsFragmentActivity().navigateTo(AboutFragment.newInstance());
            } else if (textRes == R.string.setting_changed_password) {
                getActivityAsFragmentActivity().navigateTo(ChangePwdFragment.newInstance());
            } else if (textRes == R.string.setting_initialize_password) {
                getActivityAsFragmentActivity().navigateTo(InitializePasswordFragment.newInstance());
            } else if (textRes == R.string.setting_mobile_phone) {
                getActivityAsFragmentActivity().navigateTo(ChangeMobileFragment.newInstance());
            } else if (textRes == R.string.setting_account_security) {
                getActivityAsFragmentActivity().navigateTo(AccountSecurityFragment.newInstance());
            } else if (textRes == R.string.intercom_alert) {
                getActivityAsFragmentActivity().navigateTo(IntercomStateFragment.newInstance());
            }
        }
    }
}
