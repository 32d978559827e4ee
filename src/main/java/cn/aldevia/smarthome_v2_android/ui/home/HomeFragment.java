/*
 * Drives the smart-home main screen: the current home's name and background, toolbar icons, a
 * horizontal row of manual scenes, a temperature and humidity shortcut row, and a three-page pager
 * for devices, rooms and scenes. initView registers with EventBus, builds the views, attaches
 * observers to the device, scene and home caches, and then starts loading through changeHouse.
 * Results come back two ways: HomePresenter and ScenePresenter call the inner HomeViewImpl and
 * SceneViewImpl, and cache changes reach the observers, which call updateHomeDisplay,
 * updateManualScenes and updateHomeBackground. Shared fields such as mHomeId, mCurrentHome, the
 * pending invite and transfer names, and three sliding flags link these paths. The sliding flags
 * together decide whether pull-to-refresh is allowed, and EventBus subscribers open dialogs for
 * invites, admin transfers, house transfers and member removal.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.NetworkUtil;
import cn.aldevia.base.utils.ViewUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomPopupWindow;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.ViewPageRefreshScrollConflictListener;
import cn.aldevia.cache.device.DeviceCacheHelper;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.scene.SceneCacheHelper;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISceneLogActivityService;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.SmartHomePushMessageProcessor;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.data.DataSource;
import cn.aldevia.smarthome_v2_android.entity.family.HomeUser;
import cn.aldevia.smarthome_v2_android.entity.home.HomeShortCut;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.event.AddSceneEvent;
import cn.aldevia.smarthome_v2_android.event.AliGatewayEvent;
import cn.aldevia.smarthome_v2_android.event.ChangeHouseEvent;
import cn.aldevia.smarthome_v2_android.event.HomeBottomRecyclerViewSlidingEvent;
import cn.aldevia.smarthome_v2_android.event.HomeMemberChangedEvent;
import cn.aldevia.smarthome_v2_android.event.HouseTransferEvent;
import cn.aldevia.smarthome_v2_android.event.InvitedHomeMemberEvent;
import cn.aldevia.smarthome_v2_android.event.JoinHomeEvent;
import cn.aldevia.smarthome_v2_android.event.RefreshMessageEvent;
import cn.aldevia.smarthome_v2_android.event.SendAirDataEvent;
import cn.aldevia.smarthome_v2_android.event.TransferAdminEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.helper.request.ALiYunRequestHelper;
import cn.aldevia.smarthome_v2_android.ui.device.AddDeviceActivity;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.DeviceListFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.HomeAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.HomeSceneNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.HomeShortCutAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.adapter.TabPagerAdapter;
import cn.aldevia.smarthome_v2_android.ui.home.presenter.HomePresenter;
import cn.aldevia.smarthome_v2_android.ui.member.MemberActivity;
import cn.aldevia.smarthome_v2_android.ui.message.MessageCenterActivity;
import cn.aldevia.smarthome_v2_android.ui.room.RoomActivity;
import cn.aldevia.smarthome_v2_android.ui.room.fragment.RoomListFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.SceneContract;
import cn.aldevia.smarthome_v2_android.ui.scene.fragment.SceneListFragment;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHActions;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHDeviceAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.presenter.ScenePresenter;
import cn.aldevia.smarthome_v2_android.ui.voice.VoicePlatformFragment;
import cn.aldevia.smarthome_v2_android.ui.voice.contract.IVoicePlatformProvider;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.SceneTypePopup;
import cn.aldevia.tools.helper.qrscan.ScanActivity;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment listens for taps on items in the scene row through onItemClick and for
 * pull-to-refresh through onRefresh.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SmartHomeFragment";
    /**
     * updateHomeBackground and showNetworkErrorBackground show either this layout or mNoHomeView
     * and hide the other.
     */
    @BindView(R.id.vg_normal_home_view) ConstraintLayout mNormalHomeView;
    @BindView(R.id.v_home_container) View vHomeContainer;
    @BindView(R.id.v_home_main_container) View vHomeMainContainer;
    /* 没有家庭 */
    @BindView(R.id.vg_home_no_home) ConstraintLayout mNoHomeView;
    /**
     * The no-home prompt is shown only after home loading has finished with no home. It stays
     * hidden while loading is in progress or the network is down, so those cases do not look like
     * "no home".
     */
    @BindView(R.id.group_home_no_home) View groupNoHome;
    @BindView(R.id.tv_home_no_home) TextView tvNoHomeContent;
    @BindView(R.id.iv_no_home_message) ImageView mIvNoHomeMessage;
    @BindView(R.id.btn_home_no_home_scan) CommonIconButton btnNoHomeScan;
    @BindView(R.id.tb_home_toolbar) CustomerToolBar mToolbar;

    @BindView(R.id.tv_home_name) TextView mTvHomeName;
    @BindView(R.id.home_tv_home_address_single_style) TextView mTvHomeAddress;
    /**
     * Exactly one of the single-style and multi-style header groups is visible, chosen by
     * mIsIndividualHome in initHomeView.
     */
    @BindView(R.id.home_group_container_single_style) View mGroupContainerHomeSingleStyle;

    @BindView(R.id.iv_scene_log) ImageView mIvSceneLog;

    @BindView(R.id.tv_home_name_multi_style) TextView mTvHomeNameMultiStyle;
    @BindView(R.id.home_tv_corp_name_multi_style) TextView mTvCorpNameMultiStyle;
    @BindView(R.id.home_group_container_multi_style) View mGroupContainerHomeMultiStyle;

    @BindView(R.id.rv_home_shortcut) RecyclerView rvShortcut;

    @BindView(R.id.ablayout_home) AppBarLayout mAblHome;
    @BindView(R.id.srl_home) SwipeRefreshLayout mSrlHome;
    @BindView(R.id.iv_add) ImageView mIvAdd;
    @BindView(R.id.iv_home_message) ImageView mIvMessage;
    @BindView(R.id.iv_home_scan) ImageView mIvScan;
    @BindView(R.id.iv_home_voice) ImageView mIvVoice;
    @BindView(R.id.cl_tab) ConstraintLayout mClTab;
    @BindView(R.id.tl_home) TabLayout mTabLayout;
    @BindView(R.id.viewPager_home) ViewPager mViewPager;
    @BindView(R.id.iv_home_background_image) ImageView mIvHomeBackground;
    @BindView(R.id.iv_home_background_bottom) ImageView mIvNormlHomeBg;
    @BindView(R.id.class_scene_list) RecyclerView mRecyclerView;
    @BindView(R.id.emptyview) CommonEmptyView emptyView;

    private String pkeyStrs = null;


    private SceneTypePopup mSceneTypePopup;
    /**
     * Set by handleInvitedHomeMember and read and cleared by acceptHomeInvite and refuseHomeInvite
     * once the presenter answers.
     */
    private String mHomeIdFromInvited;
    private String mHomeNameFromInvited;
    /**
     * Set by handleHouseTransfer and used in the accept or refuse result message, then cleared.
     */
    private String mHouseNameFromTransfer;
    /**
     * Set to true when a tapped scene has scene actions, and cleared when a scene list reload
     * succeeds.
     */
    private boolean mUpdateManualScene;

    /**
     * Id of the home this screen shows. internalChangeHome sets it only while the fragment is
     * visible; updateHomeDisplay and transferPowerEvent also set it.
     */
    private String mHomeId;
    private boolean mLoadingFinished;
    /**
     * Set when the home name is tapped before home details are loaded. The device-list observer
     * consumes it to open the member screen after loading.
     */
    private boolean mEnterHomeManage;
    private HomeShortCutAdapter shortCutAdapter;
    private ScenePresenter scenePresenter;

    /**
     * The latest invite notification. The invite dialog buttons and the result callbacks read its
     * home id, invite id and home name.
     */
    private EventNotifyHelper.HomeMemberInvitedNotify mNotify;
    /**
     * The popup, its adapter and its view are created together on the first call to
     * showHomeSelectPopwindow, so they are null until then.
     */
    private CustomPopupWindow mPopupWindow;
    private HomeAdapter mHomeSelAdapter;
    private View menuView;
    /**
     * Reset to null when the home id changes and filled again by updateHomeDisplay. A tap on the
     * home name while it is null triggers a detail fetch instead of navigation.
     */
    private SHHome mCurrentHome;
    /**
     * Holds one drawable in single-home mode (the right arrow) and two in multi-home mode. Index 1
     * is the down arrow, shown while the home popup is open.
     */
    private Drawable[] homeNameDrawables;

    /**
     * Time of the previous debug volume-up press. It starts at 0, so the first press never counts
     * as the second of a pair.
     */
    private long mLastTime;

    private boolean isInitPopupWindow = false;
    /**
     * These three flags are combined by setRefreshEnabled. Pull-to-refresh is allowed only when
     * all three are false.
     */
    private boolean isTopRecyclerViewSliding = false;
    private boolean isBottomRecyclerViewSliding = false;
    private boolean isAppBarLayoutSliding = false;

    /**
     * Returns a new fragment on each call; no instance is shared.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        // The presenter reports its results to HomeViewImpl, so all home callbacks land in that
        // inner class.
        return new HomePresenter(new HomeViewImpl());
    }

    /**
     * The default of true is replaced in initView from the multi-home mode setting. false selects
     * the multi-home header, popup and message icons.
     */
    private boolean mIsIndividualHome = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registering here means sticky events that were already posted are handed to the sticky
        // subscribers during this call. onDestroyView undoes the registration.
        EventBus.getDefault().register(this);
        mPresenter.getConfigs();
        scenePresenter = new ScenePresenter(new SceneViewImpl(this));

        // This must be set before initHomeView, because every view-init step branches on it.
        mIsIndividualHome = !SmartHomeCommonUtil.isHomeModeMultiHome();
        initHomeView(mIsIndividualHome);

        // The scene row's adapter must exist before the observers run, since updateManualScenes
        // writes into that adapter.
        initRecyclerView();

        initTabLayout();
        initObservers();
        // Created before changeHouse starts loading, so setMessageReadState has a map to record
        // unread flags in.
        mMessageReadMap = new SparseBooleanArray();

        // Runs last because it starts loading, and the responses depend on the views, tabs and
        // observers set up above.
        changeHouse();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        // internalChangeHome saves a "changedHome" event while the fragment is hidden. When the
        // fragment becomes visible, the saved home id is taken out and applied.
        if (visible && hasEvent("changedHome")) {
            handleEvent(new Runnable() {
                @Override
                public void run() {
                    String homeId = (String) getAndRemoveEventObject("changedHome");
                    internalChangeHome(homeId);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (mIsIndividualHome) {
            changeHome(mHomeId);
        } else {
            mPresenter.getUserHomes();
        }

    }

    @OnLongClick({R.id.tv_home_name, R.id.iv_add})
    public boolean onViewLongClicked(View v) {
        if (v.getId() == R.id.tv_home_name) {
            if (mCurrentHome != null && BaseApplication.getInstance().getAppConfig().isDebug()) {
                String homeId = mCurrentHome.getId();
                String token = XLinkUserManager.getInstance().getAccessToken();
                String info = String.format("家庭ID：%s\n用户TOKEN：%s", homeId, token);
                CommonUtil.copyToClipboard(getActivity(), info);
                showTipMsg("已复制家庭ID和token到粘贴板");
            }
        }
        return false;
    }

    @OnClick({R.id.class_scene_list, R.id.iv_add, R.id.iv_scene_log, R.id.tv_home_name, R.id.tv_home_name_multi_style, R.id.iv_home_scan, R.id.iv_home_message, R.id.btn_home_no_home_scan, R.id.iv_home_voice, R.id.iv_no_home_message})
    public void onViewClicked(View view) {
        int id = view.getId();
        //-----------------------------------------单家庭样式---------------------------------------------------------
        if (id == R.id.tv_home_name) {
            // Without loaded home details, this fetches them and sets mEnterHomeManage. The
            // device-list observer then opens the member screen after the load.
            if (mCurrentHome == null) {
                mEnterHomeManage = true;
                showLoading();
                showTipMsg("正在更新家庭信息，请稍后");
                mPresenter.getHomeDetail(mHomeId);
            } else {
                // With no cached current user, cacheUserInfo is called to recompute the add
                // button's visibility from the admin check before navigating away.
                if (HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser() == null) {
                    cacheUserInfo();
                }
                // The screen is started from the activity, so the result with request code 10001
                // goes to the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(MemberActivity.buildIntent(getActivity(), mHomeId), 10001);
            }
        } else if (id == R.id.iv_scene_log) {
            ISceneLogActivityService sceneLogActivityService = ComponentServiceFactory.getInstance().getComponentService(ISceneLogActivityService.class);
            if (sceneLogActivityService != null) {
                startActivity(sceneLogActivityService.createTargetIntent(mHomeId));
            }
        //=============================================多家庭样式========================================================
        } else if (id == R.id.tv_home_name_multi_style) {
            // Without popup selection, a list of exactly one home opens that home's member screen.
            // A null list, an empty list or several homes open the home management screen.
            if (!SmartHomeCommonUtil.isHomeSelectHomeByPopupWindow()) {
                List<SHHome> homes = HomeCacheManager.getInstance().getHomeCacheHelper().getHomesLiveData().getValue();
                if (homes != null && 1 == homes.size()) {
                    startActivity(MemberActivity.buildIntent(view.getContext(), mHomeId));
                } else {
                    startActivity(new Intent(getActivity(), HomeManageActivity.class));
                }
            } else {
                // The popup opens only in multi-home mode; otherwise the tap does nothing.
                if (SmartHomeCommonUtil.isHomeModeMultiHome()) {
                    showHomeSelectPopwindow();
                }
            }
        } else if (id == R.id.iv_add) {
            // What is added depends on the selected tab; see addAction.
            addAction();
        } else if (id == R.id.btn_add_device) {
            Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_home_scan || id == R.id.btn_home_no_home_scan) {
            // The home-page scan icon and the no-home scan button open the same scanner.
            ScanActivity.open(getActivity());
        } else if (id == R.id.iv_home_message || id == R.id.iv_no_home_message) {
            startActivity(MessageCenterActivity.buildIntent(getActivity()));
        } else if (id == R.id.iv_home_voice) {
            startActivity(FragmentLauncherActivity.buildIntent(getActivity(), VoicePlatformFragment.newInstance()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinHomeByHouse(JoinHomeEvent event) {
        // Events with an empty house id are ignored. Otherwise the user must confirm before
        // joinHome is called.
        if (!TextUtils.isEmpty(event.houseId)) {
            showHomeJoinConfirmDialog(event.houseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliGatewayEvent(AliGatewayEvent event) {
        // The result arrives in joinHomeResult, which hides the loading indicator and refreshes.
        showLoading();
        getPresenter().joinHome(event.mac, event.pid);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeInviteEvent(EventNotifyHelper.HomeMemberInvitedNotify notify) {
        // Only "invite" shows a dialog. "accept", "deny" and any other value are ignored, but the
        // sticky copy is still removed below so the event is not handed over again on the next
        // registration.
        switch (notify.opt) {
            case "invite":
                mNotify = notify;
                showHomeInviteDialog();
                break;
            case "accept":
                break;
            case "deny":
                break;
            default:
        }
        EventBus.getDefault().removeStickyEvent(notify);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeMemberRemoveEvent(HomeMemberChangedEvent notify) {
        // Only acts on a "remove" of the current user done by someone else. When the user removed
        // themselves, the dialog was already handled elsewhere.
        if (TextUtils.equals(notify.type, "remove")) {
            String userId = String.valueOf(notify.user_id);
            String currentUserId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
            //判断是否是本人
            if (!TextUtils.equals(userId, currentUserId)) {
                return;
            }
            //判断是否已经处理过，自己踢自己时，已处理过
            if (TextUtils.equals(String.valueOf(notify.from_id), currentUserId)) {
                return;
            }

            String homeName = notify.home_name;
            String deleteFrom = notify.from_name;
            String homeId = notify.home_id;
            String currentHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();

            // With no remover name in the event, the name comes from the first cached member whose
            // role is 2 or 1. If the home is not in the cache, the literal "管理员" is used. If no
            // member has those roles, the name stays empty.
            if (TextUtils.isEmpty(deleteFrom)) {
                SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(homeId);
                if (home != null) {
                    List<HomeUser> userList = home.getUserList();
                    for (HomeUser homeUser : userList) {
                        if (homeUser.getRole() == 2 || homeUser.getRole() == 1) {
                            deleteFrom = CommonUtil.getUserNickName(homeUser.getNickname(), homeUser.getPhone());
                            break;
                        }
                    }
                } else {
                    deleteFrom = "管理员";
                }
            }
            String msg = CommonUtil.getString(R.string.user_be_deleted_by_admin, deleteFrom, homeName);

            Activity currentActivity;
            // Removal from the home currently shown anchors the dialog on the application's first
            // activity; removal from another home anchors it on the current activity.
            if (TextUtils.equals(homeId, currentHomeId)) {
                currentActivity = SmartHomeApplication.getInstance().getFirstActivity();
            } else {
                currentActivity = SmartHomeApplication.getInstance().getCurrentActivity();
            }

            if (currentActivity != null) {
                // The home popup is closed first so it does not sit over the dialog. The dialog
                // cannot be cancelled and needs the confirm button.
                dismissPop();
                new androidx.appcompat.app.AlertDialog.Builder(currentActivity)
                        .setTitle(R.string.home_manager_quit_home_title)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ensure, null)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
        EventBus.getDefault().removeStickyEvent(notify);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent event) {
        // Type 2 reloads message notices. Type 1 reloads device alarms and checks whether to show
        // the alarm dialog. Any other type is ignored.
        switch (event.type) {
            case 2: {
                getPresenter().getMessageNotices();
            }
            break;
            case 1: {
                getPresenter().getDeviceAlarms();
                getPresenter().checkIfShowDeviceAlarmDialog();
            }
            break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHouseEvent(ChangeHouseEvent event) {
        // mLoadingFinished is reset before the early return. A single-home app ignores events that
        // come from the house list and reacts only to the others.
        mLoadingFinished = false;
        if (mIsIndividualHome && event.isHouseList) {
            return;
        }
        changeHouse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealCommonEvent(CommonEvent event) {
        final String e = event.getEvent();
        // Only the "addScene" event is handled; it opens the scene-type popup under the add
        // button.
        switch (e) {
            case "addScene":
                showPopupWindow();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAirSensorDataChanged(SendAirDataEvent event) {
        // Each non-empty reading becomes one shortcut, with temperature first. For example,
        // temperature "26" with an empty humidity gives a single item ("温度", "26", "℃"). With both
        // empty the row is hidden. With data but no adapter yet, nothing changes.
        List<HomeShortCut> list = new ArrayList<>();
        if (!TextUtils.isEmpty(event.temperature)) {
            list.add(new HomeShortCut(0, "温度", event.temperature, "℃"));
        }
        if (!TextUtils.isEmpty(event.humidity)) {
            list.add(new HomeShortCut(0, "湿度", event.humidity, "%"));
        }
        if (list.size() > 0) {
            if (shortCutAdapter != null) {
                rvShortcut.setVisibility(View.VISIBLE);
                shortCutAdapter.setNewData(list);
                shortCutAdapter.notifyDataSetChanged();
            }
        } else {
            rvShortcut.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeBottomRecyclerViewSlidingEvent(HomeBottomRecyclerViewSlidingEvent event) {
        // Reported by the lower list through EventBus, this is combined with the other two sliding
        // flags.
        isBottomRecyclerViewSliding = event.enabled;
        setRefreshEnabled();
    }

    /**
     * Built only in multi-home mode and null in single-home mode, in which case
     * setMessageReadState leaves the message icons unchanged.
     */
    private Drawable[] msgDrawables;

    private void initHomeView(boolean isIndividualHome) {
        // Both header styles are kept in the layout, and only the one for the current mode is
        // shown.
        mGroupContainerHomeSingleStyle.setVisibility(isIndividualHome ? View.VISIBLE : View.GONE);
        mGroupContainerHomeMultiStyle.setVisibility(isIndividualHome ? View.GONE : View.VISIBLE);

        int color = CommonUtil.getColor(R.color.color_main_home_name_address);
        mTvHomeName.setTextColor(color);
        mTvHomeNameMultiStyle.setTextColor(color);
        mTvCorpNameMultiStyle.setTextColor(color);
        mTvHomeAddress.setTextColor(color);
        initToolBar(isIndividualHome);
        // The shortcut row gets the same tint color as the home name and address text.
        initShortcuts(color);
        initHomeFunctionIcons(isIndividualHome);
        initHomeContainerView();
        initDeviceLocalConnectionEnvironment(isIndividualHome);
    }

    private void initDeviceLocalConnectionEnvironment(boolean isIndividualHome) {
        //单一家庭的App不需要初始化局域网连接环境，多家庭才需要
        if (!isIndividualHome) {
            DeviceUtil.initLocalConnectionEnvironment();
        }
    }

    private void initToolBar(boolean isIndividualHome) {
        // The toolbar appears only when the home flags contain bit 256. In multi-home mode the
        // same bit controls the left item, which closes this fragment.
        boolean enableMinorPage = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 256);
        mToolbar.setVisibility(enableMinorPage ? View.VISIBLE : View.GONE);
        if (!isIndividualHome) {
            boolean showLeftPop = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 256);
            mToolbar.setLeftItemVisibility(showLeftPop);
            mToolbar.setOnLeftItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void initHomeContainerView() {
        // Flag bit 2 chooses which of two no-home messages is shown.
        boolean independentHome = CommonUtil.containsFlag(SmartHomeApplication.getSmartHomeConfig().getHomeFlag(), 2);
        int resId = independentHome ? R.string.home_main_no_home_owner_match : R.string.home_main_no_home_house_certificate;
        tvNoHomeContent.setText(resId);

        mSrlHome.setOnRefreshListener(this);

        mAblHome.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 向上偏移
                isAppBarLayoutSliding = verticalOffset < 0;
                setRefreshEnabled();
            }
        });

        // The empty view has two states: key 2147483645 (Integer.MAX_VALUE minus 2) is the loading
        // state without an action, and Integer.MAX_VALUE is the network-error state with a reload
        // action.
        emptyView.addState(2147483645, CommonEmptyView.State.createNoActionState(getActivity(), R.string.common_loading, 0))
                .addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(), 0, R.string.error_network_error, R.string.reload, R.drawable.ic_load_failed))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int currentState) {
                        // Only view type 1 from the empty view starts a refresh. The spinner is
                        // turned on by hand because this refresh is not started by a pull gesture.
                        if (viewType == 1) {
                            mSrlHome.setRefreshing(true);
                            onRefresh();
                        }
                    }
                })
                .changedState(2147483645);
    }

    private void initHomeFunctionIcons(boolean isIndividualHome) {
        int drawableTintColor = CommonUtil.getColor(R.color.color_main_home_name_address);
        Drawable drawableRight = ContextCompat.getDrawable(getActivity(), R.drawable.ic_triangle_right);
        int rightDrawableWidth = (int) CommonUtil.getDimenAsDp(R.dimen.dp_9);

        // The arrow icons are tinted to the home-name color so they match the text they sit
        // beside.
        StyleHelper.getInstance().setSingleDrawableTintColor(drawableTintColor, drawableRight);
        if (isIndividualHome) {
            //单一家庭的时候，没有展开动画
            homeNameDrawables = new Drawable[1];
            homeNameDrawables[0] = drawableRight;

            Drawable drawable = CommonUtil.getDrawable(R.drawable.ic_home_scene_log);
            StyleHelper.getInstance().setSingleDrawableTintColor(drawableTintColor, drawable);
            mIvSceneLog.setImageDrawable(drawable);

            mIvNoHomeMessage.setVisibility(View.GONE);
        } else {
            //多个家庭的时候，有展开动画
            Drawable drawableDown = ContextCompat.getDrawable(getActivity(), R.drawable.ic_triangle_down);
            StyleHelper.getInstance().setSingleDrawableTintColor(drawableTintColor, drawableDown);

            homeNameDrawables = new Drawable[2];
            homeNameDrawables[0] = drawableRight;
            homeNameDrawables[1] = drawableDown;

            Drawable drawableScan = CommonUtil.getDrawable(R.drawable.v2_icon_sweep);
            StyleHelper.getInstance().setSingleDrawableTintColor(drawableTintColor, drawableScan);
            mIvScan.setImageDrawable(drawableScan);

            /* 第一个drawable用户无消息时的提示，第二个drawable是有消息时的提示 */
            msgDrawables = ViewUtil.createIconDotMaskDrawables(CommonUtil.getDimenAsDp(R.dimen.dp_20), CommonUtil.getDimenAsDp(R.dimen.dp_20), drawableTintColor, R.drawable.v2_icon_news_clear);
            mIvMessage.setImageDrawable(msgDrawables[0]);
            mIvNoHomeMessage.setImageDrawable(msgDrawables[0]);
            mIvNoHomeMessage.setVisibility(View.VISIBLE);

            // The voice icon is shown and clickable only when a voice entrance provider is
            // configured; otherwise it is hidden and disabled.
            IVoicePlatformProvider voiceEntranceProvider = SmartHomeApplication.getSmartHomeConfig().getVoiceEntranceProvider();
            if (voiceEntranceProvider != null) {
                Drawable drawableVoice = CommonUtil.getDrawable(R.drawable.icon_voice);
                StyleHelper.getInstance().setSingleDrawableTintColor(drawableTintColor, drawableVoice);
                mIvVoice.setImageDrawable(drawableVoice);
                mIvVoice.setVisibility(View.VISIBLE);
                mIvVoice.setEnabled(true);
            } else {
                mIvVoice.setVisibility(View.GONE);
                mIvVoice.setEnabled(false);
            }
        }

        // setCompoundDrawables uses each drawable's own bounds rather than its intrinsic size, so
        // every arrow gets a square of the dp_9 size here before it is attached.
        for (Drawable drawable : homeNameDrawables) {
            if (drawable != null) {
                drawable.setBounds(0, 0, rightDrawableWidth, rightDrawableWidth);
            }
        }

    }

    private void initObservers() {
        // The device list arriving marks loading as done, redraws the scene row from the cached
        // manual scenes and redraws the background.
        DeviceCacheManager.getInstance().getDeviceCacheHelper().observeSourceUserDeviceList(this, new Observer<List<SHBaseDevice>>() {
            @Override
            public void onChanged(List<SHBaseDevice> shBaseDevices) {
                DeviceCacheHelper cacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
                mLoadingFinished = true;
                hideLoading();
                List<SHScene> manualScenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceManualScenes();
                updateManualScenes(manualScenes);
                // A pending home-name tap is consumed only when the device cache is empty. The
                // flag is cleared in both modes, but the member screen opens only in single-home
                // mode.
                if (cacheHelper.getSourceMapSize() <= 0 && mEnterHomeManage) {
                    mEnterHomeManage = false;
                    if (HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser() == null){
                        cacheUserInfo();
                    }

                    if (mIsIndividualHome){
                        getActivity().startActivityForResult(MemberActivity.buildIntent(getActivity(), mHomeId), 10001);
                    }
                }
                updateHomeBackground();
            }
        });
        // Changes to cached manual scenes go straight to the scene row.
        SceneCacheManager.getInstance().getSceneCacheHelper().observeSourceManualScenes(this, new Observer<List<SHScene>>() {
            @Override
            public void onChanged(List<SHScene> shScenes) {
                updateManualScenes(shScenes);
            }
        });
        // Any change to the home map re-runs updateHomeDisplay, which is how a loaded or switched
        // home reaches the header, the popup and the scene list.
        HomeCacheManager.getInstance().getHomeCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringLiveDataMap) {
                updateHomeDisplay();
            }
        });
    }

    private void changeHouse() {
        // A single-home app reads its home id from the DataSource cache. A multi-home app fetches
        // the user's homes, and the home-map observer then updates the display.
        if (mIsIndividualHome) {
            String homeId = (String) DataSource.getInstance().getCache("DATA_KEY_HOME_ID");
            internalChangeHome(homeId);
        } else {
            showLoading();
            mPresenter.getUserHomes();

        }
    }

    private void changeHome(String homeId) {
        // The popup is closed before switching, so it never shows a list for the previous home.
        dismissPop();
        internalChangeHome(homeId);
    }

    private void internalChangeHome(final String homeId) {
        // A different id clears the loaded home, hides the shortcuts and releases the caches tied
        // to the old home. Reloading the same id keeps them.
        if (!TextUtils.equals(mHomeId, homeId)) {
            mCurrentHome = null;
            rvShortcut.setVisibility(View.GONE);
            /* 切换家庭时清除家庭相关缓存 */
            SmartHomeCommonUtil.releaseHomeCache(false);
        }
        // While hidden, the id is only stored under "changedHome" (see the else branch). When
        // visible, any stored copy is dropped, because this call applies the newest id.
        if (isFragmentVisible()) {
            getAndRemoveEventObject("changedHome");
            mHomeId = homeId;
            if (mHomeSelAdapter != null) {
                mHomeSelAdapter.setDisplayHomeId(homeId);
            }
            // An empty id means there is no home to load. Here homeId is empty, so the cache's
            // current id is always set to null and its home list emptied before the no-home
            // background is drawn.
            if (TextUtils.isEmpty(mHomeId)) {
                String projectId = (String) DataSource.getInstance().getCache("DATA_KEY_PROJECT_ID");
                if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(homeId)) {
                    HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(null);
                    HomeCacheManager.getInstance().getHomeCacheHelper().put(Collections.<SHHome>emptyList());
                }
                updateHomeBackground();
                mLoadingFinished = true;
                hideLoading();
                mSrlHome.setRefreshing(false);
            } else {
                // The details request finishes in getHomeDetail or getHomeDetailFailure, which
                // stop the spinners.
                mPresenter.getHomeDetail(mHomeId);
            }
        } else {
            // onFragmentVisibleChanged picks this up later; the spinners stop now, since nothing
            // is loading meanwhile.
            saveEvent("changedHome", homeId);
            mSrlHome.setRefreshing(false);
            hideLoading();
        }
    }

    private void updateHomeDisplay() {
        SHHome currentHome = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
        // An open popup is closed when there is no current home or when its marked home no longer
        // matches the current one. The adapter exists whenever the popup does, because both are
        // created together.
        if (mPopupWindow != null && mPopupWindow.getPopupWindow().isShowing()) {
            String homeId = currentHome != null ? currentHome.getId() : null;
            String displayHomeId = mHomeSelAdapter.getDisplayHomeId();
            if (TextUtils.isEmpty(homeId) || !TextUtils.equals(homeId, displayHomeId)) {
                mPopupWindow.dissmiss();
            }
        }
        if (mHomeSelAdapter != null) {
            List<SHHome> homes = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceListData();
            mHomeSelAdapter.setNewData(homes);
            mHomeSelAdapter.setDisplayHomeId(currentHome != null ? currentHome.getId() : null);
        }
        // With a current home, this loads its scenes, checks for an alarm dialog, updates the name
        // and recomputes the add button. Without one, only the background is redrawn.
        if (currentHome != null) {
            mHomeId = currentHome.getId();
            scenePresenter.getSceneList(mHomeId);
            getPresenter().checkIfShowDeviceAlarmDialog();
            mCurrentHome = currentHome;
            updateHomeName(currentHome);
            cacheUserInfo();
        }
        // Notification counts are fetched only in multi-home mode, the only mode with message
        // icons.
        if (!mIsIndividualHome) {
            mPresenter.getNotification();
        }
        updateHomeBackground();
    }

    private void showNetworkErrorBackground() {
        /* 没有获取家庭内容的时候，需要另外单独处理，否则获取失败的时候又提示无家庭 */
        groupNoHome.setVisibility(View.GONE);
        mNormalHomeView.setVisibility(View.GONE);

        mNoHomeView.setVisibility(View.VISIBLE);
        // In the error state, the empty view shows the reload action, which goes through the click
        // listener in initHomeView to onRefresh.
        emptyView.changedState(Integer.MAX_VALUE).setVisibility(View.VISIBLE);
        mIvHomeBackground.setVisibility(View.INVISIBLE);
        vHomeMainContainer.setBackgroundColor(Color.WHITE);
    }


    private void updateHomeBackground() {
        // A missing network connection wins over every other state, so a failed load is not shown
        // as "no home".
        if (!NetworkUtil.isNetworkConnected(BaseApplication.getInstance().getApplicationContext())) {
            showNetworkErrorBackground();
            return;
        }
        SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceDataByKey(mHomeId);
        boolean isHomeNull = home == null;
        if (isHomeNull) {
            mNormalHomeView.setVisibility(View.GONE);
            mNoHomeView.setVisibility(View.VISIBLE);

            // Loading means the home cache is not initialized and its last refresh has not failed.
            // For example, initialized=false and failed=false shows the loading state, while
            // failed=true shows the no-home prompt.
            boolean isLoading = !HomeCacheManager.getInstance().getHomeCacheHelper().isInitialized() && !HomeCacheManager.getInstance().getHomeCacheHelper().isRefreshDataFailed();
            if (!isLoading) {
                groupNoHome.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                mIvHomeBackground.setVisibility(View.INVISIBLE);
                mIvNoHomeMessage.setVisibility(mIsIndividualHome ? View.GONE : View.VISIBLE);

                int noHomeBg = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter().getResourceId("RES_IMG_BG_NO_HOME");
                vHomeMainContainer.setBackgroundResource(noHomeBg);
            } else {
                groupNoHome.setVisibility(View.GONE);
                emptyView.changedState(2147483645).setVisibility(View.VISIBLE);
                mIvHomeBackground.setVisibility(View.INVISIBLE);
                vHomeMainContainer.setBackgroundColor(Color.WHITE);
            }
        } else {
            mNoHomeView.setVisibility(View.GONE);
            mNormalHomeView.setVisibility(View.VISIBLE);
            mIvHomeBackground.setVisibility(View.VISIBLE);
            // Both background images are looked up by resource name through the configuration
            // adapter, so each app configuration can supply its own.
            int normalHomeBg = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter().getResourceId("RES_IMG_BG_HOME_PAGE_TOP");
            vHomeMainContainer.setBackgroundColor(Color.TRANSPARENT);
            mIvHomeBackground.setImageResource(normalHomeBg);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void transferPowerEvent(TransferAdminEvent event) {
        // The add button and a local system message are updated only when the current user is the
        // new admin or the previous one.
        HomeUser currentUser = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUser();
        if (currentUser != null) {
            if (StringUtil.equals(event.userId, currentUser.getUserId())) {
                checkIfAllowAddDevice(mViewPager.getCurrentItem());
                SmartHomePushMessageProcessor.dealMessage(getActivity(), "系统消息", String.format("【管理员权限变更】%1$s 已将“%2$s”管理员权限移交给您", event.fromName, event.homeName), false);
            } else if (StringUtil.equals(event.fromId, currentUser.getUserId())) {
                checkIfAllowAddDevice(mViewPager.getCurrentItem());
                SmartHomePushMessageProcessor.dealMessage(getActivity(), "系统消息", String.format("【管理员权限变更】您已将“%1$s”管理员权限移交给 %2$s", event.homeName, event.userName), false);
            }
        }
        // If the sender already refreshed the home, the cached current home is shown directly;
        // otherwise its details are fetched first.
        if (event.alreadyRefreshHome) {
            SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
            if (home != null) {
                mHomeId = home.getId();
                updateHomeDisplay();
            }
        } else {
            mPresenter.getHomeDetail(event.homeId);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleInvitedHomeMember(final InvitedHomeMemberEvent event) {
        // The id and name are kept for the accept or refuse callbacks. The sticky copy is removed
        // before the dialog, so registering again does not show it a second time.
        mHomeIdFromInvited = event.homeId;
        mHomeNameFromInvited = event.homeName;
        EventBus.getDefault().removeStickyEvent(event);
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(getString(R.string.invite_member_confirm_accept_invite_format, event.homeName))
                .setNegativeButton(R.string.common_refuse, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mPresenter.refuseHomeInvite(event.homeId, event.inviteId);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mPresenter.acceptHomeInvite(event.homeId, event.inviteId);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleHouseTransfer(final HouseTransferEvent event) {
        // The house name is kept for the accept or refuse message, and the dialog cannot be
        // cancelled, so the user must choose.
        mHouseNameFromTransfer = event.houseName;
        EventBus.getDefault().removeStickyEvent(event);
        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(getString(R.string.authority_transfer_accept_format, event.houseOwner, event.houseName))
                .setNegativeButton(R.string.common_refuse, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mPresenter.refuseHouseTransfer(event.homeId, event.transferId);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton(R.string.common_accept, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mPresenter.acceptHouseTransfer(event.homeId, event.transferId);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void cacheUserInfo() {
        // For an admin, the add button follows the rule for the current tab. For anyone else it is
        // hidden on every tab.
        if (UserInfoHelper.getInstance().isAdmin()) {
            checkIfAllowAddDevice(mViewPager.getCurrentItem());
        } else {
            mIvAdd.setVisibility(View.GONE);
        }
    }

    private void updateHomeName(SHHome currentHome) {
        mTvCorpNameMultiStyle.setText(SmartHomeApplication.getInstance().getAppConfig().getCorpName());
        mTvHomeNameMultiStyle.setText(currentHome.getName());

        // The arrow is attached only when there is a name beside it.
        if (!TextUtils.isEmpty(currentHome.getName())) {
            setHomeNameDrawable();
        }
        mTvHomeName.setText(currentHome.getName());
        mTvHomeAddress.setText(currentHome.fullName);
    }

    /**
     * Returns -1 when there are no device actions, and 0 as soon as one device is online.
     * Otherwise it returns 1 if at least one device is in the cache and 2 if none are. For
     * example, a missing device then an offline cached device gives 1; a missing device then an
     * online one gives 0.
     */
    private int checkDevicesStatus(SHActions actions) {
        int state = -1;
        if (actions.getDeviceActions() != null && !actions.getDeviceActions().isEmpty()) {
            DeviceCacheHelper cacheHelper = DeviceCacheManager.getInstance().getDeviceCacheHelper();
            boolean hasExisted = false;
            for (SHDeviceAction action : actions.getDeviceActions()) {
                String deviceId = action.getDevice().getDeviceId();
                SHBaseDevice device = cacheHelper.getUserDeviceById(deviceId);

                if (DeviceUtil.isDeviceOnline(device)) {
                    state = 0;
                    break;
                }
                if (device == null) {
                    state = 2;
                } else {
                    hasExisted = true;
                }
            }
            if (state != 0 && hasExisted) {
                state = 1;
            }
        }
        return state;
    }

    /**
     * 设备控制快捷项
     */
    private void initShortcuts(int drawableTintColor) {
        int margin = (int) CommonUtil.getDimenAsDp(R.dimen.dp_2);
        shortCutAdapter = new HomeShortCutAdapter();
        shortCutAdapter.setColorTint(drawableTintColor);
        rvShortcut.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvShortcut.setAdapter(shortCutAdapter);
    }

    private void initRecyclerView() {
        // Taps in the scene row go to this fragment's onItemClick.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        HomeSceneNewAdapter sceneNewAdapter = new HomeSceneNewAdapter(getActivity());
        sceneNewAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(sceneNewAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch: event.getAction()");
                // Pressing or moving inside the scene row blocks pull-to-refresh, and lifting the
                // finger allows it again. Returning false leaves the event to the list, so it
                // still scrolls.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                    case MotionEvent.ACTION_MOVE: {   // 移动
                        isTopRecyclerViewSliding = true;   // 此时拦截滑动事件
                        setRefreshEnabled();
                    }
                    break;
                    case MotionEvent.ACTION_UP: { // 手指抬起了
                        isTopRecyclerViewSliding = false;
                        setRefreshEnabled();
                    }
                    break;
                }

                return false;

            }
        });
    }

    private void initTabLayout() {
        mClTab.setBackgroundColor(getResources().getColor(SmartHomeUtil.getDrawableResId("RES_COLOR_TAB_BACKGROUND_HOME_MAIN")));
        List<String> mTabTitle = Arrays.asList(getActivity().getResources().getStringArray(R.array.smart_home_tabs));
        // The page order is devices, rooms, scenes; addAction and checkIfAllowAddDevice rely on
        // positions 0, 1 and 2 matching it. The tab titles array must list them in the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DeviceListFragment.getInstance());
        fragments.add(RoomListFragment.getInstance());
        fragments.add(SceneListFragment.newInstance());
        // A limit of 2 keeps all three pages alive when moving between them.
        mViewPager.setOffscreenPageLimit(2);
        /* viewPage滑动冲突监听 */
        mViewPager.addOnPageChangeListener(new ViewPageRefreshScrollConflictListener(mSrlHome));
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, mTabTitle));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabSelectedListener());
        int color = CommonUtil.getColor(SmartHomeUtil.getDrawableResId("RES_COLOR_TAB_TEXT_HOME_MAIN"));

        int indicatorRes = SmartHomeUtil.getDrawableResId("RES_ICON_TAB_INDICATOR_HOME_MAIN");

        int tintColor = CommonUtil.getColor(SmartHomeUtil.getDrawableResId("RES_COLOR_TAB_TINT_ICON_HOME_MAIN"));
        mTabLayout.setTabTextColors(color, color);
        // A resource id of 0 means no indicator is configured, and the tab layout's default
        // indicator stays.
        if (indicatorRes != 0) {
            mTabLayout.setSelectedTabIndicator(indicatorRes);
        }
        mTabLayout.setSelectedTabIndicatorColor(tintColor);
        // The listener only reacts to later selections, so the first tab is made bold here by
        // hand.
        ViewUtil.setTabTextBoldStyle(mTabLayout.getTabAt(0), true);

        int colorTint = CommonUtil.getColor(SmartHomeUtil.getDrawableResId("RES_COLOR_TAB_TINT_ICON_HOME_MAIN"));
        Drawable drawableAdd = ContextCompat.getDrawable(getActivity(), R.drawable.ic_home_add);
        StyleHelper.getInstance().setSingleDrawableTintColor(colorTint, drawableAdd);
        mIvAdd.setImageDrawable(drawableAdd);
        // The add button's initial visibility follows the first page.
        checkIfAllowAddDevice(mViewPager.getCurrentItem());
    }

    private void checkIfAllowAddDevice(int position) {
        // On the device tab the user must be an admin and adding devices must be allowed. On the
        // room and scene tabs being an admin is enough.
        boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
        if (position == 0) {
            if (isAdmin && DeviceUtil.isAllow2AddDevice()) {
                mIvAdd.setVisibility(View.VISIBLE);
            } else {
                mIvAdd.setVisibility(View.GONE);
            }
        } else {
            mIvAdd.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 首页联动时添加的动效
     */
    private void showPopupWindow() {
        // The popup is created once and reused. A chosen type is posted as an AddSceneEvent, and
        // the popup opens below the add button.
        if (mSceneTypePopup == null) {
            mSceneTypePopup = new SceneTypePopup(getActivity());
            mSceneTypePopup.setOnItemClickListener(new SceneTypePopup.OnItemClickListener() {
                @Override
                public void onItemClick(int type) {
                    EventBus.getDefault().post(new AddSceneEvent(type));
                }
            });
        }
        mSceneTypePopup.showAsDropDown(mIvAdd);
    }

    private void addAction() {
        // Tab 0 opens device adding. Tab 1 opens the room screen with type 0 and a new empty room.
        // Tab 2 opens the scene-type popup. Any other position, including -1 when no tab is
        // selected, does nothing.
        int position = mTabLayout.getSelectedTabPosition();
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                startActivity(intent);
                break;
            case 1:
                SHRoom shRoom = new SHRoom();
                Intent toRoom = new Intent(getActivity(), RoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putParcelable("room", shRoom);
                toRoom.putExtras(bundle);
                startActivity(toRoom);
                break;
            case 2:
                showPopupWindow();
                break;
            default:
        }
    }


    /**
     * The buttons answer the invite that was current when the dialog was built, and make it
     * current again for the result callbacks.
     */
    private void showHomeInviteDialog() {
        final EventNotifyHelper.HomeMemberInvitedNotify notify = mNotify;
        String msg = getString(R.string.receive_invite_tip, mNotify.from_name, mNotify.home_name);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.invite_member)
                .setMessage(msg)
                .setNegativeButton(R.string.common_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mNotify = notify;
                        mPresenter.refuseHomeInvite(notify.home_id, notify.invite_id);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setPositiveButton(R.string.common_join_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        mNotify = notify;
                        mPresenter.acceptHomeInvite(notify.home_id, notify.invite_id);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showHomeJoinConfirmDialog(final String houseId) {
        // Cancel only closes the dialog. Confirm calls joinHome with the house id from the event,
        // and the result arrives in joinHomeResult.
        String msg = getString(R.string.home_join_as_admin_tip);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(msg)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        getPresenter().joinHome(houseId);

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so each view creation registers this fragment
        // once.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sends one cloud device-reset request at API version 1.0.1 and reports the outcome in a tip
     * that includes the id.
     */
    private void unBindAliDevice(final String iotId) {

        Map<String, Object> params = new HashMap<>();
        params.put("iotId", TextUtils.isEmpty(iotId) ? "YOUR_DEFAULT_IOT_ID" : iotId);
        Map<String, Object> operator = new HashMap<>();
        operator.put("hid", "YOUR_OPERATOR_HID");
        operator.put("hidType", "IOT");
        params.put("operator", operator);
        IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/home/paas/device/reset", params).setApiVersion("1.0.1");

        ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
            @Override
            public void onSuccess(IoTResponse response) {
                showTipMsg(iotId + "：解绑成功");
                Log.d(TAG, "onSuccess: " + response.getData().toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure: " + msg);
                showTipMsg(iotId + "：解绑失败；msg：" + msg);
            }
        });

    }

    /**
     * In debug builds, two volume-up presses at most 1000 ms apart open the reset dialog. Presses
     * at t=0 and t=800 ms open it; presses at t=0 and t=1200 ms do not. Every volume-up press in a
     * debug build is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && BaseApplication.getInstance().getAppConfig().isDebug()) {
            if (System.currentTimeMillis() - mLastTime <= 1000) {
                testToUnBindAliDevice();
            }
            // The time is updated on every press, so presses at t=0, 800 and 1500 ms open the
            // dialog twice: at 800, and again at 1500, which is 700 ms after 800.
            mLastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private void updateManualScenes(List<SHScene> scenes) {
        List<SHScene> result = null;
        // A null list leaves the row as it is. Otherwise only the scenes SceneHelper keeps are
        // shown.
        if (scenes != null) {
            result = SceneHelper.filterInvalidManualScenes(scenes);
            if (mRecyclerView.getAdapter() != null) {
                ((HomeSceneNewAdapter) mRecyclerView.getAdapter()).setNewData(result);
            }
        }
    }

    private void testGetAliPkey() {
        if (pkeyStrs != null) {
            String[] pkeys = pkeyStrs.split(",");
            if (pkeys.length > 0) {
                for (String pkey : pkeys) {
                    final String finalPkey = pkey.trim();
                    if (finalPkey.isEmpty()) {
                        continue;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("productKey", finalPkey);
                    IoTRequestBuilder builder = ALiYunRequestHelper.getInstance().getIoTRequestBuilder("/thing/tsl/getByProducyKey", params).setApiVersion("1.0.2");

                    ALiYunRequestHelper.getInstance().request(builder.build(), new ALiYunRequestHelper.AliYunCallback() {
                        @Override
                        public void onSuccess(IoTResponse response) {
                            String tml = response.getData().toString();
                            Log.e(TAG, "onSuccess: tml pkey=" + finalPkey + " model = " + tml);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Log.e(TAG, "onFailure: " + msg);
                        }
                    });
                }
            }
        }
    }

    private void testToUnBindAliDevice() {

        final View v = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
        final EditText editText = v.findViewById(R.id.et_name);
        // The input may be up to 1000 characters, so many ids fit in one entry.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        editText.setHint("iotId，多个 iotId 需以 , 分隔");

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("云端重置设备")
                .setView(v)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        dialog.show();

        // The button's listener is replaced after show(), because the buttons only exist then. It
        // replaces the default action, so empty input shows a tip and keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = editText.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    showTipMsg("iotId 不能为空");
                } else {
                    boolean sourceCn = false;
                    List<String> iotIds = new ArrayList<>();
                    // Ids can be split by ASCII and full-width commas. "a,b，c" becomes a, b, c;
                    // "a，b" becomes a, b; "a" stays a single id. Pieces are not trimmed, so "a, b"
                    // gives "a" and " b".
                    if (input.contains(",")) {
                        String[] strings = input.split(",");
                        for (String iotId : strings) {
                            if (iotId.contains("，")) {
                                sourceCn = true;
                                String[] iotId2 = iotId.split("，");
                                Collections.addAll(iotIds, iotId2);
                            } else {
                                iotIds.add(iotId);
                            }
                        }
                    }
                    if (!sourceCn && input.contains("，")) {
                        String[] strings = input.split("，");
                        Collections.addAll(iotIds, strings);
                    }

                    if (iotIds.isEmpty()) {
                        iotIds.add(input);
                    }
                    for (String iotId : iotIds) {
                        unBindAliDevice(iotId);
                    }
                    editText.setText("");
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        SHScene item = ((HomeSceneNewAdapter) adapter).getItem(position);
        SHActions actions = item.getActions();
        if (actions.getSceneActions() != null && !actions.getSceneActions().isEmpty()) {
            mUpdateManualScene = true;
        }
        // Stays true when the scene has no scene actions, or when none of the scenes it references
        // is in the scene cache.
        boolean isAllScenInvalid = true;
        if (actions.getSceneActions() != null && !actions.getSceneActions().isEmpty()) {
            SceneCacheHelper sceneCacheHelper = SceneCacheManager.getInstance().getSceneCacheHelper();
            for (SHSceneEnableAction action : actions.getSceneActions()) {
                if (sceneCacheHelper.containsKey(action.getSceneId())) {
                    isAllScenInvalid = false;
                    break;
                }
            }
        }
        // Devices are checked only when no referenced scene exists and the scene has no push
        // configuration. The check must return 0 (some device online), so -1 (no device actions),
        // 1 and 2 all stop with a tip.
        boolean needInspectDevices = isAllScenInvalid && !SceneHelper.hasPushConfig(item);
        if (needInspectDevices) {
            int state = checkDevicesStatus(actions);
            if (state != 0) {
                showTipMsg(getString(R.string.please_check_scene_action));
                return;
            }
        }
        // The spinner is cleared in fireSceneResult.
        showLoading();
        scenePresenter.fireScene(mHomeId, item.getId());
    }

    private void showHomeSelectPopwindow() {
        // The popup, its adapter and its click handling are built once, and the flag prevents
        // building them again.
        if (!isInitPopupWindow) {


            int windowWidth = DisplayUtils.getScreenWidth(getActivity());

            mHomeSelAdapter = new HomeAdapter(new ArrayList<>());
            mHomeSelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String homeId = mHomeSelAdapter.getItem(position).getId();
                    changeHome(homeId);
                }
            });
            menuView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_selector_home, null);
            // The width is two thirds of the screen, with integer division first: a 1080 px screen
            // gives 1080 / 3 * 2 = 720 px. Closing the popup switches the arrow back to the right
            // arrow.
            mPopupWindow = new CustomPopupWindow.PopupWindowBuilder(getActivity())
                    .setView(menuView)
                    .size(windowWidth / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableBackgroundDark(false)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setHomeNameDrawable();
                        }
                    })
                    .create();

            RecyclerView mRvHome = menuView.findViewById(R.id.rv_home);

            mRvHome.setLayoutManager(new LinearLayoutManager(getActivity()));

            mRvHome.setAdapter(mHomeSelAdapter);
            isInitPopupWindow = true;


            menuView.findViewById(R.id.tv_manage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPop();
                    startActivity(MemberActivity.buildIntent(getActivity(), mHomeId));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Every time the popup opens, the list is reloaded from the cache and the current home is
        // marked.
        List<SHHome> homes = HomeCacheManager.getInstance().getHomeCacheHelper().getSourceListData();
        String homeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
        mHomeSelAdapter.setNewData(homes);
        mHomeSelAdapter.setDisplayHomeId(homeId);
        mPopupWindow.showAsDropDown(mTvHomeNameMultiStyle);
        // Called after showing, so the popup reads as open and the down arrow is chosen.
        setHomeNameDrawable();
    }

    private void dismissPop() {
        // Does nothing before the popup has been opened for the first time.
        if (mPopupWindow != null) {
            mPopupWindow.dissmiss();
        }
    }


    private void setHomeNameDrawable() {
        if (homeNameDrawables != null) {
            // The multi-style name shows the down arrow while the popup is open and the right
            // arrow otherwise. The single-style name always uses the right arrow, since only one
            // drawable exists.
            if (mTvHomeNameMultiStyle != null && !mIsIndividualHome) {
                if (homeNameDrawables.length >= 2) {
                    boolean popShow = mPopupWindow != null && mPopupWindow.getPopupWindow().isShowing();
                    mTvHomeNameMultiStyle.setCompoundDrawables(null, null, popShow ? homeNameDrawables[1] : homeNameDrawables[0], null);
                } else {
                    mTvHomeNameMultiStyle.setCompoundDrawables(null, null, homeNameDrawables[0], null);
                }
            }
            if (mTvHomeName != null && mIsIndividualHome) {
                mTvHomeName.setCompoundDrawables(null, null, homeNameDrawables[0], null);
            }

        }
    }

    /**
     * Maps a message type to whether it has unread items, as reported through setMessageReadState.
     */
    private SparseBooleanArray mMessageReadMap;

    /**
     * Receives HomePresenter results and updates spinners, tips, pending invite state and the
     * message icons.
     */
    private class HomeViewImpl extends HomeContract.ViewImpl {

        public HomeViewImpl() {
            super(HomeFragment.this);
        }

        @Override
        public void getConfigs() {
        }

        @Override
        public void showAliOpenId(String openId) {
        }

        @Override
        public void homeLinkAuth() {

        }

        @Override
        public void getHomeDetail(SHHome result) {
            // Only stops the loading indicators here.
            hideLoading();
            mSrlHome.setRefreshing(false);
        }

        @Override
        public void getHomeDetailFailure(int errorCode, String msgPrefix) {
            mLoadingFinished = true;
            mSrlHome.setRefreshing(false);
            hideLoading();
            // Error 4041035 clears the cache's current home id and redraws the background. Other
            // errors show the message and post a sticky "getHomeDetailFailed" event, which
            // subscribers that register later also receive.
            if (4041035 == errorCode) {
                HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(null);
                updateHomeBackground();
            } else {
                showTipMsg(msgPrefix);
                EventBus.getDefault().postSticky(new CommonEvent("getHomeDetailFailed"));
            }
        }

        @Override
        public void joinHomeResult(Result<Boolean> result) {
            // The screen refreshes after both success and failure; only success shows a tip.
            if (result.isSuccess()) {
                showTipMsg(CommonUtil.getString(R.string.home_join_as_admin_success));
            }
            hideLoading();
            onRefresh();
        }

        @Override
        public void acceptHomeInvite(String homeName) {
            hideLoading();
            // The name stored from the invite event is preferred, with the notification's name as
            // the fallback.
            String name = mHomeNameFromInvited;
            if (TextUtils.isEmpty(name) && mNotify != null) {
                name = mNotify.home_name;
            }
            showTipMsg(CommonUtil.getString(getContext(), R.string.invite_member_accept_invite_success_format, name));
            String invitedHomeId = mHomeIdFromInvited;
            mHomeNameFromInvited = null;
            mHomeIdFromInvited = null;
            mNotify = null;
            // When the no-home view is showing, the invited home becomes current and the screen
            // reloads. The id comes from handleInvitedHomeMember and may be null when the invite
            // was answered through the notification dialog.
            if (mNoHomeView.getVisibility() == View.VISIBLE) {
                HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(invitedHomeId);
                showLoading();
                onRefresh();
            }
        }

        @Override
        public void refuseHomeInvite(String data) {
            hideLoading();
            // Unlike the accept path, here the notification's home name wins over the stored
            // invite name.
            String name = mHomeNameFromInvited;
            if (mNotify != null) {
                name = mNotify.home_name;
            }
            mHomeIdFromInvited = null;
            mHomeNameFromInvited = null;
            mNotify = null;

            String msg = getString(R.string.refused_enter_home, name);
            showTipMsg(msg);
        }

        @Override
        public void acceptHouseTransfer(String houseId) {
            hideLoading();
            String msg = getString(R.string.authority_transfer_accept_success_format, mHouseNameFromTransfer);
            showTipMsg(msg);
            mHouseNameFromTransfer = null;
        }

        @Override
        public void refuseHouseTransfer(String houseId) {
            hideLoading();
            String msg = CommonUtil.getString(getActivity(), R.string.authority_transfer_refuse_success_format, mHouseNameFromTransfer);
            showTipMsg(msg);
            mHouseNameFromTransfer = null;
        }

        @Override
        public void setMessageReadState(int type, boolean hasNotRead) {
            // Any type with unread items shows the dotted icon. For example, put(1, false) then
            // put(2, true) shows the dot; a later put(2, false) brings back the plain icon.
            mMessageReadMap.put(type, hasNotRead);
            boolean allHasReadMsg = true;
            for (int i = 0; i < mMessageReadMap.size(); i++) {
                if (mMessageReadMap.valueAt(i)) {
                    allHasReadMsg = false;
                    break;
                }
            }

            if (msgDrawables != null) {
                Drawable drawable = allHasReadMsg ? msgDrawables[0] : msgDrawables[1];
                mIvMessage.setImageDrawable(drawable);
                mIvNoHomeMessage.setImageDrawable(drawable);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            mLoadingFinished = true;
            mSrlHome.setRefreshing(false);
            hideLoading();

            // These four codes redraw the background, which may show the network-error or no-home
            // state, and show a network tip only while the fragment is hidden. Other codes show
            // the message itself.
            if (code == 4041035 || code == -7001997 || code == -7001998 || code == -7001996) {
                updateHomeBackground();
                if (!isFragmentVisible()) {
                    showTipMsg(CommonUtil.getString(R.string.error_network_error));
                }
            } else {
                showTipMsg(msg);
            }
        }

        @Override
        public void showUserHomes(List<SHHome> list) {
            // Stops the loading indicators; the home list reaches the screen through the home-map
            // observer.
            mLoadingFinished = true;
            hideLoading();
            mSrlHome.setRefreshing(false);
        }
    }

    /**
     * Receives ScenePresenter results for loading the scene list and running a scene.
     */
    private class SceneViewImpl extends SceneContract.ViewImpl {
        public SceneViewImpl(BaseContract.BaseView view) {
            super(view);
        }

        @Override
        public void getSceneList(Result<List<SHScene>> result) {
            if (result.isSuccess()) {
                // A successful reload clears the flag set in onItemClick for scenes that have
                // scene actions.
                mUpdateManualScene = false;
            } else {
                showTipMsg(result.msg);
            }
        }

        @Override
        public void fireSceneResult(Result<Boolean> result) {
            // Ends the spinner started in onItemClick and shows either the success tip or the
            // error message.
            hideLoading();
            if (result.isSuccess()) {
                boolean updateManual = mUpdateManualScene;
                showTipMsg(getString(R.string.scene_execute_success));
            } else {
                showTipMsg(result.msg);
            }
        }

    }

    /**
     * Keeps the selected tab bold and recomputes the add button for each newly selected tab.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            HomeFragment.this.checkIfAllowAddDevice(tab.getPosition());
            ViewUtil.setTabTextBoldStyle(tab, true);

            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ViewUtil.setTabTextBoldStyle(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    /**
     * Called by the scene-row touch listener, the app bar offset listener and the bottom-list
     * event right after each flag change, so the refresh layout follows the latest values of all
     * three flags.
     */
    private void setRefreshEnabled() {
        // 当上面的recyclerView和场景recyclerView都没有在滑动，且appBar没有向上偏移时，才能触发下拉刷新
        mSrlHome.setEnabled(!isTopRecyclerViewSliding && !isBottomRecyclerViewSliding && !isAppBarLayoutSliding);
    }
}
