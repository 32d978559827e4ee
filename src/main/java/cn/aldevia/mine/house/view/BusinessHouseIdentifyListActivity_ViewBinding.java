/*
 * Wires the activity's five bound views from a root view and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup throws if its id is absent or the view has the wrong type.
 */
package cn.aldevia.mine.house.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ControllableViewPager;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

import com.google.android.material.tabs.TabLayout;

public class BusinessHouseIdentifyListActivity_ViewBinding implements Unbinder {
  private BusinessHouseIdentifyListActivity target;

  public BusinessHouseIdentifyListActivity_ViewBinding(BusinessHouseIdentifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessHouseIdentifyListActivity_ViewBinding(BusinessHouseIdentifyListActivity target,
      View source) {
    this.target = target;

    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mRefreshIdentifyHouse = Utils.findRequiredViewAsType(source, R.id.srf_identify_house, "field 'mRefreshIdentifyHouse'", SwipeRefreshLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_identify_house, "field 'mTlTab'", TabLayout.class);
    target.mVpSortedHouseIdentify = Utils.findRequiredViewAsType(source, R.id.vp_identify_house, "field 'mVpSortedHouseIdentify'", ControllableViewPager.class);
    // The empty view is kept as a plain View, so no type check is made.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
  }

  @Override
  public void unbind() {
    BusinessHouseIdentifyListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here; afterwards
    // the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mRefreshIdentifyHouse = null;
    target.mTlTab = null;
    target.mVpSortedHouseIdentify = null;
    target.mViewEmpty = null;
  }
}
