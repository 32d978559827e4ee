/*
 * Looks up the recollect button and back image of CollectionFailActivity by id and assigns them to
 * its fields; unbind releases them, and a second call throws.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class CollectionFailActivity_ViewBinding implements Unbinder {
  private CollectionFailActivity target;

  public CollectionFailActivity_ViewBinding(CollectionFailActivity target) {
    // Without an explicit root, the lookup starts at the activity's window decor view, so it must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionFailActivity_ViewBinding(CollectionFailActivity target, View source) {
    this.target = target;

    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_recollect, "field 'btnCommit'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.imgBack = null;
  }
}
