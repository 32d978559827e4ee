/*
 * Connects DisplayStandardMine to its inflated view. The constructor finds each required view
 * under source and assigns it to the display's fields. unbind later clears those fields and the
 * click listener so the display stops holding the view tree. A missing view makes the lookup fail,
 * and unbind works only once.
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

import cn.aldevia.mine.R;

public class DisplayStandardMine_ViewBinding implements Unbinder {
  private DisplayStandardMine target;

  private View clStandardMineInfoView;

  public DisplayStandardMine_ViewBinding(final DisplayStandardMine target, View source) {
    this.target = target;

    View view;
    target.mRefreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_standard_mine, "field 'mRefreshMine'", SwipeRefreshLayout.class);
    // One lookup serves both the mVInfoContainer field and the click binding, so the same header
    // view is stored and also given the listener.
    view = Utils.findRequiredView(source, R.id.cl_standard_mine_info, "field 'mVInfoContainer' and method 'onViewClicked'");
    target.mVInfoContainer = view;
    clStandardMineInfoView = view;
    // Debounced so a quick double tap on the header opens the personal page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_standard_mine_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_standard_mine_phone, "field 'mTvPhone'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_standard_mine_header, "field 'mIvHeader'", ImageView.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_standard_mine_setting, "field 'mRvMine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DisplayStandardMine target = this.target;
    // A second unbind fails because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshMine = null;
    target.mVInfoContainer = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mIvHeader = null;
    target.mRvMine = null;

    clStandardMineInfoView.setOnClickListener(null);
    clStandardMineInfoView = null;
  }
}
