/*
 * Draws a vertical wheel of strings and turns touches into a pixel offset, totalScrollY, counted
 * from the base row positon, where one row is spacingFactor × textHeight pixels high. A drag
 * changes the offset directly and is clamped to the list ends. A fling, a scroll-to and a snap
 * each run on a Timer kept in timer, and only one runs at a time because every start cancels the
 * previous one. When a gesture stops, onScrollStopped starts the snap, and onSnapFinished turns
 * the final offset into the selected index and tells the listener.
 */
package cn.rallador.app.c.view.wdget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items: drag or fling to turn it; it snaps to the nearest item and reports the
 * selected index to the LoopListener. Scrolling runs on timers (LoopTimerTask fling, MTimer snap,
 * MyTimerTask scroll-to) that move totalScrollY and redraw through the handler.
 */
public class LoopView extends View {
    final MessageHandler handler = new MessageHandler(this);
    List<String> arrayList = new ArrayList<>();
    boolean isLoop = false;
    int positon;
    /**
     * Pixels scrolled away from positon; positive values move toward later items, since a drag's
     * dy is added straight in.
     */
    int totalScrollY;
    float spacingFactor = 2.0f;
    int textHeight;
    private final int visibleCount = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At most one scroll task at a time; it is null when nothing runs, which onTouchEvent relies
     * on.
     */
    private Timer timer;
    private LoopListener listener;
    private int selected;
    private final GestureDetector gestures;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        Rect r = new Rect();
        paint.getTextBounds("0", 0, 1, r);
        // Height of a digit glyph, kept at least 1 so that the row height is not zero at the
        // default spacing; for example, 12 px gives 24 px rows.
        textHeight = Math.max(1, r.height());
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap, so the finger takes over at the
                // current offset.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the distance moved since the previous event, so adding it makes the wheel
                // follow the finger.
                totalScrollY += (int) dy;
                // Keeps the first and last items from being dragged past the middle row.
                clamp();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                cancelTimer();
                timer = new Timer();
                // Starts at once and repeats every 10 ms on the timer's own thread, with the
                // vertical fling speed.
                timer.schedule(new LoopTimerTask(LoopView.this, vy, timer), 0, 10);
                return true;
            }
        });
    }

    public void setArrayList(List<String> items) {
        arrayList = items == null ? new ArrayList<>() : items;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /** Starts at the item. */
    public void setInitPosition(int position) {
        positon = position;
        // Resetting the offset makes position the base row, so later offsets and the selected
        // index are counted from it.
        totalScrollY = 0;
        selected = position;
        invalidate();
    }

    /** Turns the wheel to the item. */
    public void scrollTo(int index) {
        // Stops any running fling or snap first, so that two tasks never move totalScrollY at
        // once.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new MyTimerTask(this, index, timer), 0, 10);
    }

    public int getSelectedItem() {
        return selected;
    }

    static int getSelectItem(LoopView view) {
        return view.selected;
    }

    /** A fling or a scroll-to ended: snap to the nearest item. */
    static void onScrollStopped(LoopView view) {
        int item = (int) (view.spacingFactor * view.textHeight);
        // The offset inside the current row, where the snap starts from; with 24 px rows and
        // totalScrollY 50 it is 2. The zero check avoids an ArithmeticException from % 0.
        int offset = item == 0 ? 0 : view.totalScrollY % item;
        view.cancelTimer();
        view.timer = new Timer();
        view.timer.schedule(new MTimer(view, offset, view.timer), 0, 10);
    }

    /** Snapped: report the item now under the middle. */
    void onSnapFinished() {
        // At least 1 so that the division below cannot be by zero.
        int item = Math.max(1, (int) (spacingFactor * textHeight));
        // Rounds to the nearest row; positon 3, 24 px rows and totalScrollY 50 give 3 +
        // round(2.08) = 5.
        int index = positon + Math.round(totalScrollY / (float) item);
        // With no items, selected keeps its value and no listener call is made.
        if (arrayList.isEmpty()) {
            return;
        }
        // Clamped because the offset can carry past either end of the list.
        index = Math.max(0, Math.min(arrayList.size() - 1, index));
        selected = index;
        if (listener != null) {
            listener.onItemSelect(index);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        // A fling creates its timer inside the detector call above, so a null timer here means the
        // finger lifted without a fling and the wheel has to snap on its own.
        if (event.getAction() == MotionEvent.ACTION_UP && timer == null) {
            onScrollStopped(this);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall, for example 5 × 2 × 12 = 120 px; the width is whatever the parent
        // offers.
        int h = (int) (visibleCount * spacingFactor * textHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = spacingFactor * textHeight;
        float mid = getHeight() / 2f;
        float shift = totalScrollY % item;
        // first is the row under the middle and shift is the part of a row already scrolled; 24 px
        // rows, positon 3 and offset 50 give first 5 and shift 2.
        int first = positon + (int) (totalScrollY / item);
        // Draws one extra row beyond each edge (i from -3 to 3), so rows sliding in at the top and
        // bottom are drawn too.
        for (int i = -visibleCount / 2 - 1; i <= visibleCount / 2 + 1; i++) {
            int index = first + i;
            if (index < 0 || index >= arrayList.size()) {
                continue;
            }
            // drawText takes a baseline, so half the text height is added to centre the glyphs on
            // the row line.
            float y = mid + i * item - shift + textHeight / 2f;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            String text = arrayList.get(index);
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y, paint);
        }
    }

    private void clamp() {
        float item = spacingFactor * textHeight;
        // Limits the offset to between -positon rows (item 0 in the middle) and size - 1 - positon
        // rows (the last item in the middle).
        totalScrollY = (int) Math.max(-positon * item, Math.min((arrayList.size() - 1 - positon) * item, totalScrollY));
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
