/*
 * Shows a curtain detail screen with open, close and suspend buttons and a picture of the
 * curtain's state. Device reports are merged into a Curtain model, and widgetChangeObserver reads
 * the operation value and redraws through setPowerSwitchButtonState. A button tap sets the
 * operation in a model transaction and sends the resulting updates to the presenter.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.ali;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.fragment.BaseNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.model.Curtain;

import java.util.List;

public class AliCurtainDetailFragment extends BaseNativeDetailFragment {

    @BindView(R.id.tool_bar)
    CustomerToolBar mToolbar;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.iv_curtain)
    ImageView mIvImage;

    private Curtain mCurtain;

    // 1 = open, 0 = closed, 2 = suspended
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ali_detail_curtain;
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
    protected CustomerToolBar getToolbarView() {
        return mToolbar;
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected void init() {
        // The model is built from the device before any report or redraw uses it.
        mCurtain = new Curtain(getDevice());
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        mCurtain.initPropertyState(mCurtain.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void setPowerSwitchButtonState(boolean isOpen) {
        super.setPowerSwitchButtonState(isOpen);
        // Keeps status in step with the picture, so a later tap starts from the drawn state.
        status = isOpen ? 1 : 0;
        mIvImage.setImageResource(isOpen ? R.drawable.img_curtains_open : R.drawable.img_curtains_close);
    }

    @Override
    protected void widgetChangeObserver() {
        status = mCurtain.getOperation();
        // Only 1 counts as open; both 0 and 2 draw the closed picture.
        setPowerSwitchButtonState(status == 1);
    }

    @OnClick({R.id.iv_curtain_control_open, R.id.iv_curtain_control_close, R.id.iv_curtain_control_suspend})
    public void onViewClick(View view) {
        // Starts from the current status, so a view id outside the three buttons resends it.
        int operation = status;

        int id = view.getId();
        if (id == R.id.iv_curtain_control_open) {
            operation = 1;
        } else if (id == R.id.iv_curtain_control_close) {
            operation = 0;
        } else if (id == R.id.iv_curtain_control_suspend) {
            operation = 2;
        }

        mCurtain.beginTransaction();
        mCurtain.setOperation(operation);
        // The update list is read before endTransaction closes the change.
        List<XGDeviceProperty> updates = mCurtain.getUpdateDeviceProperties();
        mCurtain.endTransaction();

        getPresenter().controlDevice(mCurtain.getDeviceId(), updates);
    }
}
