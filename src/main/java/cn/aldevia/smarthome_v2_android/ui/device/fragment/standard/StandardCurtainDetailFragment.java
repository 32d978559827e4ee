/*
 * Shows a curtain device's detail page and turns taps on control items into property commands.
 * init builds a SmartCurtain from the device, then initControlPanel picks a layout by curtain
 * type. Single-track curtains get an inline grid for the first track; other types get a bottom
 * sheet that the A/B way labels open for either track. Both layouts share one ControlItemAdapter
 * whose clicks reach onItemClick, which fills both track operations from the current state,
 * overrides the tapped one, sends the changed properties through the presenter and starts or stops
 * the panel animation. Device reports reach mCurtain through deviceStatusObserver, and
 * mControlPropertyId records which track the panel shows so rename and header text follow it.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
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
import cn.aldevia.smarthome_v2_android.ui.device.model.SmartCurtain;
import cn.aldevia.smarthome_v2_android.ui.device.presenter.CurtainTwoWayDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandardCurtainDetailFragment extends BaseDefaultNativeDetailFragment<CurtainTwoWayDetailPresenter>
        implements OnItemClickListener {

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
    @BindView(R2.id.rv_curtain_single_track)
    RecyclerView mRvSingleTrack;
    @BindView(R2.id.group_curtain_multi_tracks)
    View mGroupMultiTracks;

    /**
     * Header and grid of the bottom sheet, taken from the inflated popup layout rather than bound;
     * only the multi-track branch of initControlPanel assigns them, so they stay null for
     * single-track curtains.
     */
    TextView mTvControl;
    RecyclerView mRvControl;

    private SmartCurtain mCurtain;
    /**
     * Created only for multi-track curtains; showBottomControlWithType reads a null value here as
     * the inline single-track case.
     */
    private BottomSheetDialog mControlPanel;
    private ControlItemAdapter mAdapter;
    private RenamePropertiesHelper renameHelper;
    /**
     * Set by showBottomControlWithType; the header click and onUpdatePropertiesNames treat any
     * value other than the first-track id as the second track.
     */
    private String mControlPropertyId;//当前选择操作属性id

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_curtain;
    }

    @Override
    protected int getBottomControlLayoutId() {
        return R.layout.layout_curtain_two_way_bottom;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return 0;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return 0;
    }

    @Override
    public CurtainTwoWayDetailPresenter getPresenter() {
        return new CurtainTwoWayDetailPresenter(this);
    }

    /**
     * mCurtain must exist before initControlPanel runs, because the panel reads its curtain type,
     * device id and product id.
     */
    @Override
    protected void init() {
        //初始化数据解析对象
        mCurtain = new SmartCurtain(getDevice());
        //初始化控制面板UI（不同窗帘ui不同）
        initControlPanel();
    }

    /**
     * Called once per reported property; only the parsed model changes here.
     */
    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        //设备上报数据时更新数据解析对象
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        //状态数据改变时更新UI状态
        setPowerSwitchButtonState(mCurtain.isCurtainOn());
    }

    /**
     * The adapter is shared by the inline grid and the bottom sheet, so this one handler sends
     * every curtain command.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ControlItem item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // 获取当前状态
        int firstOperation = mCurtain.getFirstTrackOperation();
        int secondOperation = mCurtain.getSecondTrackOperation();
        // 获取将要控制的属性id和值
        String property = item.getPropertyId();
        // Any property id other than the first track is treated as the second track.
        if (TextUtils.equals(property, SmartCurtain.PROPERTY_FIRST_TRACK)) {
            firstOperation = item.getEnumValue();
        } else {
            secondOperation = item.getEnumValue();
        }
        // 获取需要上报的数据
        mCurtain.beginTransaction();
        mCurtain.setFirstTrackOperation(firstOperation);
        mCurtain.setSecondTrackOperation(secondOperation);
        List<XGDeviceProperty> properties = mCurtain.getUpdateDeviceProperties(property);
        mCurtain.endTransaction();
        // 发送控制命令
        getPresenter().controlDevice(mCurtain.getDeviceId(), properties);
        //更新UI：0 关闭，1 打开，2 停止
        switch (item.getEnumValue()) {
            // The text and animation follow the tapped value at once, not a device report; values
            // other than 0, 1 and 2 still send the command but change neither.
            case 1:
                mTvCurtainState.setText(R.string.device_opening);
                startOpenCurtainAnimation();
                break;
            case 2:
                // Stop clears the state text and removes the looping animations from both panels.
                mTvCurtainState.setText("");
                stopCurtainAnimation();
                break;
            case 0:
                mTvCurtainState.setText(R.string.device_closing);
                startCloseCurtainAnimation();
                break;
        }
    }

    /**
     * The two way labels and the edit button share this handler; edit opens the rename page only
     * while the fragment has an activity.
     */
    @OnClick({R2.id.tv_first_way, R2.id.tv_second_way, R2.id.tv_edit_way_name})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_edit_way_name) {
            if (getActivity() != null) {
                getActivityAsFragmentActivity().showHideWithTarget(this, EditWayNameFragment.newInstance(mCurtain.getDeviceId()), FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
        } else if (viewId == R.id.tv_first_way) {
            // The trailing arrow appears only while mTvControl is enabled, which
            // onEditActionEnable toggles, and the header copies the way label so renamed names
            // carry over.
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_a_n);
            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_right_small_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, mTvControl.isEnabled() ? drawableRight : null, null);
            mTvControl.setText(mTvFirstWay.getText().toString());
            showBottomControlWithType(SmartCurtain.PROPERTY_FIRST_TRACK, mRvControl);
        } else if (viewId == R.id.tv_second_way) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_b_n);
            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_right_small_n);
            mTvControl.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, mTvControl.isEnabled() ? drawableRight : null, null);
            mTvControl.setText(mTvSecondWay.getText().toString());
            showBottomControlWithType(SmartCurtain.PROPERTY_SECOND_TRACK, mRvControl);
        }
    }

    /**
     * The single-track type hides the A/B way group and fills the inline grid with first-track
     * items at once; any other type builds a bottom sheet that stays hidden until a way label is
     * tapped.
     */
    private void initControlPanel() {
        if (TextUtils.equals(mCurtain.getCurtainType(), "type_curtain_single_track")) {
            mGroupMultiTracks.setVisibility(View.GONE);
            mRvSingleTrack.setVisibility(View.VISIBLE);
            mAdapter = new ControlItemAdapter(new ArrayList<ControlItem>());
            mAdapter.setOnItemClickListener(this);
            mRvSingleTrack.setAdapter(mAdapter);
            mRvSingleTrack.setLayoutManager(new GridLayoutManager(getContext(), 3));
            showBottomControlWithType(SmartCurtain.PROPERTY_FIRST_TRACK, mRvSingleTrack);
        } else {
            // Inflated with a null parent and later handed to the dialog as its content view.
            final View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_device_air_condition_control_panel, null);
            mTvControl = popupView.findViewById(R.id.tv_control);
            mRvControl = popupView.findViewById(R.id.rv_control);
            View ivClose = popupView.findViewById(R.id.iv_close);
            // Opens the rename dialog for whichever track the sheet currently shows.
            mTvControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(mControlPropertyId, SmartCurtain.PROPERTY_FIRST_TRACK)) {
                        renameHelper.showModifyNameDialog(getActivity(), SmartCurtain.PROPERTY_FIRST_TRACK);
                    } else {
                        renameHelper.showModifyNameDialog(getActivity(), SmartCurtain.PROPERTY_SECOND_TRACK);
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
            mControlPanel = new BottomSheetDialog(getActivity(), R.style.TransparentBackgroundDialog);
            mControlPanel.setCancelable(true);
            mControlPanel.setContentView(popupView);
            mControlPanel.getWindow().setBackgroundDrawable(null);
            mAdapter = new ControlItemAdapter(new ArrayList<ControlItem>());
            mAdapter.setOnItemClickListener(this);
            mRvControl.setAdapter(mAdapter);
            mRvControl.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // The rename helper covers both track ids; its listener refreshes the way labels and
            // the sheet header.
            renameHelper = new RenamePropertiesHelper(getView(), mCurtain.getDeviceId(), mCurtain.getSHBaseDevice().getProductId(), new RenamePropertiesListener(),
                    new String[]{SmartCurtain.PROPERTY_FIRST_TRACK, SmartCurtain.PROPERTY_SECOND_TRACK});
        }
    }

    /**
     * Records the track first, since header clicks and rename callbacks read mControlPropertyId.
     * With a bottom sheet the sheet is shown; without one the inline grid's span count is set to
     * the item count so all items share one row, e.g. three items give three equal columns. Either
     * way the shared adapter's data is replaced with the presenter's items for that track and
     * product.
     */
    private void showBottomControlWithType(String propertyId, RecyclerView rvFuncControl) {
        mControlPropertyId = propertyId;
        List<ControlItem> items = getPresenter().getControlItem(propertyId, getDevice().getProductId());
        if (mControlPanel != null) {
            mControlPanel.show();
        } else {
            RecyclerView.LayoutManager manager = rvFuncControl.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanCount(items.size());
            }
        }
        mAdapter.replaceData(items);
    }


    /**
     * 开启窗帘打开动画
     */
    private void startOpenCurtainAnimation() {
        // The left panel shrinks from full to half width about its left edge (pivot x 0) and the
        // right panel about its right edge (pivot x 1), so the curtains draw apart; height stays
        // at scale 1.
        ScaleAnimation leftAnimation = new ScaleAnimation(1f, 0.5f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(1f, 0.5f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);
        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    /**
     * 开启窗帘关闭动画
     */
    private void startCloseCurtainAnimation() {
        // Reverse of the opening animation: widths grow from half to full about the same outer
        // edges.
        ScaleAnimation leftAnimation = new ScaleAnimation(0.5f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(leftAnimation);
        ScaleAnimation rightAnimation = new ScaleAnimation(0.5f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        initAnimation(rightAnimation);
        mIvCurtainLeft.startAnimation(leftAnimation);
        mIvCurtainRight.startAnimation(rightAnimation);
    }

    /**
     * 关停窗帘动画
     */
    private void stopCurtainAnimation() {
        // Clearing ends the looping animation and returns both panels to their unscaled size.
        mIvCurtainLeft.clearAnimation();
        mIvCurtainRight.clearAnimation();
    }


    /**
     * Each cycle lasts 3000 ms, decelerates, and restarts from its start scale without end; only
     * clearAnimation or a new startAnimation on the views stops it.
     */
    private void initAnimation(Animation animation) {
        animation.setDuration(3000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Receives rename-helper callbacks; message display and edit-state changes are ignored.
     */
    private class RenamePropertiesListener implements RenamePropertiesHelper.RenamePropertiesListener {

        @Override
        public void onShowMsg(String msg) {

        }

        @Override
        public void onEditActionEnable(boolean enable) {
            // Decides whether the header shows its arrow the next time a way label is tapped.
            mTvControl.setEnabled(enable);
        }

        @Override
        public void onEditStatusChanged(boolean isEdit) {
        }

        @Override
        public void onUpdatePropertiesNames(Map<String, String> properties) {
            // A missing or empty name falls back to the default label A路 or B路.
            String wayA = properties.get(SmartCurtain.PROPERTY_FIRST_TRACK);
            String wayB = properties.get(SmartCurtain.PROPERTY_SECOND_TRACK);
            if (TextUtils.isEmpty(wayA)) wayA = "A路";
            if (TextUtils.isEmpty(wayB)) wayB = "B路";
            mTvFirstWay.setText(wayA);
            mTvSecondWay.setText(wayB);
            // Returns early when the sheet header was never inflated.
            if (mTvControl == null) {
                return;
            }
            // The header follows whichever track the sheet last showed.
            if (TextUtils.equals(mControlPropertyId, SmartCurtain.PROPERTY_FIRST_TRACK)) {
                mTvControl.setText(wayA);
            } else {
                mTvControl.setText(wayB);
            }
        }
    }
}
