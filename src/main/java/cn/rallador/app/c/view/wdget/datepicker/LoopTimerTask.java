/*
 * Fling step run repeatedly by a Timer. Each run moves the LoopView's totalScrollY by a hundredth
 * of the velocity, lowers the velocity's magnitude by 20 and posts 1000 so the handler redraws.
 * Once the magnitude is at most 20, it cancels its timer and posts 2000.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{
  final float initialVelocity;
  final LoopView loopView;
  final Timer timer;
  // 2.147484E+09F marks the velocity as not yet initialised
  float velocity = 2.147484E+09F;

  LoopTimerTask(LoopView paramLoopView, float paramFloat, Timer paramTimer)
  {
    this.loopView = paramLoopView;
    this.initialVelocity = paramFloat;
    this.timer = paramTimer;
  }

  @Override
  public final void run()
  {
    if (this.velocity == 2.147484E+09F)
    {
      // The first run clamps the starting velocity to ±2000, so a 5000 fling starts at 2000.
      if (Math.abs(this.initialVelocity) > 2000.0F)
      {
        if (this.initialVelocity > 0.0F)
          this.velocity = 2000.0F;
        else
          this.velocity = -2000.0F;
      }
      else
        this.velocity = this.initialVelocity;
    }
    if ((Math.abs(this.velocity) >= 0.0F) && (Math.abs(this.velocity) <= 20.0F))
    {
      this.timer.cancel();
      this.loopView.handler.sendEmptyMessage(2000);
      return;
    }
    // Velocity 2000 lowers totalScrollY by 20 per run; any magnitude under 100 truncates to 0 but
    // still decays.
    int i = (int)(10.0F * this.velocity / 1000.0F);
    LoopView localLoopView2 = this.loopView;
    localLoopView2.totalScrollY -= i;
    // Without looping, passing either end pins totalScrollY to that end and sets a velocity of
    // magnitude 40; the decay below cuts it to 20, so the next run stops.
    if (!this.loopView.isLoop)
    {
      if (this.loopView.totalScrollY <= (int)(-this.loopView.positon * (this.loopView.spacingFactor * this.loopView.textHeight)))
      {
        this.velocity = 40.0F;
        LoopView localLoopView3 = this.loopView;
        localLoopView3.totalScrollY = (int)(-this.loopView.positon * (this.loopView.spacingFactor * this.loopView.textHeight));
      }
      else if (this.loopView.totalScrollY >= (int)((-1 + this.loopView.arrayList.size() - this.loopView.positon) * (this.loopView.spacingFactor * this.loopView.textHeight)))
      {
        LoopView localLoopView1 = this.loopView;
        localLoopView1.totalScrollY = (int)((-1 + this.loopView.arrayList.size() - this.loopView.positon) * (this.loopView.spacingFactor * this.loopView.textHeight));
        this.velocity = -40.0F;
      }
    }
    if (this.velocity < 0.0F)
      this.velocity += 20.0F;
    else
      this.velocity -= 20.0F;
    this.loopView.handler.sendEmptyMessage(1000);
  }
}
