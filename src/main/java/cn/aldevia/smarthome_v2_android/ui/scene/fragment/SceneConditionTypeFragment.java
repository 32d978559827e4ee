/*
 * Shows the kinds of condition that can be added to a scene and opens the editor for the one
 * tapped. initView reads the mode (trigger, limit or action), the push flag, the scene id and the
 * scene type from the arguments, then builds that mode's list and toolbar title. onItemClick sends
 * the tapped entry's content type to trigger, limit or action. Each of these opens an editor
 * fragment through showHideTarget with a request code, passing along this fragment's own target
 * fragment.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionType;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneConditionTypeNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取条件的类型
 */

public class SceneConditionTypeFragment extends BaseFragment implements OnItemClickListener{
    /**
     * Argument keys written by getInstance and read back in initView.
     */
    private static final String CONDITION_TYPE = "conditionType";
    //是否有推送动作
    private static final String HAS_PUSH = "hasPush";

    private static final String SCENE_ID = "sceneId";
    private static final String SCENE_TYPE = "SCENE_TYPE";

    /**
     * Values for conditionType. They choose both the list built in initView and the router used by
     * onItemClick.
     */
    public static final int TYPE_TRIGGER = 0;
    public static final int TYPE_LIMIT = 1;
    public static final int TYPE_ACTION = 2;

    /**
     * Request codes used by the action editors; the trigger and limit editors use codes from
     * AutoSceneFragment instead.
     */
    public static final int REQUEST_CODE_ACTION = 0x1000;
    public static final int REQUEST_CODE_SCENE_ACTION = 0x1001;
    public static final int REQUEST_CODE_SCENE_PUSH = 0x1002;
    public static final int REQUEST_CODE_SCENE_EXECUTE = 0x1003;

    private int mConditionType;
    private boolean mHasPush;
    private String mCurrentSceneId;

    private int sceneType;

    /**
     * hasPush true leaves out the push action and the time limit. The scene-execute action is
     * offered only when sceneType is 1.
     */
    public static SceneConditionTypeFragment getInstance(int conditionType, boolean hasPush, String sceneId,int sceneType) {
        Bundle bundle = new Bundle();
        bundle.putInt(CONDITION_TYPE, conditionType);
        bundle.putBoolean(HAS_PUSH, hasPush);
        bundle.putString(SCENE_ID, sceneId);
        bundle.putInt(SCENE_TYPE, sceneType);
        SceneConditionTypeFragment fragment = new SceneConditionTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_condition_type;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the list is never built and the recycler view stays empty.
        if (null == getArguments()) return;
        mConditionType = getArguments().getInt(CONDITION_TYPE);
        mHasPush = getArguments().getBoolean(HAS_PUSH);
        mCurrentSceneId = getArguments().getString(SCENE_ID);
        sceneType = getArguments().getInt(SCENE_TYPE);
        // Calls the private no-argument initView, which needs the fields just read.
        initView();
    }

    @OnClick({R.id.toolbar_left_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                finishFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Maps an action content type to its editor. Content types not listed here do nothing.
     */
    private void action(int contentType) {
        switch (contentType) {
            case SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE:
                // Device actions pass 0 to SceneDeviceListFragment.getInstance, where limits and
                // triggers pass their own FROM_ constants.
                showHideTarget(SceneDeviceListFragment.getInstance(0), REQUEST_CODE_ACTION);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_PUSH:
                showHideTarget(ScenePushFragment.newInstance(""), REQUEST_CODE_SCENE_PUSH);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_EXECUTE:
                // The scene list gets the current scene id, so it knows which scene is being
                // edited, along with the content type and false.
                showHideTarget(SimpleSceneListFragment.newSceneExecuteInstance(mCurrentSceneId, contentType,false), REQUEST_CODE_SCENE_EXECUTE);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_ENABLED:
                showHideTarget(SimpleSceneListFragment.newSceneEnableInstance(mCurrentSceneId), REQUEST_CODE_SCENE_ACTION);
                break;
            default:
                break;
        }
    }

    /**
     * Time limits open TimerFragment with ARGUMENT_MOMENT, whereas triggers use ARGUMENT_TIME.
     * Each starts from a new SHSceneTime.
     */
    private void limit(int contentType) {
        switch (contentType) {
            case SceneConditionType.CONDITION_CONTENT_TYPE_TIME:
                showHideTarget(TimerFragment.getInstance(TimerFragment.ARGUMENT_MOMENT, new SHSceneTime()), AutoSceneFragment.REQUEST_CODE_LIMIT_TIMER);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE:
                showHideTarget(SceneDeviceListFragment.getInstance(SceneDeviceListFragment.FROM_AUTO_SCENE_LIMIT_CONDITION), AutoSceneFragment.REQUEST_CODE_LIMIT_DEVICE);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_WEATHER:
                showHideTarget(WeatherFragment.newInstance(), AutoSceneFragment.REQUEST_CODE_LIMIT_WEATHER);
                break;
            default:
                break;
        }
    }

    private void trigger(int contentType) {
        switch (contentType) {
            case SceneConditionType.CONDITION_CONTENT_TYPE_TIME:
                showHideTarget(TimerFragment.getInstance(TimerFragment.ARGUMENT_TIME, new SHSceneTime()), AutoSceneFragment.REQUEST_CODE_TRIGGER_TIMER);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE:
                showHideTarget(SceneDeviceListFragment.getInstance(SceneDeviceListFragment.FROM_AUTO_SCENE_TRIGGER_CONDITION), AutoSceneFragment.REQUEST_CODE_TRIGGER_DEVICE);
                break;
            case SceneConditionType.CONDITION_CONTENT_TYPE_WEATHER:
                showHideTarget(WeatherFragment.newInstance(), AutoSceneFragment.REQUEST_CODE_TRIGGER_WEATHER);
                break;
            default:
                break;
        }
    }

    /**
     * The hosting activity's showHideWithTarget receives this fragment's target fragment, not this
     * fragment, as the target for the new editor.
     */
    private void showHideTarget(BaseFragment fragment, int requestCode) {
        getActivityAsFragmentActivity().showHideWithTarget(getTargetFragment(), fragment, requestCode);
    }

    private void initView() {
        // The scene flag from the app config is only checked when the action list is built.
        int flag = SmartHomeApplication.getSmartHomeConfig().getSceneFlag();
        List<SceneConditionType> list = new ArrayList<>();
        if (mConditionType == TYPE_TRIGGER) {
            mToolbar.setCenterText(R.string.add_trigger_condition);
            list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_TRIGGER).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_TIME).build());
            list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_TRIGGER).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE).build());
        } else if (mConditionType == TYPE_LIMIT) {
            mToolbar.setCenterText(R.string.add_limit_condition);
            // When a push action exists the time limit is left out, so the limit list holds only
            // the device entry.
            if(!mHasPush){
                list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_LIMIT).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_TIME).build());
            }
            list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_LIMIT).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE).build());
        } else {
            mToolbar.setCenterText(R.string.add_perform_the_action);
            mTvTip.setVisibility(View.VISIBLE);
            list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_ACTION).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_DEVICE).build());

            list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_ACTION).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_ENABLED).build());

            // Scene execute is added only for sceneType 1 and only when CommonUtil.containsFlag
            // finds no 4 in the flag.
            if(sceneType == 1&&!CommonUtil.containsFlag(flag, 4)){
                //执行场景
                list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_ACTION).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_SCENE_EXECUTE).build());
            }
            // Push is offered only while the scene has no push action yet.
            if (!mHasPush) {
                list.add(new SceneConditionType.Builder(SceneConditionType.CONDITION_TYPE_ACTION).setConditionContentType(SceneConditionType.CONDITION_CONTENT_TYPE_PUSH).build());
            }
        }
        SceneConditionTypeNewAdapter adapter = new SceneConditionTypeNewAdapter();
        adapter.setNewData(list);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the trigger, limit and action mode values route a tap; any other mode, or a null
        // item, is ignored.
        SceneConditionType item = (SceneConditionType) adapter.getItem(position);
        if(item!=null){
            switch (mConditionType) {
                case TYPE_TRIGGER:
                    trigger(item.getConditionContentType());
                    break;
                case TYPE_LIMIT:
                    limit(item.getConditionContentType());
                    break;
                case TYPE_ACTION:
                    action(item.getConditionContentType());
                    break;
                default:
                    break;
            }
        }
    }
}
