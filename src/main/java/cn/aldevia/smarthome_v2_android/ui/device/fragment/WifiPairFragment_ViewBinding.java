/*
 * Connects a WifiPairFragment to its layout. The SSID and password inputs become fields. The eye
 * icon, the next button and the toolbar's left item all forward clicks to the single
 * onViewClicked(View), which gets the tapped view to tell them apart. unbind nulls the four fields
 * and detaches the three listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.smarthome_v2_android.R;

public class WifiPairFragment_ViewBinding implements Unbinder {
  private WifiPairFragment target;

  private View viewIvEye;

  private View viewBtnNext;

  private View viewToolbarLeftItem;

  public WifiPairFragment_ViewBinding(final WifiPairFragment target, View source) {
    this.target = target;

    View view;
    // If either input id is missing from the layout or the view is not an EditText, this call
    // throws while the fragment is being bound.
    target.mEtSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'mEtSsid'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The eye icon needs both a field and a listener, so it is fetched as a plain View first. If
    // it is not an ImageView, castView throws.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    // A click that arrives before the previous one has been handled is dropped, so rapid taps
    // produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", CommonIconButton.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar's left item gets a listener but no fragment field. viewToolbarLeftItem is kept
    // only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_item, "method 'onViewClicked'");
    viewToolbarLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiPairFragment target = this.target;
    // Calling unbind twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSsid = null;
    target.mEtPassword = null;
    target.mIvEye = null;
    target.mBtnNext = null;

    // Clearing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewToolbarLeftItem.setOnClickListener(null);
    viewToolbarLeftItem = null;
  }
}
