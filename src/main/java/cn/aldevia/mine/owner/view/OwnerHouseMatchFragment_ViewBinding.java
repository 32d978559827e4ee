/*
 * Binds OwnerHouseMatchFragment's toolbar, icon and result-text fields to views in its layout, and
 * routes clicks on the next button to onViewClicked through a debouncing listener. unbind reverses
 * all of this.
 */
package cn.aldevia.mine.owner.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class OwnerHouseMatchFragment_ViewBinding implements Unbinder {
    private OwnerHouseMatchFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View viewNext;

    public OwnerHouseMatchFragment_ViewBinding(final OwnerHouseMatchFragment target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'toolBar'", CustomerToolBar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_owner_house_match_icon, "field 'ivLogo'", ImageView.class);
        target.tvMatchResult = Utils.findRequiredViewAsType(source, R.id.tv_owner_house_match_result, "field 'tvMatchResult'", TextView.class);
        // A required lookup, so a missing view fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.btn_owner_house_match_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OwnerHouseMatchFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ivLogo = null;
        target.tvMatchResult = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
