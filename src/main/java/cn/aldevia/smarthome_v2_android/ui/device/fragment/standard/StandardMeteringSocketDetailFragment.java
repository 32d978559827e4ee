/*
 * Shows a metering socket's detail page. init builds a StandardMeteringSocket model and a
 * three-column status grid; device reports feed the model through deviceStatusObserver, and
 * widgetChangeObserver turns its PowerSwitch value into the power button, the socket picture and
 * the status list. Tapping the on or off image sends a PowerSwitch command built inside a model
 * transaction through the presenter, and onViewClick changes no UI itself.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.widgets.SpaceItemDecoration;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.R2;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment;
import cn.aldevia.smarthome_v2_android.ui.device.adapter.StandardMeteringSocketStatusAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.StandardMeteringSocket;
import cn.aldevia.smarthome_v2_android.ui.device.model.data.PropertyItem;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.List;

/**
 * 计量插座
 *
 */

public class StandardMeteringSocketDetailFragment extends BaseDefaultNativeDetailFragment {
    @BindView(R2.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R2.id.iv_image)
    ImageView ivImage;

    private StandardMeteringSocketStatusAdapter adapter;

    private StandardMeteringSocket socket;

    @Override
    protected int getMainControlLayoutId() {
        return R.layout.layout_metering_socket_detail;
    }

    @Override
    protected int getChanged2OfflineImageViewId() {
        return R.id.iv_device_off;
    }

    @Override
    protected int getChanged2OnlineImageViewId() {
        return R.id.iv_device_on;
    }

    @Override
    protected void init() {
        socket = new StandardMeteringSocket(getDevice());

        adapter = new StandardMeteringSocketStatusAdapter();
        rvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvStatus.addItemDecoration(new SpaceItemDecoration((int) CommonUtil.getDimenAsDp(R.dimen.dp_8), 0));
        rvStatus.setAdapter(adapter);
    }

    @Override
    protected void deviceStatusObserver(XGDeviceProperty oneProperty) {
        // Only the model is updated per reported property; the UI refresh happens in
        // widgetChangeObserver.
        socket.initPropertyState(socket.getSHBaseDevice().getProductId(), oneProperty);
    }

    @Override
    protected void widgetChangeObserver() {
        // A socket that has not reported "PowerSwitch" yet counts as off.
        boolean powerOn = Boolean.TRUE.equals(socket.getPropertyValue("PowerSwitch"));
        setPowerSwitchButtonState(powerOn);
        updateSocketStatus(powerOn);
    }

    @OnClick({R2.id.iv_device_on,R2.id.iv_device_off})
    public void onViewClick(View view){

        // The current state is read first, but both bound image ids overwrite it, so the tapped
        // image alone decides the value: the on image sends true even when the socket already
        // reports on.
        boolean tempOn = Boolean.TRUE.equals(socket.getPropertyValue("PowerSwitch"));

        int viewId = view.getId();
        if(viewId == R.id.iv_device_on){
            tempOn = true;
        }else if(viewId == R.id.iv_device_off){
            tempOn = false;
        }

        // Only PowerSwitch is put inside the transaction, and the changed-property list is taken
        // before it ends.
        socket.beginTransaction();
        socket.putPropertyValue("PowerSwitch",tempOn);
        List<XGDeviceProperty> properties = socket.getUpdateDeviceProperties();
        socket.endTransaction();
        getPresenter().controlDevice(socket.getDeviceId(), properties);

    }

    /**
     * 更新开关状态背景图
     */
    private void updateSocketStatus(boolean powerOn) {
        ivImage.setImageResource(powerOn ? R.drawable.img_socket_on : R.drawable.img_socket_off);
        // Status items are fetched for this product, device and the PowerSwitch property; the grid
        // shows only when the socket is on and that list is non-empty, so an off socket or an
        // empty list hides it.
        List<PropertyItem> properties = DeviceUtil.getPropertyValue(getDevice().getProductId(),getDeviceId(),"PowerSwitch");
        if(powerOn&&!CommonUtil.isCollectionEmpty(properties)){
            rvStatus.setVisibility(View.VISIBLE);
            adapter.setNewData(properties);
        }else{
            rvStatus.setVisibility(View.GONE);
        }
    }
}
