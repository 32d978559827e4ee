/*
 * Lets the user type a text value for a device property in a scene and hands it to the target
 * fragment. initView shows the device name and description from the DataTypeString argument. The
 * confirm button rejects blank input and hides the keyboard. It then returns either the trimmed
 * text alone under DATA_TYPE or, when an updateField is set, the device rewritten to carry only
 * this STRING property under BASE_DEVICE, after recording the field under the device id in
 * SceneDeviceListHelper's per-scene-type map. Back or the left toolbar item returns
 * RESULT_CANCELED.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeString;
import cn.aldevia.smarthome_v2_android.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataTypeStringFragment extends BaseFragment {

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.et_value)
    EditText mEtValue;

    /**
     * Argument key for the incoming DataTypeString; as a result extra the same key carries the
     * plain text value instead.
     */
    public static final String DATA_TYPE = "dataType";
    /**
     * Result extra key used when the edited device is returned.
     */
    private static final String BASE_DEVICE = "baseDevice";
    private DataTypeString mDataTypeString;

    /**
     * The caller must also set a target fragment, or confirm and back deliver no result.
     */
    public static DataTypeStringFragment newInstance(DataTypeString dataType){
        DataTypeStringFragment dataTypeStringFragment = new DataTypeStringFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_TYPE,dataType);
        dataTypeStringFragment.setArguments(bundle);
        return dataTypeStringFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_type_string;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments nothing is filled in and mDataTypeString stays null.
        if(this.getArguments() == null){
            return;
        }
        mDataTypeString = (DataTypeString) this.getArguments().getSerializable(DATA_TYPE);
        mToolBar.setCenterText(mDataTypeString.getDeviceName());
        mTvExplain.setText(getString(R.string.please_setting_device_property,mDataTypeString.getDeviceName(), mDataTypeString.getDesc()));
    }



    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
              onBackPressed();
                break;
            case R.id.toolbar_right_item:
                // Trimmed, so input of only spaces counts as empty and only shows the prompt.
                String value = mEtValue.getText().toString().trim();
                if(TextUtils.isEmpty(value)){
                    showTipMsg("请输入数值");
                    return;
                }
                KeyBoardUtils.closeKeyBoard(mEtValue);
                // Without a target the keyboard is closed but nothing is returned and the fragment
                // stays open.
                if (getTargetFragment() == null) {
                    return;
                }
                Intent intent = new Intent();
                // A null updateField means only the text is wanted; the DataTypeString itself is
                // not changed.
                if (mDataTypeString.getUpdateField() == null) {
                    intent.putExtra(DataTypeStringFragment.DATA_TYPE,value);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);
                    finishFragment();
                }else{
                    SHBaseDevice shBaseDevice = mDataTypeString.getDevice();
                    // The device's static properties are replaced by a single STRING property
                    // named after the field, so the returned device carries only this value.
                    shBaseDevice.getStaticProperties().clear();
                    List<XGDeviceProperty> propertyList = new ArrayList(1);
                    XGDeviceProperty property = new XGDeviceProperty("",DataPointValueType.STRING,value);
                    property.setName(mDataTypeString.getFieldName());
                    propertyList.add(property);
                    shBaseDevice.setStaticProperties(propertyList);
                    String deviceId = mDataTypeString.getDevice().getDeviceId();
                    // Records the field name under the device id in the map for this scene type;
                    // an existing set is reused, so repeated confirms add no duplicates. No
                    // operator is stored on the device here.
                    Map<String, Set<String>> idFieldsMap = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeString.getSceneType());
                    Set<String> fieldSet = idFieldsMap.get(deviceId);
                    if(fieldSet == null){
                        fieldSet = new HashSet<String>();
                    }
                    fieldSet.add(mDataTypeString.getFieldName());
                    idFieldsMap.put(deviceId,fieldSet);
                    if(getTargetFragment() == null){
                        return;
                    }
                    intent.putExtra(BASE_DEVICE,shBaseDevice);
                    // The fragment is finished first and then the target receives the device under
                    // BASE_DEVICE.
                    finishFragment();
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true after telling an existing target RESULT_CANCELED with no data; false leaves the
     * back press to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (getTargetFragment() != null) {
            finishFragment();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            return true;
        }
        return false;
    }

}
