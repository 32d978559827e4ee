/*
 * Lets the user enter a float value for a device property and, in limit or trigger scenes, pick a
 * comparison such as greater-than, then returns the result to the target fragment. initView fills
 * the title and description, plus any existing value and comparison, from the DataTypeFloat
 * argument. Tapping the condition text opens a bottom sheet of six comparisons built on first use,
 * and onItemClick stores the chosen comparison's value on the DataTypeFloat. The right toolbar
 * button parses the input. It then either returns the updated DataTypeFloat, or writes the value
 * into the device's static properties, records the field name in the shared SceneDeviceListHelper
 * map and returns the device. Back returns RESULT_CANCELED.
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
import android.widget.EditText;
import android.widget.TextView;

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
import cn.aldevia.smarthome_v2_android.ui.scene.model.DataTypeFloat;
import cn.aldevia.smarthome_v2_android.utils.KeyBoardUtils;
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

public class DataTypeFloatFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Used here only as the result key; the argument travels under ARG_VALUE.
     */
    public static final String DATA_TYPE = "dataType";
    private static final String BASE_DEVICE = "baseDevice";
    /**
     * Argument key written by newInstance and read by initView.
     */
    private static final String ARG_VALUE = "value";

    @BindView(R.id.toolbar_smart_home)
    CustomerToolBar mToolBar;
    @BindView(R.id.tv_tip_first)
    TextView mTvTipFirst;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.et_value)
    EditText mEtValue;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;

    /**
     * Argument object whose type field holds the chosen comparison value; onItemClick and the
     * confirm step change it in place.
     */
    private DataTypeFloat mDataTypeFloat;
    /**
     * Built once by showStatusDialog and shown again on later taps.
     */
    private CocoaDialog mCocoaDialog;
    /**
     * Filled on first use; its positions match the dialog rows that onItemClick receives.
     */
    private List<CompareType> mCompareTypeList;

    public static DataTypeFloatFragment newInstance(DataTypeFloat value) {
        DataTypeFloatFragment fragment = new DataTypeFloatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_VALUE, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_type_float;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Sends back presses to onBackPressed so the target fragment sees RESULT_CANCELED.
        setInterceptBackPressed(true);
        if (getArguments() == null) {
            return;
        }
        mDataTypeFloat = (DataTypeFloat) getArguments().getSerializable(ARG_VALUE);
        mToolBar.setCenterText(mDataTypeFloat.getDeviceName());
        mTvExplain.setText(getString(R.string.please_setting_device_property, mDataTypeFloat.getDeviceName(), mDataTypeFloat.getDesc()));

        // The comparison row appears only for the sceneLimit and sceneTrigger scene types; for any
        // other type it is hidden.
        boolean showChange = "sceneLimit".equals(mDataTypeFloat.getSceneType()) || "sceneTrigger".equals(mDataTypeFloat.getSceneType());
        showChangeCondition(showChange);
        // Float.MIN_VALUE, the smallest positive float, marks "no value yet". In that case the
        // input and the condition label keep their layout defaults.
        if (mDataTypeFloat.getValue() == Float.MIN_VALUE) {
            return;
        }
        // Shows the stored value as text, e.g. 25.5f appears as "25.5".
        mEtValue.setText(String.valueOf(mDataTypeFloat.getValue()));
        String type = mDataTypeFloat.getType();
        // With no stored comparison, the condition text keeps its layout default.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Finds the enum constant whose value equals the stored type and shows its Chinese label,
        // using the same labels as createDataSet. Each case returns from initView, and an unknown
        // type leaves the text unchanged.
        XGRestfulEnum.ConditionCompareType[] compareTypes = XGRestfulEnum.ConditionCompareType.values();
        for (XGRestfulEnum.ConditionCompareType compare : compareTypes) {
            if (compare.getValue().equals(type)) {
                switch (compare) {
                    case LT:
                        mTvCondition.setText("小于");
                        return;
                    case LTE:
                        mTvCondition.setText("小于等于");
                        return;
                    case GT:
                        mTvCondition.setText("大于");
                        return;
                    case GTE:
                        mTvCondition.setText("大于等于");
                        return;
                    case EQUAL:
                        mTvCondition.setText("等于");
                        return;
                    case UNEQUAL:
                        mTvCondition.setText("不等于");
                        return;
                    default:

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
                String text = mEtValue.getText().toString().trim();
                // Empty, blank or non-numeric input is rejected before anything is sent.
                float value;
                try {
                    value = Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    showTipMsg("请输入数值");
                    return;
                }
                // Limit scenes require a comparison: the alert leaves the screen open. Trigger
                // scenes may be confirmed without one.
                if ("sceneLimit".equals(mDataTypeFloat.getSceneType()) && TextUtils.isEmpty(mDataTypeFloat.getType())) {
                    DialogUtil.alert(getActivity(), R.string.tip, R.string.please_select_value_compare_type, R.string.common_confirm, null).show();
                    return;
                }
                // Closes the keyboard before the fragment is removed, including when there is no
                // target to return to.
                KeyBoardUtils.closeKeyBoard(mEtValue);
                if (getTargetFragment() == null) {
                    return;
                }
                Intent intent = new Intent();
                // With no update field, only the DataTypeFloat goes back, and the result is
                // delivered before the fragment closes.
                if (mDataTypeFloat.getUpdateField() == null) {
                    // e.g. "25.5" becomes 25.5f.
                    mDataTypeFloat.setValue(value);
                    intent.putExtra(DATA_TYPE, mDataTypeFloat);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    finishFragment();
                } else {
                    SHBaseDevice device = mDataTypeFloat.getDevice();
                    // Replaces every existing static property with one FLOAT property named by the
                    // field name and holding the parsed value.
                    device.getStaticProperties().clear();
                    List<XGDeviceProperty> properties = new ArrayList<>(1);
                    XGDeviceProperty property = new XGDeviceProperty("", DataPointValueType.FLOAT, value);
                    property.setName(mDataTypeFloat.getFieldName());
                    properties.add(property);
                    device.setStaticProperties(properties);
                    String id = mDataTypeFloat.getDevice().getDeviceId();
                    // Adds the field name to this device id's set of fields for the scene type,
                    // creating the set on first use. The scene type must already have a map here,
                    // because it is used without a null check.
                    Map<String, Set<String>> idFieldsMaps = SceneDeviceListHelper.getInstance().mTypeIdFieldsMap.get(mDataTypeFloat.getSceneType());

                    Set<String> set = idFieldsMaps.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                    }
                    set.add(mDataTypeFloat.getFieldName());
                    idFieldsMaps.put(id, set);
                    Map<String, String> extra = new HashMap<>(1);
                    // Maps the field name to the comparison value. Outside limit scenes this value
                    // may still be empty.
                    extra.put(mDataTypeFloat.getFieldName(), mDataTypeFloat.getType());
                    device.setExtra(extra);
                    if (getTargetFragment() == null) {
                        return;
                    }
                    intent.putExtra(BASE_DEVICE, device);
                    // Here the fragment closes before the device is delivered under BASE_DEVICE.
                    finishFragment();
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
                break;
            case R.id.tv_condition:
                showStatusDialog();
                break;
            default:
        }
    }

    private void showStatusDialog() {
        // The list, dialog and listener are built only on the first tap; later taps reshow the
        // same dialog.
        if (mCocoaDialog == null) {
            if (mCompareTypeList == null) {
                createDataSet();
            }
            // Inflated with no parent; its size comes from the builder's custom width and height
            // below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_list, null);
            TextView textView = view.findViewById(R.id.tv_title);
            RecyclerView rvCustom = view.findViewById(R.id.rv_custom);
            textView.setText("请选择变化条件");
            rvCustom.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustom.addItemDecoration(new DividerItemDecoration(getActivity()));
            CompareAdapter adapter = new CompareAdapter(mCompareTypeList);
            rvCustom.setAdapter(adapter);

            mCocoaDialog = new CocoaDialog.Builder(getActivity(), CocoaDialogStyle.custom)
                    .setCustomWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCustomContentView(view)
                    .setCustomGravity(Gravity.BOTTOM)
                    .setAnimStyle(com.berwin.cocoadialog.R.style.Animation_CocoaDialog_ActionSheet)
                    .build();
            // Makes this fragment receive row taps through onItemClick.
            adapter.setOnItemClickListener(this);
        }
        mCocoaDialog.show();
    }

    private void showChangeCondition(boolean showChange) {
        mTvTipFirst.setVisibility(showChange ? View.VISIBLE : View.GONE);
        mTvCondition.setVisibility(showChange ? View.VISIBLE : View.GONE);
    }

    private void createDataSet() {
        // The insertion order sets the dialog positions: 0 is GT, 1 GTE, 2 EQUAL, 3 UNEQUAL, 4 LT
        // and 5 LTE.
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
        // The list exists whenever the dialog does, since showStatusDialog builds it first.
        if (mCompareTypeList != null) {
            CompareType compareType = mCompareTypeList.get(position);
            mTvCondition.setText(compareType.getText());
            // Stores the enum's value, not the label. For example, tapping position 0 stores GT's
            // value, which the confirm step then checks and puts into the device extra.
            mDataTypeFloat.setType(compareType.getType().getValue());
        }
        // The dialog closes after every tap, whether or not a type was stored.
        mCocoaDialog.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press and reports RESULT_CANCELED only when a target fragment exists;
        // otherwise returns false to the host.
        if (getTargetFragment() != null) {
            finishFragment();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            return true;
        }
        return false;
    }
}
