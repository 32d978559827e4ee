/*
 * Binds InviteByPhoneFragment's phone field and invite button, sends clicks on the toolbar's left
 * item and the invite button to onViewClicked, and passes each text change of the phone field to
 * onTextChanged. btn_invite is looked up twice, once typed as the mBtnInvite field and once as the
 * click target, and both resolve to the same view. The text watcher is kept in a field because
 * removeTextChangedListener needs the exact instance that was added; unbind removes it before
 * dropping the references.
 */
package cn.aldevia.smarthome_v2_android.ui.member.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds InviteByPhoneFragment's views and click handlers (written in the form of the generated bindings).
 */
public class InviteByPhoneFragment_ViewBinding implements Unbinder {
  private InviteByPhoneFragment target;

  private View viewToolbarLeftItem;

  private View viewBtnInvite;

  private View viewEtPhoneNumber;

  /**
   * Must be the same object passed to addTextChangedListener, or the removal in unbind would leave
   * the watcher attached to the field.
   */
  private android.text.TextWatcher viewEtPhoneNumberTextWatcher;

  public InviteByPhoneFragment_ViewBinding(final InviteByPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", android.widget.EditText.class);
    target.mBtnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'mBtnInvite'", cn.aldevia.base.widgets.CommonIconButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
    viewBtnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "method 'onTextChanged'");
    viewEtPhoneNumber = view;
    viewEtPhoneNumberTextWatcher = new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is passed on; the start, before and count arguments are dropped, and
        // the before and after callbacks do nothing.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(android.text.Editable p0) {
      }
    };
    ((android.widget.TextView) view).addTextChangedListener(viewEtPhoneNumberTextWatcher);
  }

  @Override
  public void unbind() {
    InviteByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mBtnInvite = null;

    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    ((android.widget.TextView) viewEtPhoneNumber).removeTextChangedListener(viewEtPhoneNumberTextWatcher);
    // The watcher is removed before this reference is nulled. Nulling it first would lose the
    // instance and leave the watcher, which holds target, attached to the EditText.
    viewEtPhoneNumberTextWatcher = null;
    viewEtPhoneNumber = null;
  }
}
