/*
 * Edits a numeric device condition for a scene: a threshold on a dial and, for limit and trigger
 * scenes, a comparison operator. newInstance stores a DataTypeFloat and a view type. initView sets
 * the dial's unit, caption and scale for PM2.5, temperature, humidity or HCHO, shows the current
 * value and labels the stored operator. The operator list is built on first use into a
 * bottom-sheet dialog whose item clicks write the operator back into the DataTypeFloat. Saving
 * either returns the updated DataTypeFloat, or, when an update field is set, rewrites the device's
 * static properties, records the field in SceneDeviceListHelper's shared map and returns the
 * device.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.sdk.core.model.DataPointValueType;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.helper.SceneDeviceListHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.adapter.CompareAdapter;
import cn.aldevia.smarthome_v2_android.ui.scene.model.CompareType;
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeFloat;
import cn.aldevia.smarthome_v2_android.utils.widgets.DishScaleView;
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
 * Acts as the item click listener of the operator list adapter built in showStatusDialog.
 */
public class FloatTriggerFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Extra key for the returned DataTypeFloat when no update field is set.
     */
    public static final String DATA_TYPE = "dataType";

    /**
     * view
     */
    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolbar;
    @BindView(R.id.tv_tip_first)
    TextView mTvTipFirst;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.dish_scale_view)
    DishScaleView mDishScaleView;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;

    /**
     * View type codes read by initView; HCHO is the only one shown with decimals.
     */
    public static final int PM25 = 0;
    public static final int TEMP = 1;
    public static final int HUM = 2;
    public static final int HCHO = 3;
    /**
     * data
     */
    private int mViewType;
    private static final String VIEW_TYPE = "viewType";
    private static final String ARG_VALUE = "value";
    /**
     * Extra key for the returned device when an update field is set.
     */
    private static final String BASE_DEVICE = "baseDevice";

    private String mTitle;
    private String mUnit;
    /**
     * Built on the first showStatusDialog call and reused for later taps.
     */
    private CocoaDialog mCocoaDialog;
    /**
     * Filled once by createDataSet; its order is the order of rows in the dialog and of positions
     * in onItemClick.
     */
    private List<CompareType> mCompareTypeList;

    /**
     * The condition being edited; the operator and value are written into it in place.
     */
    private DataTypeFloat mDataTypeFloat;


    /**
     * The value is stored as a Serializable, and initView reads it back as a DataTypeFloat from
     * the arguments.
     */
    public static FloatTriggerFragment newInstance(DataTypeFloat value, int viewType) {
        FloatTriggerFragment fragment = new FloatTriggerFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE, viewType);
        args.putSerializable(ARG_VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_float_trigger;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Set before the argument check, so it applies even when the page has no arguments.
        setInterceptBackPressed(true);
        if(getArguments() == null) {
            return;
        }
        mViewType = getArguments().getInt(VIEW_TYPE);
        // Read without a null check, so the arguments must carry a value for the toolbar and
        // explanation lines below.
        mDataTypeFloat = (DataTypeFloat) getArguments().getSerializable(ARG_VALUE);
        mToolbar.setCenterText(mDataTypeFloat.getDeviceName());
        mTvExplain.setText(getString(R.string.please_setting_device_property, mDataTypeFloat.getDeviceName(), mDataTypeFloat.getDesc()));
        initView();
    }

    private void initView() {
        // Only the HCHO case switches the dial to decimal values.
        boolean isDecimal = false;
        // An unknown view type leaves the unit and caption null and the scale unchanged.
        switch (mViewType) {
            case PM25:
                mUnit = getString(R.string.pm25_unit);
                mTitle = getString(R.string.view_title_pm25);
                mDishScaleView.setStartAndInterval(0, 50);
                break;
            case TEMP:
                mUnit = getString(R.string.temp_unit);
                mTitle = getString(R.string.inner_temp);
                mDishScaleView.setStartAndInterval(-100, 20);
                break;
            case HUM:
                mUnit = getString(R.string.hum_unit);
                mTitle = getString(R.string.inner_hum);
                mDishScaleView.setStartAndInterval(0, 10);
                break;
            case HCHO:
                isDecimal = true;
                mUnit = getString(R.string.hcho_unit);
                mTitle = getString(R.string.view_title_hcho);
                // HCHO uses a float start of 0.0 and a step of 0.2.
                mDishScaleView.setStartAndInterval(0.0F, 0.2F);
                break;
        }
        mDishScaleView.setTitle(mTitle);
        mDishScaleView.setUnit(mUnit);
        float value = mDataTypeFloat.getValue();
        if (isDecimal) {
            mDishScaleView.setValue(value);
        } else {
            // Other types show a whole number; the cast truncates toward zero, so 23.7 shows as 23
            // and -3.5 as -3.
            mDishScaleView.setValue((int)value);
        }

        // The operator tip and label show only for the two scene types; any other type hides both.
        showChangeCondition("sceneLimit".equals(mDataTypeFloat.getSceneType())
                || "sceneTrigger".equals(mDataTypeFloat.getSceneType()));
        String type = mDataTypeFloat.getType();
        // With no stored operator the label keeps its layout text.
        if (TextUtils.isEmpty(type)) return;
        // Finds the enum whose value text equals the stored type and shows its label, using the
        // same texts as createDataSet, so the label matches what the dialog would show.
        for (XGRestfulEnum.ConditionCompareType compareType : XGRestfulEnum.ConditionCompareType.values()) {
            if (compareType.getValue().equals(type)) {
                switch (compareType) {
                    case LT:
                        mTvCondition.setText("小于");
                        return;
                    case GT:
                        mTvCondition.setText("大于");
                        return;
                    case GTE:
                        mTvCondition.setText("大于等于");
                        return;
                    case LTE:
                        mTvCondition.setText("小于等于");
                        return;
                    case EQUAL:
                        mTvCondition.setText("等于");
                        return;
                    case UNEQUAL:
                        mTvCondition.setText("不等于");
                        return;
                    default:
                        break;
                }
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
                // The dial returns its value as text, parsed to float below; a non-numeric string
                // throws NumberFormatException.
                String mTempHum = mDishScaleView.getValue();
                if (getTargetFragment() == null) return;
                Intent intent = new Intent();

                // Without an update field the DataTypeFloat itself is the result, carrying the new
                // value and any operator picked in the dialog.
                if (mDataTypeFloat.getUpdateField() == null) {
                    mDataTypeFloat.setValue(Float.parseFloat(mTempHum));
                    intent.putExtra(DATA_TYPE, mDataTypeFloat);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    finishFragment();
                    return;
                }

                SHBaseDevice device = mDataTypeFloat.getDevice();
                // The device's static properties are replaced by a single FLOAT property named
                // after the field and holding the new value.
                device.getStaticProperties().clear();
                List<XGDeviceProperty> datas = new ArrayList<>(1);
                XGDeviceProperty property = new XGDeviceProperty("", DataPointValueType.FLOAT, Float.parseFloat(mTempHum));
                property.setName(mDataTypeFloat.getFieldName());
                datas.add(property);
                device.setStaticProperties(datas);
                String mDeviceId = mDataTypeFloat.getDevice().getDeviceId();
                // Shared map keyed by scene type, then device id, then a set of field names; the
                // map for this scene type is read without a null check, so it must already be
                // present.
                Map<String, Set<String>> idFieldSet = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeFloat.getSceneType());
                Set<String> fields = idFieldSet.get(mDeviceId);
                // The first field for a device starts a new set; because it is a set, saving the
                // same field twice lists it once.
                if (fields == null) {
                    fields = new HashSet<>();
                }
                fields.add(mDataTypeFloat.getFieldName());
                idFieldSet.put(mDeviceId, fields);
                // The extra maps the field name to its operator value, for example to GT's value
                // if "大于" was picked.
                Map<String, String> extra = new HashMap<>(1);
                extra.put(mDataTypeFloat.getFieldName(), mDataTypeFloat.getType());
                device.setExtra(extra);

                if (getTargetFragment() == null) return;
                intent.putExtra(BASE_DEVICE, device);
                finishFragment();
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                break;
            case R.id.tv_condition:
                showStatusDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom sheet only once: the list data, the custom view with title and
     * divider-decorated list, then the dialog; later calls only show it.
     */
    private void showStatusDialog() {
        if (mCocoaDialog == null) {
            if (mCompareTypeList == null) {
                createDataSet();
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View customView = inflater.inflate(R.layout.layout_custom_list, null);
            TextView tvTitle = customView.findViewById(R.id.tv_title);
            RecyclerView rvCustom = customView.findViewById(R.id.rv_custom);
            // The title asks the user to choose the change condition.
            tvTitle.setText("请选择变化条件");
            rvCustom.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustom.addItemDecoration(new DividerItemDecoration(getActivity()));
            CompareAdapter adapter = new CompareAdapter(mCompareTypeList);
            rvCustom.setAdapter(adapter);
            mCocoaDialog = new CocoaDialog.Builder(getActivity(), CocoaDialogStyle.custom)
                    .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCustomContentView(customView)
                    .setCustomGravity(Gravity.BOTTOM)
                    .setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet)
                    .build();
            // Clicks reach onItemClick, which reads the same mCompareTypeList by position.
            adapter.setOnItemClickListener(this);
        }
        mCocoaDialog.show();
    }
    /**
     * GONE removes both views from the layout, so they take no space.
     */
    private void showChangeCondition(boolean show) {
        mTvTipFirst.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvCondition.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void createDataSet() {
        // Six operators in display order; a row's position indexes this list in onItemClick.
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
        if (mCompareTypeList != null) {
            // Position 1, for example, is GTE: the label becomes "大于等于" and the stored type
            // becomes GTE's value.
            CompareType compareType = mCompareTypeList.get(position);
            mTvCondition.setText(compareType.getText());
            mDataTypeFloat.setType(compareType.getType().getValue());
        }

        // The dialog is dismissed whether or not a choice was recorded.
        mCocoaDialog.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Handled only with a target fragment: the page closes and the target gets RESULT_CANCELED
        // with no data; otherwise false is returned.
        if (getTargetFragment() != null) {
            finishFragment();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            return true;
        }
        return false;
    }
}
