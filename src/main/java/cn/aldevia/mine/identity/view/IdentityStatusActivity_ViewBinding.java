/*
 * Binds IdentityStatusActivity's container, empty-state view and list to its fields by id under a
 * root view, with no click handling. unbind clears them once and throws on a repeat call.
 */
package cn.aldevia.mine.identity.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldevia.mine.R;

public class IdentityStatusActivity_ViewBinding implements Unbinder {
  private IdentityStatusActivity target;

  public IdentityStatusActivity_ViewBinding(IdentityStatusActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityStatusActivity_ViewBinding(IdentityStatusActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    // Taken as a plain View because the activity only hands it to its empty-state helper.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mRvIdentity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'mRvIdentity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IdentityStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mViewEmpty = null;
    target.mRvIdentity = null;
  }
}
