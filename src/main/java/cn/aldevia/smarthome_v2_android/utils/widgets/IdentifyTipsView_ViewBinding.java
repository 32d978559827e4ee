/*
 * Fills the five fields of an IdentifyTipsView by finding each view by id in the source view and
 * checking its type, and clears them again on unbind. The text passed with each lookup names the
 * field in the error raised when a view is missing or of the wrong type.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

public class IdentifyTipsView_ViewBinding implements Unbinder {
  private IdentifyTipsView target;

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
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTips = null;
    target.tvTipsTitle = null;
    target.tvTipsContent = null;
    target.tvFooterTips = null;
    target.btnGo = null;
  }
}
