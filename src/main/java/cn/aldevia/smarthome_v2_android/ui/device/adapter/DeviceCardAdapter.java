/*
 * Shows smart-home device cards with a name, an optional room name and an online or offline look.
 * A base card adapter is told which views hold the power icon, the status text and the device
 * icon. Each bind picks offline or online styling from the device's online state. A footer helper
 * view is attached after the cards. setShakeMode starts or stops a rotate-shake animation on the
 * card backgrounds that can be resolved at that moment.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.AbsDeviceCardAdapter;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;
import cn.aldevia.smarthome_v2_android.utils.widgets.TranslateHelperView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DeviceCardAdapter extends AbsDeviceCardAdapter<SHBaseDevice> {
    /**
     * When false, the whole room-name frame is hidden. The value is set only by the constructor.
     */
    private boolean mIsShowRoomName = true;
    /**
     * Holds the last mode passed to setShakeMode.
     */
    private boolean isShake = false;

    public DeviceCardAdapter(Context context,List<SHBaseDevice> dataList, boolean isShowRoomName) {
        super(R.layout.item_device);
        setNewData(dataList);
        mIsShowRoomName = isShowRoomName;
        // The footer size is converted from 100 dp to pixels for the screen density. For example,
        // at density 3 it becomes 300 px.
        View footerView = TranslateHelperView.getView(context,
                -1,
                DisplayUtils.dip2px(100.0F));
        setFooterView(footerView);

    }

    public DeviceCardAdapter(Context context,List<SHBaseDevice> dataList) {
        this(context,dataList,true);
    }

    @Override
    protected int getDeviceIconStatusViewId() {
        return R.id.iv_power;
    }

    @Override
    protected int getDeviceTextStatusViewId() {
        return R.id.tv_status;
    }

    @Override
    protected int getDeviceIconViewId() {
        return R.id.iv_icon;
    }

    @Override
    protected void convertView(BaseViewHolder helper, SHBaseDevice device, int position) {

        final String deviceName = SmartHomeCommonUtil.getDeviceName(device);
        String roomName = device.getRoomName();
        // The frame's visibility is set on every bind because holders are recycled. The room text
        // inside is also made invisible when the device has no room name.
        helper.setGone(R.id.fl_room_name,!mIsShowRoomName);
        helper.setText(R.id.tv_name,deviceName)
                .setText(R.id.tv_room_name, roomName)
                .setVisible(R.id.tv_room_name,!StringUtil.isEmpty(roomName))
                .setVisible(R.id.status,false);

        // In the offline branch the icon, gray background, colors and status text are set and the
        // power icon is hidden. In the online branch only the icon, white background and name
        // color are reset.
        if (!DeviceUtil.isDeviceOnline(device)) {
            offLineState(helper, device);
        } else {
            onLineState(helper, device);
        }
    }

    /**
     * BRVAH 3 takes the list from onAttachedToRecyclerView; this hands it over when not attached yet.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The check skips a second attach call when this list is already the one held.
        if (getRecyclerViewOrNull() != recyclerView) {
            onAttachedToRecyclerView(recyclerView);
        }
    }

    public void setShakeMode(boolean isShake) {
        this.isShake = isShake;
        // getViewByPosition returns null for rows without a bound view, such as rows off screen,
        // so only the cards that can be resolved now change.
        for (int i = 0; i < getItemCount(); i++) {
            View itemView = getViewByPosition(i, R.id.cl_device_bg);
            if (itemView != null) {
                if (isShake) {
                    showShakeAnim(itemView);
                } else {
                    itemView.clearAnimation();
                }
            }
        }
    }

    private void offLineState(final BaseViewHolder helper, SHBaseDevice bean) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // An offline card loads the product's offline icon, looked up by product id, in place of
        // the normal icon.
        ImageLoaderUtil.loadImage(DeviceUtil.getProductOfflineIconUrl(bean.getProductId()), ivIcon);
        helper.setBackgroundResource(R.id.cl_device_bg, R.drawable.smart_home_bg_corner_gray)
                .setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_919191))
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_999999))
                .setText(R.id.tv_status, R.string.offline)
                .setVisible(R.id.tv_status, true)
                .setVisible(R.id.iv_power, false);
    }

    private void onLineState(final BaseViewHolder helper, SHBaseDevice bean) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        //设置在线图标
        ImageLoaderUtil.loadImage(DeviceUtil.getProductIconUrl(bean.getProductId()), ivIcon);
        helper.setBackgroundResource(R.id.cl_device_bg, R.drawable.smart_home_shape_bg_corner_white)
                .setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_222222));

    }

    private void showShakeAnim(View view) {
        // The animation is loaded anew for each view, so every card runs its own instance.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_shake);
        view.startAnimation(animation);
    }

}
