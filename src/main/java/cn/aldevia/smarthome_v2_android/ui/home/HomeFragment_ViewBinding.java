/*
 * Connects a HomeFragment to its inflated layout and later undoes that connection, as a
 * Butterknife Unbinder. The constructor looks up every view by resource id under the given root
 * and stores it into the fragment's fields. For ten clickable views it also installs listeners
 * that forward taps to the fragment's single onViewClicked, and for the add icon and home name it
 * forwards long presses to onViewLongClicked. Those ten views are also kept in this object's own
 * fields. That lets unbind, which may run only once, null the fragment's view fields and then
 * detach every listener it set.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CommonIconButton;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so unbind can still reach
   * them after it has nulled those fields.
   */
  private View noHomeMessageView;

  private View noHomeScanView;

  private View sceneListView;

  private View addView;

  private View homeNameView;

  private View sceneLogView;

  private View homeNameMultiStyleView;

  private View messageView;

  private View scanView;

  private View voiceView;

  /**
   * source must be the root of the inflated home layout. Each findRequiredView call throws an
   * IllegalStateException quoting the field description when the id is not found below source, so
   * a layout missing any of these ids fails here instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.vHomeMainContainer = Utils.findRequiredView(source, R.id.cl_home_main_container, "field 'vHomeMainContainer'");
    target.mIvHomeBackground = Utils.findRequiredViewAsType(source, R.id.iv_home_background, "field 'mIvHomeBackground'", ImageView.class);
    target.mSrlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mSrlHome'", SwipeRefreshLayout.class);
    target.vHomeContainer = Utils.findRequiredView(source, R.id.cl_home_container, "field 'vHomeContainer'");
    target.mNoHomeView = Utils.findRequiredViewAsType(source, R.id.cl_no_home, "field 'mNoHomeView'", ConstraintLayout.class);
    // The one local variable is reused for each clickable view: it is looked up once, cast into
    // the typed fragment field with castView, saved in this object's field, then given its
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_no_home_message, "field 'mIvNoHomeMessage' and method 'onViewClicked'");
    target.mIvNoHomeMessage = Utils.castView(view, R.id.iv_no_home_message, "field 'mIvNoHomeMessage'", ImageView.class);
    noHomeMessageView = view;
    // DebouncingOnClickListener calls doClick and drops rapid repeat taps. Every clickable view
    // goes to the same onViewClicked, so that method has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoHomeContent = Utils.findRequiredViewAsType(source, R.id.tv_home_no_home_content, "field 'tvNoHomeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_no_home_scan, "field 'btnNoHomeScan' and method 'onViewClicked'");
    target.btnNoHomeScan = Utils.castView(view, R.id.btn_home_no_home_scan, "field 'btnNoHomeScan'", CommonIconButton.class);
    noHomeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupNoHome = Utils.findRequiredView(source, R.id.group_no_home, "field 'groupNoHome'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.mAblHome = Utils.findRequiredViewAsType(source, R.id.abl_home, "field 'mAblHome'", AppBarLayout.class);
    target.mNormalHomeView = Utils.findRequiredViewAsType(source, R.id.cl_normal_home, "field 'mNormalHomeView'", ConstraintLayout.class);
    target.mIvNormlHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'mIvNormlHomeBg'", ImageView.class);
    // The click listener is set on the scene RecyclerView itself, so it fires for taps the list
    // view handles directly, not through an item adapter.
    view = Utils.findRequiredView(source, R.id.rv_scene, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.rv_scene, "field 'mRecyclerView'", RecyclerView.class);
    sceneListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvHomeAddress'", TextView.class);
    // The add icon gets both a click listener and a long-click listener, like the home name
    // further down.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The boolean from onViewLongClicked is returned unchanged. True marks the press as consumed,
    // so Android does not also deliver a click when the finger lifts; false lets the click follow.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mClTab = Utils.findRequiredViewAsType(source, R.id.cl_tab, "field 'mClTab'", ConstraintLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Both the single-style and the multi-style groups are always bound here, whichever header
    // style is on screen.
    target.mGroupContainerHomeSingleStyle = Utils.findRequiredView(source, R.id.group_home_single_style, "field 'mGroupContainerHomeSingleStyle'");
    target.mGroupContainerHomeMultiStyle = Utils.findRequiredView(source, R.id.group_home_multi_style, "field 'mGroupContainerHomeMultiStyle'");
    view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'mTvHomeName', method 'onViewClicked', and method 'onViewLongClicked'");
    target.mTvHomeName = Utils.castView(view, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    homeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_log, "field 'mIvSceneLog' and method 'onViewClicked'");
    target.mIvSceneLog = Utils.castView(view, R.id.iv_scene_log, "field 'mIvSceneLog'", ImageView.class);
    sceneLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_smart_home, "field 'mToolbar'", CustomerToolBar.class);
    target.mTvCorpNameMultiStyle = Utils.findRequiredViewAsType(source, R.id.tv_corp_name_multi_style, "field 'mTvCorpNameMultiStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_name_multi_style, "field 'mTvHomeNameMultiStyle' and method 'onViewClicked'");
    target.mTvHomeNameMultiStyle = Utils.castView(view, R.id.tv_home_name_multi_style, "field 'mTvHomeNameMultiStyle'", TextView.class);
    homeNameMultiStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_home_message, "field 'mIvMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_home_scan, "field 'mIvScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_voice, "field 'mIvVoice' and method 'onViewClicked'");
    target.mIvVoice = Utils.castView(view, R.id.iv_home_voice, "field 'mIvVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShortcut = Utils.findRequiredViewAsType(source, R.id.rv_home_shortcut, "field 'rvShortcut'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can still
    // write to the fragment.
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty view fields lets the fragment drop its references to a view hierarchy
    // that is being torn down.
    target.vHomeMainContainer = null;
    target.mIvHomeBackground = null;
    target.mSrlHome = null;
    target.vHomeContainer = null;
    target.mNoHomeView = null;
    target.mIvNoHomeMessage = null;
    target.tvNoHomeContent = null;
    target.btnNoHomeScan = null;
    target.groupNoHome = null;
    target.emptyView = null;
    target.mAblHome = null;
    target.mNormalHomeView = null;
    target.mIvNormlHomeBg = null;
    target.mRecyclerView = null;
    target.mTvHomeAddress = null;
    target.mIvAdd = null;
    target.mTabLayout = null;
    target.mClTab = null;
    target.mViewPager = null;
    target.mGroupContainerHomeSingleStyle = null;
    target.mGroupContainerHomeMultiStyle = null;
    target.mTvHomeName = null;
    target.mIvSceneLog = null;
    target.mToolbar = null;
    target.mTvCorpNameMultiStyle = null;
    target.mTvHomeNameMultiStyle = null;
    target.mIvMessage = null;
    target.mIvScan = null;
    target.mIvVoice = null;
    target.rvShortcut = null;

    // Each anonymous listener captures target, so it is removed from the views kept in this
    // object. Both listeners are cleared on the add and home-name views. All ten views were set in
    // the constructor, so none is null here on the first unbind.
    noHomeMessageView.setOnClickListener(null);
    noHomeMessageView = null;
    noHomeScanView.setOnClickListener(null);
    noHomeScanView = null;
    sceneListView.setOnClickListener(null);
    sceneListView = null;
    addView.setOnClickListener(null);
    addView.setOnLongClickListener(null);
    addView = null;
    homeNameView.setOnClickListener(null);
    homeNameView.setOnLongClickListener(null);
    homeNameView = null;
    sceneLogView.setOnClickListener(null);
    sceneLogView = null;
    homeNameMultiStyleView.setOnClickListener(null);
    homeNameMultiStyleView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
