/*
 * Binds the activity's nav bar field and clears it again. The one-argument constructor searches
 * the window's decor view; the two-argument one looks up nav_service_mall_article in the given
 * view and casts it to XEngineNavBar.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

public class MallArticleDetailActivity_ViewBinding implements Unbinder {
    private MallArticleDetailActivity target;

    public MallArticleDetailActivity_ViewBinding(MallArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallArticleDetailActivity_ViewBinding(MallArticleDetailActivity target, View source) {
        this.target = target;

        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_service_mall_article, "field 'mNavBar'", XEngineNavBar.class);
    }

    @Override
    public void unbind() {
        MallArticleDetailActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of silently
        // nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavBar = null;
    }
}
