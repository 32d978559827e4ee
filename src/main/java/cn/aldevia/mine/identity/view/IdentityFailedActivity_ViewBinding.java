/*
 * Connects IdentityFailedActivity's result image, three text views and completion button to its
 * fields, and sends debounced button clicks to the activity's no-argument onViewClicked. unbind
 * clears those fields and the listener, and may be called only once.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.mine.R;

public class IdentityFailedActivity_ViewBinding implements Unbinder {
  private IdentityFailedActivity target;

  /**
   * Kept so unbind can remove the listener after the activity reference is released.
   */
  private View viewBtnComplete;

  public IdentityFailedActivity_ViewBinding(IdentityFailedActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityFailedActivity_ViewBinding(final IdentityFailedActivity target, View source) {
    this.target = target;

    target.mIvIdentifyResult = Utils.findRequiredViewAsType(source, R.id.iv_identify_result, "field 'mIvIdentifyResult'", ImageView.class);
    target.mTvIdentifyResult = Utils.findRequiredViewAsType(source, R.id.tv_identify_result, "field 'mTvIdentifyResult'", TextView.class);
    target.mTvIdentifyResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_title, "field 'mTvIdentifyResultTitle'", TextView.class);
    target.mTvIdentifyResultContent = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_content, "field 'mTvIdentifyResultContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", CommonIconButton.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument and serves
        // only this button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityFailedActivity target = this.target;
    // A repeated unbind throws rather than touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIdentifyResult = null;
    target.mTvIdentifyResult = null;
    target.mTvIdentifyResultTitle = null;
    target.mTvIdentifyResultContent = null;
    target.mBtnComplete = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
