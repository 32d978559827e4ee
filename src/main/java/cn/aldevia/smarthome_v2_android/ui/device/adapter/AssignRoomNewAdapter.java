/*
 * Lists rooms by name for assigning a device, with one fixed footer row placed after the rooms.
 * The footer is built once in the constructor from its own layout. It gets a shadow background,
 * full width, a set label and an add icon tinted with the primary color to the left of its text.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.base.BaseHeaderFooterQuickAdapter;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @desc 分配房间列表适配器
 */
public class AssignRoomNewAdapter extends BaseHeaderFooterQuickAdapter<SHRoom, BaseViewHolder> {


    public AssignRoomNewAdapter(Context context) {
        super(R.layout.item_assign_device_to_room, null);
        Drawable drawable = CommonUtil.getDrawable(R.drawable.icon_add_nor);
        // The icon is tinted before it is attached to the footer text, so it shows in the primary
        // color from the first draw.
        StyleHelper.getInstance().setSingleDrawableTintColor(StyleHelper.getInstance().getPrimaryColor(), drawable);
        //添加尾布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_assign_room_footer, null);
        view.setBackgroundResource(R.drawable.common_shadow_bg);
        // Inflating with a null parent gives the view no layout params, so they are set here to
        // make the footer span the list width and wrap its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = view.findViewById(R.id.tv_name);
        tv.setText("\u6dfb\u52a0\u623f\u95f4");
        tv.setCompoundDrawables(drawable, null, null, null);
        addFooterView(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SHRoom item) {
        TextView tvRoomName = helper.getView(R.id.tv_name);
        tvRoomName.setText(item.getName());

    }
}
