/*
 * Wires InitPasswordActivity's password field and submit button by resource id and routes submit
 * clicks to target.onViewClicked, and unbind reverses this. The target must declare mEtPassword
 * and mBtnSubmit with these types, or binding throws at runtime.
 */
package cn.aldevia.login.view;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

/**
 * Binds InitPasswordActivity's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class InitPasswordActivity_ViewBinding implements Unbinder {
  private InitPasswordActivity target;
  /**
   * Kept so unbind can detach the click listener from the same view after the target's field is
   * cleared.
   */
  private View viewBtnSubmit;

  public InitPasswordActivity_ViewBinding(final InitPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    viewBtnSubmit = view;
    // The debouncing listener drops further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InitPasswordActivity target = this.target;
    // Because target is nulled on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mBtnSubmit = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
