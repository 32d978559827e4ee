/*
 * Binds the pile_view child to the target's pileView field and clears it on unbind; the
 * one-argument constructor searches the target itself for the child.
 */
package cn.rallador.app.c.view.wdget.pileview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;

public class PileAvertView_ViewBinding implements Unbinder {
  private PileAvertView target;

  public PileAvertView_ViewBinding(PileAvertView target) {
    this(target, target);
  }

  public PileAvertView_ViewBinding(PileAvertView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  public void unbind() {
    PileAvertView target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
