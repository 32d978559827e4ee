/*
 * Scrolls the LoopView toward targetIndex by a fixed 10 units per run, posting 1000 after each
 * step. It posts 2000 once under one unit remains; a higher target raises totalScrollY.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask
{
  final LoopView loopView;
  final int targetIndex;
  final Timer timer;
  // 2.147484E+09F marks the distance as not yet computed
  float remainingDistance = 2.147484E+09F;
  float velocity = 0.0F;

  MyTimerTask(LoopView paramLoopView, int paramInt, Timer paramTimer)
  {
    this.loopView = paramLoopView;
    this.targetIndex = paramInt;
    this.timer = paramTimer;
  }

  @Override
  public final void run()
  {
    if (this.remainingDistance == 2.147484E+09F)
    {
      // Three items ahead with spacingFactor*textHeight of 60 gives 180, covered in 18 steps; a
      // target equal to the selection stops on the first run.
      this.remainingDistance = ((this.targetIndex - LoopView.getSelectItem(this.loopView)) * this.loopView.spacingFactor * this.loopView.textHeight);
      if (this.targetIndex > LoopView.getSelectItem(this.loopView))
        this.velocity = -1000.0F;
      else
        this.velocity = 1000.0F;
    }
    if (Math.abs(this.remainingDistance) < 1.0F)
    {
      this.timer.cancel();
      this.loopView.handler.sendEmptyMessage(2000);
      return;
    }
    int i = (int)(10.0F * this.velocity / 1000.0F);
    // The last step is cut to the remainder, so the scroll does not pass the target.
    if (Math.abs(this.remainingDistance) < Math.abs(i))
      i = (int)-this.remainingDistance;
    LoopView localLoopView = this.loopView;
    localLoopView.totalScrollY -= i;
    this.remainingDistance += i;
    this.loopView.handler.sendEmptyMessage(1000);
  }
}
