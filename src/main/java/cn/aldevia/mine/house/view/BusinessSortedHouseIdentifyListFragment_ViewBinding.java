/*
 * Looks up the fragment's list and empty views in the given root, throwing if either is missing,
 * and clears them on unbind, which may run only once.
 */
package cn.aldevia.mine.house.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class BusinessSortedHouseIdentifyListFragment_ViewBinding implements Unbinder {
  private BusinessSortedHouseIdentifyListFragment target;

  public BusinessSortedHouseIdentifyListFragment_ViewBinding(
      BusinessSortedHouseIdentifyListFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_sorted_house_identify, "field 'mRvContent'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    BusinessSortedHouseIdentifyListFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEmptyView = null;
  }
}
