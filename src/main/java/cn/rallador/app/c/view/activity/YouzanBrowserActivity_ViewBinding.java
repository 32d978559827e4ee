/*
 * Binds the browser view and title bar of the activity. The constructor finds each required view
 * by id in the source view, which is the window's decor view by default, and assigns the
 * activity's fields; unbind clears them.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.youzan.androidsdkx5.YouzanBrowser;
import com.privonia.modules.engine.view.XEngineNavBar;

public class YouzanBrowserActivity_ViewBinding implements Unbinder {
    private YouzanBrowserActivity target;

    public YouzanBrowserActivity_ViewBinding(YouzanBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YouzanBrowserActivity_ViewBinding(YouzanBrowserActivity target, View source) {
        this.target = target;

        target.youzan = Utils.findRequiredViewAsType(source, R.id.youzan, "field 'youzan'", YouzanBrowser.class);
        target.xEngineNavBar = Utils.findRequiredViewAsType(source, R.id.nav_youzan, "field 'xEngineNavBar'", XEngineNavBar.class);
    }

    @Override
    public void unbind() {
        YouzanBrowserActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youzan = null;
        target.xEngineNavBar = null;
    }
}
