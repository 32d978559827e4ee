/*
 * Snap step that settles the LoopView on an item boundary. The first run picks a goal from the
 * leftover targetOffset. Each run then moves totalScrollY by a tenth of what remains (at least one
 * unit) and posts 1000 to redraw. When nothing remains, it cancels the timer and posts 3000.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask
{
  int remainingOffset;
  int step;
  final int targetOffset;
  final Timer timer;
  final LoopView loopView;

  MTimer(LoopView paramLoopView, int paramInt, Timer paramTimer)
  {
    this.loopView = paramLoopView;
    this.targetOffset = paramInt;
    this.timer = paramTimer;
    this.remainingOffset = 2147483647;
    this.step = 0;
  }

  @Override
  public final void run()
  {
    // 2147483647 marks the remaining offset as not yet computed
    if (this.remainingOffset == 2147483647)
    {
      if (this.targetOffset < 0)
      {
        // Offsets past half of spacingFactor*textHeight go on to the next boundary, and smaller
        // ones go back. With 60, an offset of 40 gives 20 and an offset of 10 gives -10.
        if (-this.targetOffset > this.loopView.spacingFactor * this.loopView.textHeight / 2.0F)
          this.remainingOffset = ((int)(-this.loopView.spacingFactor * this.loopView.textHeight - this.targetOffset));
        else
          this.remainingOffset = (-this.targetOffset);
      }
      else if (this.targetOffset > this.loopView.spacingFactor * this.loopView.textHeight / 2.0F)
        this.remainingOffset = ((int)(this.loopView.spacingFactor * this.loopView.textHeight - this.targetOffset));
      else
        this.remainingOffset = (-this.targetOffset);
    }
    // Each step is no larger than what remains and has the same sign, so remainingOffset lands
    // exactly on zero.
    this.step = ((int)(0.1F * this.remainingOffset));
    if (this.step == 0)
    {
      if (this.remainingOffset < 0)
        this.step = -1;
      else
        this.step = 1;
    }
    if (Math.abs(this.remainingOffset) <= 0)
    {
      this.timer.cancel();
      this.loopView.handler.sendEmptyMessage(3000);
      return;
    }
    LoopView localLoopView = this.loopView;
    localLoopView.totalScrollY += this.step;
    this.loopView.handler.sendEmptyMessage(1000);
    this.remainingOffset -= this.step;
  }
}
