/*
 * Binds SelectTravelDateActivity's nav bar, calendar and two counters from a root view and sends
 * buy-button clicks to its click method. unbind clears those fields and the listener and may run
 * only once.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.app.c.R;
import cn.rallador.app.c.view.wdget.AmountView;
import cn.rallador.app.c.view.wdget.calendar.CalendarView;

import com.privonia.modules.engine.view.XEngineNavBar;

public class SelectTravelDateActivity_ViewBinding implements Unbinder {
  private SelectTravelDateActivity target;

  /**
   * Kept only so unbind can detach the buy button's listener.
   */
  private View viewTxtBuyNow;

  public SelectTravelDateActivity_ViewBinding(SelectTravelDateActivity target) {
    // Searches the window's decor view, so all four ids and the buy button must be in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTravelDateActivity_ViewBinding(final SelectTravelDateActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or of the wrong type, naming the field in the message; the three
    // lookups below behave the same way.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", XEngineNavBar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.amountViewAdult = Utils.findRequiredViewAsType(source, R.id.amount_view_adult, "field 'amountViewAdult'", AmountView.class);
    target.amountViewViewChild = Utils.findRequiredViewAsType(source, R.id.amount_view_child, "field 'amountViewViewChild'", AmountView.class);
    view = Utils.findRequiredView(source, R.id.txt_buy_now, "method 'click'");
    viewTxtBuyNow = view;
    // Debounced, so repeated taps made before the main thread catches up reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTravelDateActivity target = this.target;
    // Clearing target marks the binding as done; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.calendarView = null;
    target.amountViewAdult = null;
    target.amountViewViewChild = null;

    viewTxtBuyNow.setOnClickListener(null);
    viewTxtBuyNow = null;
  }
}
