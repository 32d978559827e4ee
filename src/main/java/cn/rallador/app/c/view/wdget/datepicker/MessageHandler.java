/*
 * Routes the timer tasks' messages to the LoopView on the handler's thread: 1000 redraws, 2000
 * calls onScrollStopped and 3000 calls onSnapFinished.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
  final LoopView loopView;

  MessageHandler(LoopView paramLoopView)
  {
    this.loopView = paramLoopView;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1000)
      this.loopView.invalidate();
    if (paramMessage.what == 2000)
      LoopView.onScrollStopped(this.loopView);
    else if (paramMessage.what == 3000)
      this.loopView.onSnapFinished();
    super.handleMessage(paramMessage);
  }
}
