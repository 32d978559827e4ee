/*
 * Shows the enumerated states a device property can take, preselects the one matching the current
 * value, and returns the chosen state to the target fragment that opened this screen. The
 * DataTypeEnum passed to newInstance carries the device name, the description, the current value
 * and a JSON list of states. initView parses that list into the adapter, and the right toolbar
 * button reads the adapter's checked item. With no update field, the edited DataTypeEnum itself is
 * returned. Otherwise the device's static properties are replaced with the chosen state, the
 * property name is recorded in the shared SceneDeviceListHelper map, and the device is returned.
 * Back and the left toolbar button return RESULT_CANCELED.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.DataTypeEnumNewAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeEnum;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class DataTypeEnumFragment extends BaseFragment {

    /**
     * Key for both the newInstance argument and the edited DataTypeEnum placed in the result
     * Intent.
     */
    public static final String DATA_TYPE = "dataType";
    /**
     * Result key used instead of DATA_TYPE when an update field is set and the device itself is
     * sent back.
     */
    private static final String BASE_DEVICE = "baseDevice";
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    private DataTypeEnumNewAdapter mEnumAdapter;
    /**
     * Read from the arguments in initView and changed in place on confirm, so the same object goes
     * back to the caller.
     */
    private DataTypeEnum mDataTypeEnum;

    public static DataTypeEnumFragment newInstance(DataTypeEnum value) {
        DataTypeEnumFragment fragment = new DataTypeEnumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DataTypeEnumFragment.DATA_TYPE, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_type_enum;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Routes back presses to onBackPressed below, so the target fragment gets RESULT_CANCELED
        // instead of the screen just closing.
        setInterceptBackPressed(true);
        // Without arguments nothing is populated, and mEnumAdapter stays null.
        if (getArguments() == null) {
            return;
        }
        mDataTypeEnum = (DataTypeEnum) getArguments().getSerializable(DATA_TYPE);
        // The child state is a JSON array of SceneConditionAction, and the loop below allows for a
        // null result.
        List<SceneConditionAction> datas = JSONHelper.fromJson(mDataTypeEnum.getChildState()
                , new TypeToken<List<SceneConditionAction>>() {
                }.getType());
        mToolBar.setCenterText(mDataTypeEnum.getDeviceName());
        // Falls back to the first row when nothing matches: states with values 0, 1, 2 and a
        // current value of 2 give index 2, while a current value of 5 leaves 0.
        int checkIndex = 0;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                SceneConditionAction dataTypeEnum = datas.get(i);
                // Both sides are compared as strings, so an Integer 1 and a String "1" still
                // match.
                if (StringUtil.equals(String.valueOf(dataTypeEnum.getCurValue()), String.valueOf(mDataTypeEnum.getValue()))) {
                    checkIndex = i;
                    break;
                }
            }
        }
        // The initial checked row goes into the adapter, which then tracks the user's choice and
        // reports it through getCheckIndex on confirm.
        mEnumAdapter = new DataTypeEnumNewAdapter(checkIndex);
        mEnumAdapter.setNewData(datas);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.addItemDecoration(new DividerItemDecoration(getActivity()));
        mRvContent.setAdapter(mEnumAdapter);
        mEnumAdapter.notifyDataSetChanged();
        mTvExplain.setText(getString(R.string.please_setting_device_property, mDataTypeEnum.getDeviceName(), mDataTypeEnum.getDesc()));
    }

    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
                onBackPressed();
                break;
            case R.id.toolbar_right_item:
                // Takes whichever row is checked when confirm is tapped; a null item makes the tap
                // do nothing.
                SceneConditionAction sceneConditionAction = mEnumAdapter.getItem(mEnumAdapter.getCheckIndex());
                if (sceneConditionAction != null) {
                    // The value is written before the target check, so the argument object is
                    // updated even when there is no target to receive it.
                    mDataTypeEnum.setValue(sceneConditionAction.getCurValue());
                    if (getTargetFragment() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    // With no update field, only the DataTypeEnum goes back. In this branch the
                    // result is delivered before the fragment closes.
                    if (mDataTypeEnum.getUpdateField() == null) {
                        intent.putExtra(DATA_TYPE, mDataTypeEnum);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        finishFragment();
                    } else {
                        SHBaseDevice device = mDataTypeEnum.getDevice();
                        // Replaces every existing static property with one INT property named
                        // after the chosen state and holding its value.
                        device.getStaticProperties().clear();
                        List<XGDeviceProperty> properties = new ArrayList<>(1);
                        XGDeviceProperty property = new XGDeviceProperty("", DataPointValueType.INT, sceneConditionAction.getCurValue());
                        property.setName(sceneConditionAction.getPropertyName());
                        properties.add(property);
                        device.setStaticProperties(properties);
                        String id = mDataTypeEnum.getDevice().getDeviceId();
                        // Adds the property name to this device id's set of fields for the scene
                        // type. The set is created on first use and put back. The scene type must
                        // already have a map here, because idFieldsMaps is used without a null
                        // check.
                        Map<String, Set<String>> idFieldsMaps = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeEnum.getSceneType());
                        Set<String> set = idFieldsMaps.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                        }
                        set.add(sceneConditionAction.getPropertyName());
                        idFieldsMaps.put(id, set);
                        // Maps the property name to the state's compare type so the receiver knows
                        // how the value is matched.
                        Map<String, String> extra = new HashMap<>(1);
                        extra.put(sceneConditionAction.getPropertyName(), sceneConditionAction.getCompareType());
                        device.setExtra(extra);
                        if (getTargetFragment() == null) {
                            return;
                        }
                        // Sends the modified device under BASE_DEVICE. Here the fragment closes
                        // before the result is delivered.
                        intent.putExtra(BASE_DEVICE, device);
                        finishFragment();
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when a target fragment exists. Returning false leaves it
        // to the host.
        if (getTargetFragment() != null) {
            finishFragment();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            return true;
        }
        return false;
    }
}
