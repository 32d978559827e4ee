/*
 * Lists the kinds of scene condition a user can choose from. Each row shows a title, plus a
 * description and an icon when they are given. A value of -1 for the content or icon id hides that
 * view. Any other value is used as a resource id and shown.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;
import cn.aldevia.smarthome_v2_android.entity.scene.SceneConditionType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SceneConditionTypeNewAdapter extends BaseQuickAdapter<SceneConditionType, BaseViewHolder> {
    public SceneConditionTypeNewAdapter() {
        super(R.layout.item_scene_condition_type);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        // Gives each new holder a default icon looked up by name. convert then replaces it or
        // hides the view.
        ivIcon.setImageResource(SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_TIME"));
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneConditionType item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivMore = helper.getView(R.id.iv_more);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        tvTitle.setText(item.getTitle());

        // Both branches set visibility explicitly, because a recycled row may still be hidden from
        // a previous item.
        if (item.getContent() == -1) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getContent());
        }

        if (item.getIconId() == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(item.getIconId());
        }
    }
}
