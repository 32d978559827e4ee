/*
 * Connects HomePageFragment to its inflated view by filling four view fields and sending taps on
 * the message view and the community name to the fragment's click method. Each lookup throws when
 * the layout lacks the id or when the view is of another type, so the layout and this binding must
 * change together. unbind must run exactly once; it clears the fragment's fields and removes both
 * listeners.
 */
package cn.rallador.app.c.view.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.rallador.app.c.R;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;

/**
 * Binds HomePageFragment's views and clicks (ButterKnife form; the annotation processor does not run here).
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;
  private View viewmessage;
  private View viewtv_community_name;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunity'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'redDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message, "method 'click'");
    viewmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_community_name is looked up twice, once as the mTvCommunity field and once as a click
    // source, and both lookups name the same view.
    view = Utils.findRequiredView(source, R.id.tv_community_name, "method 'click'");
    viewtv_community_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvCommunity = null;
    target.redDot = null;
    // Listeners are removed because each one still holds the fragment through its captured target.
    viewmessage.setOnClickListener(null);
    viewmessage = null;
    viewtv_community_name.setOnClickListener(null);
    viewtv_community_name = null;
  }
}
