/*
 * Connects ScanActivity's annotated fields to views in its layout and routes clicks of the torch
 * text and album button to clickTab. Each lookup throws if the id is missing or the view has
 * another type, with a message naming the field. unbind clears the fields and listeners once; a
 * second call throws IllegalStateException.
 */
package cn.aldevia.tools.helper.qrscan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.tools.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f0b0159;

  private View view7f0b0054;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mSurfaceview'", SurfaceView.class);
    target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
    target.mCaptureCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'mCaptureCropLayout'", RelativeLayout.class);
    target.mCaptureContainter = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'mCaptureContainter'", RelativeLayout.class);
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", CustomerToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'clickTab'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    // Kept so unbind can detach the listener from this view.
    view7f0b0159 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling clickTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    target.mTvScanTips = Utils.findRequiredViewAsType(source, R.id.tv_scan_tips, "field 'mTvScanTips'", TextView.class);
    target.mTvOpenAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvOpenAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_album, "field 'mBtnOpenAlbum' and method 'clickTab'");
    target.mBtnOpenAlbum = Utils.castView(view, R.id.btn_open_album, "field 'mBtnOpenAlbum'", Button.class);
    view7f0b0054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // target is null after the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceview = null;
    target.mCaptureScanLine = null;
    target.mCaptureCropLayout = null;
    target.mCaptureContainter = null;
    target.top_toolbar = null;
    target.tvLight = null;
    target.mTvScanTips = null;
    target.mTvOpenAlbum = null;
    target.mBtnOpenAlbum = null;

    // Clearing listeners stops the views from keeping the Activity reachable through the click
    // handlers.
    view7f0b0159.setOnClickListener(null);
    view7f0b0159 = null;
    view7f0b0054.setOnClickListener(null);
    view7f0b0054 = null;
  }
}
