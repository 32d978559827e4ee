/*
 * Draws a circular dial: a shaded two-disc background, a 300° tick arc with labels, a title, the
 * current value with its unit in the centre, a draggable knob on the rim and a coloured indicator
 * on the current tick. All of it hangs on mCurrentMark, a tick index from 0 to 100.
 * getAngleFromMark turns it into a canvas angle, and the start value and interval turn it into the
 * number shown. onDraw builds the geometry once through init and then paints back to front.
 * Dragging the knob updates the mark and the value and triggers a redraw.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.aldevia.smarthome_v2_android.R;

import java.math.BigDecimal;

public class DishScaleView extends View {

    private static final String TAG = "DiscScaleView";

    /**
     * Canvas angles grow clockwise from 3 o'clock. The arc starts at 120° (lower left), sweeps
     * 300° clockwise and ends at 60° (lower right), which leaves a 60° gap at the bottom.
     */
    private static final int START_ANGLE = 120;
    private static final int SWEEP_ANGLE = 300;
    /**
     * Number of tick intervals on the arc. Marks run from 0 to 100, so there are 101 ticks and
     * each step covers 3°.
     */
    private static final float SCALE_COUNT = 100f;

    private static final String SHADER_COLOR = "#F8F9FA";
    private static final String BACK_GROUND_COLOR = "#F8F9FE";
    private static final String INDICATOR_COLOR = "#44bcba";
    private static final String TITLE_COLOR = "#A9B0BC";
    private static final String VALUE_COLOR = "#212121";
    private static final String BITMAP_TEXT = "设置";

    /**
     * These sizes use the system display density because they are computed when the class loads,
     * before any Context exists.
     */
    private static final int DEFAULT_SIZE = dp2px(300);
    private static final int SCALE_RADIUS = dp2px(80);
    private static final int BIG_DISC_SIZE = dp2px(105);
    private static final int SMALL_DISC_SIZE = dp2px(55);
    private static final int SHADOW_SIZE = dp2px(3);
    private static final int BIG_SHADOW_RADIUS = dp2px(115);
    private static final int SMALL_SHADOW_RADIUS = dp2px(65);
    private static final int SCALE_LENGTH = dp2px(15);
    /**
     * Half the side of the square around the knob centre that accepts the start of a drag, so the
     * hit area is 50dp wide.
     */
    private static final int BITMAP_PADDING = dp2px(25);

    private float mCenterX;
    private float mCenterY;

    private String mTitle = "设置温度";
    /**
     * Text shown in the centre. drawValue reformats it to the current integer or decimal mode on
     * every draw.
     */
    private String mValue = "0";
    private String mUnit = "℃";
    /**
     * Tick index from 0 to 100. The angle is 120 + 3 × mark, and the value is start + mark ×
     * interval / 10.
     */
    private int mCurrentMark = 0;
    private Paint mPaint;
    private Paint mOtherPaint;
    /**
     * Set by init, so the geometry, the dash effect and the shaders are built only on the first
     * draw.
     */
    private boolean isCalculate;
    private RectF mScaleRectF;
    private PathDashPathEffect mDashPathEffect;
    private Shader mBigShader;
    private Shader mSmallShader;
    /**
     * True from an ACTION_DOWN on the knob until ACTION_UP or ACTION_CANCEL. Moves change the
     * value only while it is set.
     */
    private boolean isTouchBitmap;

    /**
     * Knob centre from the last drawBitmap. onTouchEvent hit-tests against this position, so it
     * matches what was last drawn.
     */
    private float mBitmapCenterX;
    private float mBitmapCenterY;
    private Bitmap mBitmap;
    private Rect mBitmapTextRect;
    private Context mContext;

    private boolean isDecimal = false;//数字类型 默认为false

    private float mScaleStart = 0;//刻度起始值
    private float mScaleInterval = 10;//刻度间隔

    public DishScaleView(Context context) {
        this(context, null);
    }

    public DishScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The bitmap is decoded here so that its width is known before the first drawBitmap uses
        // it for the knob's radius.
        initBitmap();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOtherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each axis set to WRAP_CONTENT gets DEFAULT_SIZE and the other axis takes the spec size.
        // When neither axis wraps, both still get DEFAULT_SIZE.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(DEFAULT_SIZE, DEFAULT_SIZE);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(DEFAULT_SIZE, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, DEFAULT_SIZE);
        } else {
            setMeasuredDimension(DEFAULT_SIZE, DEFAULT_SIZE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // init needs getWidth(), which is only valid after layout, so it runs on the first draw
        // rather than in the constructor.
        if (!isCalculate) {
            init();
        }
        // Each step paints over the previous ones, so the discs come first and the indicator lies
        // on top of its tick. drawTitle also relies on the mPaint state that drawScale leaves
        // behind.
        drawBackground(canvas);
        drawScale(canvas);
        drawTitle(canvas);
        drawBitmap(canvas);
        drawIndicator(canvas);
        drawValue(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands inside the square around the knob.
                // Presses elsewhere are still consumed but change nothing.
                if ((event.getX() >= mBitmapCenterX - BITMAP_PADDING)
                        && (event.getX() <= mBitmapCenterX + BITMAP_PADDING)
                        && (event.getY() >= mBitmapCenterY - BITMAP_PADDING)
                        && (event.getY() <= mBitmapCenterY + BITMAP_PADDING)) {
                    isTouchBitmap = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchBitmap) {
                    // Stops a scrolling parent from taking over the gesture while the knob is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // y is flipped so that atan2 returns a standard counter-clockwise angle, which
                    // is then moved into the range 0..2π.
                    float dy = mCenterY - event.getY();//调整y坐标
                    float dx = event.getX() - mCenterX;
                    double radian = Math.atan2(dy, dx);
                    if (radian < 0) {
                        radian += 2 * Math.PI;
                    }
                    int degree = (int) Math.toDegrees(radian);
                    // Converts to the clockwise canvas angle (360 − θ) and subtracts the 120°
                    // start, giving the offset along the arc. Example: a touch straight above the
                    // centre gives θ = 90, so 360 − 210 = 150 and mark 50. A touch straight below
                    // gives −30, then 330, which falls in the gap and is ignored.
                    degree = 360 - ((int) Math.toDegrees(radian) + 120);
                    if (degree < 0) {
                        degree += 360;
                    }
                    // Offsets from 0 to 300 lie on the arc, and dividing by 3 gives a mark from 0
                    // to 100.
                    if (degree >= 0 && degree <= 300) {
                        mCurrentMark = degree / 3;
                        if (!isDecimal){//如果是整数
                            // Integer mode truncates both the step and the start to int. Example:
                            // start 16, interval 20 and mark 50 give 50 × 2 + 16 = 116.
                            mValue = String.valueOf(mCurrentMark * ((int) (mScaleInterval / 10)) + (int) mScaleStart);
                        }else {
                            // Decimal mode computes mark × interval / 10 + start in BigDecimal,
                            // built from the float's string form so a value like 0.1 stays exact.
                            // Dividing by 10 always terminates, so the unscaled divide cannot
                            // throw. Example: start 0, interval 1 and mark 25 give 2.5.
                            BigDecimal bigDecimal = new BigDecimal(mCurrentMark);
                            BigDecimal bigDecimalInterval = new BigDecimal(String.valueOf(mScaleInterval));
                            BigDecimal bigDecimalTen = new BigDecimal(10);
                            BigDecimal bigDecimal1 = bigDecimalInterval.divide(bigDecimalTen);
                            BigDecimal multiply = bigDecimal1.multiply(bigDecimal);
                            mValue = String.valueOf(multiply.add(new BigDecimal(String.valueOf(mScaleStart))).floatValue());
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchBitmap = false;
                break;
        }
        // Returning true for every event keeps ACTION_MOVE and ACTION_UP coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 绘制bitmap
     *
     * @param canvas
     */
    private void drawBitmap(Canvas canvas) {
        int angle = getAngleFromMark(mCurrentMark);
        // The knob sits outside the tick ring, at SCALE_RADIUS plus the bitmap width minus 5dp
        // from the centre, along the current mark's angle.
        int recRadius = SCALE_RADIUS + mBitmap.getWidth() - dp2px(5);//圆的半径+小球的半径-小球和圆的距离
        mBitmapCenterX = mCenterX + recRadius * (float) Math.cos(Math.toRadians(angle));
        mBitmapCenterY = mCenterY + recRadius * (float) Math.sin(Math.toRadians(angle));
        mOtherPaint.reset();
        mOtherPaint.setAntiAlias(true);

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(sp2px(14));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.getTextBounds(BITMAP_TEXT, 0, BITMAP_TEXT.length(), mBitmapTextRect);
        // Half the text height. Adding it to the knob centre's y puts the label's baseline where
        // the text is centred vertically.
        float baseLine = (mBitmapTextRect.bottom - mBitmapTextRect.top) / 2f;
        canvas.save();
        //绕点旋转需要传递自身角度
        canvas.rotate(angle - 180, mBitmapCenterX, mBitmapCenterY);
        canvas.drawBitmap(mBitmap, mBitmapCenterX - (float) mBitmap.getWidth() / 2, mBitmapCenterY - (float) mBitmap.getHeight() / 2, mOtherPaint);
        // Up to mark 50 the rotation is at most 90°, so a label drawn in the rotated canvas does
        // not read upside down.
        if (mCurrentMark <= 50) {
            //设置文字环绕在球形上的文字显示
            canvas.drawText(BITMAP_TEXT, mBitmapCenterX - dp2px(2), mBitmapCenterY + baseLine - dp2px(2), mPaint);
        }
        //绕点旋转恢复自身角度
        canvas.rotate(-angle + 180, mBitmapCenterX, mBitmapCenterY);
        canvas.restore();

        // Past mark 50 the rotation would exceed 90° and flip the text. Instead the label is laid
        // along a radial line from the centre through the knob, starting 4dp beyond the big disc's
        // edge.
        if (mCurrentMark > 50) {
            mOtherPaint.reset();
            mPaint.setAntiAlias(true);
            // The path is stroked in a transparent colour, so only the text placed on it shows.
            mOtherPaint.setColor(Color.TRANSPARENT);
            mOtherPaint.setStyle(Paint.Style.STROKE);
            mOtherPaint.setStrokeWidth(1f);
            Path path = new Path();
            path.moveTo(mCenterX, mCenterY);
            path.lineTo(mCenterX + (BIG_DISC_SIZE + dp2px(40)) * (float) Math.cos(Math.toRadians(angle)), mCenterY + (BIG_DISC_SIZE + dp2px(40)) * (float) Math.sin(Math.toRadians(angle)));
            canvas.drawPath(path, mOtherPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(BITMAP_TEXT, path, BIG_DISC_SIZE + dp2px(4), baseLine - dp2px(2), mPaint);
        }

    }

    /**
     * 绘制指示器
     *
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        int angle = getAngleFromMark(mCurrentMark);
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(dp2px(3));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor(INDICATOR_COLOR));
        // Draws a segment over the same radii as a tick, from SCALE_RADIUS − SCALE_LENGTH to
        // SCALE_RADIUS, at the current angle. It covers the black tick for the current mark in the
        // indicator colour.
        canvas.drawLine(mCenterX + (SCALE_RADIUS - SCALE_LENGTH) * (float) Math.cos(Math.toRadians(angle)),
                mCenterY + (SCALE_RADIUS - SCALE_LENGTH) * (float) Math.sin(Math.toRadians(angle)),
                mCenterX + SCALE_RADIUS * (float) Math.cos(Math.toRadians(angle)),
                mCenterY + SCALE_RADIUS * (float) Math.sin(Math.toRadians(angle)), mPaint);
    }

    /**
     * 绘制当前值以及单位 value="10" unit="℃"
     *
     * @param canvas
     */
    private void drawValue(Canvas canvas) {
        canvas.save();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(VALUE_COLOR));
        mPaint.setTextSize(sp2px(25));

        mOtherPaint.reset();
        mOtherPaint.setAntiAlias(true);
        mOtherPaint.setStyle(Paint.Style.FILL);
        mOtherPaint.setColor(Color.parseColor(VALUE_COLOR));
        mOtherPaint.setTextSize(sp2px(14));

        // This normalises mValue to the current mode. For example, "07" becomes "7", and "3"
        // becomes "3.0" in decimal mode. In integer mode, a decimal mValue is truncated to an int.
        if (!isDecimal) {
            mValue = String.valueOf(new BigDecimal(mValue).intValue());
        }else {
            mValue = Float.valueOf(mValue).toString();
        }

        float valueWidth = mPaint.measureText(mValue);
        float unitWidth = mOtherPaint.measureText(mUnit);
        // Half the combined width of value and unit. Starting the value there and the unit right
        // after it centres the pair horizontally, 20dp below the centre, while the title sits 20dp
        // above.
        float actualWidth = (valueWidth + unitWidth) / 2;
        canvas.drawText(mValue, mCenterX - actualWidth, mCenterY + dp2px(20), mPaint);
        canvas.drawText(mUnit, mCenterX - actualWidth + valueWidth, mCenterY + dp2px(20), mOtherPaint);
        canvas.restore();
    }

    /**
     * 绘制标题
     *
     * @param canvas
     */
    private void drawTitle(Canvas canvas) {
        canvas.save();
        // mPaint is not reset here, so it keeps the fill style and the cleared path effect from
        // drawScale. Only the colour, size and centring are set.
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(TITLE_COLOR));
        mPaint.setTextSize(sp2px(13));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mTitle, mCenterX, mCenterY - dp2px(20), mPaint);
        canvas.restore();
    }

    /**
     * 通过刻度获取角度
     *
     * @param mark
     * @return
     */
    private int getAngleFromMark(int mark) {
        // Each mark adds 3°. Example: mark 0 gives 120, mark 50 gives 270 (straight up), and mark
        // 100 gives 420, which points the same way as 60.
        return (int) (START_ANGLE + ((float) SWEEP_ANGLE / 100) * mark);
    }

    /**
     * 刻度
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        canvas.save();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        // The dash effect stamps a tick along the stroked arc, so a single drawArc paints all 101
        // ticks.
        mPaint.setPathEffect(mDashPathEffect);
        canvas.drawArc(mScaleRectF, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(sp2px(12));

        float angle = 3f;
        // Each tick adds interval / 10 to the value, so 100 ticks span ten intervals from the
        // start to toValue.
        float interval = mScaleInterval / 10;
        float toValue = mScaleStart + mScaleInterval * 10;

        // Building these from strings keeps the per-tick addition exact. In integer mode the start
        // and end are truncated to int first.
        BigDecimal bigDecimalInterval = new BigDecimal(String.valueOf(interval));
        BigDecimal bigDecimalToValue = new BigDecimal(String.valueOf(isDecimal?toValue:(int)toValue));
        BigDecimal bigDecimalScaleStart = new BigDecimal(String.valueOf(isDecimal ? mScaleStart : (int) mScaleStart));
        // Labels are drawn straight above the centre, at 270°. Rotating by −150° first moves that
        // spot to 120°, the start of the arc, and each pass of the loop then rotates 3° to the
        // next tick.
        canvas.rotate(-150f, mCenterX, mCenterY);
        while (bigDecimalScaleStart.compareTo(bigDecimalToValue) <= 0) {
            //控制多少刻度显示数字，显示的值 需要整除10
            if ((bigDecimalScaleStart.floatValue() * 10) % (mScaleInterval * 10) == 0) {
                String value = "";
                if (!isDecimal) {
                    value = String.valueOf(bigDecimalScaleStart.intValue());
                }else {
                    value = String.valueOf(bigDecimalScaleStart.floatValue());
                }
                float textWidth = mPaint.measureText(value);
                canvas.drawText(value, mCenterX - textWidth / 2, mCenterY - SCALE_RADIUS - dp2px(5), mPaint);
            }
            bigDecimalScaleStart = bigDecimalScaleStart.add(bigDecimalInterval);
            canvas.rotate(angle, mCenterX, mCenterY);
        }

        canvas.rotate(-150f, mCenterX, mCenterY);

        // restore undoes every rotation made in this method, so later drawing uses the unrotated
        // canvas.
        canvas.restore();
    }

    /**
     * 拟物背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mBigShader);
        // Each disc is preceded by a larger circle shifted down by SHADOW_SIZE and filled with a
        // black-to-light radial gradient, which shows as a soft shadow below it. The big shadow's
        // radius is 10dp larger than the big disc's.
        canvas.drawCircle(mCenterX, mCenterY + SHADOW_SIZE, BIG_SHADOW_RADIUS, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor(BACK_GROUND_COLOR));
        canvas.drawCircle(mCenterX, mCenterY, BIG_DISC_SIZE, mPaint);
        mPaint.setShader(mSmallShader);
        canvas.drawCircle(mCenterX, mCenterY + SHADOW_SIZE, SMALL_SHADOW_RADIUS, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor(BACK_GROUND_COLOR));
        canvas.drawCircle(mCenterX, mCenterY, SMALL_DISC_SIZE, mPaint);
    }

    private void initBitmap() {
        // This runs from the constructor, and again on attach if the bitmap was recycled at detach.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_more_then);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // The decoded drawable is scaled to 50dp by 40dp whatever its own size, and the filter
        // flag smooths the scaling.
        int newWidth = dp2px(50);
        int newHeight = dp2px(40);
        float scaleWidth = (float) newWidth / width;
        float scaleHight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHight);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,width, height, matrix, true);
    }

    /**
     * 准备
     */
    private void init() {
        mCenterX = getWidth() / 2f;
        // The centre is in the middle of the view horizontally, but vertically it is fixed at half
        // of DEFAULT_SIZE whatever the measured height.
        mCenterY = DEFAULT_SIZE / 2f;
        mBitmapTextRect = new Rect();
        Path path = new Path();
        // A 1dp by SCALE_LENGTH rectangle is the stamp for each tick.
        path.addRect(0, 0, dp2px(1), SCALE_LENGTH, Path.Direction.CW);
        mScaleRectF = new RectF(mCenterX - SCALE_RADIUS, mCenterY - SCALE_RADIUS,
                mCenterX + SCALE_RADIUS, mCenterY + SCALE_RADIUS);
        Path arcPath = new Path();
        arcPath.addArc(mScaleRectF, START_ANGLE, SWEEP_ANGLE);
        PathMeasure pathMeasure = new PathMeasure(arcPath, false);
        // The spacing is (arc length − 1dp) / 100, so 101 stamps fit from the start of the arc to
        // its end. ROTATE turns each stamp to follow the arc.
        mDashPathEffect = new PathDashPathEffect(path, (pathMeasure.getLength() - dp2px(1)) / SCALE_COUNT, 0, PathDashPathEffect.Style.ROTATE);
        // Each gradient is centred on its shifted shadow circle, so it fades from black at the
        // middle to the light colour at that shadow's rim.
        mBigShader = new RadialGradient(mCenterX, mCenterY + SHADOW_SIZE, BIG_SHADOW_RADIUS, Color.BLACK, Color.parseColor(SHADER_COLOR), Shader.TileMode.CLAMP);
        mSmallShader = new RadialGradient(mCenterX, mCenterY + SHADOW_SIZE, SMALL_SHADOW_RADIUS, Color.BLACK, Color.parseColor(SHADER_COLOR), Shader.TileMode.CLAMP);
        isCalculate = true;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Computes the result from the mark with float arithmetic, not from mValue, so integer mode
     * still returns text like "50.0". Example: start 0, interval 10 and mark 50 give "50.0".
     */
    public String getValue() {
        return String.valueOf(mCurrentMark * (mScaleInterval / 10) + mScaleStart);
    }

    public void setValue(int value) {
        // Switches to integer mode. The mark is (value − start) / step, truncated and not clamped
        // to 0..100. Example: start 16, interval 20 and value 116 give 100 / 2 = 50.
        isDecimal = false;
        mValue = String.valueOf(value);
        mCurrentMark = (int) ((value - (int) mScaleStart) / (mScaleInterval / 10));
        invalidate();
    }

    public void setValue(float value){
        // Switches to decimal mode, whichever setStartAndInterval overload was used before.
        isDecimal = true;
        mValue = String.valueOf(value);
        // The mark is (value - start) / step, rounded. For example, start 0, interval 1 and
        // value 2.5 give 25.
        mCurrentMark = Math.round((value - mScaleStart) / (mScaleInterval / 10));
        invalidate();
    }

    /**
     * 设置起始值 和 间隔值
     *
     * @param scaleStart
     * @param scaleInterval
     */
    public void setStartAndInterval(float scaleStart, float scaleInterval){
        // Only stores the range. The mark is derived in setValue, so this must be called before
        // setValue, and it requests no redraw.
        this.isDecimal = true;
        this.mScaleStart = scaleStart;
        this.mScaleInterval = scaleInterval;
    }

    public void setStartAndInterval(int scaleStart, int scaleInterval){
        this.isDecimal = false;
        this.mScaleStart = scaleStart;
        this.mScaleInterval = scaleInterval;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Right after construction the bitmap is still live, so it is decoded again only when a
        // detach has recycled it.
        if (mBitmap.isRecycled()) {
            initBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bitmap is recycled here and decoded again in onAttachedToWindow.
        mBitmap.recycle();
        super.onDetachedFromWindow();
    }

    /**
     * dp转换成px
     */
    private static int dp2px(float dp) {
        // Rounds to the nearest pixel. Example: at density 2.0, 300dp gives 600px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp to px
     *
     * @param sp
     * @return
     */
    private int sp2px(float sp) {
        // Uses the scaled density, so text sizes follow the user's font-size setting. Example:
        // 14sp at a scaled density of 3.0 gives 42px.
        float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
