/*
 * Binds devices into rows that show an icon, a name and a room, with a fixed footer view inflated
 * in the constructor. When a holder is created, its sliding menu is disabled only if hasFooter and
 * isSelf are both false. Clicks on the content area and the delete view are registered for the
 * adapter's child click listener.
 */
package cn.aldevia.smarthome_v2_android.ui.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.SlidingMenuLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OthersNewAdapter extends BaseHeaderFooterQuickAdapter<SHBaseDevice, BaseViewHolder> {
    private boolean hasFooter;
    private boolean isSelf;

    public OthersNewAdapter(Context context) {
        super(R.layout.item_others_devices, null);
        View footView = LayoutInflater.from(context).inflate(R.layout.item_others_assign_device_footer, null);
        addFooterView(footView);
        // Read in onCreateDefViewHolder; while it is true, the sliding menu is left as the layout
        // sets it.
        hasFooter = true;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        SlidingMenuLayout smlMenu = holder.getView(R.id.sml_menu);
        if (!hasFooter && !isSelf) {
            smlMenu.setCanSliding(false);
        }

        // 注册需要监听点击事件的子视图
        addChildClickViewIds(R.id.cl_content,R.id.tv_delete);

        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHBaseDevice device) {
        TextView tvDevName = helper.getView(R.id.tv_device_name);
        TextView tvRoomName = helper.getView(R.id.tv_room);
        ImageView ivDevIcon = helper.getView(R.id.iv_device_icon);

        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(device.getProductId()),ivDevIcon);
        tvDevName.setText(SmartHomeCommonUtil.getDeviceName(device));
        // The room name is set as given, with no empty check, unlike the room labels in the other
        // device adapters.
        tvRoomName.setText(device.getRoomName());
    }
}
