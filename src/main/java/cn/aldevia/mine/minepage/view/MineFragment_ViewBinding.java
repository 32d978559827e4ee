/*
 * Connects MineFragment's annotated fields to the views under a root view and wires the header
 * card's click to onViewClicked through a debouncing listener. The constructor does every lookup
 * at once. unbind clears the fields and removes the listener; a second call throws.
 */
package cn.aldevia.mine.minepage.view;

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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2186;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar lookup is optional and leaves the field null when the view is absent. The other
    // lookups are required and fail if their view is missing.
    target.mToolBar = Utils.findOptionalViewAsType(source, R.id.top_toolbar, "field 'mToolBar'", CustomerToolBar.class);
    target.mTvNetworkError = Utils.findRequiredViewAsType(source, R.id.tv_network_error, "field 'mTvNetworkError'", TextView.class);
    target.mRefreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'mRefreshMine'", SwipeRefreshLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_family_open_info, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    view2186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvNetworkError = null;
    target.mRefreshMine = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mIvHeader = null;
    target.mRvMine = null;

    view2186.setOnClickListener(null);
    view2186 = null;
  }
}
