/*
 * Binds the four views of AssistantInstallStatusFragment by resource id and nulls them again in
 * unbind. There is no click handling.
 */
package cn.aldevia.mine.assistant.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class AssistantInstallStatusFragment_ViewBinding implements Unbinder {
  private AssistantInstallStatusFragment target;

  public AssistantInstallStatusFragment_ViewBinding(AssistantInstallStatusFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolbar'", CustomerToolBar.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name_small, "field 'tvProjectName'", TextView.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address_small, "field 'tvProjectAddress'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'", CommonEmptyView.class);
  }

  @Override
  public void unbind() {
    AssistantInstallStatusFragment target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvProjectName = null;
    target.tvProjectAddress = null;
    target.emptyView = null;
  }
}
