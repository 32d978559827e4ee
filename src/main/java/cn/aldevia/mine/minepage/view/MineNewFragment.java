/*
 * Drives the "mine" page: the fragment builds its list of setting entries from configuration flags
 * and hands layout and views to an IDisplayMine created by ComponentDelegate. It asks
 * MinePresenterImpl to load user info, identity, house identify and owner house data. Presenter
 * results come back through the show* and get*Result callbacks, which store the data, update
 * matching entries in settingItems by item name and push the list back to the display. EventBus
 * events, registered in initView and unregistered in onDestroyView, trigger the same loads. Clicks
 * route by item name to activities, fragments or the configured setting provider, and an identity
 * click waits for identity data if it has not arrived.
 */
package cn.aldevia.mine.minepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.aldevia.base.BaseAppDelegate;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.NetworkChangeEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.NetworkUtil;
import cn.aldevia.component.ComponentDelegate;
import cn.aldevia.house.HouseBean;
import cn.aldevia.mine.MineApplication;
import cn.aldevia.mine.R;
import cn.aldevia.mine.bridge.IMineSettingProvider;
import cn.aldevia.mine.displayinterface.mine.IActionMine;
import cn.aldevia.mine.displayinterface.mine.IDisplayMine;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineNewFragment extends BaseFragment<MinePresenterImpl> implements IActionMine, MineContract.MineView {

    /**
     * Stays null until showUserInfo receives a successful result; initData only loads when it is
     * null, and openPersonalPage passes it to the personal page.
     */
    private UserInfo mUserInfo;
    private Identity mIdentity = null;
    /**
     * Becomes true on the first showIdentity call and is never reset, so from then on identity
     * clicks open a page at once instead of requesting identity again.
     */
    private boolean hasGetIdentity = false;
    private IDisplayMine pageDisplay;
    /**
     * Position of an identity item clicked before identity data arrived; -1 means nothing is
     * waiting, and showIdentity replays the click at this position.
     */
    private int waitingPosition = -1;
    /**
     * Last house identify list from the presenter or from a RefreshSortedHouseIdentifyEvent; it is
     * null before the first result and is passed to the house identify list pages.
     */
    private List<HouseIdentify> mHouseIdentifyList = null;
    /**
     * Read once when the fragment is constructed: when the identify flag contains 1, the identity
     * item is left out of settingItems and showIdentity skips its guide and label updates.
     */
    private final boolean hideIdentifyEntrance = CommonUtil.containsFlag(
            MineApplication.getMineConfig().getIdentifyFlag(), 1);
    private List<MineItem> settingItems;

    public static MineNewFragment newInstance() {
        return new MineNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because getLayoutId and getTargetBindViewHolder
        // both delegate to pageDisplay.
        pageDisplay = (IDisplayMine) ComponentDelegate.getInstance().createPageDisplay(IDisplayMine.class);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered for each created view and unregistered in onDestroyView, so events only reach
        // the fragment while its view exists.
        EventBus.getDefault().register(this);
        pageDisplay.initPageAction(this, getArguments());
        pageDisplay.initView(getActivity(), this, view);
        // settingItems must be built before initData starts loading, because the presenter
        // callbacks look up entries in this list by name.
        settingItems = initItemSettings(hideIdentifyEntrance);
        pageDisplay.setMineSettingItems(settingItems);
        initData();
    }


    @Override
    protected MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return pageDisplay.getLayoutId();
    }

    @Override
    protected Object getTargetBindViewHolder() {
        return pageDisplay;
    }

    @Override
    public boolean isGuestVisitor() {
        return UserInfo.isGuestVisitor();
    }

    @Override
    public void refreshData() {
        // Guests load nothing: the refresh is marked finished and showUserInfo receives a Result
        // wrapping null.
        if (UserInfo.isGuestVisitor()) {
            pageDisplay.onFinishedRefreshData();
            showUserInfo(new Result<>((UserInfo) null));
            return;
        }
        getPresenter().getUserInfo();
        getPresenter().getIdentity();
        // Same flag test as initItemSettings: when the house flag contains 2 there is no house
        // identify entry, and the owner house list is not fetched.
        boolean hideEntrance = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 2);
        if (!hideEntrance) {
            getPresenter().getOwnerHouseList();
        }
        getPresenter().getHouseIdentify();
    }

    @Override
    public void openPersonalPage() {
        if (isGuestVisitor()) {
            UserInfoModel.startLoginPage(this);
            return;
        }
        startActivity(PersonalActivity.buildIntent(getActivity(), mUserInfo));
    }

    @Override
    public void processSettingItem(MineItem item, int position) {
        if (item == null) {
            return;
        }
        // Entries are matched by display name, so item names must equal these string resources for
        // the branches to be taken.
        if (TextUtils.equals(item.getItemName(), getString(R.string.identity))) {
            // On a click before identity data exists, a fetch starts, the position is remembered
            // and a loading indicator shown; showIdentity hides it and calls this method again.
            if (checkIfNeedGetIdentity(position)) {
                showLoading();
                return;
            }
            // No identity, or one without an id, opens the identity form; otherwise the status
            // page receives the loaded identity.
            if (mIdentity == null || !StringUtil.isNotEmpty(mIdentity.getId())) {
                startActivity(IdentityActivity.buildIntent(getActivity()));
            } else {
                startActivity(IdentityStatusActivity.buildIntent(getActivity(), mIdentity));
            }
        } else if (TextUtils.equals(item.getItemName(), getString(R.string.house_identify))) {
            if (MineCommonUtil.isBusinessModule()) {
                startActivity(BusinessHouseIdentifyListActivity.buildIntent(getActivity(), (ArrayList<HouseIdentify>) mHouseIdentifyList));
            } else {
                startActivity(HouseIdentifyListActivity.buildIntent(getActivity(), (ArrayList<HouseIdentify>) mHouseIdentifyList));
            }
        } else if (TextUtils.equals(item.getItemName(), CommonUtil.getString(R.string.owner_identify)) && CommonUtil.isCollectionEmpty(mHouseIdentifyList)) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), OwnerIdentifyFragment.newInstance()));
        } else if (TextUtils.equals(item.getItemName(), getString(R.string.setting))) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), SettingFragment.newInstance()));
        } else {
            // Any other entry, such as items from provider.createConfigItems, is passed through
            // the application to the configured provider, and nothing happens when no provider is
            // set.
            IMineSettingProvider provider = MineApplication.getMineConfig().getMineSettingProvider();
            if (provider != null) {
                BaseApplication.getInstance().interruptConfigHandlerIfNeed(provider, getActivity(), this, item);
            }
        }
        // Reached for every handled entry, so handling any other entry also clears a pending
        // identity click.
        waitingPosition = -1;
    }

    @Override
    public BaseContract.BaseView getViewDelegate() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IMineSettingProvider provider = MineApplication.getMineConfig().getMineSettingProvider();
        if (provider != null) {
            // Every activity result is passed to the setting provider when one is configured,
            // which lets it handle results of pages it opened for its own items.
            provider.handleOnContextResult(getActivity(), this, requestCode, resultCode, data);
        }
    }

    @Override
    public void showUserInfo(Result<UserInfo> userInfoResult) {
        // On failure the error is shown and the previous mUserInfo and display stay as they were.
        if (!userInfoResult.isSuccess()) {
            userInfoResult.showErrorMsg(this);
            return;
        }
        mUserInfo = userInfoResult.result;
        pageDisplay.setUserInfo(mUserInfo);
    }

    @Override
    public void showIdentity(Identity identity) {
        hideLoading();
        hasGetIdentity = true;
        mIdentity = identity;
        pageDisplay.onFinishedRefreshData();
        // Replaying through processSettingItem now finds hasGetIdentity true, so it opens the
        // identity page and resets waitingPosition to -1.
        if (waitingPosition >= 0) {
            // an item was clicked before the identity had been loaded
            processSettingItem(settingItems.get(waitingPosition), waitingPosition);
        }
        if (settingItems == null || hideIdentifyEntrance) {
            return;
        }
        // No identity, or one without an id, may open the first-login guide; see
        // showFirstLoginWelcomeTip.
        if (mIdentity == null || TextUtils.isEmpty(mIdentity.getId())) {
            showFirstLoginWelcomeTip();
        }
        if (settingItems != null) {
            for (int i = 0; i < settingItems.size(); i++) {
                MineItem item = settingItems.get(i);
                if (item != null && getString(R.string.identity).equals(item.getItemName())) {
                    if (identity != null && !TextUtils.isEmpty(mIdentity.getId())) {
                        item.setItemContent(identity.getUserName());
                        // For codes 0, 1 and 2 the item type is set to the same number together
                        // with that code's status text; for example status 2 sets type 2. Other
                        // codes keep the previous type and status but still get the new user name.
                        switch (identity.getStatus()) {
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
                            default:
                                break;
                        }
                    } else {
                        // Without an identity id the item is cleared and its type set to -1.
                        item.setItemContent("");
                        item.setItemType(-1);
                        item.setItemStatus("");
                    }
                    break;
                }
            }
            // The whole list is pushed back to the display even when no identity item was found.
            pageDisplay.setMineSettingItems(settingItems);
        }
    }

    @Override
    public void showHouseIdentify(List<HouseIdentify> houseIdentifyList) {
        pageDisplay.onFinishedRefreshData();
        mHouseIdentifyList = houseIdentifyList;
        // An empty or null list clears the owner identify status and may open the first-login
        // guide; a non-empty one marks the entry as certified.
        if (CommonUtil.isCollectionEmpty(houseIdentifyList)) {
            updateEntranceItem(CommonUtil.getString(R.string.owner_identify), false);
            showFirstLoginWelcomeTip();
        } else {
            String itemText = CommonUtil.getString(R.string.owner_identify);
            updateEntranceItem(itemText, true);
        }
    }

    @Override
    public void showHouseIdentifyState(List<HouseBean> houseList) {
        // A null list and an empty list both count as having no house identify.
        boolean hasHouseIdentify = (houseList != null && !houseList.isEmpty());
        String itemText = CommonUtil.getString(R.string.house_identify);
        updateEntranceItem(itemText, hasHouseIdentify);
    }

    @Override
    public void getOwnerNewHouseListResult(Result<List<String>> ownerHouseListResult) {
        // The match page opens only for a successful, non-empty result; failures produce nothing
        // here.
        if (ownerHouseListResult.isSuccess() && ownerHouseListResult.result.size() > 0) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), OwnerHouseMatchFragment.newInstance((ArrayList<String>) ownerHouseListResult.result)));
        }
    }

    /**
     * Delivered on the main thread; the user carried by the event goes through showUserInfo like a
     * presenter result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserInfo(UpdateUserInfoEvent event) {
        showUserInfo(new Result<>(event.userInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshIdentity(RefreshIdentityEvent event) {
        // The null check covers events arriving while no presenter is available.
        if (getPresenter() != null) {
            getPresenter().getIdentity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseListEvent(RefreshSortedHouseIdentifyEvent event) {
        if (getPresenter() == null) {
            return;
        }
        // A list carried by the event is shown directly without a request; without one the list is
        // fetched again. The owner house list is fetched either way, without the house flag test
        // used in refreshData.
        if (event.sourceList != null) {
            showHouseIdentify(event.sourceList);
        } else {
            getPresenter().getHouseIdentify();
        }
        getPresenter().getOwnerHouseList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Only a reconnection triggers a refresh; losing the network is ignored here.
        if (event.isNetworkConnected) {
            refreshData();
            pageDisplay.setNetworkStateChanged(true);
        }
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // The refresh is marked finished before the tip is shown, so a load that ends in a tip
        // does not leave the page refreshing.
        pageDisplay.onFinishedRefreshData();
        super.showTipMsg(tipMsg);
    }

    private void initData() {
        // Data is loaded only while no user is stored; a recreated view of a fragment that already
        // holds a user skips the load.
        if (mUserInfo == null) {
            if (NetworkUtil.isNetworkConnected(MineApplication.getInstance().getApplicationContext())) {
                refreshData();
            } else {
                boolean isBussinessModule = MineCommonUtil.isBusinessModule();
                // the business module does not show the network state views
                if (!isBussinessModule) {
                    pageDisplay.setNetworkStateChanged(false);
                }
            }
        }
    }

    /**
     * Builds entries in a fixed order: identity, house identify, owner identify, provider items,
     * then setting last. For example, when the identify flag lacks 1, the house flag lacks 2 but
     * contains 8, and the provider returns two items, the list holds six entries with setting at
     * index 5.
     */
    private List<MineItem> initItemSettings(boolean hideIdentifyEntrance) {
        List<MineItem> itemList = new ArrayList<>();
        BaseAppDelegate appDelegate = MineApplication.getInstance();
        if (!hideIdentifyEntrance) {
            itemList.add(new MineItem(appDelegate.getResourceId("RES_ICON_MINE_IDENTIFY"), appDelegate.getResourceColorTint("RES_ICON_MINE_IDENTIFY"), getString(R.string.identity)));
        }
        boolean hideEntrance = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 2);
        if (!hideEntrance) {
            itemList.add(new MineItem(appDelegate.getResourceId("RES_ICON_MINE_HOME"), appDelegate.getResourceColorTint("RES_ICON_MINE_HOME"), getString(R.string.house_identify)));
        }
        boolean houseMatchOwner = CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 8);
        if (houseMatchOwner) {
            itemList.add(new MineItem(appDelegate.getResourceId("RES_ICON_MINE_HOME"), appDelegate.getResourceColorTint("RES_ICON_MINE_HOME"), CommonUtil.getString(R.string.owner_identify)));
        }
        IMineSettingProvider provider = MineApplication.getMineConfig().getMineSettingProvider();
        if (provider != null) {
            List<MineItem> list = provider.createConfigItems();
            if (!CommonUtil.isCollectionEmpty(list)) {
                itemList.addAll(list);
            }
        }
        itemList.add(new MineItem(appDelegate.getResourceId("RES_ICON_MINE_SETTING"), appDelegate.getResourceColorTint("RES_ICON_MINE_SETTING"), getString(R.string.setting)));
        return itemList;
    }

    /**
     * Updates only the first entry whose name equals itemText and then pushes the list to the
     * display; with no match nothing is pushed.
     */
    private void updateEntranceItem(String itemText, boolean hasIdentity) {
        for (int i = 0; i < settingItems.size(); i++) {
            MineItem item = settingItems.get(i);
            if (item != null && itemText.equals(item.getItemName())) {
                item.setItemStatus(hasIdentity ? "已认证" : "");
                pageDisplay.setMineSettingItems(settingItems);
                break;
            }
        }
    }

    /**
     * Starts an identity request and records the position only while no identity result has
     * arrived; a true return tells the caller to wait.
     */
    private boolean checkIfNeedGetIdentity(int position) {
        if (!hasGetIdentity) {
            getPresenter().getIdentity();
            waitingPosition = position;
        }
        return !hasGetIdentity;
    }

    private void showFirstLoginWelcomeTip() {
        // The guide opens only when the presenter reports a first login and the identify flag
        // lacks 4; it can be reached from both showIdentity and showHouseIdentify.
        boolean needGuide = !CommonUtil.containsFlag(MineApplication.getMineConfig().getIdentifyFlag(), 4);
        if (getPresenter().isFirstTimeLogin()
                && needGuide) {
            startActivity(MineGuideActivity.buildIntent(getActivity()));
        }
    }
}
