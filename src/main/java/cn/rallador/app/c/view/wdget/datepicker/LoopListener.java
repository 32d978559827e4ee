/*
 * Single-method callback that receives one int when an item is selected.
 */
package cn.rallador.app.c.view.wdget.datepicker;

public abstract interface LoopListener
{
  public abstract void onItemSelect(int paramInt);
}
