/*
 * Lists devices available to a scene. Each row shows the device's display name, its room when one
 * is set, and a product icon loaded from a URL built from the product id. The state text is hidden
 * on every bind.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneDeviceListNewAdapter extends BaseQuickAdapter<SHBaseDevice, BaseViewHolder> {

    public SceneDeviceListNewAdapter() {
        super(R.layout.item_scene_device_list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // getViewOrNull returns null when the layout has no such id. The icon view is passed to
        // the helper once per holder, before any image is loaded into it.
        ImageView ivIcon = baseViewHolder.getViewOrNull(R.id.iv_device_icon);
        SmartHomeUtil.checkDeviceSimulatedIconWithClearTint(ivIcon);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice item) {
        ImageView deviceIcon = helper.getView(R.id.iv_device_icon);
        TextView deviceName = helper.getView(R.id.tv_device_name);
        TextView deviceLocation = helper.getView(R.id.tv_device_location);
        TextView deviceState = helper.getView(R.id.tv_device_state);

        deviceName.setText(SmartHomeCommonUtil.getDeviceName(item));
        deviceLocation.setText(item.getRoomName());
        // Hidden for null or empty room names, which TextUtils.isEmpty treats alike, so no empty
        // gap is left in the row.
        deviceLocation.setVisibility(!TextUtils.isEmpty(item.getRoomName()) ? View.VISIBLE : View.GONE);
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(item.getProductId()), deviceIcon);
        deviceState.setVisibility(View.GONE);//默认隐藏
    }


}
