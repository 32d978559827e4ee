/*
 * Shows the current home's scenes in a RecyclerView. In install mode it shows scene templates
 * instead and adds a batch check button. The list is driven by LiveData observers on the cache
 * managers, not by presenter results. ScenePresenter loads, fires and creates scenes and reports
 * through SceneViewImpl, while a DeviceListPresenter loads device thing models and reports through
 * TmlCallback, which opens the scene editor after an AddSceneEvent. Visibility changes schedule a
 * delayed loadData, and list changes made while hidden are saved as an event so the UI is redrawn
 * once visible again.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.api.model.common.Error;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.event.CommonEvent;
import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.cache.ICacheDataRecordHandler;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.cache.device.ThingModelCacheManager;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.cache.sys.XLiveData;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ISceneLogActivityService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.component.RxSchedulers;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.event.AddSceneEvent;
import cn.aldevia.smarthome_v2_android.helper.UserInfoHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneActivity;
import cn.aldevia.smarthome_v2_android.ui.scene.SceneHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneListNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.contract.SceneContract;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.presenter.ScenePresenter;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 场景列表页面
 *
 */
public class SceneListFragment extends BaseFragment<ScenePresenter> implements OnItemClickListener,
        OnItemChildClickListener {
    /**
     * Milliseconds between becoming visible and running loadData; hiding again within this window
     * cancels the load.
     */
    private static final int DELAY = 1000;

    @BindView(R2.id.rv_scene)
    RecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R2.id.empty_view_container)
    View mEmptyViewContainer;
    @BindView(R2.id.cl_function_container)
    View clFunctionContainer;
    @BindView(R2.id.btn_auto_check)
    Button btnAutoCheck;

    private SceneListNewAdapter mSceneListAdapter;
    /**
     * Same instance handed to the adapter in initRecycleView; updates clear and refill it in place
     * so the adapter keeps seeing the current data.
     */
    private List<SHScene> mScenes;
    /**
     * refresh reloads device thing models only while this is false; addSceneEvent resets it to
     * false.
     */
    private boolean mAddEditScene;
    /**
     * Scene type from the latest AddSceneEvent, passed to SceneActivity once thing models have
     * loaded.
     */
    private int mSceneType;
    private DeviceListPresenter mDevicePresenter;
    /**
     * Set by addSceneEvent so that the next thing-model result opens the editor; TmlCallback
     * clears it after opening, so later refreshes do not open it again.
     */
    private boolean isAddScene;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to post and cancel
     * mLoadDataRunnable.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept as one shared instance so removeCallbacks can cancel exactly the pending delayed load.
     */
    private Runnable mLoadDataRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    public SceneListFragment() {
    }

    public static SceneListFragment newInstance() {
        return new SceneListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_list;
    }

    /**
     * Presenter callbacks are delivered to SceneViewImpl, which reaches this fragment's views and
     * fields.
     */
    @Override
    protected ScenePresenter createPresenter() {
        return new ScenePresenter(new SceneViewImpl(this));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needed for addSceneEvent to receive events; balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        mDevicePresenter = new DeviceListPresenter(new TmlCallback());

        // initRecycleView must run before initObservers, because observer callbacks write into
        // mScenes and the adapter that it creates.
        initEmptyView();
        initRecycleView();
        initObservers();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        if (isVisible) {
            mHandler.postDelayed(mLoadDataRunnable, DELAY);
        } else {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SHScene scene = (SHScene) adapter.getItem(position);
        // A scene without an id cannot be opened, so a tip is shown instead of starting
        // SceneActivity.
        if (scene == null || TextUtils.isEmpty(scene.getId())) {
            showTipMsg(R.string.scene_has_no_id);
            return;
        }

        // Opens an existing scene by type and id; new scenes are opened from TmlCallback with a
        // null id.
        startActivity(SceneActivity.buildIntent(getActivity(), scene.getType(), scene.getId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SHScene item = (SHScene) adapter.getItem(position);
        if (item == null) {
            return;
        }

        // A template that already has an associated scene just fires that scene in the current
        // home, and fireSceneResult hides the loading. Any other template is first checked for
        // whether an associated scene can be built.
        if (SceneHelper.isSceneTemplateAssociate2Scene(item)) {
            String sceneId = item.getAssociateSceneId();
            String homeId = SmartHomeCommonUtil.getHomeId();

            showLoading();
            getPresenter().fireScene(homeId, sceneId);
        } else {
            checkIfAssociateSceneCanCreate(item);
        }
    }

    @OnClick({R2.id.tv_scene_log, R2.id.btn_auto_check})
    public void onViewClicked(View view) {
        // The scene log button opens a page from the component service and does nothing if no such
        // service is registered. The other button runs the batch check, whose result arrives in
        // createAssociateScene4Once.
        int id = view.getId();
        if (id == R.id.tv_scene_log) {
            ISceneLogActivityService service = ComponentServiceFactory.getInstance()
                    .getComponentService(ISceneLogActivityService.class);
            if (service != null) {
                startActivity(service.createTargetIntent(SmartHomeCommonUtil.getHomeId()));
            }
        } else {
            showLoading(false);
            getPresenter().createAssociateScene4Once(SmartHomeCommonUtil.getHomeId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSceneEvent(AddSceneEvent event) {
        isAddScene = true;
        mAddEditScene = false;
        mSceneType = event.getType();

        showLoading();

        SHHome home = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHome();
        if (home == null) {
            hideLoading();
            return;
        }

        mDevicePresenter.getAllDeviceTml();
    }

    private void loadData() {
        // On first load, or while the list is empty, a full refresh runs. Otherwise the UI is
        // redrawn only when updateUi saved TAG_CHANGED_SCENES while the fragment was hidden.
        if (mScenes == null || mScenes.isEmpty()) {
            refresh();
        } else {
            if (hasEvent(TAG_CHANGED_SCENES)) {
                handleEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Consumes the saved event before redrawing; updateUi also removes it when
                        // visible.
                        getAndRemoveEventObject(TAG_CHANGED_SCENES);
                        updateUi();
                    }
                });
            }
        }
    }

    /**
     * Wires the cache LiveData to this fragment's lifecycle. Install mode observes the template
     * list and thing models. Normal mode observes the scene list and the device map.
     */
    private void initObservers() {
        Observer<List<SHScene>> sceneObserver = new Observer<List<SHScene>>() {
            @Override
            public void onChanged(List<SHScene> scenes) {
                updateSceneList(scenes);
            }
        };
        // On any device change, the scene list is re-read from the cache matching the home mode
        // and passed through updateSceneList, which recomputes each scene's invalid state.
        Observer<Map<String, XLiveData<SHBaseDevice>>> deviceObserver = new Observer<Map<String, XLiveData<SHBaseDevice>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHBaseDevice>> deviceMap) {
                List<SHScene> scenes;
                if (SmartHomeCommonUtil.isHomeModeInstall()) {
                    scenes = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();
                } else {
                    scenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();
                }

                updateSceneList(scenes);
            }
        };

        // 在运维模式下，每次只加载场景模板
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().observeSourceList(this, sceneObserver);
            ThingModelCacheManager.getInstance().getThingCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHThingModel>>>() {
                @Override
                public void onChanged(Map<String, XLiveData<SHThingModel>> thingModelMap) {
                    // 这里不直接更新 UI，由数据加载流程去统一更新 UI
                    asyncUpdateSceneTemplateDescription();
                }
            });

        } else {
            SceneCacheManager.getInstance().getSceneCacheHelper().observeSourceList(this, sceneObserver);
            DeviceCacheManager.getInstance().getDeviceCacheHelper().observeSourceMap(this, deviceObserver);
        }

        // Any change to the home map reloads scenes, unless this fragment's record handler reports
        // the tag source TAG_HOME_NAME_CHANGED; a null handler also leads to a reload.
        HomeCacheManager.getInstance().getHomeCacheHelper().observeSourceMap(this, new Observer<Map<String, XLiveData<SHHome>>>() {
            @Override
            public void onChanged(Map<String, XLiveData<SHHome>> stringXLiveDataMap) {
                ICacheDataRecordHandler<String> handler = HomeCacheManager.getInstance().getHomeCacheHelper()
                        .getRecordHandler(SceneListFragment.this);
                if (handler == null || !handler.hasTagSource("TAG_HOME_NAME_CHANGED")) {
                    refresh();
                }
            }
        });
    }

    private void initRecycleView() {
        // In install mode only, the function bar is shown and the check button gets a background
        // in the emphasized color with the emphasized corner radius.
        if (SmartHomeCommonUtil.isHomeModeInstall()) {
            clFunctionContainer.setVisibility(View.VISIBLE);

            int primaryColor = CommonUtil.getColor(R.color.common_btn_emphasized);
            float radius = CommonUtil.getDimenAsDp(R.dimen.common_btn_radius_emphasized);
            GradientDrawable checkDraw = ShadowDrawableHelper.getInstance().createShapeDrawable(0, 0, radius);
            checkDraw.setColor(primaryColor);
            btnAutoCheck.setBackground(checkDraw);
        }

        // Created here and handed to the adapter with setNewData; every later update mutates this
        // same list.
        mScenes = new ArrayList<>();
        mSceneListAdapter = new SceneListNewAdapter(getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSceneListAdapter);

        mSceneListAdapter.setNewData(mScenes);
        mSceneListAdapter.setOnItemClickListener(this);
        mSceneListAdapter.setOnItemChildClickListener(this);
        mSceneListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The debug dialog is offered only in install mode with a debug app config;
                // returning false leaves the long press unhandled.
                if (!SmartHomeCommonUtil.isHomeModeInstall() || !BaseApplication.getInstance().getAppConfig().isDebug()) {
                    return false;
                }

                SHScene template = (SHScene) adapter.getItem(position);
                // The text lists the template's ids, the scene SceneHelper associates with the
                // template, and the cached scene whose name equals the template name. Missing
                // scenes print as empty values.
                SHScene scene = SceneHelper.getAssociateScene4SceneTemplate(template);
                List<SHScene> list = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();

                SHScene realScene = null;

                // The first scene with a matching name wins; later duplicates are ignored.
                for (SHScene item : list) {
                    if (TextUtils.equals(item.getName(), template.getName())) {
                        realScene = item;
                        break;
                    }
                }

                StringBuilder builder = new StringBuilder(256);
                builder.append("场景模板：").append('\n');
                builder.append("1. 模板ID：\n").append(template.getId()).append('\n');
                builder.append("2. 关联场景ID:\n").append(template.getAssociateSceneId()).append('\n');
                builder.append('\n');
                builder.append("模板关联的真实场景：").append('\n');
                builder.append("1. 场景ID：\n").append(scene != null ? scene.getId() : "").append('\n');
                builder.append("2. 场景名称：").append(scene != null ? scene.getName() : "").append('\n');
                builder.append('\n');
                builder.append("与模板名称匹配的真实场景：").append('\n');
                builder.append("1. 场景ID：\n").append(realScene != null ? realScene.getId() : "").append('\n');
                builder.append("2. 场景名称：").append(realScene != null ? realScene.getName() : "");

                final String value = builder.toString();
                // The copy action puts the same text shown in the dialog on the clipboard.
                DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.tip),
                        value, null,
                        "复制", null,
                        new CocoaDialogAction.OnClickListener() {
                            @Override
                            public void onClick(CocoaDialog dialog) {
                                CommonUtil.copyToClipboard(dialog.getContext(), value);
                            }
                        }).show();

                // Returns true after showing the dialog, reporting the long press as
                // handled.
                return true;
            }
        });
    }

    /**
     * Registers two empty-view states. The key Integer.MAX_VALUE is the no-scene state with an add
     * action, and 2147483644 is the load-failed state with a reload action. updateUi, refresh and
     * getSceneList switch between states by these same keys.
     */
    private void initEmptyView() {
        int emptyRes = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_SCENE");
        int failedRes = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_LOAD_FAILED");

        mEmptyView
                .addState(Integer.MAX_VALUE,
                        CommonEmptyView.State.createNormalActionState(
                                getActivity(),
                                R.string.scene_list_no_scene,
                                R.string.add_scene_to_start_smart_home,
                                R.string.scene_add,
                                emptyRes))
                .addState(2147483644,
                        CommonEmptyView.State.createReloadActionState(
                                getActivity(),
                                R.string.load_failed,
                                R.string.reload,
                                failedRes))
                .setOnViewClickListener(new CommonEmptyView.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int viewType, int state) {
                        switch (state) {
                            case Integer.MAX_VALUE: {
                                // Only admins can start adding a scene from here; for other users
                                // the tap does nothing, and updateUi hides this action for them
                                // anyway.
                                boolean isAdmin = UserInfoHelper.getInstance().isAdmin();

                                if (isAdmin) {
                                    EventBus.getDefault().post(new CommonEvent("addScene"));
                                }

                                break;
                            }
                            case 2147483644: {
                                // Shows the list again before reloading; refresh brings back the
                                // failed state if there is still no current home.
                                mEmptyViewContainer.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                                refresh();

                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * With a current home, it reloads thing models (unless mAddEditScene is set) and requests the
     * scene list. Results reach the screen through the cache observers. Without a home, the list
     * is emptied and the load-failed state is shown.
     */
    private void refresh() {
        if (HomeCacheManager.getInstance().getHomeCacheHelper().isCurrentHomeExist()) {
            if (!mAddEditScene) {
                mDevicePresenter.getAllDeviceTml();
            }

            mPresenter.getSceneList(HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId());
        } else {
            mScenes.clear();
            mSceneListAdapter.notifyDataSetChanged();
            mEmptyView.changedState(2147483644);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateSceneList(List<SHScene> data) {
        // Hides any loading first, because this runs for both user actions and background cache
        // updates.
        hideLoading();

        mScenes.clear();

        // Null or empty data leaves mScenes empty, so updateUi shows the no-scene state. Invalid
        // state is computed on the incoming list before it is copied in.
        if (data != null && !data.isEmpty()) {
            SceneHelper.updateScenesInvalidState(data);
            mScenes.addAll(data);
        }

        if (mSceneListAdapter != null) {
            mSceneListAdapter.notifyDataSetChanged();
        }

        updateUi();
    }

    private final static String TAG_CHANGED_SCENES = "changedScenes";

    /**
     * When visible, it clears any saved event and shows one of three views: the failed state with
     * reload when the scene cache reports a failed refresh, the empty state when there are no
     * scenes, or the list. When hidden it only saves TAG_CHANGED_SCENES. For example, a cache
     * update while another tab is shown saves the event, and the next loadData, DELAY ms after
     * becoming visible, redraws.
     */
    private void updateUi() {
        if (isFragmentVisible()) {
            boolean isAdmin = UserInfoHelper.getInstance().isAdmin();
            getAndRemoveEventObject(TAG_CHANGED_SCENES);

            if (SceneCacheManager.getInstance().getSceneCacheHelper().isRefreshDataFailed()) {
                mEmptyView.changedState(2147483644).setActionVisibility(View.VISIBLE);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                if (mScenes == null || mScenes.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    // The add action is visible only for admins, matching the admin check in the
                    // empty-view click handler.
                    mEmptyView.changedState(Integer.MAX_VALUE).setActionVisibility(isAdmin ? View.VISIBLE : View.GONE);
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    mSceneListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            saveEvent(TAG_CHANGED_SCENES, null);
        }
    }

    /**
     * 异步更新场景列表中 action 的描述
     */
    private void asyncUpdateSceneTemplateDescription() {
        // A null template list is skipped. Each template gets fresh device info and a generated
        // action description stored in its extra, and then the whole list is written back to the
        // template cache.
        List<SHScene> sceneTemplate = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().getSourceListData();

        if (sceneTemplate != null) {
            Observable.just(sceneTemplate).compose(RxSchedulers.applySchedulers())
                    .map(new Function<List<SHScene>, List<SHScene>>() {
                        @Override
                        public List<SHScene> apply(List<SHScene> scenes) throws Exception {
                            for (SHScene item : scenes) {
                                SceneHelper.updateSHSceneDeviceInfo(item);

                                String actionDesc = SceneHelper.generateSceneActionDescription(item);
                                item.setExtra(actionDesc);
                            }

                            SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper().replace(scenes);

                            return scenes;
                        }
                    }).subscribe();
        }
    }

    private void checkIfAssociateSceneCanCreate(SHScene sceneTemplate) {
        // Loading shown here is hidden in onFail, or later in
        // createAssociateScene4SceneTemplateResult on success.
        showLoading();
        Observable.just(sceneTemplate).compose(RxSchedulers.applySchedulers())
                .map(new Function<SHScene, SHScene>() {
                    @Override
                    public SHScene apply(SHScene shScene) throws Exception {
                        // Reads the template again from the install-mode cache by id, so the check
                        // uses the cached copy rather than the list item.
                        String templateId = sceneTemplate.getId();
                        SHScene template = SceneCacheManager.getInstance().getInstallerSceneModelCacheHelper()
                                .getSourceDataByKey(templateId);

                        // A template no longer in the cache is raised as an Error with a fixed
                        // code and ends in onFail's default branch.
                        if (template == null) {
                            throw new Error("", 40429001);
                        }

                        Pair<Integer, SHScene> result = SceneHelper.convertSceneTemplate2CompletedScene(template);

                        // Only a first value of 4 lets the completed scene through. Any other
                        // value is thrown as an Error with that value as its code. For example, a
                        // result of (1, scene) reaches onFail with code 1.
                        if (result.first != 4) {
                            throw new Error("", result.first);
                        }

                        return result.second;
                    }
                }).subscribe(new DefaultApiObserver<SHScene>() {
            @Override
            public void onSuccess(SHScene shScene) {
                getPresenter().createAssociateScene4SceneTemplate(SmartHomeCommonUtil.getHomeId(), shScene);
            }

            @Override
            public void onFail(Error error, Throwable throwable) {
                String msg;

                // Codes 1, 2 and 3 from the conversion get fixed messages; any other code shows
                // the error's source message.
                switch (error.getErrorCode()) {
                    case 1: {
                        msg = "检测失败，该场景存在设备点位未安装，请检查后再试";
                        break;
                    }
                    case 2: {
                        msg = "检测失败，该场景存在关联场景未完成检测，请检查后再试";
                        break;
                    }
                    case 3: {
                        msg = "检测失败，该场景存在推送信息不完善，请检查后再试";
                        break;
                    }
                    default:
                        msg = error.getSourceMsg();
                }

                hideLoading();
                DialogUtil.alert(getActivity(), CommonUtil.getString(R.string.tip),
                        msg,
                        CommonUtil.getString(R.string.common_confirm)).show();
            }
        });
    }

    /**
     * Receives the end of a thing-model load. It always hides loading, but opens a new scene (null
     * id) of type mSceneType only when the load was started by addSceneEvent.
     */
    private class TmlCallback extends DeviceListContract.ViewImpl {
        public TmlCallback() {
            super(SceneListFragment.this);
        }

        @Override
        public void getAllDeviceTmlResult() {
            SceneListFragment.this.hideLoading();

            if (isAddScene) {
                startNewPage(SceneActivity.buildIntent(SceneListFragment.this.getActivity(), mSceneType, null));
                // Cleared after opening, so thing-model loads started by refresh do not open the
                // editor.
                isAddScene = false;
            }
        }
    }

    /**
     * Routes ScenePresenter results back to this fragment's views.
     */
    private class SceneViewImpl extends SceneContract.ViewImpl {

        public SceneViewImpl(BaseContract.BaseView baseView) {
            super(baseView);
        }

        @Override
        public void getSceneList(Result<List<SHScene>> data) {
            hideLoading();

            // Only failure is handled here; successful lists reach the UI through the scene cache
            // observer. On failure the list is cleared, the load-failed state is shown, and the
            // server message is given as a tip.
            if (!data.isSuccess()) {
                mScenes.clear();
                mSceneListAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.changedState(2147483644);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                showTipMsg(data.msg);
            }
        }

        @Override
        public void fireSceneResult(Result<Boolean> result) {
            hideLoading();

            if (result.isSuccess()) {
                showTipMsg(CommonUtil.getString(R.string.scene_execute_success));
            } else {
                showTipMsg(result.msg);
            }
        }

        @Override
        public void createAssociateScene4Once(Result<Map<Integer, List<SHScene>>> result) {
            hideLoading();

            String msg;

            // Counts are read only on success; on failure the server message is shown instead.
            if (result.isSuccess()) {
                List<SHScene> successResult = result.result.get(4);
                List<SHScene> dpFailResult = result.result.get(1);
                List<SHScene> sceneFailResult = result.result.get(2);
                int dpFailCount = dpFailResult != null ? dpFailResult.size() : 0;
                int sceneFailCount = sceneFailResult != null ? sceneFailResult.size() : 0;
                int successCount = successResult != null ? successResult.size() : 0;
                int failCount = dpFailCount + sceneFailCount;

                if (failCount > 0) {
                    msg = String.format("已检测通过 %d 个场景，存在 %d 个场景检测失败，请检查设备点位是否安装完成", successCount, failCount);
                } else {
                    msg = "检测通过，可以开始执行场景";
                }
            } else {
                msg = result.msg;
            }

            DialogUtil.alert(SceneListFragment.this.getActivity(), CommonUtil.getString(R.string.tip),
                    msg,
                    false,
                    null,
                    CommonUtil.getString(R.string.i_know),
                    null,
                    new CocoaDialogAction.OnClickListener() {
                        @Override
                        public void onClick(CocoaDialog dialog) {

                        }
                    }
            ).show();
        }

        @Override
        public void createAssociateScene4SceneTemplateResult(Result<SHScene> result) {
            hideLoading();

            // Default success text, replaced by the server message when the creation failed.
            String msg = "检测通过，您可以开始调试该场景了";

            if (!result.isSuccess()) {
                msg = result.msg;
            }

            DialogUtil.alert(SceneListFragment.this.getActivity(), CommonUtil.getString(R.string.tip),
                    msg,
                    CommonUtil.getString(R.string.common_confirm)).show();
        }
    }
}
