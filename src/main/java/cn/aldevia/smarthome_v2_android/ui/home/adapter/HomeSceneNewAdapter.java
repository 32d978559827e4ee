/*
 * Shows scenes as tiles behind a fixed header view. The constructor works out three colors once
 * from the scene flag and the style helper, and the fields then hold them. Each item holder takes
 * the text color and icon tint when it is created. The first item holder also builds one rounded
 * background drawable, and every later item view reuses it. Binding picks the icon from the
 * scene's numeric icon string, tints it with the icon color, and shortens the name for display.
 */
package cn.aldevia.smarthome_v2_android.ui.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import cn.aldevia.base.helper.ShadowDrawableHelper;
import cn.aldevia.base.helper.StyleHelper;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.helper.ManualSceneIconHelper;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHScene;
import cn.aldevia.smarthome_v2_android.utils.widgets.TranslateHelperView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeSceneNewAdapter extends BaseQuickAdapter<SHScene, BaseViewHolder> {

    /**
     * Built lazily by the first non-header holder and then set as the background of every item
     * view. All tiles therefore share this single instance.
     */
    private Drawable itemBgDrawable;
    private int iconColor = 0;
    private int textColor = 0;
    private int bgColor = 0;

    public HomeSceneNewAdapter(Context context) {
        // The adapter starts with no data list; items are supplied later through the base adapter.
        super(R.layout.item_home_scene, null);
        View headerView = TranslateHelperView.getView(context, DisplayUtils.dip2px(15), ViewGroup.LayoutParams.MATCH_PARENT);
        setHeaderView(headerView, 0, 0);
        // Must run before any holder exists, because onCreateViewHolder reads textColor, iconColor
        // and bgColor. Until this runs, all three are 0.
        setupColorTint();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The header holder uses a different view that lacks the scene text and icon, so styling
        // is skipped for it.
        if(viewType != HEADER_VIEW){
            TextView tv = holder.getView(R.id.tv_home_scene_name);
            ImageView iv = holder.getView(R.id.iv_home_scene_icon);
            tv.setTextColor(textColor);
            ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(iconColor));
            if(itemBgDrawable == null){
                itemBgDrawable = createBackgroundDrawable(bgColor, iconColor);
            }
            holder.itemView.setBackground(itemBgDrawable);
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, SHScene item) {
        ImageView iconView = helper.getView(R.id.iv_home_scene_icon);
        TextView textView = helper.getView(R.id.tv_home_scene_name);
        // An empty icon string is parsed as 0. A string that is not numeric makes parseInt throw
        // NumberFormatException.
        int iconRes = Integer.parseInt(TextUtils.isEmpty(item.getIconRes()) ? "0" : item.getIconRes());
        Drawable drawable = CommonUtil.getDrawable(ManualSceneIconHelper.getInstance().getMSPIcon(iconRes));
        StyleHelper.getInstance().setSingleDrawableTintColor(iconColor, drawable);
        iconView.setImageDrawable(drawable);
        String name = item.getName();
        // Names longer than 4 characters are cut to their first 4 plus "...". For example, "Movie
        // Night" shows as "Movi...".
        if (name.length() > 4) {
            name = name.substring(0, 4) + "...";
        } else if (name.contains("@")) {
            // Only names of 4 characters or fewer reach this branch. If such a name contains '@',
            // its last character is dropped, so "Go@1" shows as "Go@".
            name = name.substring(0, name.length() - 1);
        }
        textView.setText(name);
    }

    private void setupColorTint() {
        // Without flag 2: text uses COLOR_TEXT_STATIC, icon COLOR_ICON_STATIC, background the original
        // color. With it: text and icon use the original color and the background uses COLOR_ICON_STATIC.
        int sceneFlag = SmartHomeApplication.getSmartHomeConfig().getSceneFlag();
        // flag 2: swap icon and background colors
        boolean isReserve = CommonUtil.containsFlag(sceneFlag, 2);

        int iconStaticColor = StyleHelper.getInstance().getColor(StyleHelper.COLOR_ICON_STATIC);
        int textStaticColor = StyleHelper.getInstance().getColor(StyleHelper.COLOR_TEXT_STATIC);
        int originalColor = StyleHelper.getInstance().getOriginalColor();

        // The locals shadow the fields of the same name; the this-qualified assignments below copy
        // them into the fields.
        int textColor = isReserve ? originalColor : textStaticColor;
        int iconColor = isReserve ? originalColor : iconStaticColor;
        int bgColor = isReserve ? iconStaticColor : originalColor;

        this.textColor = textColor;
        this.iconColor = iconColor;
        this.bgColor = bgColor;
    }

    private Drawable createBackgroundDrawable(int fillColor, int strokeColor) {
        // The corner radius is the dp_10 dimension; only the fill color is applied afterwards.
        GradientDrawable d = ShadowDrawableHelper.getInstance().createShapeDrawable(0, 0, CommonUtil.getDimenAsDp(R.dimen.dp_10));
        d.setColor(fillColor);
        return d;
    }
}
