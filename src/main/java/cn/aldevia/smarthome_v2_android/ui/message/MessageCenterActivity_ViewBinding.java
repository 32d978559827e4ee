/*
 * Links the activity's three view fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws if the id is missing or the view has another type.
 */
package cn.aldevia.smarthome_v2_android.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.ControllableViewPager;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;

import com.google.android.material.tabs.TabLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_message_center, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.message_pager, "field 'mViewPager'", ControllableViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mToolbar'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // unbind can run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
