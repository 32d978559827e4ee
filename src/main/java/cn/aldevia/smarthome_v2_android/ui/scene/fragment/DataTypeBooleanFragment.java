/*
 * Lets the user choose between two options for a device property in a scene, then hands the result
 * back to the target fragment. initView parses the JSON child state of the DataTypeBoolean
 * argument into actions and labels up to two rows from them. The flag mFirstChecked records which
 * row is selected, and tapping a row flips it and redraws both checkboxes. Confirming writes the
 * chosen boolean into the model. When an update field is set, confirming also rebuilds the
 * device's static properties and registers the property name in SceneDeviceListHelper's field map
 * before returning the device; otherwise the model itself is returned. The back key and the left
 * toolbar item cancel.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionAction;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeBoolean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataTypeBooleanFragment extends BaseFragment {

    /**
     * This key holds the argument model and is also the result extra used when no update field is
     * set.
     */
    public static final String DATA_TYPE = "dataType";
    /**
     * Result extra key used when the device itself is returned.
     */
    private static final String BASE_DEVICE = "baseDevice";
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.cb_first)
    CheckBox mCbFirst;
    @BindView(R.id.cb_second)
    CheckBox mCbSecond;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.view)
    View mVDivider;

    /**
     * True while the first row is selected; the second checkbox always shows the opposite value.
     */
    private boolean mFirstChecked;
    private DataTypeBoolean mDataTypeBoolean;
    /**
     * This stays null when there are no arguments or no parsed actions, and confirming then does
     * nothing.
     */
    private SceneConditionAction mFirstAction;

    public static DataTypeBooleanFragment newInstance(DataTypeBoolean dataTypeBoolean) {
        DataTypeBooleanFragment fragment = new DataTypeBooleanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_TYPE, dataTypeBoolean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_type_boolean;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        // The back press is intercepted so that onBackPressed can report a cancel to the target
        // fragment.
        setInterceptBackPressed(true);
        if (getArguments() == null) {
            return;
        }
        mDataTypeBoolean = (DataTypeBoolean) getArguments().getSerializable(DATA_TYPE);
        // Only the first two parsed actions are used: the first supplies the property, current
        // value and compare type, and the second only a label.
        List<SceneConditionAction> actions = JSONHelper.fromJson(mDataTypeBoolean.getChildState(), new TypeToken<List<SceneConditionAction>>(){}.getType());
        mToolBar.setCenterText(mDataTypeBoolean.getDeviceName());
        mTvExplain.setText(getString(R.string.please_setting_device_property, mDataTypeBoolean.getDeviceName(), mDataTypeBoolean.getDesc()));
        // With no actions, every option row is hidden and mFirstAction stays null, so the confirm
        // button is ignored.
        if (CommonUtil.isCollectionEmpty(actions)) {
            mTvFirst.setVisibility(View.GONE);
            mCbFirst.setVisibility(View.GONE);
            mTvSecond.setVisibility(View.GONE);
            mCbSecond.setVisibility(View.GONE);
            mVDivider.setVisibility(View.GONE);
        }else {
            mFirstAction = actions.get(0);
            // The initial selection comes from the first action's checked flag.
            mFirstChecked = mFirstAction.isChecked();
            mTvFirst.setText(mFirstAction.getDesc());
            if (actions.size() >= 2) {
                SceneConditionAction secondAction = actions.get(1);
                mTvSecond.setText(secondAction.getDesc());
            } else {
                mTvSecond.setVisibility(View.GONE);
                mCbSecond.setVisibility(View.GONE);
                mVDivider.setVisibility(View.GONE);
            }
            initCheckBoxView();
        }
    }

    @OnClick({R.id.toolbar_left_item,
            R.id.toolbar_right_item,
            R.id.tv_first,
            R.id.tv_second})
    public void onViewClicked(View view) {
        int resId = view.getId();
        if(resId == R.id.toolbar_left_item){
            onBackPressed();
        } else if (resId == R.id.toolbar_right_item) {
            if (mFirstAction == null) {
                return;
            }
            // The result is true when the first row's selection matches the current value. For
            // example, "true" with the first row checked gives true, while "true" with the second
            // row gives false; "false" with the second row gives true. Boolean.valueOf treats any
            // text other than "true" as false.
            boolean resultValue = Boolean.valueOf(mFirstAction.getCurValue().toString()) == mFirstChecked;
            // The model is updated even when there is no target fragment to receive it.
            mDataTypeBoolean.setValue(resultValue);
            if (getTargetFragment() == null) {
                return;
            }
            Intent intent = new Intent();
            if (mDataTypeBoolean.getUpdateField() != null) {
                SHBaseDevice device = mDataTypeBoolean.getDevice();
                // Any existing static properties are dropped and replaced by a single BOOL
                // property that carries resultValue under the first action's property name.
                device.getStaticProperties().clear();
                List<XGDeviceProperty> staticProperties = new ArrayList<>(1);
                XGDeviceProperty deviceProperty = new XGDeviceProperty("", DataPointValueType.BOOL, resultValue);
                deviceProperty.setName(mFirstAction.getPropertyName());
                staticProperties.add(deviceProperty);
                device.setStaticProperties(staticProperties);
                String deviceId = mDataTypeBoolean.getDevice().getDeviceId();
                // The lookup is keyed by scene type, then by device id, and expects an entry for
                // this scene type to exist.
                Map<String, Set<String>> idFieldSetMap = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeBoolean.getSceneType());
                Set<String> field = idFieldSetMap.get(deviceId);
                // The first field recorded for a device gets a new set.
                if (field == null) {
                    field = new HashSet<>();
                }
                field.add(mFirstAction.getPropertyName());
                // The set is put back so that a newly created set is stored in the map.
                idFieldSetMap.put(deviceId, field);
                Map<String, String> extraMap = new HashMap<>(1);
                // The extra maps the property name to the first action's compare type.
                extraMap.put(mFirstAction.getPropertyName(), mFirstAction.getCompareType());
                device.setExtra(extraMap);
                if (getTargetFragment() == null) {
                    return;
                }
                intent.putExtra(BASE_DEVICE, device);
                // In this branch the fragment finishes before delivering the result; the other
                // branch delivers first.
                finishFragment();
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            } else {
                intent.putExtra(DATA_TYPE, mDataTypeBoolean);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                finishFragment();
            }

        } else if (resId == R.id.tv_first) {
            //避免重复点击
            if (mFirstChecked) {
                return;
            }
            // Selecting the first row sets the flag, and the redraw checks its box and unchecks
            // the other.
            mFirstChecked = true;
            initCheckBoxView();
        } else if (resId == R.id.tv_second) {
            //避免重复点击
            if (!mFirstChecked) {
                return;
            }
            mFirstChecked = false;
            initCheckBoxView();
        }
    }

    private void initCheckBoxView() {
        // Both drawables are rebuilt on every redraw, and the two setChecked calls keep exactly
        // one box checked.
        mCbFirst.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        mCbSecond.setButtonDrawable(StyleHelper.createThreeStateRoundIconDrawable());
        mCbFirst.setChecked(mFirstChecked);
        mCbSecond.setChecked(!mFirstChecked);
    }

    @Override
    public boolean onBackPressed() {
        // Without a target fragment, this returns false and reports the back press as not
        // consumed.
        if (getTargetFragment() != null) {
            finishFragment();
            // A cancel carries no data Intent.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            return true;
        }
        return false;
    }
}
