/*
 * Binds ChooseCityActivity's view fields by looking up each layout id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set. Each lookup is required: a missing id or a view
 * of the wrong class makes Utils throw, with the quoted field name in the message. unbind works
 * once; a second call throws IllegalStateException.
 */
package cn.rallador.app.c.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

import com.privonia.modules.engine.view.XEngineNavBar;

/**
 * @Classname ChooseCityActivity_ViewBinding
 */

public class ChooseCityActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can null the same fields; becomes null after unbind.
     */
    private ChooseCityActivity target;

    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the view is absent or not of
        // the given class.
        target.xEngineNavBar = Utils.findRequiredViewAsType(source, R.id.xEngineNavBar, "field 'xEngineNavBar'",
                XEngineNavBar.class);
        target.llSuggestCity = Utils.findRequiredViewAsType(source,
                R.id.llSuggestCity, "field 'llSuggestCity'",
                LinearLayout.class);
        target.tvSuggestCity0 = Utils.findRequiredViewAsType(source,
                R.id.tvSuggestCity0, "field 'tvSuggestCity0'",
                TextView.class);
        target.tvSuggestCity1 = Utils.findRequiredViewAsType(source,
                R.id.tvSuggestCity1, "field 'tvSuggestCity1'",
                TextView.class);
        target.tvSuggestCity2 = Utils.findRequiredViewAsType(source,
                R.id.tvSuggestCity2, "field 'tvSuggestCity2'",
                TextView.class);
        target.tvSuggestCity3 = Utils.findRequiredViewAsType(source,
                R.id.tvSuggestCity3, "field 'tvSuggestCity3'",
                TextView.class);
        target.rv = Utils.findRequiredViewAsType(source,
                R.id.rv, "field 'rv'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy is taken and the field cleared first, so a repeated call fails the null
        // check.
        ChooseCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these drops the activity's references to its views.
        target.xEngineNavBar = null;
        target.llSuggestCity = null;
        target.tvSuggestCity0 = null;
        target.tvSuggestCity1 = null;
        target.tvSuggestCity2 = null;
        target.tvSuggestCity3 = null;
        target.rv = null;
    }
}
