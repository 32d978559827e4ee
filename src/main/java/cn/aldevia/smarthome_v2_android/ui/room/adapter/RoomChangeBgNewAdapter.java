/*
 * Lists room background images, each with a name and a pick mark. The mark's icon is set once per
 * created holder; each bind only shows or hides the mark from the item's selected flag and loads
 * the image from its url.
 */
package cn.aldevia.smarthome_v2_android.ui.room.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.aldevia.base.utils.ImageLoaderUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.room.RoomBackground;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 修改房间-房间背景Adapter
 */

public class RoomChangeBgNewAdapter extends BaseQuickAdapter<RoomBackground, BaseViewHolder> {

    public RoomChangeBgNewAdapter(List<RoomBackground> data) {
        super(R.layout.item_room_bg_list, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivPick = baseViewHolder.getView(R.id.iv_pick);
        ivPick.setImageResource(SmartHomeUtil.getDrawableResId("RES_ICON_ROUND_SELECTED"));
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBackground item) {

        helper.setGone(R.id.iv_pick, !item.isSelected())
                .setText(R.id.tv_name, item.getName());
        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageLoaderUtil.loadImage(item.getUrl(), ivBg);
    }

    /**
     * Single choice: every item is rewritten, so the old pick clears without being tracked. A
     * position outside the list leaves nothing selected. The full refresh rebinds every row so
     * each mark updates.
     */
    public void setSelected(int postion) {
        for (int i = 0; i < getData().size(); i++) {
            RoomBackground bg = getData().get(i);
            bg.setSelected(i == postion);
        }
        notifyDataSetChanged();
    }
}
