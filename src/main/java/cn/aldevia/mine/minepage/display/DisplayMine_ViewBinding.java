/*
 * Connects DisplayMine to its inflated view. The constructor finds each view under source, assigns
 * it to the matching field, and forwards clicks on the family info card to onViewClicked. unbind
 * drops those references and the listener so the display no longer holds the view tree, and may be
 * called only once.
 */
package cn.aldevia.mine.minepage.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.mine.R;

public class DisplayMine_ViewBinding implements Unbinder {
  private DisplayMine target;

  private View cvFamilyOpenInfoView;

  public DisplayMine_ViewBinding(final DisplayMine target, View source) {
    this.target = target;

    View view;
    // The toolbar is looked up as optional, so a layout without it yields null instead of an
    // error; all other views here are required and fail the lookup if missing.
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.top_toolbar, "field 'mToolBar'", CustomerToolBar.class);
    target.mTvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'mTvNetworkError'", TextView.class);
    target.mRefreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'mRefreshMine'", SwipeRefreshLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_family_open_info, "method 'onViewClicked'");
    cvFamilyOpenInfoView = view;
    // The debouncing listener keeps a quick double tap from opening the personal page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DisplayMine target = this.target;
    // Fails fast on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvNetworkError = null;
    target.mRefreshMine = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mIvHeader = null;
    target.mRvMine = null;

    // Removing the listener stops the click callback from still reaching the display after
    // unbinding.
    cvFamilyOpenInfoView.setOnClickListener(null);
    cvFamilyOpenInfoView = null;
  }
}
