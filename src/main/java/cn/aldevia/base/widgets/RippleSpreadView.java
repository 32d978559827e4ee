/*
 * Animates three rings that spread from a solid inner circle, half the largest radius that fits,
 * out to that full radius, fading as they grow. While shown, the view redraws itself every 30 ms
 * and moves a shared phase forward by 0.01, so one ring cycle takes 100 frames.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 向外扩散的水波纹：内圆实心，外圈逐渐放大淡出
 */
public class RippleSpreadView extends View {

    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int outColor = 0xFFFFCDD2;
    private float phase;

    public RippleSpreadView(Context context) {
        this(context, null);
    }

    public RippleSpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerPaint.setColor(0xFFF44336);
        outPaint.setColor(outColor);
    }

    public void setInnerColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public void setOutColor(int color) {
        outColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float innerRadius = maxRadius / 2f;
        for (int i = 0; i < 3; i++) {
            // The rings are a third of a cycle apart; at phase 0.5 they sit at 0.5, 0.83 and 0.17.
            float p = (phase + i / 3f) % 1f;
            // setColor also resets alpha, so the colour is set again before each ring's alpha.
            outPaint.setColor(outColor);
            outPaint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(cx, cy, innerRadius + (maxRadius - innerRadius) * p, outPaint);
        }
        canvas.drawCircle(cx, cy, innerRadius, innerPaint);
        if (isShown()) {
            phase = (phase + 0.01f) % 1f;
            postInvalidateDelayed(30);
        }
    }
}
