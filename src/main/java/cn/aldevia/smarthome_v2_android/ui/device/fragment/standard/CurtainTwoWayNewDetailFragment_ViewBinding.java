/*
 * Connects CurtainTwoWayNewDetailFragment's view fields and click handler to a layout root, and
 * disconnects them again on unbind. The constructor lets the base binding attach its own views
 * first. It then assigns the image and text fields and routes clicks on both way labels and the
 * edit-name view to onViewClick. Each view that carries a listener is kept in a field so unbind
 * can detach it.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class CurtainTwoWayNewDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {
  private CurtainTwoWayNewDetailFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewFirstWay;

  private View viewSecondWay;

  private View viewEditWayName;

  /**
   * Each lookup fails if the view is absent or of the wrong type, and the quoted text names the
   * field or method in that failure. Clicks pass through a debouncing listener, which filters
   * rapid repeated taps before they reach onViewClick.
   */
  @UiThread
  public CurtainTwoWayNewDetailFragment_ViewBinding(final CurtainTwoWayNewDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvCurtainLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'mIvCurtainLeft'", ImageView.class);
    target.mIvCurtainRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'mIvCurtainRight'", ImageView.class);
    target.mTvCurtainState = Utils.findRequiredViewAsType(source, R.id.tv_curtain_state, "field 'mTvCurtainState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_way, "field 'mTvFirstWay' and method 'onViewClick'");
    target.mTvFirstWay = Utils.castView(view, R.id.tv_first_way, "field 'mTvFirstWay'", TextView.class);
    viewFirstWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_way, "field 'mTvSecondWay' and method 'onViewClick'");
    target.mTvSecondWay = Utils.castView(view, R.id.tv_second_way, "field 'mTvSecondWay'", TextView.class);
    viewSecondWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view feeds only the click handler, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_edit_way_name, "method 'onViewClick'");
    viewEditWayName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Fields and listeners are cleared before
   * the base unbind runs, the reverse of the construction order.
   */
  @Override
  public void unbind() {
    CurtainTwoWayNewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCurtainLeft = null;
    target.mIvCurtainRight = null;
    target.mTvCurtainState = null;
    target.mTvFirstWay = null;
    target.mTvSecondWay = null;

    viewFirstWay.setOnClickListener(null);
    viewFirstWay = null;
    viewSecondWay.setOnClickListener(null);
    viewSecondWay = null;
    viewEditWayName.setOnClickListener(null);
    viewEditWayName = null;

    super.unbind();
  }
}
