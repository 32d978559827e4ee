/*
 * Shows and controls a two-way curtain device whose two tracks are driven by the properties
 * "OuterCurtainOperation" and "InnerCurtainOperation". Tapping a way label opens a bottom sheet
 * that lists that way's control items. Picking an item merges the chosen value into the
 * CurtainTwoWay model, sends the update through the presenter and starts or stops the curtain
 * animation. Device reports flow into the model through deviceStatusObserver, and
 * widgetChangeObserver reads the model back to set the power switch. mControlPropertyId records
 * which way the sheet is showing, and the item click, the header rename action and the name-update
 * callback all read it.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.ControlItemAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.helper.RenamePropertiesHelper;
import cn.aldevia.smarthome_v2_android.ui.device.model.ControlItem;
import cn.aldevia.smarthome_v2_android.ui.device.model.CurtainTwoWay;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.CurtainTwoWayDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class CurtainTwoWayNewDetailFragment extends BaseDefaultNativeDetailFragment<CurtainTwoWayDetailPresenter> implements
        OnItemClickListener {

    @BindView(R2.id.iv_curtain_left)
    ImageView mIvCurtainLeft;
    @BindView(R2.id.iv_curtain_right)
    ImageView mIvCurtainRight;
    @BindView(R2.id.tv_curtain_state)
    TextView mTvCurtainState;
    @BindView(R2.id.tv_first_way)
    TextView mTvFirstWay;
    @BindView(R2.id.tv_second_way)
    TextView mTvSecondWay;

    /**
     * 底部弹窗控制面板
     */
    private BottomSheetDialog mControlPanel;
    /**
     * Grid of control items inside the bottom sheet; it is found in initControlPanel rather than
     * bound to the fragment layout, because it lives in the sheet's own inflated view.
     */
    RecyclerView mRvControl;
    private ControlItemAdapter mAdapter;

    /**
     * Model wrapping the device, created in init; every observer and click handler below reads or
     * writes it, so it must exist before any of them runs.
     */
    private CurtainTwoWay mCurtain;

    /**
     * Last on-states read in widgetChangeObserver; the power switch shows on when either one is
     * true.
     */
    private boolean isOuterOn;
    private boolean isInnerOn;

    /**
     * Property of the way the sheet currently controls, set in showBottomControlWithType. Any
     * value other than "OuterCurtainOperation", including null before the sheet is first opened,
     * is treated as the inner way.
     */
    private String mControlPropertyId;
    private RenamePropertiesHelper renameHelper;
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
    public CurtainTwoWayDetailPresenter getPresenter() {
        return new CurtainTwoWayDetailPresenter(this);
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    /**
     * Order matters here: mCurtain must exist before the rename helper reads its device and
     * product ids, and initControlPanel assigns mTvControl before the helper's listener can touch
     * it. The helper is given both way properties so it reports a name for each.
     */
    @Override
    protected void init() {
        mCurtain = new CurtainTwoWay(getDevice());
        initControlPanel();
        renameHelper = new RenamePropertiesHelper(getView(), mCurtain.getDeviceId(), mCurtain.getSHBaseDevice().getProductId(), new RenamePropertiesListener(), new String[]{"OuterCurtainOperation", "InnerCurtainOperation"});
    }

    /**
     * Feeds each reported property into the model, keyed by the product id; widgetChangeObserver
     * then reads the resulting state.
     */
    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(), oneProperty);
    }

    /**
     * The power switch reflects either way; for example, outer on and inner off still shows it on.
     */
    @Override
    protected void widgetChangeObserver() {
        isOuterOn = mCurtain.isOuterOn();
        isInnerOn = mCurtain.isInnerOn();
        setPowerSwitchButtonState(isOuterOn || isInnerOn);
    }

    /**
     * Sends the chosen value for the way the sheet is showing, then updates the status text and
     * animation. Values outside 0 to 2 still send the command but leave the text and animation
     * alone. Example: with the sheet opened for the first way, an item with value 1 sets the outer
     * operation to 1, shows the opening text and starts the open animation.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ControlItem item = mAdapter.getItem(position);
        // A null item sends nothing and leaves the UI as it is.
        if (item == null) {
            return;
        }
        // Both current operations are read first, so the way not being controlled keeps its
        // present value and only the selected way takes the item's enum value.
        int mOuterOperation = mCurtain.getOuterOperation();
        int mInnerOperation = mCurtain.getInnerOperation();
        String mPropertyId;
        if (TextUtils.equals(mControlPropertyId, "OuterCurtainOperation")) {
            mPropertyId = "OuterCurtainOperation";
            mOuterOperation = item.getEnumValue();
        } else {
            mPropertyId = "InnerCurtainOperation";
            mInnerOperation = item.getEnumValue();
        }

        // The setters run inside begin/endTransaction, and the update list is requested only for
        // the selected property id.
        mCurtain.beginTransaction();
        mCurtain.setOuterOperation(mOuterOperation);
        mCurtain.setInnerOperation(mInnerOperation);
        List<XGDeviceProperty> properties = mCurtain.getUpdateDeviceProperties(mPropertyId);
        mCurtain.endTransaction();

        getPresenter().controlDevice(mCurtain.getDeviceId(), properties);

        // 0: 关闭, 1: 打开, 2: 停止
        switch (item.getEnumValue()) {
            case 1:
                mTvCurtainState.setText(R.string.device_opening);
                startOpenCurtainAnimation();
                break;
            case 0:
                mTvCurtainState.setText(R.string.device_closing);
                startCloseCurtainAnimation();
                break;
            case 2:
                // Stopping clears the status text and removes both animations, which returns the
                // panels to their unscaled size.
                mTvCurtainState.setText("");
                stopCurtainAnimation();
                break;
        }
    }

    /**
     * Both way labels set up the shared sheet the same way; only the header icon, the label text
     * and the property passed on differ. The edit-name branch opens the rename screen only while
     * the fragment is attached to an activity.
     */
    @OnClick({R2.id.tv_first_way, R2.id.tv_second_way, R2.id.tv_edit_way_name})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_edit_way_name) {
            if (getActivity() != null) {
                getActivityAsFragmentActivity().showHideWithTarget(CurtainTwoWayNewDetailFragment.this, EditWayNameFragment.newInstance(mCurtain.getDeviceId()),
                        4097);
            }
        } else if (id == R.id.tv_first_way) {
            // The layout manager is replaced on every open and gives three items per row.
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_a_n);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_right_small_n);
            // The right arrow shows only while the header is enabled, which the rename helper
            // toggles through onEditActionEnable.
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, mTvControl.isEnabled() ? rightDrawable : null, null);
            mTvControl.setText(mTvFirstWay.getText().toString());
            showBottomControlWithType("OuterCurtainOperation");
        } else if (id == R.id.tv_second_way) {
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_b_n);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_right_small_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, mTvControl.isEnabled() ? rightDrawable : null, null);
            mTvControl.setText(mTvSecondWay.getText().toString());
            showBottomControlWithType("InnerCurtainOperation");
        }
    }
    TextView mTvControl;
    /**
     * Builds the bottom sheet once from its own inflated view, so mTvControl and mRvControl point
     * into that view and not into the fragment layout. The adapter starts empty and is filled each
     * time showBottomControlWithType runs.
     */
    private void initControlPanel() {
        @SuppressLint("InflateParams")
        View controlView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel, null);
        mTvControl = controlView.findViewById(R.id.tv_control);
        mRvControl = controlView.findViewById(R.id.rv_control);
        View ivClose = controlView.findViewById(R.id.iv_close);

        // 点击修改名称
        mTvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renames whichever way the sheet is currently showing; a null mControlPropertyId
                // falls through to the inner way.
                if (TextUtils.equals(mControlPropertyId, "OuterCurtainOperation")) {
                    renameHelper.showModifyNameDialog(getActivity(), "OuterCurtainOperation");
                } else {
                    renameHelper.showModifyNameDialog(getActivity(), "InnerCurtainOperation");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the dismiss when the sheet was never built or is already closed.
                if (mControlPanel != null && mControlPanel.isShowing()) {
                    mControlPanel.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mControlPanel = new BottomSheetDialog(getActivity(), R.style.TransparentBackgroundDialog);
        mControlPanel.setCancelable(true);
        mControlPanel.setContentView(controlView);
        // Clearing the window background lets the transparent dialog style show only the content
        // view.
        mControlPanel.getWindow().setBackgroundDrawable(null);
        mAdapter = new ControlItemAdapter(new ArrayList<ControlItem>());
        mRvControl.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * mControlPropertyId is set before the sheet appears because item clicks and renames read it
     * to pick the way. The items come from the presenter for this property and the device's
     * product id, and they replace whatever the previous way showed.
     */
    private void showBottomControlWithType(String propertyId) {
        mControlPropertyId = propertyId;
        List<ControlItem> mItems = getPresenter().getControlItem(propertyId, getDevice().getProductId());
        mAdapter.replaceData(mItems);

        mControlPanel.show();
    }

    /**
     * Opening shrinks each panel horizontally from full to half width, anchored at its outer edge,
     * while its height stays the same. Pivot x 0 holds the left panel's left edge and pivot x 1
     * holds the right panel's right edge, so a 200 px wide panel ends each cycle at 100 px.
     */
    private void startOpenCurtainAnimation() {
        ScaleAnimation leftAnimation = new ScaleAnimation(1f, 0.5f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(1f, 0.5f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);

        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    /**
     * The reverse of opening: each panel grows from half to full width around the same outer-edge
     * pivots.
     */
    private void startCloseCurtainAnimation() {
        ScaleAnimation leftAnimation = new ScaleAnimation(0.5f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(0.5f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);

        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    private void stopCurtainAnimation() {
        mIvCurtainLeft.clearAnimation();
        mIvCurtainRight.clearAnimation();
    }

    /**
     * Each cycle runs for 3000 ms, slowing toward its end, then restarts from the beginning and
     * repeats until stopCurtainAnimation clears it.
     */
    private void initAnimation(Animation anim) {
        anim.setDuration(3000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        anim.setInterpolator(new DecelerateInterpolator());
    }
    /**
     * Receives the rename helper's callbacks; only the edit-enable state and the name updates
     * change the UI.
     */
    private class RenamePropertiesListener implements RenamePropertiesHelper.RenamePropertiesListener{

        @Override
        public void onEditStatusChanged(boolean isEditModel) {

        }

        /**
         * Disabling the header blocks the rename click and hides the right arrow the next time a
         * way is opened.
         */
        @Override
        public void onEditActionEnable(boolean isEnable) {
            mTvControl.setEnabled(isEnable);
        }

        @Override
        public void onShowMsg(String msg) {

        }

        /**
         * Missing or empty names fall back to the default labels. The header is updated as well,
         * so an open sheet shows the current way's new name. The null check covers a callback that
         * arrives before the panel is built.
         */
        @Override
        public void onUpdatePropertiesNames(Map<String, String> propertiesToNames) {
            String mOuterName = propertiesToNames.get("OuterCurtainOperation");
            String mInnerName = propertiesToNames.get("InnerCurtainOperation");
            if (TextUtils.isEmpty(mOuterName)) {
                mOuterName = "A路";
            }
            if (TextUtils.isEmpty(mInnerName)) {
                mInnerName = "B路";
            }
            mTvFirstWay.setText(mOuterName);
            mTvSecondWay.setText(mInnerName);
            if (mTvControl == null) {
                return;
            }
            if (TextUtils.equals(mControlPropertyId, "OuterCurtainOperation")) {
                mTvControl.setText(mOuterName);
            } else {
                mTvControl.setText(mInnerName);
            }
        }
    }
}
