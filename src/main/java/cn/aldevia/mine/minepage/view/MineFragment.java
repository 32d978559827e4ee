/*
 * Runs the user's "mine" page: a header with avatar, name and phone, a pull-to-refresh container,
 * and a list of entries built once from configuration flags and an optional setting provider.
 * initView registers for EventBus, builds the list and starts the first load. The presenter
 * answers through the MineView callbacks, which fill the header and set the status of list entries
 * found by comparing item names with string resources. Taps are routed by item name too. An
 * identity tap made before the identity has loaded is stored and replayed from showIdentity.
 * EventBus events reload parts of the page until onDestroyView unregisters.
 */
package cn.aldevia.mine.minepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.NetworkChangeEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.base.utils.NetworkUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.R2;
import cn.aldevia.mine.bridge.IMineSettingProvider;
import cn.aldevia.mine.event.RefreshIdentityEvent;
import cn.aldevia.mine.event.RefreshSortedHouseIdentifyEvent;
import cn.aldevia.mine.event.UpdateUserInfoEvent;
import cn.aldevia.mine.house.model.HouseIdentify;
import cn.aldevia.mine.house.view.BusinessHouseIdentifyListActivity;
import cn.aldevia.mine.house.view.HouseIdentifyListActivity;
import cn.aldevia.mine.identity.model.Identity;
import cn.aldevia.mine.identity.view.IdentityActivity;
import cn.aldevia.mine.identity.view.IdentityStatusActivity;
import cn.aldevia.mine.minepage.contract.MineContract;
import cn.aldevia.mine.minepage.model.MineItem;
import cn.aldevia.mine.minepage.presenter.MinePresenterImpl;
import cn.aldevia.mine.owner.view.OwnerHouseMatchFragment;
import cn.aldevia.mine.owner.view.OwnerIdentifyFragment;
import cn.aldevia.mine.personal.view.PersonalActivity;
import cn.aldevia.mine.setting.view.SettingFragment;
import cn.aldevia.mine.user.view.MineGuideActivity;
import cn.aldevia.mine.utils.MineCommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.user.UserInfo;
import cn.aldevia.user.UserInfoModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh and item-click listener, so `this` is passed to the refresh
 * layout and the adapter.
 */
public class MineFragment extends BaseFragment<MinePresenterImpl> implements MineContract.MineView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R2.id.top_toolbar)
    CustomerToolBar mToolBar;
    @BindView(R2.id.tv_network_error)
    TextView mTvNetworkError;
    @BindView(R2.id.refresh_mine)
    SwipeRefreshLayout mRefreshMine;
    @BindView(R2.id.tv_mine_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.iv_header)
    ImageView mIvHeader;
    @BindView(R2.id.rv_mine)
    RecyclerView mRvMine;
    private UserInfo mUserInfo;
    /**
     * Last identity passed to showIdentity; null before that and whenever the presenter delivers
     * none.
     */
    private Identity mIdentity = null;
    /**
     * Becomes true on the first showIdentity call and is never reset here, so later identity taps
     * navigate at once.
     */
    private boolean hasGetIdentity = false;
    /**
     * Adapter position of an identity tap that is waiting for the identity to load; -1 means none
     * is waiting.
     */
    private int waitingPosition = -1;
    private MineAdapter mAdapter;
    /**
     * Latest list from showHouseIdentify. The owner entry opens only while it is null or empty,
     * and the house list screens receive it.
     */
    private List<HouseIdentify> mHouseIdentifyList = null;

    /**
     * Read once when the fragment is created. When the identify flag contains 1, the identity
     * entry is left out of the list and showIdentity skips its status update.
     */
    private boolean hideIdentifyEntrance = CommonUtil.containsFlag(MineApplication.getMineConfig().getIdentifyFlag(), 1);

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscriber methods only run while
        // the view exists.
        EventBus.getDefault().register(this);
        mRefreshMine.setOnRefreshListener(this);
        // Shows the stored mobile number until showUserInfo replaces it with the loaded one.
        mTvPhone.setText(UserInfo.getCurrentMobile());
        // The toolbar is bound as optional and may be absent, so the status-bar margin then goes
        // on the refresh layout instead.
        if (mToolBar != null) {
            ViewUtil.setViewStatusBarHeightMargin(mToolBar);
        } else {
            ViewUtil.setViewStatusBarHeightMargin(mRefreshMine);
        }
        // Building the list needs mRvMine already bound, because initItemSettings adds item
        // decorations to it.
        List<MineItem> itemList = initItemSettings(hideIdentifyEntrance);
        mAdapter = new MineAdapter(itemList);
        mAdapter.setOnItemClickListener(this);
        mRvMine.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMine.setAdapter(mAdapter);
        // Runs after mAdapter is set, because the presenter callbacks that a load triggers look
        // items up in the adapter.
        initData();
    }

    @Override
    protected MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout is looked up by key in the config adapter. Whatever layout it returns must
        // contain the views that the binding class requires.
        return MineApplication.getMineConfig().getConfigAdapter().getResourceId("LAYOUT_PAGE_MINE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the setting provider; with no provider the result is
        // dropped.
        IMineSettingProvider mineSettingProvider = MineApplication.getMineConfig().getMineSettingProvider();
        if (mineSettingProvider != null) {
            mineSettingProvider.handleOnContextResult(getActivity(), this, requestCode, resultCode, data);
        }
    }

    @OnClick(R2.id.cv_family_open_info)
    public void onViewClicked() {
        // Guests are sent to login. Others open the personal page with mUserInfo, which stays null
        // until showUserInfo gets a real user.
        if (UserInfo.isGuestVisitor()){
            UserInfoModel.startLoginPage(this);
        }else {
            startActivity(PersonalActivity.buildIntent(getActivity(),mUserInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserInfo(UpdateUserInfoEvent event) {
        // Routed through showUserInfo so pushed updates render exactly like loaded ones.
        showUserInfo(new Result<>(event.userInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIdentity(RefreshIdentityEvent event) {
        if (getPresenter() != null){
            getPresenter().getIdentity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseListEvent(RefreshSortedHouseIdentifyEvent event) {
        if (getPresenter() == null) {
            return;
        }
        // A sorted list carried by the event is shown directly without a request; otherwise it is
        // reloaded. The owner house list is requested in both cases.
        if (event.sourceList != null) {
            showHouseIdentify(event.sourceList);
        } else {
            getPresenter().getHouseIdentify();
        }
        getPresenter().getOwnerHouseList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event){
        // Only a reconnect is handled: it reloads the whole page and hides the error banner that
        // initData may have shown.
        if (event.isNetworkConnected){
            onRefresh();
            mTvNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(Result<UserInfo> result) {
        if (result.isSuccess()) {
            UserInfo userInfo = result.result;
            mRefreshMine.setRefreshing(false);
            // A null user means a guest; onRefresh passes null for guests to get the guest
            // prompts.
            if (userInfo != null) {
                RequestOptions options = new RequestOptions();
                // Circle-cropped, with the default head as placeholder and error image. The disk
                // cache is skipped, so the avatar is not served from disk.
                options = options.circleCrop().placeholder(R.drawable.img_head_nor).error(R.drawable.img_head_nor).diskCacheStrategy(DiskCacheStrategy.NONE);
                ImageLoaderUtil.loadImage(userInfo.getAvatarUrl(), options, mIvHeader);
                mTvUserName.setText(CommonUtil.getUserNickName(userInfo.getNickName(), userInfo.getMobile()));
                mTvPhone.setText(userInfo.getMobile());
                // Stored only for a real user. The guest branch leaves any earlier value in place.
                mUserInfo = userInfo;
            } else {
                ImageLoaderUtil.loadImage(R.drawable.img_head_nor, mIvHeader);
                mTvUserName.setText(R.string.guest_visitor_login_register);
                mTvPhone.setText(R.string.guest_visitor_click_login);
            }
        } else {
            result.showErrorMsg(this);
        }
    }

    @Override
    public void showIdentity(Identity result) {
        hideLoading();
        // Set before the waiting tap is replayed, so checkIfNeedGetIdentity returns false and the
        // tap navigates instead of requesting again.
        hasGetIdentity = true;
        mRefreshMine.setRefreshing(false);
        mIdentity = result;
        // Example: an identity tap at position 0 before loading sets waitingPosition to 0. Here
        // onItemClick(…, 0) opens the status or identity screen and resets it to -1.
        if (waitingPosition >= 0) {
            onItemClick(mAdapter, null, waitingPosition);
        }
        if (mAdapter == null || hideIdentifyEntrance) {
            return;
        }
        // An identity missing or without an id counts as unverified, which may start the
        // first-login guide.
        if (mIdentity == null || TextUtils.isEmpty(mIdentity.getId())) {
            showFirstLoginWelcomeTip();
        }
        // Finds the first entry named like the identity string resource, rewrites its content,
        // type and status, and stops.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MineItem item = mAdapter.getItem(i);
            if (item != null && getString(R.string.identity).equals(item.getItemName())) {
                if (result == null || TextUtils.isEmpty(mIdentity.getId())) {
                    item.setItemContent("");
                    item.setItemType(-1);
                    item.setItemStatus("");
                } else {
                    item.setItemContent(result.getUserName());
                    // Statuses 0, 1 and 2 set the same number as item type plus a matching label.
                    // Any other value keeps the type and status the item already had.
                    switch (result.getStatus()) {
                        case 0:
                            item.setItemType(0);
                            item.setItemStatus("审核中");
                            break;
                        case 1:
                            item.setItemType(1);
                            item.setItemStatus("已实名");
                            break;
                        case 2:
                            item.setItemType(2);
                            item.setItemStatus("审核失败");
                            break;
                    }
                }
                mAdapter.setData(i, item);
                break;
            }
        }
    }

    @Override
    public void showHouseIdentify(List<HouseIdentify> houseIdentifyList) {
        mRefreshMine.setRefreshing(false);
        mHouseIdentifyList = houseIdentifyList;
        // An empty or null list clears the owner entry's status.
        if (CommonUtil.isCollectionEmpty(houseIdentifyList)) {
            // The same list is kept in mHouseIdentifyList, where its emptiness also decides
            // whether the owner entry can be opened.
            updateEntranceItem(CommonUtil.getString(R.string.owner_identify), false);
            showFirstLoginWelcomeTip();
        } else {
            String itemText = CommonUtil.getString(R.string.owner_identify);
            updateEntranceItem(itemText, true);
        }
    }

    @Override
    public void showHouseIdentifyState(List<HouseBean> houseBeans) {
        // A null or empty list clears the house entry's status; any element marks it verified.
        boolean hasHouseIdentify = null != houseBeans && !houseBeans.isEmpty();
        String itemText = CommonUtil.getString(R.string.house_identify);
        updateEntranceItem(itemText, hasHouseIdentify);
    }

    @Override
    public void getOwnerNewHouseListResult(Result<List<String>> result) {
        // The matching screen opens only when the successful result holds at least one entry.
        if (result.isSuccess() && result.result.size()>0) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), OwnerHouseMatchFragment.newInstance((ArrayList) result.result)));
        }
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // Any tip message also stops the refresh spinner.
        mRefreshMine.setRefreshing(false);
        super.showTipMsg(tipMsg);
    }

    @Override
    public void onRefresh() {
        // Guests trigger no requests; the header falls back to the guest prompts.
        if (UserInfo.isGuestVisitor()){
            mRefreshMine.setRefreshing(false);
            showUserInfo(new Result<UserInfo>((UserInfo)null));
            return;
        }
        getPresenter().getUserInfo();
        getPresenter().getIdentity();
        // Same house-flag check as initItemSettings: when the flag contains 2, the house entry is
        // hidden and the owner house list is not requested.
        boolean hideEntrance = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 2);
        if (!hideEntrance) {
            getPresenter().getOwnerHouseList();
        }
        getPresenter().getHouseIdentify();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineItem item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Items are matched by their displayed name against the string resources that
        // initItemSettings used to create them.
        if (TextUtils.equals(item.getItemName(), getString(R.string.identity))) {
            // True while the identity is unloaded: a request is made, the position is stored and
            // loading shows until showIdentity replays the tap.
            if (checkIfNeedGetIdentity(position)) {
                showLoading();
                return;
            }
            if (mIdentity != null && StringUtil.isNotEmpty(mIdentity.getId())) {
                startActivity(IdentityStatusActivity.buildIntent(getActivity(), mIdentity));
            } else {
                startActivity(IdentityActivity.buildIntent(getActivity()));
            }
        } else if (TextUtils.equals(item.getItemName(), getString(R.string.house_identify))) {
            if (MineCommonUtil.isBusinessModule()) {
                startActivity(BusinessHouseIdentifyListActivity.buildIntent(getActivity(), (ArrayList) mHouseIdentifyList));
            }else {
                startActivity(HouseIdentifyListActivity.buildIntent(getActivity(), (ArrayList) mHouseIdentifyList));
            }
        } else if (TextUtils.equals(item.getItemName(), CommonUtil.getString(R.string.owner_identify))
                && CommonUtil.isCollectionEmpty(mHouseIdentifyList)) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), OwnerIdentifyFragment.newInstance()));
        } else if (TextUtils.equals(item.getItemName(), getString(R.string.setting))) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), SettingFragment.newInstance()));
        } else {
            // Any other entry, such as one supplied by the setting provider, is handed to the
            // application's config handler together with the provider.
            IMineSettingProvider provider = MineApplication.getMineConfig().getMineSettingProvider();
            if (provider != null) {
                BaseApplication.getInstance().interruptConfigHandlerIfNeed(provider, getActivity(), this, item);
            }
        }
        // Reached on every path except the waiting one, which returns early so its stored position
        // survives.
        waitingPosition = -1;
    }

    private void initData() {
        //初始化用户信息
        boolean isBussinessModule;
        // Loads only when no user is held yet.
        if (this.mUserInfo == null) {
            if (NetworkUtil.isNetworkConnected(MineApplication.getInstance().getApplicationContext())) {
                onRefresh();
            } else {
                // 无网络时显示网络错误，业务模块除外
                isBussinessModule = MineCommonUtil.isBusinessModule();
                if (!isBussinessModule) {
                    mTvNetworkError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //初始化列表项
    private List<MineItem> initItemSettings(boolean hideIdentifyEntrance) {
        // Entries go in fixed order: identity, house, owner, provider items, and setting last.
        List<MineItem> itemList = new ArrayList<>();
        BaseAppDelegate baseApp = MineApplication.getInstance();

        if (!hideIdentifyEntrance) {
            MineItem itemIdentity = new MineItem(baseApp.getResourceId("RES_ICON_MINE_IDENTIFY"), baseApp.getResourceColorTint("RES_ICON_MINE_IDENTIFY"), getString(R.string.identity));
            itemList.add(itemIdentity);
            // Both decorations are added only together with the identity entry.
            mRvMine.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            mRvMine.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(1), 0));
        }

        boolean hideHouseEntrance = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 2);
        if (!hideHouseEntrance) {
            MineItem itemHouseIdentify = new MineItem(baseApp.getResourceId("RES_ICON_MINE_HOME"), baseApp.getResourceColorTint("RES_ICON_MINE_HOME"), getString(R.string.house_identify));
            itemList.add(itemHouseIdentify);
        }
        // When the house flag contains 8, an owner entry is added with the same home icon as the
        // house entry.
        boolean enableOwnerIdentify = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 8);
        if (enableOwnerIdentify) {
            MineItem itemHouseIdentify = new MineItem(baseApp.getResourceId("RES_ICON_MINE_HOME"), baseApp.getResourceColorTint("RES_ICON_MINE_HOME"), CommonUtil.getString(R.string.owner_identify));
            itemList.add(itemHouseIdentify);
        }

        IMineSettingProvider mineSettingProvider = MineApplication.getMineConfig().getMineSettingProvider();
        if (mineSettingProvider != null) {
            List<MineItem> settingConfigItems = mineSettingProvider.createConfigItems();
            // Provider items go before the setting entry; a null or empty list adds nothing.
            if (!CommonUtil.isCollectionEmpty(settingConfigItems)) {
                itemList.addAll(settingConfigItems);
            }
        }
        MineItem itemSetting = new MineItem(baseApp.getResourceId("RES_ICON_MINE_SETTING"), baseApp.getResourceColorTint("RES_ICON_MINE_SETTING"), getString(R.string.setting));
        itemList.add(itemSetting);

        return itemList;
    }

    private void updateEntranceItem(String itemText, boolean hasIdentity) {
        // Only the first entry with the given name is changed, to the verified label or an empty
        // status. With no match, nothing changes.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MineItem item = mAdapter.getItem(i);
            if (item != null && itemText.equals(item.getItemName())) {
                item.setItemStatus(hasIdentity ? "已认证" : "");
                mAdapter.setData(i, item);
                break;
            }
        }
    }

    /**
     * Every tap before loading requests again and overwrites the stored position, so only the
     * latest tap is replayed.
     */
    private boolean checkIfNeedGetIdentity(int position) {
        if (!hasGetIdentity) {
            getPresenter().getIdentity();
            waitingPosition = position;
        }
        return !hasGetIdentity;
    }

    private void showFirstLoginWelcomeTip() {
        // The guide opens only when the presenter reports a first login and the identify flag does
        // not contain 4. Both showIdentity and showHouseIdentify call this.
        boolean disableFirstGuide = CommonUtil.containsFlag(MineApplication.getMineConfig().getIdentifyFlag(), 4);
        boolean needGuide = !disableFirstGuide;
        if (getPresenter().isFirstTimeLogin() && needGuide) {
            startActivity(MineGuideActivity.buildIntent(getActivity()));
        }
    }
}
