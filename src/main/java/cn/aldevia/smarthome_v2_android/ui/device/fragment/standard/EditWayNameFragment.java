/*
 * Lists the curtain's track properties with their current names and lets the user rename one.
 * Names come from the device's extend properties in the device cache and fall back to the defaults
 * from SmartCurtain. Picking a row opens a reused dialog, and confirming it builds an updated
 * extend-property map, keeps it in extendPropertiesStore and sends it through the presenter. When
 * the presenter reports success, the view callback saves that map to the cache and rebuilds the
 * list, so the cache is written only after that success.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.aldevia.base.fragment.BaseFragment;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.SingleImageTextAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.device.model.SingleImageTextItem;
import cn.aldevia.smarthome_v2_android.ui.device.model.SmartCurtain;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditWayNameFragment extends BaseFragment<DevicePresenter> implements OnItemClickListener {
    /**
     * Argument key under which newInstance stores the device id.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    @BindView(R2.id.rv_way_name)
    RecyclerView mRvWayName;
    /**
     * 设备iD
     */
    private String mDeviceId;
    private SHBaseDevice mDevice;
    private SingleImageTextAdapter mAdapter;
    private AlertDialog mSetRemarkDialog;
    private EditText etRename;
    private EditWayNameListener editWayNameListener;
    /**
     * Map sent by the last confirm, held until the success callback writes it to the cache; each
     * confirm overwrites it.
     */
    private Map<String, Object> extendPropertiesStore;
    @BindView(R2.id.toolbar_smart_home)
    CustomerToolBar mToolbarSmartHome;

    public static EditWayNameFragment newInstance(String mDeviceId) {
        EditWayNameFragment mFragment = new EditWayNameFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID, mDeviceId);
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * Returns early with nothing set up when there are no arguments or the device is not in the
     * cache; the list and its adapter then stay uncreated.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mDeviceId = getArguments().getString(DEVICE_ID);
        mDevice = DeviceCacheManager.getInstance().getDeviceCacheHelper().getUserDeviceById(mDeviceId);
        if (mDevice == null) {
            return;
        }
        mToolbarSmartHome.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAdapter = new SingleImageTextAdapter();
        mAdapter.setOnItemClickListener(this);
        mRvWayName.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds spacing between rows, sized from the dp_16 dimension.
        mRvWayName.addItemDecoration(new SpaceItemDecoration((int) CommonUtil.getDimenAsDp(R.dimen.dp_16), 0));
        mRvWayName.setAdapter(mAdapter);

        initData();
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter(new EditWayNameViewImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_way_name;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SingleImageTextItem item = mAdapter.getItem(position);
        if (item != null) {
            showModifyNameDialog(item.getPropertyName());
        }
    }


    /**
     * Rebuilds the list each time it runs, including after a successful rename. properties and
     * defaultNames are filled as parallel arrays in the map's iteration order, so index i in each
     * refers to the same property.
     */
    private void initData() {
        Map<String, Object> mExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                .getDeviceExtendProperties(mDeviceId);

        Map<String, String> properties2Name = SmartCurtain.getCurtainTrackPropertiesWithNames();
        String[] properties = new String[properties2Name.size()];
        String[] defaultNames = new String[properties2Name.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : properties2Name.entrySet()) {
            properties[i] = entry.getKey();
            defaultNames[i] = entry.getValue();
            i++;
        }
        // If no remark names come back, the defaults are used as a whole; otherwise each empty
        // entry falls back to the default at the same index. Example: remarks {"Living", ""} give
        // the rows "Living" and the second default name.
        String[] propertyNames = DeviceUtil.getDeviceRemarkNames(mExtendProperties, properties);
        if (propertyNames == null) {
            propertyNames = defaultNames;
        }
        List<SingleImageTextItem> mItems = new ArrayList<>();
        for (i = 0; i < propertyNames.length; i ++) {
            String name = TextUtils.isEmpty(propertyNames[i]) ? defaultNames[i] : propertyNames[i];
            mItems.add(new SingleImageTextItem(R.drawable.icon_write_n, properties[i], name));
        }
        mAdapter.setNewData(mItems);
    }

    /**
     * The dialog, its text field and its confirm listener are built on first use and reused; later
     * calls only refill the text and point the listener at propertyId. setCancelable(false) means
     * only the buttons close it, and the cancel button has no listener, so it just dismisses.
     */
    private void showModifyNameDialog(String propertyId) {
        if (mSetRemarkDialog == null) {
            @SuppressLint("InflateParams")
            View contentView = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
            etRename = contentView.findViewById(R.id.et_name);
            etRename.setHint(R.string.input_switch_name);
            editWayNameListener = new EditWayNameListener(etRename);
            mSetRemarkDialog = new AlertDialog.Builder(getActivity(), R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.add_name)
                    .setView(contentView)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, editWayNameListener)
                    .create();
        }
        // Prefills the field with the property's current remark name, or clears it when none is
        // stored, so a reused dialog does not show the previous property's text.
        Map<String, Object> mExtendProperties = DeviceCacheManager.getInstance().getDeviceCacheHelper()
                .getDeviceExtendProperties(mDeviceId);
        String[] propertyNames = DeviceUtil.getDeviceRemarkNames(mExtendProperties, propertyId);
        etRename.setText(propertyNames != null ? propertyNames[0] : null);
        editWayNameListener.setEditProperty(propertyId);
        mSetRemarkDialog.show();
    }

    /**
     * One instance serves every rename, so setEditProperty must run before the dialog shows for
     * the confirm to apply to the right property.
     */
    private class EditWayNameListener implements DialogInterface.OnClickListener {
        EditText editText;
        String editProperty;

        public EditWayNameListener(EditText editText) {
            this.editText = editText;
        }

        public void setEditProperty(String editProperty) {
            this.editProperty = editProperty;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Map<String, Object> newExtendProperties = DeviceUtil.generateUpdateDevicePropertyRemarkProperties(mDeviceId, editProperty, editText.getText().toString());
            // Stored so the success callback can save exactly what was sent.
            extendPropertiesStore = newExtendProperties;
            getPresenter().setDeviceExternalProperties(mDevice.getProductId(), mDeviceId, ApiUtil.toJsonRequest(newExtendProperties));
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    }

    private class EditWayNameViewImpl extends DeviceContract.ViewImpl {

        public EditWayNameViewImpl() {
            super(EditWayNameFragment.this);
        }

        /**
         * The cache is updated only here; initData then reloads the list from the cache so the new
         * name appears.
         */
        @Override
        public void setDeviceExternalPropertiesResult() {
            showTipMsg("设置名称成功");

            DeviceCacheManager.getInstance().getDeviceCacheHelper()
                    .saveDeviceExtendProperties(mDeviceId, extendPropertiesStore);
            initData();
        }

        /**
         * On failure the message is shown, and the cache and the list are left unchanged.
         */
        @Override
        public void onFailed(int method, String errorMsg) {
            showTipMsg(errorMsg);
        }
    }
}
