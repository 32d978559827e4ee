/*
 * Lists the account phone number and, for each login type enabled in the mine config, whether it
 * is bound. The list is first built from the cached current user info, then a loading state is
 * shown and the presenter fetches fresh user info. showUserInfo rebuilds the list from the fetched
 * data, and every tip message rebuilds it again from the cache. Rows are display-only, because
 * their click handler does nothing.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.HorizontalDividerItemDecoration;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.setting.contract.AccountSecurityContract;
import cn.aldevia.mine.setting.model.SettingItem;
import cn.aldevia.mine.setting.presenter.AccountSecurityPresenterImpl;
import cn.aldevia.user.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号与安全
 */
public class AccountSecurityFragment extends BaseFragment<AccountSecurityPresenterImpl> implements AccountSecurityContract.View {

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R2.id.rv_account_security)
    RecyclerView mRvAccountSecurity;
    /**
     * Created with no data and filled only through setNewData in setAccountBoundItem.
     */
    private SettingAdapter mSettingAdapter;

    public static AccountSecurityFragment newInstance() {
        return new AccountSecurityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_security;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSettingAdapter = new SettingAdapter(null);
        mRvAccountSecurity.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a one-dip margined divider between rows.
        mRvAccountSecurity.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_dddddd)
                .margin(DisplayUtils.dip2px(1.0F))
                .build());
        mRvAccountSecurity.setAdapter(mSettingAdapter);

        // Row clicks are accepted but deliberately produce no action.
        mSettingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mTopToolbar.setOnLeftItemClick(v -> {
            if (getActivity() != null) {
                getActivityAsFragmentActivity().popBackStack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Fills the list from cached info right away so rows are visible while the fresh request
        // is pending.
        setAccountBoundItem(UserInfo.getCurrentUserInfo());
        showLoading();
        // The presenter answers through showUserInfo or showTipMsg, and both paths redraw the
        // list.
        mPresenter.getUserInfo();
    }

    @Override
    protected AccountSecurityPresenterImpl createPresenter() {
        return new AccountSecurityPresenterImpl(this);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        setAccountBoundItem(userInfo);
    }

    @Override
    public void showTipMsg(String tipMsg) {
        super.showTipMsg(tipMsg);
        // Any tip, such as a failed fetch, also redraws the rows from the cached user info so the
        // list never stays stale after the request ends.
        setAccountBoundItem(UserInfo.getCurrentUserInfo());
    }

    private void setAccountBoundItem(UserInfo userInfo) {
        List<SettingItem> items = new ArrayList<>();
        // The phone row takes its value from the user manager's account, not from the userInfo
        // argument, so it is filled even when userInfo is null.
        items.add(new SettingItem(getString(R.string.account_phone), XLinkAgent.getInstance().getUserManager().getAccount(), false));
        String binded = getString(R.string.bound);
        String unbind = getString(R.string.unbind);

        if (MineApplication.getMineConfig().isQQEnabled()) {
            // A binding counts only with a non-empty open id; a null userInfo shows every such row
            // as unbound.
            boolean isBinded = userInfo != null && !TextUtils.isEmpty(userInfo.getQqOpenId());
            items.add(new SettingItem(getString(R.string.account_qq), isBinded ? binded : unbind, false));
        }
        if (MineApplication.getMineConfig().isWechatEnabled()) {
            boolean isBinded = userInfo != null && !TextUtils.isEmpty(userInfo.getWxOpenId());
            items.add(new SettingItem(getString(R.string.account_wechat), isBinded ? binded : unbind, false));
        }
        if (MineApplication.getMineConfig().isAlipayEnabled()) {
            boolean isBinded = false;
            items.add(new SettingItem(getString(R.string.account_alipay), isBinded ? binded : unbind, false));
        }
        if (MineApplication.getMineConfig().isWeiBoEnabled()) {
            // Same rule as QQ and WeChat, applied to the Weibo open id.
            boolean isBinded = userInfo != null && !TextUtils.isEmpty(userInfo.getWbOpenId());
            items.add(new SettingItem(getString(R.string.account_weibo), isBinded ? binded : unbind, false));
        }
        if (MineApplication.getMineConfig().isEmailEnabled()) {
            items.add(new SettingItem(getString(R.string.account_mail), getString(R.string.unbind), false));
        }
        // Replaces the whole list, so repeated calls from initView, showUserInfo and showTipMsg do
        // not duplicate rows.
        mSettingAdapter.setNewData(items);
    }

}
