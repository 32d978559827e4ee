/*
 * Connects IdCardSuccessActivity's annotated fields and its click handler to views found by id,
 * and undoes that in unbind. The constructor must run after the layout is set, because every
 * lookup is required and throws if its view is absent.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class IdCardSuccessActivity_ViewBinding implements Unbinder {
  private IdCardSuccessActivity target;

  private View btnCompleteView;

  public IdCardSuccessActivity_ViewBinding(IdCardSuccessActivity target) {
    // When no root view is given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdCardSuccessActivity_ViewBinding(final IdCardSuccessActivity target, View source) {
    this.target = target;

    target.mTvIdentifyResultContent = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_content, "field 'mTvIdentifyResultContent'", TextView.class);
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'mRvHouse'", RecyclerView.class);
    target.mClHouse = Utils.findRequiredViewAsType(source, R.id.cl_house, "field 'mClHouse'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdCardSuccessActivity target = this.target;
    // A second unbind is rejected, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentifyResultContent = null;
    target.mRvHouse = null;
    target.mClHouse = null;

    // Removing the listener stops the button from holding a reference to the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
