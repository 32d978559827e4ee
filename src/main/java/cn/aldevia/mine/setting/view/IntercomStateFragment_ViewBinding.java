/*
 * Binds the fragment's toolbar and switch fields to views found by resource id, throwing if a view
 * is missing or of the wrong type. unbind sets both fields back to null and may run only once.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class IntercomStateFragment_ViewBinding implements Unbinder {
    private IntercomStateFragment target;

    public IntercomStateFragment_ViewBinding(IntercomStateFragment target, View source) {
        this.target = target;

        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
        target.mSwitchTalkBackState = Utils.findRequiredViewAsType(source, R.id.switch_intercom_state, "field 'mSwitchTalkBackState'", Switch.class);
    }

    @Override
    public void unbind() {
        IntercomStateFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolbar = null;
        target.mSwitchTalkBackState = null;
    }
}
