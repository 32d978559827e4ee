/*
 * Binds MallAddressListActivity's nav bar and list fields from a root view and routes
 * confirm-button taps to its click method. unbind reverses this: it clears the fields, detaches
 * the listener, and can run only once.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

public class MallAddressListActivity_ViewBinding implements Unbinder {
    private MallAddressListActivity target;
    private View txtSureView;

    public MallAddressListActivity_ViewBinding(MallAddressListActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MallAddressListActivity_ViewBinding(MallAddressListActivity target, View source) {
        this.target = target;
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", XEngineNavBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_sure, "method 'click'");
        txtSureView = view;
        // The debouncing listener passes only the first of closely repeated taps on to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MallAddressListActivity mTarget = target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mTarget.mNavBar = null;
        mTarget.mRecyclerView = null;

        txtSureView.setOnClickListener(null);
        txtSureView = null;
    }
}
