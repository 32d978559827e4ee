/*
 * Lets the user pick a scene as a condition, in one of two modes chosen by the condition content
 * type argument. It reads the scenes from the SceneCacheManager cache and drops those already
 * registered in SceneDeviceListHelper for that mode. The rest go into mScenes, which backs the
 * RecyclerView adapter. In execute mode, one checked scene is saved from the toolbar's right item
 * and returned as an SHSceneExecAction. In enable mode, tapping a row opens
 * SimpleSceneStatusFragment to choose the state. An empty view replaces the list when no scene is
 * left to offer.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.scene.SceneCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.base.BaseMultiItemSelectQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionType;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SimpleSceneExecuteListAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SimpleSceneListNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.utils.widgets.LinearLayoutManagerWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener, but the listener is attached only in enable mode.
 */
public class SimpleSceneListFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Key under which the chosen SHSceneExecAction is put into the result Intent.
     */
    public static final String SCENE_EXECUTE = "SCENE_EXECUTE";

    private static final String SCENE_ID = "sceneId";
    private static final String UPDATE = "update";
    private static final String CONDITION_CONTENT_TYPE = "CONDITION_CONTENT_TYPE";

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R.id.group_scene_action)
    Group mGroupSceneAction;

    /**
     * Id of the scene being edited. When non-empty it is left out of the choices, and in execute
     * update mode it is shown pre-checked.
     */
    private String currentSceneId;
    private BaseQuickAdapter adapter;
    /**
     * Scenes are added to this list after it is handed to the adapter, which is why
     * notifyDataSetChanged follows the additions.
     */
    private List<SHScene> mScenes;
    private int conditionContentType;

    /**
     * Enable mode never starts in update mode.
     */
    public static SimpleSceneListFragment newSceneEnableInstance(String sceneId) {
        return newSceneExecuteInstance(sceneId, SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_ENABLED, false);
    }

    /**
     * All three values travel as fragment arguments and are read back in initView.
     */
    public static SimpleSceneListFragment newSceneExecuteInstance(String sceneId, int conditionContentType, boolean update) {
        SimpleSceneListFragment fragment = new SimpleSceneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SCENE_ID, sceneId);
        bundle.putBoolean(UPDATE, update);
        bundle.putInt(CONDITION_CONTENT_TYPE, conditionContentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_scene_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the fragment sets up nothing, not even the adapter.
        if (getArguments() == null) {
            return;
        }
        boolean update = getArguments().getBoolean(UPDATE);
        currentSceneId = getArguments().getString(SCENE_ID);
        conditionContentType = getArguments().getInt(CONDITION_CONTENT_TYPE);

        int resNoScene = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_SCENE");
        int resNoMoreScene = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_MORE_SCENE");
        // Two empty states are registered. Integer.MAX_VALUE shows the not-added-scene texts with
        // resNoScene; 2147483646, one below it, shows the no-more-scene texts in the large layout.
        // The view starts on the first.
        mEmptyView.addState(Integer.MAX_VALUE,
                CommonEmptyView.State.createNormalActionState(getActivity(), R.string.scene_list_not_add_scene, R.string.scene_action_add_scene_before_config_scene, 0, resNoScene)
        ).addState(2147483646,
                CommonEmptyView.State.createLargeActionState(getActivity(), R.string.scene_none_scene, R.string.scene_no_more_scene, 0, resNoMoreScene)
        ).changedState(Integer.MAX_VALUE);

        mScenes = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        // The size is read before filtering, so the empty-state choice later can tell an empty
        // cache apart from one whose scenes were all filtered out.
        int sceneSize = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceMapSize();
        List<SHScene> filterList = new ArrayList<>();
        //过滤掉已经被选情景
        if (sceneSize > 0) {
            List<SHScene> shScenes = SceneCacheManager.getInstance().getSceneCacheHelper().getSourceListData();
            // Execute mode keeps only non-null scenes whose getType() is 2 and that are not yet
            // execute conditions. Enable mode keeps every non-null scene that is not yet an enable
            // condition.
            if (conditionContentType == SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_EXECUTE) {
                for (SHScene scene : shScenes) {
                    if (scene != null && scene.getType() == 2) {
                        SceneDeviceListHelper deviceListHelper = SceneDeviceListHelper.getInstance();
                        boolean sceneExecute = !deviceListHelper.containSceneExecuteConditionScene(scene.getId());
                        if (sceneExecute) {
                            filterList.add(scene);
                        }
                    }
                }
            } else {
                for (SHScene scene : shScenes) {
                    if (scene != null) {
                        SceneDeviceListHelper deviceListHelper = SceneDeviceListHelper.getInstance();
                        boolean withSceneEnable = !deviceListHelper.containSceneEnableConditionScene(scene.getId());
                        if (withSceneEnable) {
                            filterList.add(scene);
                        }
                    }
                }
            }
        }

        if (conditionContentType == SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_EXECUTE) {
            adapter = new SimpleSceneExecuteListAdapter();
            adapter.setNewData(mScenes);
            mRecyclerView.setAdapter(adapter);
            // The current scene is put first and checked at index mScenes.size() - 1, which is 0
            // because mScenes is still empty here. If the cache has no scene under that id,
            // nothing is pre-checked.
            if (update) {
                SHScene scene = SceneCacheManager
                        .getInstance()
                        .getSceneCacheHelper()
                        .getSourceDataByKey(currentSceneId);
                if (scene != null) {
                    mScenes.add(scene);
                    ((BaseMultiItemSelectQuickAdapter) adapter).addCheckedIndex(mScenes.size() - 1);
                }
            }
            mToolbar.setRightItemText(CommonUtil.getString(R.string.save));
            mToolbar.setRightItemVisibility(true);
            // The save button exists only in execute mode.
            mToolbar.setOnRightItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleSceneExecuteListAdapter sceneExecuteAdapter = (SimpleSceneExecuteListAdapter) adapter;
                    SHScene scene = sceneExecuteAdapter.getCheckedFirstSingleItem();
                    // With nothing checked, the user gets an alert and no result is returned.
                    if (scene != null) {
                        SHSceneExecAction sceneExecAction = new SHSceneExecAction();
                        sceneExecAction.setSceneId(scene.getId());
                        sceneExecAction.setDescription(scene.getName());
                        Intent data = new Intent();
                        data.putExtra(SCENE_EXECUTE, sceneExecAction);
                        // Without a target fragment the click registers and returns nothing.
                        // Otherwise the execute condition for currentSceneId is swapped for the
                        // chosen scene, and the result goes to the fragment before
                        // SceneConditionTypeFragment.
                        if (getTargetFragment() != null) {
                            SceneDeviceListHelper.getInstance().removeSceneExecuteCondition(currentSceneId);
                            SceneDeviceListHelper.getInstance().addSceneExecuteCondition(scene.getId());
                            navigate2FragmentBeforeTargetWithResult(data, SceneConditionTypeFragment.class);
                        }
                    } else {
                        DialogUtil.alert(getActivityAsFragmentActivity(), R.string.tip, R.string.please_select_manual_scene,
                                R.string.common_confirm, null)
                                .show();
                    }
                    // Click tracking runs on every branch, including the alert.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Enable mode has no save button. Selection happens per row through onItemClick.
            adapter = new SimpleSceneListNewAdapter();
            adapter.setNewData(mScenes);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);

        }

        // With no current scene, every filtered scene is shown. For example, a cache of 3 scenes
        // all filtered out gives sceneSize 3 and state 2147483646, while an empty cache gives
        // Integer.MAX_VALUE.
        if (TextUtils.isEmpty(currentSceneId)) {
            mScenes.addAll(filterList);
            adapter.notifyDataSetChanged();
            if (null == mScenes || mScenes.isEmpty()) {
                if (sceneSize != 0) {
                    mEmptyView.changedState(2147483646);
                } else {
                    mEmptyView.changedState(Integer.MAX_VALUE);
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mGroupSceneAction.setVisibility(View.GONE);
            }
        } else {
            // The current scene is skipped so it is not offered as a choice. In execute update
            // mode it is already at index 0, so skipping it also avoids a duplicate.
            for (SHScene scene : filterList) {
                if (currentSceneId.equals(scene.getId())) {
                    continue;
                }
                mScenes.add(scene);
            }
            // On this path the empty state is always the no-more-scene one, whatever sceneSize is.
            if (mScenes.isEmpty()) {
                mEmptyView.changedState(2147483646);
                mEmptyView.setVisibility(View.VISIBLE);
                mGroupSceneAction.setVisibility(View.GONE);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The back item closes this fragment without returning a result.
     */
    @OnClick({R.id.toolbar_left_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_left_item) {
            finishFragment();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The enable action starts as disabled and named after the scene. The status fragment
        // opens with update false, so neither box starts checked. It receives this fragment's
        // target and request code, so its result reaches the same target.
        SHScene scene = (SHScene) baseQuickAdapter.getItem(position);
        SHSceneEnableAction sceneEnable = new SHSceneEnableAction();
        sceneEnable.setSceneId(scene.getId());
        sceneEnable.setEnable(false);
        sceneEnable.setDescription(scene.getName());
        getActivityAsFragmentActivity()
                .showHideWithTarget(getTargetFragment(), SimpleSceneStatusFragment.newInstance(sceneEnable, false), getTargetRequestCode());
    }
}
