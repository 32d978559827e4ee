/*
 * Looks up six views of ChooseHouseActivity by id and assigns them to its fields, then clears
 * those fields again in unbind.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lihang.ShadowLayout;
import android.widget.TextView;
import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * Binds ChooseHouseActivity's views (ButterKnife form; the annotation processor does not run here).
 */
public class ChooseHouseActivity_ViewBinding implements Unbinder {
  private ChooseHouseActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  public ChooseHouseActivity_ViewBinding(ChooseHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHouseActivity_ViewBinding(final ChooseHouseActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and puts the quoted field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XEngineNavBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.slCurrentCommunity = Utils.findRequiredViewAsType(source, R.id.sl_current_community, "field 'slCurrentCommunity'", ShadowLayout.class);
    target.tvCurrentCommunity = Utils.findRequiredViewAsType(source, R.id.tv_current_community, "field 'tvCurrentCommunity'", TextView.class);
    target.tvRightArea = Utils.findRequiredViewAsType(source, R.id.tv_right_area, "field 'tvRightArea'", TextView.class);
    target.ivRightFixBg = Utils.findRequiredViewAsType(source, R.id.iv_right_fix_bg, "field 'ivRightFixBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseHouseActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object lives on.
    target.titleBar = null;
    target.rv = null;
    target.slCurrentCommunity = null;
    target.tvCurrentCommunity = null;
    target.tvRightArea = null;
    target.ivRightFixBg = null;
  }
}
