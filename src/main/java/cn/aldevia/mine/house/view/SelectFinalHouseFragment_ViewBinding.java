/*
 * ButterKnife binding for SelectFinalHouseFragment. The constructor finds five views in source by
 * id and assigns them to the fragment's fields, and fails if any is missing or has the wrong type.
 * unbind sets those fields to null again, which the fragment's null checks rely on to detect a
 * destroyed view.
 */
package cn.aldevia.mine.house.view;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CommonEmptyView;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

import francis.ciruy.com.infinitefoldingview.view.InfiniteFoldingView;

public class SelectFinalHouseFragment_ViewBinding implements Unbinder {
    private SelectFinalHouseFragment target;

    public SelectFinalHouseFragment_ViewBinding(SelectFinalHouseFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", CustomerToolBar.class);
        target.mFoldHouse = Utils.findRequiredViewAsType(source, R.id.fold_house, "field 'mFoldHouse'", InfiniteFoldingView.class);
        target.mVNavigator = Utils.findRequiredViewAsType(source, R.id.hsl_select_house_navigator, "field 'mVNavigator'", HorizontalScrollView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fv_rv_content_view, "field 'mRvContent'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'mEmptyView'", CommonEmptyView.class);
    }

    @Override
    public void unbind() {
        SelectFinalHouseFragment target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any repeated call reaches the check above.
        this.target = null;

        // After this, the fragment's mFoldHouse == null checks treat the view as destroyed.
        target.mToolbar = null;
        target.mFoldHouse = null;
        target.mVNavigator = null;
        target.mRvContent = null;
        target.mEmptyView = null;
    }
}
