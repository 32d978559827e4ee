/*
 * Binds MineGuideActivity's tip text as a field and sends debounced clicks on the skip and go
 * views to onViewClicked. unbind clears the field, detaches both listeners and throws if it is
 * called again.
 */
package cn.aldevia.mine.user.view;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.mine.R;

/**
 * Binds MineGuideActivity's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class MineGuideActivity_ViewBinding implements Unbinder {
  private MineGuideActivity target;
  /**
   * Held only for unbind; these two views have no field on the activity.
   */
  private View viewTvSkip;
  private View viewBtnGo;

  public MineGuideActivity_ViewBinding(final MineGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners capture target, so unbind must detach them to drop that reference.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above.
    this.target = null;

    target.mTvTip = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
  }
}
