/*
 * Binds the curtain detail fragment's views through ButterKnife. The constructor looks up each
 * required view by id, assigns it to the fragment's field, and routes clicks on the two way labels
 * and the edit button to onViewClick through debouncing listeners, which drop rapid repeat clicks.
 * The clickable views are kept in their own fields so unbind can detach their listeners after
 * clearing the fragment's fields, before handing over to the parent binding.
 */
package cn.aldevia.smarthome_v2_android.ui.device.fragment.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.ui.device.BaseDefaultNativeDetailFragment_ViewBinding;

public class StandardCurtainDetailFragment_ViewBinding extends BaseDefaultNativeDetailFragment_ViewBinding {

  /**
   * Set to null by unbind, so a second unbind finds it empty and throws.
   */
  private StandardCurtainDetailFragment target;

  private View firstWayView;
  private View secondWayView;
  private View editWayNameView;

  public StandardCurtainDetailFragment_ViewBinding(final StandardCurtainDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mIvCurtainLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'mIvCurtainLeft'", ImageView.class);
    target.mIvCurtainRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'mIvCurtainRight'", ImageView.class);
    target.mTvCurtainState = Utils.findRequiredViewAsType(source, R.id.tv_curtain_state, "field 'mTvCurtainState'", TextView.class);
    target.mGroupMultiTracks = Utils.findRequiredView(source, R.id.group_curtain_multi_tracks, "field 'mGroupMultiTracks'");
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.tv_first_way, "field 'mTvFirstWay' and method 'onViewClick'");
    target.mTvFirstWay = Utils.castView(view, R.id.tv_first_way, "field 'mTvFirstWay'", TextView.class);
    firstWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_way, "field 'mTvSecondWay' and method 'onViewClick'");
    target.mTvSecondWay = Utils.castView(view, R.id.tv_second_way, "field 'mTvSecondWay'", TextView.class);
    secondWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvSingleTrack = Utils.findRequiredViewAsType(source, R.id.rv_curtain_single_track, "field 'mRvSingleTrack'", RecyclerView.class);

    // The edit button has no field in the fragment; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_edit_way_name, "method 'onViewClick'");
    editWayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Fragment fields are nulled first, then the three listeners are removed, and the parent binding
   * is released last.
   */
  @Override
  public void unbind() {
    StandardCurtainDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCurtainLeft = null;
    target.mIvCurtainRight = null;
    target.mTvCurtainState = null;
    target.mGroupMultiTracks = null;
    target.mTvFirstWay = null;
    target.mTvSecondWay = null;
    target.mRvSingleTrack = null;

    firstWayView.setOnClickListener(null);
    firstWayView = null;
    secondWayView.setOnClickListener(null);
    secondWayView = null;
    editWayNameView.setOnClickListener(null);
    editWayNameView = null;

    super.unbind();
  }
}
