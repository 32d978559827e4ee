/*
 * Binds RegisterSuccessActivity's skip text, family-name input and enter button by resource id.
 * Both clickable views call target.onViewClicked with the tapped view, and edits to the name field
 * reach target.onTextChanged. unbind clears the target's fields and detaches each listener in the
 * order they were attached.
 */
package cn.aldevia.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.login.R;

/**
 * Binds RegisterSuccessActivity's views and listeners by their R.id names (written in the form of the generated
 * bindings, which this screen lacked).
 */
public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;
  private View viewTvSkip;
  private View viewEtFamilyName;
  /**
   * The watcher is stored because removeTextChangedListener removes only the exact instance that
   * was added.
   */
  private TextWatcher viewEtFamilyNameTextWatcher;
  private View viewBtnIn;

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets a single onViewClicked handler tell skip from enter by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // The view is later cast to TextView to attach the watcher, so ClearEditText must be a
    // TextView subclass or that cast throws.
    view = Utils.findRequiredView(source, R.id.et_family_name, "field 'mEtFamilyName' and method 'onTextChanged'");
    target.mEtFamilyName = Utils.castView(view, R.id.et_family_name, "field 'mEtFamilyName'", ClearEditText.class);
    viewEtFamilyName = view;
    // Only afterTextChanged forwards, once per edit, with the whole current Editable, and the
    // other two callbacks do nothing.
    viewEtFamilyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFamilyNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnIn, "field 'mBtnIn' and method 'onViewClicked'");
    target.mBtnIn = Utils.castView(view, R.id.btnIn, "field 'mBtnIn'", CommonIconButton.class);
    viewBtnIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.mTvSkip = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    target.mEtFamilyName = null;
    ((TextView) viewEtFamilyName).removeTextChangedListener(viewEtFamilyNameTextWatcher);
    viewEtFamilyNameTextWatcher = null;
    viewEtFamilyName = null;
    target.mBtnIn = null;
    viewBtnIn.setOnClickListener(null);
    viewBtnIn = null;
  }
}
