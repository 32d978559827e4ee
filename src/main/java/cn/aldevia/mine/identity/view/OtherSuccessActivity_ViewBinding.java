/*
 * Connects OtherSuccessActivity to its layout. The constructor finds the two text views and the
 * complete button under the given root, stores the views in the activity's fields and routes
 * button clicks to onViewClicked. unbind later clears those fields and the listener, and may run
 * only once.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class OtherSuccessActivity_ViewBinding implements Unbinder {
  private OtherSuccessActivity target;

  private View btnCompleteView;

  public OtherSuccessActivity_ViewBinding(OtherSuccessActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OtherSuccessActivity_ViewBinding(final OtherSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvIdentifyResultContent = Utils.findRequiredViewAsType(source, R.id.tv_identify_result_content, "field 'mTvIdentifyResultContent'", TextView.class);
    target.mTvIdentifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_identify_info, "field 'mTvIdentifyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtherSuccessActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentifyResultContent = null;
    target.mTvIdentifyInfo = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
