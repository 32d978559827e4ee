/*
 * Lets the user pick one integer value for a device property in a scene, bounded by the min and
 * max of a DataTypeInt passed in the arguments. For trigger or limit scenes, the user also picks a
 * comparison operator from a bottom-sheet list. initView fills the toolbar, hint texts, seek bar,
 * tip and current operator label from that DataTypeInt. The confirm button clamps the seek bar
 * value, writes it back and hands the result to the target fragment through onActivityResult.
 * Without an updateField the whole DataTypeInt is returned; otherwise the device is rewritten to
 * carry only this property, and its field name is recorded in SceneDeviceListHelper's
 * per-scene-type map before the device is returned.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.CompareAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.CompareType;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeInt;
import cn.aldevia.smarthome_v2_android.utils.widgets.CustomSeekBar;
import cn.aldevia.smarthome_v2_android.utils.widgets.DividerItemDecoration;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as its own click listener for the operator list and as the seek bar's progress listener,
 * so both callbacks read and update the same mDataTypeInt.
 */
public class DataTypeIntFragment extends BaseFragment implements OnItemClickListener, CustomSeekBar.OnProgressChangeListener {

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.tv_tip_first)
    TextView mTvTipFirst;
    @BindView(R.id.tv_tip_second)
    TextView mTvTipSecond;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.sb_value)
    CustomSeekBar mSbValue;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;

    /**
     * Used both as the argument key for the incoming DataTypeInt and as the result extra key when
     * the DataTypeInt is returned unchanged in shape.
     */
    public static final String DATA_TYPE = "dataType";
    /**
     * Argument key for the caller's scene context; "sceneTrigger" and "sceneLimit" choose the
     * second hint text, and "sceneLimit" also makes an operator mandatory on confirm.
     */
    public static final String SCENE_CONDITION_TYPE = "SCENE_CONDITION_TYPE";
    /**
     * Result extra key used when the edited device, rather than the DataTypeInt, is returned.
     */
    private static final String BASE_DEVICE = "baseDevice";
    private DataTypeInt mDataTypeInt;
    /**
     * Built lazily on the first tap of the operator label and then reused, so the list and adapter
     * are created only once.
     */
    private CocoaDialog mCocoaDialog;
    /**
     * Order matters: onItemClick maps an adapter position straight to an index in this list.
     */
    private List<CompareType> mCompareTypeList;
    private String mFromType;

    /**
     * Both values go into the arguments so they survive fragment recreation; the caller must also
     * set a target fragment, or confirm and back deliver no result.
     */
    public static DataTypeIntFragment newInstance(DataTypeInt dataType, String  fromType){
        DataTypeIntFragment dataTypeIntFragment = new DataTypeIntFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_TYPE,dataType);
        bundle.putString(SCENE_CONDITION_TYPE, fromType);
        dataTypeIntFragment.setArguments(bundle);
        return dataTypeIntFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_type_int;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Routes the system back key to onBackPressed so leaving the screen reports
        // RESULT_CANCELED to the target.
        setInterceptBackPressed(true);
        // Without arguments nothing is filled in and mDataTypeInt stays null.
        if(this.getArguments() == null){
            return;
        }
        mDataTypeInt = (DataTypeInt) this.getArguments().getSerializable(DATA_TYPE);
        mFromType = this.getArguments().getString(SCENE_CONDITION_TYPE);
        mToolBar.setCenterText(mDataTypeInt.getDeviceName());
        mTvExplain.setText(getString(R.string.please_setting_device_property,mDataTypeInt.getDeviceName(),mDataTypeInt.getDesc()));
        if("sceneTrigger".equals(mFromType)){
            mTvTipSecond.setText(R.string.please_input_trigger_value);
        }else if("sceneLimit".equals(mFromType)){
            mTvTipSecond.setText(R.string.please_input_limit_value);
        }else{
            mTvTipSecond.setVisibility(View.GONE);
        }

        // Visibility of the operator row follows the DataTypeInt's own scene type, not mFromType.
        showChangeCondition("sceneLimit".equals(mDataTypeInt.getSceneType()) || "sceneTrigger".equals(mDataTypeInt.getSceneType()));
        // The range is set before the current value so the value is placed within the new bounds.
        mSbValue.setValue(mDataTypeInt.getMin(),mDataTypeInt.getMax());
        mSbValue.setCurrentValue(mDataTypeInt.getValue());
        // Tips are looked up by the value's decimal string, e.g. value 3 looks up key "3"; a
        // missing or empty entry falls back to the description. The progress listener is
        // registered only when a tip map exists, so only then do later slider moves refresh the
        // tip.
        if(mDataTypeInt.getTip() == null){
            mSbValue.setTip(mDataTypeInt.getDesc());
        }else{
            String tip = (String) mDataTypeInt.getTip().get(String.valueOf(mDataTypeInt.getValue()));
            mSbValue.setTip(TextUtils.isEmpty(tip) ? mDataTypeInt.getDesc() : tip);
            mSbValue.setOnProgressChangeListener(this);
        }
        // An empty type leaves the operator label at whatever the layout shows.
        String type = mDataTypeInt.getType();
        if(TextUtils.isEmpty(type)){
            return;
        }
        // Finds the enum constant whose wire value equals the stored type and shows its label; a
        // type matching no constant leaves the label unchanged.
        for(XGRestfulEnum.ConditionCompareType compareType : XGRestfulEnum.ConditionCompareType.values()){
            if( compareType.getValue().equals(type)){
                switch (compareType){
                    case LT:
                        mTvCondition.setText("小于");
                        break;
                    case GT:
                        mTvCondition.setText("大于");
                        break;
                    case GTE:
                        mTvCondition.setText("大于等于");
                        break;
                    case LTE:
                        mTvCondition.setText("小于等于");
                        break;
                    case EQUAL:
                        mTvCondition.setText("等于");
                        break;
                    case UNEQUAL:
                        mTvCondition.setText("不等于");
                        break;
                }
                break;
            }
        }
    }



    @OnClick({R.id.toolbar_left_item, R.id.toolbar_right_item, R.id.tv_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_item:
              onBackPressed();
                break;
            case R.id.toolbar_right_item:
                // A limit scene cannot be saved until an operator has been chosen; other contexts
                // may confirm without one.
                if("sceneLimit".equals(mFromType) && TextUtils.isEmpty(mDataTypeInt.getType())){
                    DialogUtil.alert(getActivity(), R.string.tip, R.string.please_select_value_compare_type, R.string.common_confirm, null).show();
                    return;
                }
                // Clamped to the DataTypeInt's bounds, e.g. with min 0 and max 100 a reading of
                // 120 becomes 100 and -5 becomes 0.
                int value = mSbValue.getCurrentValue();
                value = (value <= mDataTypeInt.getMin()) ? mDataTypeInt.getMin() : value;
                value = (value >= mDataTypeInt.getMax()) ? mDataTypeInt.getMax() : value;
                mDataTypeInt.setValue(value);
                // Without a target the clamped value is stored but the fragment stays open.
                if(getTargetFragment() == null){
                    return;
                }
                Intent intent = new Intent();
                // A null updateField means the caller wants the DataTypeInt itself back; otherwise
                // the result is a device carrying the value as a property.
                if (mDataTypeInt.getUpdateField() == null) {
                    intent.putExtra(DATA_TYPE,mDataTypeInt);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,intent);
                    finishFragment();
                }else{
                    SHBaseDevice shBaseDevice = mDataTypeInt.getDevice();
                    // The device's static properties are replaced by a single INT property named
                    // after the field, so the returned device carries only this value.
                    shBaseDevice.getStaticProperties().clear();
                    List<XGDeviceProperty> propertyList = new ArrayList(1);
                    XGDeviceProperty property = new XGDeviceProperty("", DataPointValueType.INT,value);
                    property.setName(mDataTypeInt.getFieldName());
                    propertyList.add(property);
                    shBaseDevice.setStaticProperties(propertyList);
                    String deviceId = mDataTypeInt.getDevice().getDeviceId();
                    // Records the field name under the device id in the map for this scene type;
                    // an existing set is reused, and being a set, repeated confirms add no
                    // duplicate names.
                    Map<String, Set<String>> idFieldsMap = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeInt.getSceneType());
                    Set<String> fieldSet = idFieldsMap.get(deviceId);
                    if(fieldSet == null){
                        fieldSet = new HashSet<String>();
                    }
                    fieldSet.add(mDataTypeInt.getFieldName());
                    idFieldsMap.put(deviceId,fieldSet);
                    // The chosen operator is stored keyed by field name and replaces the device's
                    // previous extra map.
                    Map<String, String> extraMap = new HashMap<>(1);
                    extraMap.put(mDataTypeInt.getFieldName(), mDataTypeInt.getType());
                    shBaseDevice.setExtra(extraMap);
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
            case R.id.tv_condition:
                showStatusDialog();
                break;
            default:
                break;
        }
    }


    /**
     * The first call builds the operator list, adapter and dialog; later calls only show the same
     * dialog again.
     */
    private void showStatusDialog(){
        if(mCocoaDialog == null){
            if(mCompareTypeList == null){
                createDataSet();
            }

            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_list, null);
            TextView mTvTitle = contentView.findViewById(R.id.tv_title);
            RecyclerView mRvCondition = contentView.findViewById(R.id.rv_custom);
            mTvTitle.setText("请选择变化条件");
            mRvCondition.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvCondition.addItemDecoration(new DividerItemDecoration(getActivity()));
            CompareAdapter compareAdapter = new CompareAdapter(mCompareTypeList);
            mRvCondition.setAdapter(compareAdapter);
            // A full-width sheet at the bottom of the screen, sized to its content and using the
            // action-sheet animation.
            mCocoaDialog = new CocoaDialog.Builder(getActivity(), CocoaDialogStyle.custom)
                    .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCustomContentView(contentView)
                    .setCustomGravity(Gravity.BOTTOM)
                    .setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet)
                    .build();
            // Item taps arrive in onItemClick, which updates the label and the stored operator.
            compareAdapter.setOnItemClickListener(this);
        }
        mCocoaDialog.show();
    }


    /**
     * Hides or shows the first hint together with the operator label, so neither is visible
     * without the other.
     */
    private void showChangeCondition(boolean show){
        mTvTipFirst.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvCondition.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Six operators in the order shown in the sheet; each pairs a display label with the enum
     * whose value is stored on selection.
     */
    private void createDataSet(){
        mCompareTypeList = new ArrayList<>(6);
        mCompareTypeList.add(new CompareType("大于", XGRestfulEnum.ConditionCompareType.GT));
        mCompareTypeList.add(new CompareType("大于等于", XGRestfulEnum.ConditionCompareType.GTE));
        mCompareTypeList.add(new CompareType("等于", XGRestfulEnum.ConditionCompareType.EQUAL));
        mCompareTypeList.add(new CompareType("不等于", XGRestfulEnum.ConditionCompareType.UNEQUAL));
        mCompareTypeList.add(new CompareType("小于", XGRestfulEnum.ConditionCompareType.LT));
        mCompareTypeList.add(new CompareType("小于等于", XGRestfulEnum.ConditionCompareType.LTE));

    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes mCompareTypeList. The label shows the operator's text, and
        // its wire value becomes the type that confirm checks and passes on.
        if(mCompareTypeList != null){
            CompareType compareType = mCompareTypeList.get(position);
            mTvCondition.setText(compareType.getText());
            mDataTypeInt.setType(compareType.getType().getValue());
        }
        mCocoaDialog.dismiss();
    }

    @Override
    public void onProgressChange(SeekBar seekBar, int progress, boolean fromUser) {
        // With no tips there is nothing to look up, so the current tip stays.
        if( (mDataTypeInt.getTip() == null || mDataTypeInt.getTip().isEmpty())){
            return;
        }
        // Same lookup as in initView, e.g. progress 2 with no "2" key shows the description.
        String tip = (String) mDataTypeInt.getTip().get(String.valueOf(progress));
        mSbValue.setTip(TextUtils.isEmpty(tip) ? mDataTypeInt.getDesc() : tip);
    }



    /**
     * Returns true when a target exists and has been told RESULT_CANCELED with no data; false
     * leaves the back press to the caller.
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
