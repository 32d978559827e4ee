/*
 * Wires the activity's view fields to views in its layout and clears them again on unbind; each
 * lookup uses an R.id from this module's resources.
 */
package cn.aldevia.message.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.message.R;

public class SocialServiceDetailActivity_ViewBinding implements Unbinder {
  private SocialServiceDetailActivity target;

  public SocialServiceDetailActivity_ViewBinding(SocialServiceDetailActivity target) {
    // Binding against the decor view lets the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SocialServiceDetailActivity_ViewBinding(SocialServiceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, so a
    // layout missing any of these five ids fails here, during binding, rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.service_toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_date, "field 'mTvDetailTime'", TextView.class);
    target.mTvDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_author, "field 'mTvDetailAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialServiceDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mTvContent = null;
    target.mTvDetailTime = null;
    target.mTvDetailAuthor = null;
  }
}
