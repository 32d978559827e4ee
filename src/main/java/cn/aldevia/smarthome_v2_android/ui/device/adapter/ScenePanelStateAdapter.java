/*
 * Lists scene panel buttons with a name and a state line. A button whose property name is empty is
 * shown as unclickable, with a hint-colored name, no more arrow and a blank state. Other buttons
 * show the arrow, and their state reads as unset until a scene is associated.
 */
package cn.aldevia.smarthome_v2_android.ui.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.model.ScenePanelButtonProperty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ScenePanelStateAdapter extends BaseQuickAdapter<ScenePanelButtonProperty, BaseViewHolder> {
    /**
     * A single drawable instance serves as the right-hand arrow in every row.
     */
    private Drawable moreDrawable = CommonUtil.getDrawable(R.drawable.ic_more);

    private int hintColor = CommonUtil.getColor(R.color.tint_color_config_text_hint);

    private int defaultColor;

    public ScenePanelStateAdapter(Context context) {
        super(R.layout.item_scene_panel_state);
        // The default text color is read from StyleHelper once, at construction.
        defaultColor = StyleHelper.getInstance().getColor(StyleHelper.COLOR_TEXT_DEFAULT);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenePanelButtonProperty item) {
        TextView tvName = helper.getView(R.id.tv_scene_panel_rename);
        TextView tvState = helper.getView(R.id.tv_scene_panel_state);
        tvName.setText(item.getButtonName());
        boolean unclickableItem = TextUtils.isEmpty(item.getPropertyName());
        tvState.setCompoundDrawables(null, null, unclickableItem? null : moreDrawable, null);
        tvName.setTextColor(unclickableItem ? hintColor : defaultColor);
        // A button that has a property but no associated scene shows the unset string; once a
        // scene is associated, the state is left blank.
        tvState.setText(unclickableItem || item.isHasAssociateScene() ? "" :  CommonUtil.getString(R.string.scene_panel_config_unset));
    }

}
