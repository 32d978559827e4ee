/*
 * Connects a fragment's layout to its fields and clicks. The constructor looks up each view in
 * source by id and stores it in the fragment. It routes clicks on the add icon and on the finish
 * button to the fragment's single onViewClicked, which must tell them apart by view id. unbind
 * reverses this by clearing the fragment's fields and the two listeners.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.smarthome_v2_android.R;

/**
 * Binds AssistantHomeInstallFragment's views and click handlers (written in the form of the generated bindings).
 */
public class AssistantHomeInstallFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private AssistantHomeInstallFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewIvAdd;

  private View viewBtnAssistantHomeInstallFinish;

  public AssistantHomeInstallFragment_ViewBinding(final AssistantHomeInstallFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.clMainPage = Utils.findRequiredViewAsType(source, R.id.view_control, "field 'clMainPage'", android.view.View.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_view, "field 'srlRefresh'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
    target.tlHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tlHome'", com.google.android.material.tabs.TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", cn.aldevia.base.widgets.ControllableViewPager.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name_small, "field 'tvProjectName'", android.widget.TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_project_address_small, "field 'tvFullName'", android.widget.TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", android.widget.ImageView.class);
    // The add icon is looked up again here to attach the click handler; this is the same view
    // already stored in ivAdd.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    // A debouncing listener drops a click that arrives before the re-enable step, posted to the
    // main thread by the previous debounced click, has run. A quick double tap therefore runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assistant_home_install_finish, "method 'onViewClicked'");
    viewBtnAssistantHomeInstallFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssistantHomeInstallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMainPage = null;
    target.srlRefresh = null;
    target.tlHome = null;
    target.vpHome = null;
    target.tvProjectName = null;
    target.tvFullName = null;
    target.ivAdd = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnAssistantHomeInstallFinish.setOnClickListener(null);
    viewBtnAssistantHomeInstallFinish = null;
  }
}
