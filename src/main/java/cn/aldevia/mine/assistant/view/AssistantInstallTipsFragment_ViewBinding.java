/*
 * Binds the tips fragment's toolbar, tip text and complete button, and clears those references
 * again on unbind.
 */
package cn.aldevia.mine.assistant.view;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

/**
 * Binds AssistantInstallTipsFragment's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class AssistantInstallTipsFragment_ViewBinding implements Unbinder {
  private AssistantInstallTipsFragment target;
  private View viewBtnComplete;

  public AssistantInstallTipsFragment_ViewBinding(final AssistantInstallTipsFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has another
    // type, so a layout rename fails at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssistantInstallTipsFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTips = null;
    // Removing the listener drops the button's reference back to the fragment.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
