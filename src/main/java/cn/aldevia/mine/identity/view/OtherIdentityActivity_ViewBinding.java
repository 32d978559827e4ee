/*
 * Binds OtherIdentityActivity's name, type and number fields and its submit button. Debounced
 * clicks on the type field and the button go to the shared onViewClicked(View), which tells them
 * apart by id. unbind clears the fields, detaches both listeners and throws if called again.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.mine.R;

public class OtherIdentityActivity_ViewBinding implements Unbinder {
  private OtherIdentityActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewEtIdentityType;

  private View viewBtnSubmit;

  public OtherIdentityActivity_ViewBinding(OtherIdentityActivity target) {
    // Using the decor view as the root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OtherIdentityActivity_ViewBinding(final OtherIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_identity_type, "field 'mEtIdentityType' and method 'onViewClicked'");
    target.mEtIdentityType = Utils.castView(view, R.id.et_identity_type, "field 'mEtIdentityType'", EditText.class);
    viewEtIdentityType = view;
    // The type field gets a click listener like a button, so tapping it reaches the activity
    // handler that opens the type sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtIdentityId = Utils.findRequiredViewAsType(source, R.id.et_identity_id, "field 'mEtIdentityId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtIdentityType = null;
    target.mEtIdentityId = null;
    target.mBtnSubmit = null;

    viewEtIdentityType.setOnClickListener(null);
    viewEtIdentityType = null;
    // Removing the listeners lets the views release their references to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
