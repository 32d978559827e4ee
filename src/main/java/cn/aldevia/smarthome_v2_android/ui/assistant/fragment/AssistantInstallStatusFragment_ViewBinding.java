/*
 * Binds AssistantInstallStatusFragment's four view fields to views found by ID in the given root
 * view, and clears them again in unbind. Each lookup is required and checked by type, and unbind
 * can run only once.
 */
package cn.aldevia.smarthome_v2_android.ui.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

public class AssistantInstallStatusFragment_ViewBinding implements Unbinder {

	private AssistantInstallStatusFragment target;

	public AssistantInstallStatusFragment_ViewBinding(AssistantInstallStatusFragment target, View source) {
		this.target = target;

		// Throws if the ID is missing or the view has another type; the message names the field.
		target.toolBar =  Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'",
				CustomerToolBar.class);
		target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name_small, "field 'tvProjectName'",
				TextView.class);
		target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address_small, "field 'tvProjectAddress'",
				TextView.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'emptyView'",
				CommonEmptyView.class);
	}

	@Override
	public void unbind() {
		AssistantInstallStatusFragment target = this.target;
		// The target is nulled below, so a second unbind call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolBar =  null;
		target.tvProjectName =  null;
		target.tvProjectAddress =  null;
		target.emptyView =  null;
	}
}
