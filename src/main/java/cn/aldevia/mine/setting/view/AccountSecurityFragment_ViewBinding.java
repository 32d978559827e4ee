/*
 * Assigns AccountSecurityFragment's list and toolbar fields from the inflated layout by id and
 * nulls them on unbind. It must bind before initView uses the fields, and may unbind only once.
 */
package cn.aldevia.mine.setting.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
    private AccountSecurityFragment target;

    public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
        this.target = target;

        // Fails with the quoted field name if the view is missing or of another type.
        target.mRvAccountSecurity = Utils.findRequiredViewAsType(source, R.id.rv_account_security, "field 'mRvAccountSecurity'", RecyclerView.class);
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    }

    @Override
    public void unbind() {
        AccountSecurityFragment target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAccountSecurity = null;
        target.mTopToolbar = null;
    }
}
