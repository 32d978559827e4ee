/*
 * Shows scene conditions as read-only rows, with a fixed icon, a title and a description.
 * onCreateViewHolder turns off sliding, hides the arrow, makes the content area unclickable, and
 * saves the layout's own background in the content view's tag. convert marks a row invalid when
 * the item is null or a device condition has no device. An invalid row is greyed with a "device
 * deleted" title, and any other row gets the saved background back. Recycled holders therefore
 * never keep the grey from an earlier row.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionDisplay;
import cn.aldevia.smarthome_v2_android.utils.widgets.SlidingMenuLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SimpleSceneActionListNewAdapter extends BaseQuickAdapter<SceneConditionDisplay, BaseViewHolder> {


    public SimpleSceneActionListNewAdapter() {
        super(R.layout.item_scene_condition);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        SlidingMenuLayout smlMenu = holder.getView(R.id.sml_menu);
        ImageView ivMore = holder.getView(R.id.imageView3);
        ConstraintLayout clContent = holder.getView(R.id.cl_content);
        smlMenu.setCanSliding(false);
        ivMore.setVisibility(View.GONE);
        clContent.setClickable(false);
        // The tag keeps the first background so convert can restore it after this holder has shown
        // a greyed row.
        clContent.setTag(R.id.cl_content, clContent.getBackground());
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneConditionDisplay item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        ConstraintLayout clContent = helper.getView(R.id.cl_content);

        // A null item is invalid. A non-null item starts valid, and only the switch below can
        // change that.
        boolean isInvalidItem = item == null;
        if (item != null) {
            switch (item.getConditionType()) {
                case TRIGGER_TIME:
                case TRIGGER_DEVICE:
                case TRIGGER_WEATHER:
                    // Only a device trigger without a device is invalid here, for example
                    // TRIGGER_DEVICE with a null base device gives true, while TRIGGER_TIME gives
                    // false.
                    isInvalidItem = item.getConditionType() == SceneConditionDisplay.ConditionType.TRIGGER_DEVICE && item.getBaseDevice() == null;
                    break;
                case LIMIT_TIME:
                case LIMIT_DEVICE:
                case LIMIT_WEATHER:
                    isInvalidItem = item.getConditionType() == SceneConditionDisplay.ConditionType.LIMIT_DEVICE && item.getBaseDevice() == null;
                    break;
            }

            tvTitle.setText(item.getTitle());
            tvDesc.setText(item.getDesc());
        }
        // Every row gets the same device action icon, whatever the condition type.
        ivIcon.setBackgroundResource(SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_ACTION_DEVICE"));

        if (isInvalidItem) {
            // Replaces the title set above for invalid rows, and gives null items a title they
            // would not otherwise have.
            tvTitle.setText("(设备已删除)");
            clContent.setBackground(new ColorDrawable(helper.itemView.getContext().getResources().getColor(R.color.color_DDDDDD)));
        } else {
            clContent.setBackground((Drawable) clContent.getTag(R.id.cl_content));
        }
    }
}
