/*
 * Binds ChooseCommunityActivity's view fields by looking up each layout id under a root view, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. Each lookup is required: a missing id or a mismatched
 * class throws, naming the field in the message. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.lihang.ShadowLayout;
import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * @Classname ChooseCommunityActivity_ViewBinding
 */

public class ChooseCommunityActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the same fields; set to null by unbind.
     */
    private ChooseCommunityActivity target;

    public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target, View source) {
        this.target = target;

        // The layout id differs from the field name; the error message uses the field name.
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_choose_community, "field 'mNavBar'",
                XEngineNavBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'",
                RecyclerView.class);
        target.slCurrentCommunity = Utils.findRequiredViewAsType(source, R.id.sl_current_community, "field 'slCurrentCommunity'",
                ShadowLayout.class);
        target.tvCurrentCommunity = Utils.findRequiredViewAsType(source, R.id.tv_current_community, "field 'tvCurrentCommunity'",
                TextView.class);
        target.ivRightFixBg = Utils.findRequiredViewAsType(source, R.id.iv_right_fix_bg, "field 'ivRightFixBg'",
                ImageView.class);
        target.tvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'tvRightArea'",
                TextView.class);
        target.slCommunityList = Utils.findRequiredViewAsType(source, R.id.slCommunityList, "field 'slCommunityList'",
                ShadowLayout.class);
        // Bound as a plain View with no class check, matching its declared type; the activity
        // reaches its buttons through findViewById.
        target.layoutUnCertified = Utils.findRequiredView(source, R.id.layout_un_certified, "field 'layoutUnCertified'");
    }

    @Override
    public void unbind() {
        // The local copy is taken and the field cleared first, so a second call fails the null
        // check.
        ChooseCommunityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these drops the activity's references to its views.
        target.mNavBar = null;
        target.rv = null;
        target.slCurrentCommunity = null;
        target.tvCurrentCommunity = null;
        target.ivRightFixBg = null;
        target.tvRightArea = null;
        target.slCommunityList = null;
        target.layoutUnCertified = null;
    }
}
