/*
 * Wires a ChangeMobileFragment to its inflated layout. The constructor looks up each view under
 * source by id, casts it into the fragment's field and attaches click listeners, and unbind
 * reverses all of it. Three views (the verify button, the image verify view and the submit button)
 * send clicks to the same target.onViewClicked(View), so that method must tell them apart by the
 * view it receives. unbind can run only once per binding, and a second call throws.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ClearEditText;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class ChangeMobileFragment_ViewBinding implements Unbinder {
  private ChangeMobileFragment target;

  /**
   * Kept so unbind can detach the click listener; the same holds for the two View fields below.
   */
  private View mBtnVerifyView;

  private View mIvVerifyView;

  private View mBtnSubmitView;

  public ChangeMobileFragment_ViewBinding(final ChangeMobileFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_verify_code, "field 'mEtVerifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_verify, "field 'mBtnVerify' and method 'onViewClicked'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_change_mobile_verify, "field 'mBtnVerify'", Button.class);
    mBtnVerifyView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap on the verify button yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtImageVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_image_verify_code, "field 'mEtImageVerifyCode'", EditText.class);
    // The image verify view is clickable too and reaches the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_change_mobile_image_verify_code, "field 'mIvVerify' and method 'onViewClicked'");
    target.mIvVerify = Utils.castView(view, R.id.iv_change_mobile_image_verify_code, "field 'mIvVerify'", ImageView.class);
    mIvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_change_mobile_submit, "field 'mBtnSubmit'", CommonIconButton.class);
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileFragment target = this.target;
    // Nulling target before anything else is what makes a repeat call fail at this check instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from reaching views that belong to a layout it no
    // longer owns.
    target.toolBar = null;
    target.mEtAccount = null;
    target.mEtVerifyCode = null;
    target.mBtnVerify = null;
    target.mEtImageVerifyCode = null;
    target.mIvVerify = null;
    target.mBtnSubmit = null;

    // Each anonymous listener holds the final target, so removing it keeps the view from still
    // referencing the fragment after unbind.
    mBtnVerifyView.setOnClickListener(null);
    mBtnVerifyView = null;
    mIvVerifyView.setOnClickListener(null);
    mIvVerifyView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
