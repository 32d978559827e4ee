/*
 * Lets the user pick a device for a scene action, trigger condition or limit condition, then opens
 * SceneConditionFragment to set its state. initView reads the entry type and an optional device
 * from the arguments. With a device it jumps straight to the setting page; without one it fills
 * the list from SceneDeviceListHelper, filtered by entry type. Tapping a device with an incomplete
 * thing model queues it in mRefreshTmlDevices and asks DeviceListPresenter for the model, and
 * TmlCallback then opens the setting page for the queued devices. Results and back presses go to
 * an OnDeviceStateSelectListener when one is set.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.helper.SceneConditionConvert;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceListContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DeviceListPresenter;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.SceneDeviceListNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该页面先接收来自上一页面的参数，
 * 是否含有具体要设置的设备，
 * 含有则跳转到核心设置页面，直接对相应的设备设置动作，
 * 否则先选择设备在跳转核心参数页。
 */
public class SceneDeviceListFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Entry types passed under FROM_TYPE. Each one chooses both which devices are listed and which
     * role string (sceneAction, sceneTrigger or sceneLimit) is handed to SceneConditionFragment.
     */
    public static final int FROM_MANUAL_SCENE_ACTION = 0;//从手动场景动作过来
    public static final int FROM_AUTO_SCENE_ACTION = 1;//从自动场景动作过来
    public static final int FROM_AUTO_SCENE_TRIGGER_CONDITION = 2;//从自动场景触发条件过来
    public static final int FROM_AUTO_SCENE_LIMIT_CONDITION = 3;//从自动场景限制条件过来
    /**
     * Argument keys. DATA carries a serialized SHBaseDevice and FIELD the attribute to preset;
     * only the three-argument getInstance sets these two.
     */
    private static final String FROM_TYPE = "fromType";//从哪里过来
    private static final String DATA = "data";//来自上一页面的具体数据
    private static final String FIELD = "field";//要实现设置的属性值

    private DeviceListPresenter mDeivcePresenter;
    /**
     * Devices waiting for their thing model, grouped by product id, so that one fetch result can
     * open every device queued under that product.
     */
    private Map<String, List<SHBaseDevice>> mRefreshTmlDevices;

    /*包含了所有能够响应的动作设备或者条件触发设备*/
    private List<SHBaseDevice> mDevices;
    /*来自上一页面具体的设备数据*/
    private SHBaseDevice mDevice;


    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    CommonEmptyView mEmptyView;
    @BindView(R.id.group_device_list)
    Group mGroupDeviceList;//各种控件群组
    /*从哪个界面过来*/
    private int mFromType;

    /*用于给上一界面提供监听事件，刷新数据*/
    private OnDeviceStateSelectListener onDeviceStateSelectListener;

    /**
     * List mode: with no DATA argument, initView builds the device list for the given entry type.
     */
    public static SceneDeviceListFragment getInstance(int fromType) {
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, fromType);
        SceneDeviceListFragment fragment = new SceneDeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Direct mode: a non-null data skips the list. fie reaches the setting page only for
     * FROM_AUTO_SCENE_LIMIT_CONDITION; the auto-action case passes null instead.
     */
    public static SceneDeviceListFragment getInstance(int fromType, SHBaseDevice data, String fie){
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, fromType);
        bundle.putSerializable(DATA, data);
        bundle.putString(FIELD, fie);
        SceneDeviceListFragment fragment = new SceneDeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_device_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // TmlCallback reads mRefreshTmlDevices, so the presenter and the map are both set up here,
        // before any item can be clicked.
        mDeivcePresenter = new DeviceListPresenter(new TmlCallback());
        mRefreshTmlDevices = new HashMap<>();
        /*空数据状况说明*/
        int homeNoAvailableDevice = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_AVAILABLE_DEVICE");
        int homeNoRoomDevice = SmartHomeUtil.getDrawableResId("RES_IMG_HOME_NO_ROOM_DEVICE");
        // Registers two empty states. Integer.MAX_VALUE is used when the home has no cached
        // devices, and 2147483646 (Integer.MAX_VALUE - 1) when it has devices but none pass the
        // filter. MAX_VALUE is selected first, so it is the default.
        mEmptyView.addState(Integer.MAX_VALUE, CommonEmptyView.State.createNormalActionState(getActivity(), R.string.scene_action_no_device, R.string.scene_action_add_device_before_config_scene, 0, homeNoRoomDevice))
                .addState(2147483646, CommonEmptyView.State.createLargeActionState(getActivity(), R.string.scene_none_device, R.string.scene_no_more_device, 0, homeNoAvailableDevice))
                .changedState(Integer.MAX_VALUE);

        /*设定该fragment拦截返回事件*/
        setInterceptBackPressed(true);

        // Created before the argument check, so the list is empty rather than null even when
        // initView returns early.
        mDevices = new ArrayList<>();
        if (getArguments() == null) {
            return;
        }
        // A missing FROM_TYPE falls back to 1, which is FROM_AUTO_SCENE_ACTION.
        mFromType = getArguments().getInt(FROM_TYPE, 1);
        mDevice = (SHBaseDevice) getArguments().getSerializable(DATA);
        String field = getArguments().getString(FIELD);


        // Direct mode: only the auto-action and limit-condition types open a setting page here,
        // and for every type the method returns without building the list.
        if (mDevice != null) {
            if (mFromType == FROM_AUTO_SCENE_ACTION) {
                showHideWithTarget(SceneConditionFragment.newInstance(mDevice, null, "sceneAction"));
            } else if (mFromType == FROM_AUTO_SCENE_LIMIT_CONDITION) {
                showHideWithTarget(SceneConditionFragment.newInstance(mDevice, field, "sceneLimit"));
            }
            return;
        }
        /*从手动场景动作和自动场景动作过来*/
        if (mFromType == FROM_MANUAL_SCENE_ACTION || mFromType == FROM_AUTO_SCENE_ACTION) {
            mDevices.addAll(SceneDeviceListHelper.getInstance().filterPerformActionList());
        } else if (mFromType == FROM_AUTO_SCENE_TRIGGER_CONDITION) {
            mDevices.addAll(SceneDeviceListHelper.getInstance().filterSceneConditionDevices("sceneTrigger"));
        } else if (mFromType == FROM_AUTO_SCENE_LIMIT_CONDITION) {
            mDevices.addAll(SceneDeviceListHelper.getInstance().filterSceneConditionDevices("sceneLimit"));
        }

        SceneDeviceListNewAdapter deviceListAdapter = new SceneDeviceListNewAdapter();
        deviceListAdapter.setNewData(mDevices);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setOnItemClickListener(this);

        // An empty filter result picks the empty state from the cached device count. If the cache
        // holds 3 devices but none qualify, the 2147483646 state shows; with 0 cached devices the
        // MAX_VALUE state shows. The list group is hidden in both cases.
        if (mDevices == null || mDevices.isEmpty()) {
            final int deviceCount = DeviceCacheManager.getInstance().getDeviceCacheHelper().getSourceMapSize();
            if (deviceCount > 0) {
                mEmptyView.changedState(2147483646);
            } else {
                mEmptyView.changedState(Integer.MAX_VALUE);
            }
            mEmptyView.setVisibility(View.VISIBLE);

            mGroupDeviceList.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.toolbar_left_item})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * 接收返回给情景设备页面的参数结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards only when a listener is set. A returned Intent carries the chosen device under
        // baseDevice. With no Intent, null is forwarded only when the page was opened in direct
        // mode with a specific device.
        if (onDeviceStateSelectListener != null) {
            if (data != null) {
                SHBaseDevice device = (SHBaseDevice) data.getSerializableExtra("baseDevice");
                onDeviceStateSelectListener.onDeviceStateSelect(device);
            } else {
                if(mDevice != null) {
                    onDeviceStateSelectListener.onDeviceStateSelect(null);
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back event. With a listener set, the fragment does not finish itself
        // and reports null instead; without a listener, it closes.
        if (onDeviceStateSelectListener != null) {
            onDeviceStateSelectListener.onDeviceStateSelect(null);
        }else{
            finishFragment();
        }

        return true;
    }

    /**
     * 在点击设备列表后跳转到设备状态选择页面
     */
    private void showSceneConditionFragment(SHBaseDevice baseDevice) {
        // Maps the entry type to the role string SceneConditionFragment expects. The field
        // argument is always null here, unlike direct mode for limit conditions.
        if (mFromType == FROM_MANUAL_SCENE_ACTION || mFromType == FROM_AUTO_SCENE_ACTION) {
            showHideWithTarget(SceneConditionFragment.newInstance(baseDevice, null, "sceneAction"));
        } else if (mFromType == FROM_AUTO_SCENE_TRIGGER_CONDITION) {
            showHideWithTarget(SceneConditionFragment.newInstance(baseDevice, null, "sceneTrigger"));
        } else if (mFromType == FROM_AUTO_SCENE_LIMIT_CONDITION) {//从场景限制条件中进来
            showHideWithTarget(SceneConditionFragment.newInstance(baseDevice, null, "sceneLimit"));
        }
    }

    private void showHideWithTarget(BaseFragment targetFragment) {
        // Uses the target fragment when one was set, else this fragment, together with the target
        // request code.
        getActivityAsFragmentActivity().showHideWithTarget(getTargetFragment() != null ? getTargetFragment() : this, targetFragment, getTargetRequestCode());
    }

    /**
     * 监听事件的方式给上一个页面提供实时的数据
     */
    public void setOnDeviceStateSelectListener(OnDeviceStateSelectListener onDeviceStateSelectListener) {
        this.onDeviceStateSelectListener = onDeviceStateSelectListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SceneDeviceListNewAdapter sceneDeviceListNewAdapter = (SceneDeviceListNewAdapter) adapter;
        SHBaseDevice baseDevice = sceneDeviceListNewAdapter.getItem(position);
        SHThingModel tml = SceneConditionConvert.getDeviceModel(baseDevice);
        // A model counts as usable only when it and its events, attributes and services are all
        // non-null; otherwise the device is queued and a fetch starts.
        if (tml == null || tml.getEvents() == null || tml.getAttributes() == null || tml.getServices() == null) {
            showTipMsg("正在刷新设备物模型");
            showLoading();
            String productId = baseDevice.getProductId();
            List<SHBaseDevice> list = mRefreshTmlDevices.get(productId);
            if (list == null) {
                list = new ArrayList<>();
                mRefreshTmlDevices.put(productId, list);
            }
            // Each tap adds an entry, even for the same device. Two taps before the fetch returns
            // queue it twice, and the success callback then opens the setting page twice.
            list.add(baseDevice);
            mDeivcePresenter.getDeviceTml(productId);
        } else {
            showSceneConditionFragment(baseDevice);
        }
    }

    /**
     * Implemented by the opening page to receive the selected device, or null on back or an empty
     * result.
     */
    public interface OnDeviceStateSelectListener {
        void onDeviceStateSelect(SHBaseDevice device);
    }

    /**
     * Receives DeviceListPresenter results for thing-model fetches, and is tied to this fragment
     * through the ViewImpl constructor.
     */
    private class TmlCallback extends DeviceListContract.ViewImpl {

        public TmlCallback() {
            super(SceneDeviceListFragment.this);
        }

        @Override
        public void getDeviceTmlResult(boolean isSuccess, String productId) {
            SceneDeviceListFragment.this.hideLoading();
            if (isSuccess) {
                // remove clears the queue for this product, so a repeated result for the same id
                // opens nothing. On failure the queue is kept, so those devices open after a later
                // successful fetch for the same product.
                List<SHBaseDevice> list = mRefreshTmlDevices.remove(productId);
                if (list != null && !list.isEmpty()) {
                    for (SHBaseDevice baseDevice : list) {
                        showSceneConditionFragment(baseDevice);
                    }
                }
            } else {
                showTipMsg("获取设备模型失败，请稍后重试");
            }
        }
    }

}
