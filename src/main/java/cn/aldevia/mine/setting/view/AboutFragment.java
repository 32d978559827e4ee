/*
 * Shows the app's logo, name and version from the mine module config and builds a short list of
 * optional entries: a manual version check, a privacy protocol and a service protocol. Each entry
 * appears only when its condition holds: the config flag and app id for the version check, and a
 * configured URL that passes the HTTP URL check for each protocol. A tapped entry is identified by
 * its text resource id. The version check goes through the upgrade presenter, which reports back
 * through setHasNewVersion or setCurrentNewestVersion. Each protocol entry opens the H5 route with
 * its URL, read again from the dynamic config at click time.
 */
package cn.aldevia.mine.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.update.UpgradeContract;
import cn.aldevia.base.update.UpgradeInfo;
import cn.aldevia.base.update.UpgradePresenterImpl;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.InputVerifyUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.setting.model.SettingItem;
import cn.aldevia.mine.utils.MineCommonUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the upgrade view and as the list's item click listener, so the adapter's clicks arrive
 * in onItemClick on this fragment.
 */
public class AboutFragment extends BaseFragment<UpgradePresenterImpl> implements UpgradeContract.View, OnItemClickListener {

    @BindView(R2.id.rv_about)
    RecyclerView mRvAbout;
    @BindView(R2.id.top_toolbar)
    CustomerToolBar mToolbar;
    @BindView(R2.id.iv_about_logo)
    ImageView mIvAboutLogo;
    @BindView(R2.id.tv_about_version)
    TextView mTvAboutVersion;
    /**
     * Stays null when no entry qualifies, because the adapter is only created when the item list
     * is non-empty.
     */
    SettingAdapter mAdapter = null;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getLayoutId() {
        return MineCommonUtil.getLayoutId("LAYOUT_PAGE_ABOUT");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // flag 2 hides the manual version check entry
        boolean isHasVersionUpdate = CommonUtil.containsFlag(MineApplication.getMineConfig().getAppFlag(), 2);
        // Builds two lines of text, for example an app name "Demo" and version "1.2" give "Demo",
        // a line break, then "Version 1.2".
        StringBuilder versionStr = new StringBuilder(MineApplication.getMineConfig().getAppName());
        versionStr.append("\n");
        versionStr.append("Version ");
        versionStr.append(MineApplication.getMineConfig().getAppVersionName());
        String appId = MineApplication.getMineConfig().getAppId();

        mIvAboutLogo.setImageResource(MineApplication.getMineConfig().getAppIcon());
        mTvAboutVersion.setText(versionStr.toString());

        List<SettingItem> items = new ArrayList<>();
        // The version check entry needs both the flag to be absent and a non-empty app id; either
        // one alone removes it.
        if (!isHasVersionUpdate && !TextUtils.isEmpty(appId)) {
            items.add(new SettingItem(R.string.about_check_version, ""));
        }
        if (isPrivateProtocolUrlExist()) {
            items.add(new SettingItem(R.string.about_privacy_protocol, ""));
        }
        if (isServiceProtocolUrlExist()) {
            items.add(new SettingItem(R.string.about_server_protocol, ""));
        }

        // With no qualifying entries the list is hidden instead of being shown empty.
        if (!CommonUtil.isCollectionEmpty(items)) {
            mAdapter = new SettingAdapter(items);
            mAdapter.setOnItemClickListener(this);
            mRvAbout.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvAbout.setAdapter(mAdapter);
        } else {
            mRvAbout.setVisibility(View.GONE);
        }

        // Pops the back stack only while attached to an activity, but records the click for
        // analytics in either case.
        mToolbar.setOnLeftItemClick(v -> {
            if (getActivity() != null) {
                getActivityAsFragmentActivity().popBackStack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected UpgradePresenterImpl createPresenter() {
        return new UpgradePresenterImpl(this);
    }

    @Override
    public void setHasNewVersion(Result<UpgradeInfo> result) {
        // On success the presenter shows the upgrade dialog with the returned info; otherwise only
        // the result's message is shown.
        if (result.isSuccess()) {
            getPresenter().showUpgradeDialog(getActivity(), result.result);
        } else {
            showTipMsg(result.msg);
        }
    }

    @Override
    public void setCurrentNewestVersion(Result<UpgradeInfo> result) {
        // Ignores the result's content and always shows the fixed "no newer version" tip.
        showTipMsg(getString(R.string.upgrade_no_newest_version));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries carry no type field, so the string resource id set in initView is the key that
        // picks the action; a new entry needs a matching branch here.
        SettingItem item = (SettingItem) adapter.getItem(position);
        int id = item.getTextRes();
        if (id == R.string.about_check_version) {
            getPresenter().checkUpgradeVersion();
        } else if (id == R.string.about_server_protocol) {
            String serviceProtocolUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_SERVER_PROTOCOL_URL");
            ARouter.getInstance().build("/tool/h5_activity").withString("H5_URL", serviceProtocolUrl).navigation(getContext());
        } else if (id == R.string.about_privacy_protocol) {
            String privateProtocolUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_PRIVATE_PROTOCOL_URL");
            ARouter.getInstance().build("/tool/h5_activity").withString("H5_URL", privateProtocolUrl).navigation(getContext());

        }
    }

    /**
     * Returns false for a missing or malformed URL, which keeps the service protocol entry out of
     * the list so onItemClick never opens an unusable address.
     */
    private boolean isServiceProtocolUrlExist() {
        String serviceProtocolUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_SERVER_PROTOCOL_URL");
        return InputVerifyUtil.matchesHttpUrl(serviceProtocolUrl);

    }

    /**
     * Same rule as the service check, applied to the private protocol URL key.
     */
    private boolean isPrivateProtocolUrlExist() {
        String privateProtocolUrl = BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("APP_PRIVATE_PROTOCOL_URL");
        return InputVerifyUtil.matchesHttpUrl(privateProtocolUrl);
    }
}
