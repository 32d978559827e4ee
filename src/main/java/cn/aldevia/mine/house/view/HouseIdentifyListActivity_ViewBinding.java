/*
 * Finds the four views that the list activity declares with BindView, assigns them to its fields
 * and clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package cn.aldevia.mine.house.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class HouseIdentifyListActivity_ViewBinding implements Unbinder {
  private HouseIdentifyListActivity target;

  @UiThread
  public HouseIdentifyListActivity_ViewBinding(HouseIdentifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseIdentifyListActivity_ViewBinding(HouseIdentifyListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when its id is missing or the view has another
    // type, so the layout must contain all four.
    target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
    target.mRefreshIdentifyHouse = Utils.findRequiredViewAsType(source, R.id.srf_identify_house, "field 'mRefreshIdentifyHouse'", SwipeRefreshLayout.class);
    target.mRvIdentifyHouse = Utils.findRequiredViewAsType(source, R.id.rv_identify_house, "field 'mRvIdentifyHouse'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseIdentifyListActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolbar = null;
    target.mRefreshIdentifyHouse = null;
    target.mRvIdentifyHouse = null;
    target.mViewEmpty = null;
  }
}
