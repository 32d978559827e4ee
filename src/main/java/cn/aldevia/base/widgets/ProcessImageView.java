/*
 * Image view that shows upload progress: below 100, a dark layer covers the unfinished share from
 * the top down and the percentage is drawn at the centre.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带上传进度遮罩的图片：未完成部分覆盖半透明层并显示百分比
 */
public class ProcessImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 100 means complete, so a new view draws no overlay.
     */
    private int progress = 100;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100; postInvalidate lets any thread call this.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 100) {
            return;
        }
        // Example: a height of 200 and progress of 30 give a mask 140 pixels tall.
        int maskHeight = getHeight() * (100 - progress) / 100;
        canvas.drawRect(0, 0, getWidth(), maskHeight, maskPaint);
        // The centre point is used as the text baseline, not its vertical middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
