/*
 * Wires an AssistantHouseFragment to its layout. The constructor looks up nine views by resource
 * id, stores them in the fragment's fields and attaches one debounced click handler to the
 * checkout view. unbind later nulls those fields and removes the listener. ButterKnife's
 * required-view lookups fail with the quoted field or method description when an id is missing
 * from the layout or the view has the wrong type.
 */
package cn.aldevia.mine.assistant.view;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

import francis.ciruy.com.infinitefoldingview.view.InfiniteFoldingView;

public class AssistantHouseFragment_ViewBinding implements Unbinder {
  private AssistantHouseFragment target;

  /**
   * Holds the checkout view so that unbind can remove the listener that was attached to it in the
   * constructor.
   */
  private View view7f0b08be;

  public AssistantHouseFragment_ViewBinding(final AssistantHouseFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.foldingView = Utils.findRequiredViewAsType(source, R.id.fold_house, "field 'foldingView'", InfiniteFoldingView.class);
    target.vNavigator = Utils.findRequiredView(source, R.id.hsl_select_house_navigator, "field 'vNavigator'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_assistant_select_house, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.vCropInfo = Utils.findRequiredView(source, R.id.cl_top, "field 'vCropInfo'");
    target.tvCorpName = Utils.findRequiredViewAsType(source, R.id.tv_project_name_small, "field 'tvCorpName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_address_small, "field 'tvProjectName'", TextView.class);
    target.authorityDeniedView = Utils.findRequiredViewAsType(source, R.id.layout_authority_denied, "field 'authorityDeniedView'", CommonEmptyView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_checkout, "method 'onViewClicked'");
    view7f0b08be = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its posted
    // re-enable runs on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssistantHouseFragment target = this.target;
    // unbind may run only once per binding, because the first call nulls target and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.foldingView = null;
    target.vNavigator = null;
    target.srlRefresh = null;
    target.vCropInfo = null;
    target.tvCorpName = null;
    target.tvProjectName = null;
    target.authorityDeniedView = null;
    target.emptyView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment alive.
    view7f0b08be.setOnClickListener(null);
    view7f0b08be = null;
  }
}
