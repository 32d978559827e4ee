/*
 * Drives the detail screen for a two-channel curtain device, with one channel under the id
 * "OuterCurtain" and one under "InnerCurtain". Tapping a channel button opens a shared bottom
 * sheet of control items. Picking an item sends both channels' operations through the presenter,
 * then sets a status text and a looping scale animation on the two curtain images. Channel names
 * come from the device's extend properties in the device cache; if the cache has none at init they
 * are fetched through a DevicePresenter, whose callbacks save them and refresh the names. A rename
 * is sent from a dialog and held in extendPropertiesStore, and it reaches the cache only when the
 * server reports success.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.contract.Result;
import cn.aldevia.cache.device.DeviceCacheManager;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.contract.DeviceContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.model.CurtainTwoWay;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.CurtainTwoWayDetailPresenter;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.DevicePresenter;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class CurtainTwoWayDetailFragment extends BaseDefaultNativeDetailFragment<CurtainTwoWayDetailPresenter> implements OnItemClickListener {
    @BindView(R.id.iv_curtain_left)
    ImageView mIvCurtainLeft;
    @BindView(R.id.iv_curtain_right)
    ImageView mIvCurtainRight;
    @BindView(R.id.tv_curtain_state)
    TextView mTvCurtainState;
    @BindView(R.id.tv_first_way)
    TextView mTvFirstWay;
    @BindView(R.id.tv_second_way)
    TextView mTvSecondWay;

    /**
     * Copied from the model in widgetChangeObserver and read only there to set the power switch.
     */
    private boolean isInnerOn;
    private boolean isOuterOn;

    /**
     * Set to "OuterCurtain" or "InnerCurtain" by showBottomControlWithType; it stays null until
     * the sheet is first opened, and both the title click and updateButtonNames treat null as the
     * inner channel.
     */
    private String mControlPropertyId;
    private BottomSheetDialog mControlPanel;
    /**
     * These belong to the bottom-sheet layout, not the fragment view, so initControlPanel finds
     * them by hand and they are not bound with the fields above.
     */
    TextView mTvControl;
    RecyclerView mRvControl;
    private ControlItemAdapter mAdapter;
    private EditWayNameListener editWayNameListener;
    private AlertDialog mSetRemarkDialog;
    private CurtainTwoWay mCurtain;

    private DevicePresenter devicePresenter;
    /**
     * Holds the last rename request map until setDeviceExternalPropertiesResult saves it to the
     * cache.
     */
    private Map<String, Object> extendPropertiesStore;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_curtain;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_curtain_two_way_bottom;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    /**
     * Each call builds a new presenter; none is kept in a field here.
     */
    @Override
    public CurtainTwoWayDetailPresenter getPresenter() {
        return new CurtainTwoWayDetailPresenter(this);
    }

    @Override
    protected void init() {
        mCurtain = new CurtainTwoWay(getDevice());
        initControlPanel();
        // The view impl passed here receives the fetch and rename callbacks, which fill the cache
        // and refresh the button names.
        devicePresenter = new DevicePresenter(new CurtainTowWayViewImpl());

        Map<String, Object> originPropMap = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(mCurtain.getDeviceId());
        // On a cache miss the buttons keep their layout text until the fetch callback calls
        // updateButtonNames; on a hit the names are refreshed at once.
        if (originPropMap == null) {
            //网络拉取 拓展属性
            devicePresenter.getDeviceExternalProperties(mCurtain.getSHBaseDevice().getProductId(), mCurtain.getDeviceId());
        } else {
            updateButtonNames();
        }
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Each reported property only updates the model; the screen is refreshed later in
        // widgetChangeObserver.
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        isOuterOn = mCurtain.isOuterOn();
        isInnerOn = mCurtain.isInnerOn();
        // The power switch shows on while either channel is on.
        setPowerSwitchButtonState(isOuterOn || isInnerOn);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ControlItem item = mAdapter.getItem(i);
        if (item == null) {
            return;
        }
        // Starts from both channels' current operations so only the tapped channel changes; any
        // property id other than "OuterCurtain" is treated as the inner channel.
        int outerOper = mCurtain.getOuterOperation();
        int innerOper = mCurtain.getInnerOperation();
        String propId = item.getPropertyId();
        if (TextUtils.equals(propId, "OuterCurtain")) {
            outerOper = item.getEnumValue();
        } else {
            innerOper = item.getEnumValue();
        }
        // Both setters and the property list for propId are done between beginTransaction and
        // endTransaction, and the list is taken before the transaction ends.
        mCurtain.beginTransaction();
        mCurtain.setOuterOperation(outerOper);
        mCurtain.setInnerOperation(innerOper);
        List<XGDeviceProperty> devPropList = mCurtain.getUpdateDeviceProperties(propId);
        mCurtain.endTransaction();
        getPresenter().controlDevice(mCurtain.getDeviceId(), devPropList);
        // 0: close, 1: open, 2: stop
        switch (item.getEnumValue()) {
            case 0:
                mTvCurtainState.setText(R.string.device_closing);
                startCloseCurtainAnimation();
                break;
            case 1:
                mTvCurtainState.setText(R.string.device_opening);
                startOpenCurtainAnimation();
                break;
            case 2:
                mTvCurtainState.setText("");
                stopCurtainAnimation();
                break;
        }
    }

    @OnClick({R.id.tv_first_way, R.id.tv_second_way, R.id.tv_edit_way_name})
    public void onViewClick(View view) {
        // The same bottom sheet serves both channels; each channel branch sets a fresh 3-column
        // grid, the channel icon and the title before filling and showing the sheet.
        int id = view.getId();
        if (id == R.id.tv_edit_way_name) {
            if (getActivity() != null) {
                getActivityAsFragmentActivity()
                        .showHideWithTarget(this, EditWayNameFragment.newInstance(mCurtain.getDeviceId()), FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
        } else if (id == R.id.tv_first_way) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_a_n);
            //noinspection ConstantConditions
            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_right_small_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            // The title copies the button's current text, so a renamed channel shows its new name
            // in the sheet.
            mTvControl.setText(mTvFirstWay.getText().toString());
            showBottomControlWithType("OuterCurtain");
        } else if (id == R.id.tv_second_way) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_b_n);
            //noinspection ConstantConditions
            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_right_small_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
            mTvControl.setText(mTvSecondWay.getText().toString());
            showBottomControlWithType("InnerCurtain");
        }
    }

    private void initControlPanel() {
        // Inflated with no parent because the bottom sheet becomes its container in setContentView
        // below.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel, null);
        mTvControl = layout.findViewById(R.id.tv_control);
        mRvControl = layout.findViewById(R.id.rv_control);
        View ivClose = layout.findViewById(R.id.iv_close);
        mTvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens the rename dialog for whichever channel the sheet was last
                // opened for.
                if (TextUtils.equals(mControlPropertyId, "OuterCurtain")) {
                    showModifyNameDialog("OuterCurtain");
                } else {
                    showModifyNameDialog("InnerCurtain");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlPanel != null && mControlPanel.isShowing()) {
                    mControlPanel.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mControlPanel = new BottomSheetDialog(getActivity());
        mControlPanel.setCancelable(true);
        mControlPanel.setContentView(layout);
        //noinspection ConstantConditions
        mControlPanel.getWindow().setBackgroundDrawable(null);
        mAdapter = new ControlItemAdapter(new ArrayList<ControlItem>());
        mRvControl.setAdapter(mAdapter);
        // Item taps are handled by this fragment in onItemClick.
        mAdapter.setOnItemClickListener(this);
    }

    private void showBottomControlWithType(String type) {
        // Stored before the sheet shows so the title click and later name refreshes know which
        // channel is open.
        mControlPropertyId = type;
        // The item list depends on both the channel type and the device's product id.
        List<ControlItem> mItems = getPresenter().getControlItem(type, getDevice().getProductId());
        mAdapter.replaceData(mItems);
        mControlPanel.show();
    }

    private EditText etRename = null;

    private void showModifyNameDialog(String editProperty) {
        // The dialog, etRename and editWayNameListener are built once on the first call and
        // reused, so later calls only refill the text and the target property.
        if (mSetRemarkDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.item_set_nickname_dialog, null);
            etRename = view.findViewById(R.id.et_name);
            etRename.setHint(R.string.input_switch_name);
            editWayNameListener = new EditWayNameListener(etRename);
            mSetRemarkDialog = new AlertDialog.Builder(getActivity(), R.style.SmartHomeThemeDialog)
                    .setCancelable(false)
                    .setTitle(R.string.add_name)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, editWayNameListener)
                    .create();
        }
        // Reads the cache on every call so the prefilled name matches the latest saved names; a
        // null lookup result leaves the field empty.
        Map<String, Object> originPropMap = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(mCurtain.getDeviceId());

        String[] nameArray = DeviceUtil.getDeviceRemarkNames(originPropMap, editProperty);
        String oldName = nameArray != null ? nameArray[0] : null;
        etRename.setText(oldName);
        // Set on the shared listener before showing, so the confirm button writes the name to the
        // channel that was opened.
        editWayNameListener.setEditProperty(editProperty);
        mSetRemarkDialog.show();
    }

    /**
     * Positive-button handler for the rename dialog; the property it renames is set before each
     * show.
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
        public void onClick(DialogInterface dialogInterface, int i) {
            // The field's text is sent as typed, empty included.
            Map<String, Object> request = DeviceUtil.generateUpdateDevicePropertyRemarkProperties(mCurtain.getDeviceId(), editProperty,
                    editText.getText().toString());
            // Kept so the success callback can save this same map to the cache.
            extendPropertiesStore = request;
            devicePresenter.setDeviceExternalProperties(mCurtain.getSHBaseDevice().getProductId(), mCurtain.getDeviceId(), ApiUtil.toJsonRequest(request));
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        }
    }

    private void updateButtonNames() {
        // 刷新设备的名称
        // 获取扩展属性
        Map<String, Object> properties = DeviceCacheManager.getInstance().getDeviceCacheHelper().getDeviceExtendProperties(getDeviceId());
        // 获取 属性的 名称
        String[] propIdArray = new String[2];
        propIdArray[0] = "OuterCurtain";
        propIdArray[1] = "InnerCurtain";
        // Looks up both ids at once; a null result or an empty entry falls back to the defaults,
        // so if only "OuterCurtain" has the remark "Living" the buttons show "Living" and "B路".
        String[] nameArray = DeviceUtil.getDeviceRemarkNames(properties, propIdArray);
        if (nameArray == null) {
            nameArray = new String[2];
            nameArray[0] = "A路";
            nameArray[1] = "B路";
        } else {
            if (TextUtils.isEmpty(nameArray[0])) {
                nameArray[0] = "A路";
            }
            if (TextUtils.isEmpty(nameArray[1])) {
                nameArray[1] = "B路";
            }
        }
        // 刷新 Button 显示的名称
        mTvFirstWay.setText(nameArray[0]);
        mTvSecondWay.setText(nameArray[1]);

        // 刷新 底部 控制框 名称 显示
        if (null == mTvControl) {
            return;
        }
        // A null mControlPropertyId falls to the else branch and gets the inner channel's name.
        if (TextUtils.equals(mControlPropertyId, "OuterCurtain")) {
            mTvControl.setText(nameArray[0]);
        } else {
            mTvControl.setText(nameArray[1]);
        }
    }

    /**
     * Receives DevicePresenter results for the extend-property fetch and the rename call.
     */
    private class CurtainTowWayViewImpl extends DeviceContract.ViewImpl {
        public CurtainTowWayViewImpl() {
            super(CurtainTwoWayDetailFragment.this);
        }

        @Override
        public void setDeviceExternalPropertiesResult() {
            CurtainTwoWayDetailFragment.this.showTipMsg("设置名称成功");
            // Caches the request map that was sent, not data returned by the server, then redraws
            // the names from it.
            DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(mCurtain.getDeviceId(), extendPropertiesStore);
            updateButtonNames();
        }

        @Override
        public void getDeviceExternalProperties(Result<Map<String, Object>> result) {
            if (result.isSuccess()) {
                DeviceCacheManager.getInstance().getDeviceCacheHelper().saveDeviceExtendProperties(CurtainTwoWayDetailFragment.this.getDeviceId(), result.result);
                updateButtonNames();
            } else if (result.code != 4041009) {
                CurtainTwoWayDetailFragment.this.showTipMsg(result.msg);
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            CurtainTwoWayDetailFragment.this.showTipMsg(msg);
        }
    }

    private void startOpenCurtainAnimation() {
        // Scales width from full to half and leaves height as it is; the left image is pinned at
        // its left edge (pivot x 0.0) and the right at its right edge (pivot x 1.0), both at mid
        // height.
        ScaleAnimation leftAnimation = new ScaleAnimation(1.0f, 0.5f, 1, 1, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(1.0f, 0.5f, 1, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);
        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    private void startCloseCurtainAnimation() {
        // The reverse of the open animation: width grows from half to full about the same edge
        // pivots.
        ScaleAnimation leftAnimation = new ScaleAnimation(0.5f, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(0.5f, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);
        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    private void stopCurtainAnimation() {
        // Clearing both images returns them to full size and ends the looping animation.
        mIvCurtainLeft.clearAnimation();
        mIvCurtainRight.clearAnimation();
    }

    private void initAnimation(Animation animation) {
        // Each cycle lasts 3000 ms and repeats from the start forever, so it runs until
        // stopCurtainAnimation clears it or a new startAnimation call replaces it.
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new DecelerateInterpolator());
    }
}
