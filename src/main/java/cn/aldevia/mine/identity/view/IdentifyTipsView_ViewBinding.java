/*
 * Looks up each tips view by id in the source view and assigns it to the matching IdentifyTipsView
 * field, then clears those fields on unbind.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class IdentifyTipsView_ViewBinding implements Unbinder {
  private IdentifyTipsView target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids makes construction throw
   * instead of leaving a field null.
   */
  public IdentifyTipsView_ViewBinding(IdentifyTipsView target, View source) {
    this.target = target;

    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
    target.tvFooterTips = Utils.findRequiredViewAsType(source, R.id.tv_footer_tips, "field 'tvFooterTips'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  public void unbind() {
    IdentifyTipsView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTips = null;
    target.tvTipsTitle = null;
    target.tvTipsContent = null;
    target.tvFooterTips = null;
    target.btnGo = null;
  }
}
