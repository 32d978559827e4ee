/*
 * Binds the success screen's text view and toolbar to its fields and routes taps on the complete
 * button to onViewClicked. Unbind undoes both.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class HouseIdentitySuccessfullyActivity_ViewBinding implements Unbinder {
  private HouseIdentitySuccessfullyActivity target;

  private View btnCompleteView;

  @UiThread
  public HouseIdentitySuccessfullyActivity_ViewBinding(HouseIdentitySuccessfullyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseIdentitySuccessfullyActivity_ViewBinding(final HouseIdentitySuccessfullyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvIdentityContent = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_content, "field 'mTvIdentityContent'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", CustomerToolBar.class);
    // The button has no field in the activity, so its view is kept here for unbind to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not run goMain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseIdentitySuccessfullyActivity target = this.target;
    // Target is nulled on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentityContent = null;
    target.mToolbar = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
