/*
 * Draws a 300dp dial on which the user picks a temperature or humidity threshold with one of two
 * pointers: the "more" pointer turns clockwise from the left and the "low" pointer
 * counterclockwise from the right. On touch down, the pointer whose stored position lies near the
 * finger is picked. Each move projects the finger onto a 130dp circle, storing an asin angle plus
 * the side in mLeftRight. Each draw normalises that angle into one of 101 ticks, (angle + 60) / 3
 * or (240 - angle) / 3, then into a value through the scale start and interval. setTempHum runs
 * this mapping backwards, and the bitmaps are recycled on detach and rebuilt on attach.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.aldevia.smarthome_v2_android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TempHumSensorView extends View {

    /**
     * 更高
     */
    public static final int TYPE_MORE_THEM = 0;
    /**
     * 低于
     */
    public static final int TYPE_LOW_THEM = 1;

    /**
     * Read by dp2px, sp2px, bitmap decoding and string lookup, so it must be assigned before any
     * of those run.
     */
    private Context mContext;
    private String mTip = "设置温度";
    /**
     * drawTempHum overwrites this from the active pointer's angle on every draw, so after a redraw
     * getTempHum returns the tick-quantised value rather than the float passed to setTempHum.
     */
    private String mTempHum = "0";
    private String mUnit = "℃";
    /**
     * isTouchMore is read by drawing, value and touch code; isTouchLow is read only by onDraw and
     * ACTION_UP.
     */
    private boolean isTouchMore = true;
    private boolean isTouchLow = false;
    /**
     * Whether the current touch hit a pointer; only then do its moves and lift act.
     */
    private boolean mTouchHit;
    /**
     * True when the last moved finger was at or left of the centre, or when setTempHum got a value
     * in the lower half (p <= 50); the indicator draws use it to unfold an asin angle (-90..90)
     * into the full -60..240 range.
     */
    private boolean mLeftRight = true;
    /**
     * Set by the int overload of setStartAndInterval and cleared by the float one; selects integer
     * arithmetic and integer labels in drawScale and drawTempHum.
     */
    private boolean mIntOrFloat = false;

    /**
     * Only stored and returned by setMode and getMode; no drawing, touch or value code here reads
     * it.
     */
    public enum Type {
        TEMP,HUM
    }

    /**
     * 对应的温湿度类型
     */
    private Type mMode;

    /**
     * Radial gradients from black to near-white, filling the 120dp and 65dp shadow disks drawn 3dp
     * below centre under the two faces.
     */
    private Shader mBigShader;
    private Shader mSmallShader;
    private PathDashPathEffect mDashPathEffect;
    /**
     * Pointer images, each rescaled to 50 x 40dp by initBitmap; mFakeBitmap marks the inactive
     * pointer.
     */
    private Bitmap mMoreBitmap;
    private Bitmap mLowBitmap;
    private Bitmap mFakeBitmap;
    private Paint mBackgroundPaint;
    private Paint mScalePaint;
    private Paint mTextPaint;
    private Paint mUnitPaint;
    /**
     * 高于指针角度
     */
    private double mMoreAngle = -60;
    /**
     * 高于指针位置
     */
    private float mMoreX;
    /**
     * Between a move and the next draw, mMoreAngle holds the raw asin angle; -60 is the lower-left
     * end (tick 0), 90 the top (tick 50) and 240 the lower-right end (tick 100).
     */
    private float mMoreY;
    /**
     * 低于指针角度
     */
    private double mLowAngle = -60;
    /**
     * 低于指针位置
     */
    private float mLowX;
    private float mLowY;
    /**
     * 刻度开始位置
     */
    private float mScaleStart = 0;
    /**
     * 刻度间隔为 （默认为10）
     */
    private float mScaleInterval = 10;

    public TempHumSensorView(Context context) {
        super(context);
        init(context, null);
    }

    public TempHumSensorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TempHumSensorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TempHumSensorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public Type getMode() {
        return mMode;
    }

    public void setMode(Type mMode){
        this.mMode=mMode;
    }

    private void init(Context context, AttributeSet attrs) {
        // Must come first because dp2px, initBitmap and initPaint all reach resources through it.
        mContext = context;
        // Puts both hit points 130dp from centre at 60 degrees below horizontal, left for more and
        // right for low, matching their starting angle of -60. At density 2.75, dp2px(130) is
        // 358px and the integer division gives x = 179px.
        mMoreX = -(dp2px(130) / 2);
        mMoreY = (float) (Math.sqrt(3) / 2 * dp2px(130));
        mLowX = dp2px(130) / 2;
        mLowY = (float) (Math.sqrt(3) / 2 * dp2px(130));
        initBitmap();
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Each wrap_content dimension becomes 300dp and the other keeps the parent's size; with
        // neither wrap_content the view still measures 300 x 300dp, the box the fixed 150dp centre
        // assumes.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(dp2px(300), dp2px(300));
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(dp2px(300), height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, dp2px(300));
        } else {
            setMeasuredDimension(dp2px(300), dp2px(300));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Makes (0, 0) the dial centre; every draw helper and the touch math assume this fixed
        // 150dp point, not the measured size.
        canvas.translate(dp2px(150), dp2px(150));

        // Order matters: the pointers cover the ticks, and drawTempHum runs after the indicator
        // draws so it reads angles they have just normalised.
        drawBackground(canvas);
        drawScale(canvas);
        drawTip(canvas);
        // Exactly one pointer is active, so exactly one of these two branches draws the grey
        // marker and the other the coloured pointer.
        if (isTouchLow) {
            drawLowThenIndicator(canvas);
        } else {
            drawFakeIndicator(canvas);
        }
        if (isTouchMore) {
            drawMoreThenIndicator(canvas);
        } else {
            drawFakeIndicator(canvas);
        }
        drawTempHum(canvas);
    }

    /**
     * 画仿制指针
     *
     * @param canvas
     */
    private void drawFakeIndicator(Canvas canvas) {
        canvas.save();
        mBackgroundPaint.reset();
        mBackgroundPaint.setAntiAlias(true);
        double angle;
        String tag;
        // With the more pointer active the marker stands for the low pointer, so its right-based
        // counterclockwise angle is turned into this bitmap's left-based clockwise rotation by
        // subtracting it from 181; otherwise mMoreAngle already uses that rotation.
        if (isTouchMore) {
            angle = 181 - mLowAngle;
            tag = "低于";
        } else {
            angle = mMoreAngle;
            tag = "高于";
        }
        // The (int) cast drops the fraction, so 45.7 degrees turns the canvas by 45.
        canvas.rotate((int) angle, dp2px(0), dp2px(0));
        // The image spans -150 to -100dp on the rotated axis, around the 130dp hit radius; the
        // grey line redraws the 65..82dp tick under the marker.
        canvas.drawBitmap(mFakeBitmap, -dp2px(150), -dp2px(18), mBackgroundPaint);
        scalePaintReset();
        mScalePaint.setColor(Color.parseColor("#adadad"));
        canvas.drawLine(-dp2px(82), 0, -dp2px(65), 0, mScalePaint);

        textPaintReset();
        // The label is drawn in the marked pointer's own frame: for the low pointer the canvas is
        // turned back, then by -mLowAngle, so the text lands at 113dp as in drawLowThenIndicator;
        // for the more pointer it stays at -138dp.
        if (isTouchMore) {
            canvas.rotate(-(int) angle, dp2px(0), dp2px(0));
            canvas.rotate((int) -mLowAngle, dp2px(0), dp2px(0));
            canvas.drawText(tag, dp2px(113), dp2px(5), mTextPaint);
            canvas.rotate(-(int) mLowAngle, dp2px(0), dp2px(0));
        } else {
            canvas.drawText(tag, -dp2px(138), dp2px(5), mTextPaint);
            canvas.rotate(-(int) angle, dp2px(0), dp2px(0));

        }

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float leastMoreX;
                float mostMoreX;
                float leastLowX;
                float mostLowX;
                float leastMoreY;
                float mostMoreY;
                float leastLowY;
                float mostLowY;
                // Hit boxes in view coordinates run from 20dp before to 30dp after the stored x
                // and 20dp either side of the stored y. Both x branches give the same box because
                // mMoreX - 20dp is negative here, and the y branches are identical. At the start
                // the more box is x 65..115dp, y about 222.6..262.6dp.
                if (mMoreX > 0) {
                    leastMoreX = dp2px(150) + (mMoreX - dp2px(20));
                    mostMoreX = dp2px(150) + (mMoreX + dp2px(30));
                } else {
                    leastMoreX = dp2px(150) - Math.abs(mMoreX - dp2px(20));
                    mostMoreX = dp2px(150) + (mMoreX + dp2px(30));
                }
                leastLowX = dp2px(150) + (mLowX - dp2px(20));
                mostLowX = dp2px(150) + (mLowX + dp2px(30));
                if (mMoreY > 0) {
                    leastMoreY = dp2px(150) + (mMoreY - dp2px(20));
                    mostMoreY = dp2px(150) + (mMoreY + dp2px(20));
                } else {
                    leastMoreY = dp2px(150) + (mMoreY - dp2px(20));
                    mostMoreY = dp2px(150) + (mMoreY + dp2px(20));
                }
                if (mLowY > 0) {
                    leastLowY = dp2px(150) + (mLowY - dp2px(20));
                    mostLowY = dp2px(150) + (mLowY + dp2px(20));
                } else {
                    leastLowY = dp2px(150) + (mLowY - dp2px(20));
                    mostLowY = dp2px(150) + (mLowY + dp2px(20));
                }
                // The more pointer is tested first and wins an overlap; the low pointer is tested
                // only when it misses. A touch that hits neither leaves the active pointer (and so
                // getType and the value) as it was, and its moves and lift are ignored.
                mTouchHit = true;
                if (event.getX() >= leastMoreX && event.getX() <= mostMoreX && event.getY() >= leastMoreY && event.getY() <= mostMoreY) {
                    isTouchMore = true;
                    isTouchLow = false;
                } else if (event.getX() >= leastLowX && event.getX() <= mostLowX && event.getY() >= leastLowY && event.getY() <= mostLowY) {
                    isTouchMore = false;
                    isTouchLow = true;
                } else {
                    mTouchHit = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchHit) {
                    //在当前view里不允许父控件拦截事件序列
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Projects the finger onto the 130dp circle: (x1, y1) points from the finger
                    // to the centre, so sinY is positive above it. y2 = 130dp * sinY and x2 is the
                    // positive leg; a finger equally far left and up gives sinY 0.707, 45 degrees
                    // and about 91.9dp each way.
                    float x = event.getX();
                    float y = event.getY();
                    float x1 = dp2px(150) - x;
                    float y1 = dp2px(150) - y;
                    float xy = (float) Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
                    float sinY = y1 / xy;
                    float y2 = dp2px(130) * sinY;
                    float x2 = (float) Math.sqrt(Math.pow(dp2px(130), 2) - Math.pow(y2, 2));
                    // asin cannot tell left from right, so this flag records the side for the draw
                    // step to unfold the angle.
                    if (x <= dp2px(150)) {
                        mLeftRight = true;
                    } else {
                        mLeftRight = false;
                    }
                    if (isTouchMore) {
                        mMoreAngle = Math.toDegrees(Math.asin(sinY));
                        mMoreX = x2;
                        mMoreY = y2;
                        // x2 and y2 are magnitudes until these lines give them the finger's signs,
                        // right and below being positive.
                        if (x <= dp2px(150)) {
                            mMoreX = -Math.abs(mMoreX);
                        } else {
                            mMoreX = Math.abs(mMoreX);
                        }
                        if (y <= dp2px(150)) {
                            mMoreY = -Math.abs(mMoreY);
                        } else {
                            mMoreY = Math.abs(mMoreY);
                        }
                        // Below the centre on the left, an x within 65dp of the vertical axis is
                        // pushed out to -65dp, the x of the lower-left rest point; y keeps its
                        // projected value.
                        if (mMoreY >= 0) {
                            if (mMoreX >= -dp2px(65) && mMoreX <= 0) {
                                mMoreX = -dp2px(65);
                            }
                        }
                        invalidate();
                    } else {
                        mLowAngle = Math.toDegrees(Math.asin(sinY));
                        mLowX = x2;
                        mLowY = y2;
                        if (x <= dp2px(150)) {
                            mLowX = -Math.abs(mLowX);
                        } else {
                            mLowX = Math.abs(mLowX);
                        }
                        if (y <= dp2px(150)) {
                            mLowY = -Math.abs(mLowY);
                        } else {
                            mLowY = Math.abs(mLowY);
                        }
                        // Mirror rule for the low pointer: below the centre, an x within 65dp on
                        // the right is pushed to +65dp.
                        if (mLowY >= 0) {
                            if (mLowX >= 0 && mLowX <= dp2px(65)) {
                                mLowX = dp2px(65);
                            }
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchHit && isTouchMore) {
                    // The test reduces to -60 < angle < 240 on the angle as last normalised by
                    // drawing. At or past either end, the hit point returns to the matching rest
                    // point, lower-left if the finger was last left of centre and lower-right
                    // otherwise; the angle itself is kept.
                    if (mMoreAngle + 120 > 60 && mMoreAngle < 240) {
                    } else {
                        if (mLeftRight) {
                            mMoreX = -(dp2px(130) / 2);
                            mMoreY = (float) (Math.sqrt(3) / 2 * dp2px(130));
                        } else {
                            mMoreX = dp2px(130) / 2;
                            mMoreY = (float) (Math.sqrt(3) / 2 * dp2px(130));
                        }
                    }
                }
                if (mTouchHit && isTouchLow) {
                    // Same rule for the low pointer, whose left end is 240 (tick 0) and right end
                    // -60 (tick 100).
                    if (mLowAngle + 120 > 60 && mLowAngle < 240) {
                    } else {
                        if (mLeftRight) {
                            mLowX = -(dp2px(130) / 2);
                            mLowY = (float) (Math.sqrt(3) / 2 * dp2px(130));
                        } else {
                            mLowX = dp2px(130) / 2;
                            mLowY = (float) (Math.sqrt(3) / 2 * dp2px(130));
                        }
                    }
                }
                break;
        }
        // Returning true for every action keeps this view the target of the whole gesture after
        // ACTION_DOWN, even when no pointer was hit.
        return true;
    }

    /**
     * 画低于指针
     *
     * @param canvas
     */
    private void drawLowThenIndicator(Canvas canvas) {
        canvas.save();
        mBackgroundPaint.reset();
        mBackgroundPaint.setAntiAlias(true);
        // Unfolds the angle and writes it back. Left of centre: 180 - angle (a finger 30 degrees
        // above the left horizontal gives 150, tick 30), with anything below -60 stuck at 240
        // (tick 0). Right of centre: angles at or below -60 clamp to -60 (tick 100). Repeated
        // draws leave an unfolded angle unchanged.
        if (mLeftRight) {
            if (mLowAngle >= -60 && mLowAngle <= 90) {
                mLowAngle = 180 - mLowAngle;
            } else if (mLowAngle < -60) {
                mLowAngle = 240;
            }
        } else {
            if (mLowAngle <= -60) {
                mLowAngle = -60;
            }
        }
        Log.d("TempHumSensorView", "drawLowThenIndicator: mLowAngle = " + mLowAngle);
        canvas.rotate(-(int) mLowAngle, dp2px(0), dp2px(0));
        // The image spans 102..152dp on the rotated axis around the 130dp hit radius; the coloured
        // line covers 65..82dp like the scale ticks.
        canvas.drawBitmap(mLowBitmap, dp2px(102), -dp2px(18), mBackgroundPaint);

        textPaintReset();
        canvas.drawText("低于", dp2px(113), dp2px(5), mTextPaint);

        scalePaintReset();
        mScalePaint.setColor(Color.parseColor("#53c2f9"));//指针刻度颜色
        canvas.drawLine(dp2px(82), 0, dp2px(65), 0, mScalePaint);
        canvas.rotate((int) mLowAngle, dp2px(0), dp2px(0));
        canvas.restore();
    }

    /**
     * 画高于指针
     *
     * @param canvas
     */
    private void drawMoreThenIndicator(Canvas canvas) {
        canvas.save();
        mBackgroundPaint.reset();
        mBackgroundPaint.setAntiAlias(true);
        // Mirror of the low unfolding, written back for drawTempHum and ACTION_UP. Left: below -60
        // clamps to -60 (tick 0). Right: -60..90 becomes 180 - angle (45 above the right
        // horizontal gives 135, tick 65), and below -60 becomes 240 (tick 100).
        if (mLeftRight) {
            if (mMoreAngle < -60) {
                mMoreAngle = -60;
            }
        } else {
            if (mMoreAngle >= -60 && mMoreAngle <= 90) {
                mMoreAngle = 180 - mMoreAngle;
            } else if (mMoreAngle < -60) {
                mMoreAngle = 240;
            }
        }
        canvas.rotate((int) mMoreAngle, dp2px(0), dp2px(0));
        canvas.drawBitmap(mMoreBitmap, -dp2px(150), -dp2px(18), mBackgroundPaint);

        textPaintReset();
        canvas.drawText("高于", -dp2px(138), dp2px(5), mTextPaint);

        scalePaintReset();
        mScalePaint.setColor(Color.parseColor("#44bcba"));//指针刻度颜色
        canvas.drawLine(-dp2px(82), 0, -dp2px(65), 0, mScalePaint);
        canvas.rotate(-(int) mMoreAngle, dp2px(0), dp2px(0));

        canvas.restore();
    }

    /**
     * 画温湿度数
     *
     * @param canvas
     */
    private void drawTempHum(Canvas canvas) {
        canvas.save();
        mTextPaint.reset();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#212121"));//数值字体颜色
        mTextPaint.setTextSize(sp2px(25));
        // Angle to tick index by integer division: a more angle of 45.7 truncates to 45, giving
        // (45 + 60) / 3 = 35; a low angle of 150 gives (240 - 150) / 3 = 30.
        if (isTouchMore) {
            mTempHum = ((int) mMoreAngle + 60) / 3 + "";
        } else {
            mTempHum = ((int) -mLowAngle + 240) / 3 + "";
        }
        // Integer mode divides (int) mScaleInterval / 10 as ints before multiplying; start 0,
        // interval 10 and index 35 give "35".
        if (mIntOrFloat) {//按照间隔值
            mTempHum = (int) mScaleStart + (int) mScaleInterval / 10 * Integer.valueOf(mTempHum) + "";
        } else {//其它
            // Decimal mode rounds interval / 10 half-even to two places and multiplies it exactly
            // by the index; start 16, interval 2 and index 35 give 0.20 * 35 = 7.00 and the text
            // "23.0".
            BigDecimal start = new BigDecimal(String.valueOf(mScaleStart));
            BigDecimal interval = new BigDecimal(String.valueOf(mScaleInterval));
            BigDecimal ticksPerInterval = new BigDecimal("10");
            BigDecimal tickStep = interval.divide(ticksPerInterval, 2, RoundingMode.HALF_EVEN);
            BigDecimal tickIndex = new BigDecimal(mTempHum);
            BigDecimal offset = tickStep.multiply(tickIndex);
            mTempHum = start.floatValue() + offset.floatValue() + "";
        }
        float width = mTextPaint.measureText(mTempHum);
        float unitWidth = mUnitPaint.measureText(mUnit);
        // Centres value plus unit as one run on a baseline 20dp below centre; mUnitPaint is never
        // reset, so it keeps its 14sp size and colour from initPaint.
        float startX = (width + unitWidth) / 2;
        canvas.drawText(mTempHum, -startX, dp2px(20), mTextPaint);
        canvas.drawText(mUnit, width - startX, dp2px(20), mUnitPaint);

        canvas.restore();
    }

    /**
     * 画提示文字
     *
     * @param canvas
     */
    private void drawTip(Canvas canvas) {
        canvas.save();

        mTextPaint.reset();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#A9B0BC"));//提示文字位置和大小
        mTextPaint.setTextSize(sp2px(13));
        // Centre alignment puts the tip on the vertical axis without measuring it, 20dp above
        // centre and so above the value text.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mTip, 0, -dp2px(20), mTextPaint);

        canvas.restore();
    }

    /**
     * 画表盘刻度
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        canvas.save();

        mScalePaint.reset();
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setAntiAlias(true);
        mScalePaint.setColor(Color.BLACK);

        mTextPaint.reset();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(sp2px(12));//刻度字体大小及颜色
        mTextPaint.setColor(Color.BLACK);

        // Each tick is 3 degrees and worth interval / 10, so 100 ticks cover 300 degrees. The
        // first loop starts at the top with start + 5 * interval and turns clockwise to the end;
        // the second turns counterclockwise down to start.
        float angle = 3;//角度
        float middleValue = mScaleStart + (5 * mScaleInterval);
        float stepValue = mScaleInterval / 10;
        float endValue = mScaleStart + (10 * mScaleInterval);
        // BigDecimal built from the string form keeps repeated adding of the step exact; in
        // integer mode the bounds are truncated, and the step only when it is at least 1, so
        // interval 5 keeps a 0.5 step.
        BigDecimal middle = new BigDecimal(String.valueOf(mIntOrFloat ? (int) middleValue : middleValue));
        BigDecimal step = new BigDecimal(String.valueOf(mIntOrFloat && stepValue >= 1 ? (int) stepValue : stepValue));
        BigDecimal end = new BigDecimal(String.valueOf(mIntOrFloat ? (int) endValue : endValue));
        BigDecimal start = new BigDecimal(String.valueOf(mIntOrFloat ? (int) mScaleStart : mScaleStart));
        for (BigDecimal b = middle; b.compareTo(end) <= 0; b = b.add(step)) {
            canvas.drawLine(0, -dp2px(82), 0, -dp2px(65), mScalePaint);//刻度线
            // A label appears only where the value is an exact multiple of the interval, tested in
            // float after scaling both by ten; interval 10 from 0 labels 0, 10, ..., 100.
            if (b.floatValue() * 10 % (mScaleInterval * 10) == 0) {
                String text = mIntOrFloat ? String.valueOf(b.intValue()) : String.valueOf(b.floatValue());//刻度数值
                float width = mTextPaint.measureText(text);
                canvas.drawText(text, -width / 2, -dp2px(90), mTextPaint);
            }
            canvas.rotate(angle, dp2px(0), dp2px(0));//角度
        }
        // The first loop draws 51 ticks (middle to end inclusive) and leaves the canvas turned 153
        // degrees; -156 lands one tick left of the top, where middle - step belongs.
        canvas.rotate(-156, dp2px(0), dp2px(0));//角度
        for (BigDecimal b = middle.subtract(step); b.compareTo(start) >= 0; b = b.subtract(step)) {
            canvas.drawLine(0, -dp2px(82), 0, -dp2px(65), mScalePaint);
            if (b.floatValue() * 10 % (mScaleInterval * 10) == 0) {
                String text = mIntOrFloat ? String.valueOf(b.intValue()) : String.valueOf(b.floatValue());//刻度数值
                float width = mTextPaint.measureText(text);
                canvas.drawText(text, -width / 2, -dp2px(90), mTextPaint);
            }
            canvas.rotate(-angle, dp2px(0), dp2px(0));
        }
        canvas.rotate(150, dp2px(0), dp2px(0));//角度

        canvas.restore();
    }

    /**
     * 画背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // Each shadow disk is 3dp low and 10dp wider than the face painted over it, leaving a
        // gradient rim. The shader is cleared before each face so the flat colour is used.
        mBackgroundPaint.setShader(mBigShader);
        canvas.drawCircle(dp2px(0), dp2px(3), dp2px(120), mBackgroundPaint);//大圆背景四周阴影颜色
        mBackgroundPaint.setShader(null);
        mBackgroundPaint.setColor(Color.parseColor("#F8F9FE"));//大圆背景颜色
        canvas.drawCircle(dp2px(0), dp2px(0), dp2px(110), mBackgroundPaint);
        mBackgroundPaint.setShader(mSmallShader);
        canvas.drawCircle(dp2px(0), dp2px(3), dp2px(65), mBackgroundPaint);//小圆背景四周阴影颜色
        mBackgroundPaint.setShader(null);
        mBackgroundPaint.setColor(Color.parseColor("#F8F9FE"));//小圆背景颜色
        canvas.drawCircle(dp2px(0), dp2px(0), dp2px(55), mBackgroundPaint);
    }

    private void initPaint() {
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setColor(Color.BLACK);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnitPaint.setStyle(Paint.Style.FILL);
        mUnitPaint.setColor(Color.parseColor("#212121"));
        mUnitPaint.setTextSize(sp2px(14));
        // Both gradients are centred where drawBackground draws the shadow disks, and each reaches
        // near-white at its own disk's radius.
        mBigShader = new RadialGradient(dp2px(0), dp2px(3), dp2px(120), Color.BLACK, Color.parseColor("#F8F9FA"), Shader.TileMode.CLAMP);
        mSmallShader = new RadialGradient(dp2px(0), dp2px(3), dp2px(65), Color.BLACK, Color.parseColor("#F8F9FA"), Shader.TileMode.CLAMP);
    }

    private void initBitmap() {
        // These decode at full size; every later use assumes the 50 x 40dp copies made below.
        mMoreBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_more_then);
        mLowBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_low_then);
        mFakeBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_normal_indicator);
        // 获得图片的宽高
        int moreWidth = mMoreBitmap.getWidth();
        int moreHeight = mMoreBitmap.getHeight();
        int lowWidth = mLowBitmap.getWidth();
        int lowHeight = mLowBitmap.getHeight();
        int width = mFakeBitmap.getWidth();
        int height = mFakeBitmap.getHeight();
        // 设置想要的大小
        int newWidth = dp2px(50);
        int newHeight = dp2px(40);
        // 计算压缩的比率
        float moreScaleWidth = (float) newWidth / moreWidth;
        float moreScaleHeight = (float) newHeight / moreHeight;
        float lowScaleWidth = (float) newWidth / lowWidth;
        float lowScaleHeight = (float) newHeight / lowHeight;
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 获得想要缩放的matrix
        Matrix moreMatrix = new Matrix();
        moreMatrix.postScale(moreScaleWidth, moreScaleHeight);
        Matrix lowMatrix = new Matrix();
        lowMatrix.postScale(lowScaleWidth, lowScaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        mMoreBitmap = Bitmap.createBitmap(mMoreBitmap, 0, 0, moreWidth, moreHeight, moreMatrix, true);
        mLowBitmap = Bitmap.createBitmap(mLowBitmap, 0, 0, lowWidth, lowHeight, lowMatrix, true);
        mFakeBitmap = Bitmap.createBitmap(mFakeBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 重设textpaint
     */
    private void textPaintReset() {
        // mTextPaint is shared by tip, scale, pointer labels and value, so each user resets it;
        // this sets the white 13sp pointer-label style.
        mTextPaint.reset();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);//指针提示字体颜色
        mTextPaint.setTextSize(sp2px(13));//指针提示字体大小
    }

    /**
     * 重设scalepaint
     */
    private void scalePaintReset() {
        // Leaves the colour at the reset default; each caller sets its tick colour right after.
        mScalePaint.reset();
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setAntiAlias(true);
        mScalePaint.setStrokeWidth(dp2px(2));//指针粗细
    }

    private int dp2px(float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive input to the nearest pixel: 130dp at
        // density 2.75 is 357.5 + 0.5, so 358px. Negative offsets elsewhere negate the result.
        return (int) (dp * scale + 0.5f);
    }

    private int sp2px(float sp) {
        float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity makes text sizes follow the user's font scale as well as density.
        return (int) (sp * scale + 0.5F);
    }

    /**
     * 设置类型
     *
     * @param type 0高于 1低于
     */
    public void setType(int type) {
        // Any other type leaves the active pointer unchanged, and nothing here redraws.
        if (type == TYPE_MORE_THEM) {
            isTouchMore = true;
            isTouchLow = false;
        } else if (type == TYPE_LOW_THEM) {
            isTouchLow = true;
            isTouchMore = false;
        }
    }

    /**
     * @return 获取类型
     */
    public int getType() {
        // Exactly one flag is set, so this reports the active pointer.
        return isTouchMore ? TYPE_MORE_THEM : TYPE_LOW_THEM;
    }

    /**
     * 设置提示文字
     *
     * @param tip
     */
    public void setTip(String tip) {
        this.mTip = tip;
    }

    public void setTip(int resId){
        // The resource is resolved now; the new tip shows on the next draw.
        this.mTip=mContext.getString(resId);
    }

    public String getTempHum() {
        return mTempHum;
    }

    /**
     * 设置温湿度
     *
     * @param tempHum
     */
    public void setTempHum(float tempHum) {
        mTempHum = tempHum + "";
        //用于与回显的角度计算
        float angle;
        // p is the position in ticks, (value - start) / (interval / 10); start 0, interval 10 and
        // value 35 give p = 35.
        float p = (tempHum - mScaleStart) / (mScaleInterval / 10);
        // mLeftRight follows the half of the scale the value lies in.
        if (p > 50) {
            mLeftRight = false;
        } else {
            mLeftRight = true;
        }
        if (isTouchMore) {
            // The in-range branches store 3p - 60 up to p = 80 and 181 + 3(p - 80) above, which
            // drawing reads back as tick p (35 gives 45, and (45 + 60) / 3 = 35). Outside 0..100
            // the angle is 0, which the draw step shows as tick 20 below the range and tick 80
            // above it.
            if (p >= 0 && p < 20) {
                angle = -(20 - p) * 3;
                mMoreAngle = angle;
            } else if (p >= 20 && p <= 80) {
                angle = (p - 20) * 3;
                mMoreAngle = angle;
            } else if (p > 80 && p <= 100) {
                angle = 181 - (80 - p) * 3;
                mMoreAngle = angle;
            } else {
                angle = 0;
                mMoreAngle = angle;
            }
            // Rounding to five decimals with a root-locale format keeps the period separator that
            // Float.valueOf parses, and makes multiples of 90 degrees give exact zeros for the
            // checks below.
            DecimalFormat decimalFormat = new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
            float sin = Float.valueOf(decimalFormat.format(Math.sin(Math.toRadians(mMoreAngle))));
            float cos = Float.valueOf(decimalFormat.format(Math.cos(Math.toRadians(mMoreAngle))));
            // At 0 degrees the point is the left end of the horizontal axis, at 180 the right end,
            // and at 90 straight up. Otherwise p sets the signs: left for p up to 50, below centre
            // for p up to 20 or from 80.
            if (sin == 0) {
                mMoreX = -cos * dp2px(130);
                mMoreY = 0;
            } else if (cos == 0) {
                mMoreX = 0;
                mMoreY = -sin * dp2px(130);
            } else {
                mMoreX = cos * dp2px(130);
                mMoreY = sin * dp2px(130);
                if (p >= 0 && p <= 50) {
                    mMoreX = -Math.abs(mMoreX);
                } else {
                    mMoreX = Math.abs(mMoreX);
                }
                if ((p >= 0 && p <= 20) || (p >= 80 && p <= 100)) {
                    mMoreY = Math.abs(mMoreY);
                } else {
                    mMoreY = -Math.abs(mMoreY);
                }
            }
        } else {
            // The low angle is 3p - 60 below p = 20 and 240 - 3p from 20 to 100, left folded for
            // drawLowThenIndicator to unfold. p = 10 stores -30, which a left-side draw turns into
            // 210, reading (240 - 210) / 3 = 10. Out-of-range p shows tick 20 or 80 as for the
            // more pointer.
            if (p >= 0 && p < 20) {
                angle = -(20 - p) * 3;
                mLowAngle = angle;
            } else if (p >= 20 && p <= 80) {
                angle = 180 - (p - 20) * 3;
                mLowAngle = angle;
            } else if (p > 80 && p <= 100) {
                angle = (80 - p) * 3;
                mLowAngle = angle;
            } else {
                angle = 0;
                mLowAngle = angle;
            }
            DecimalFormat decimalFormat = new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
            float sin = Float.valueOf(decimalFormat.format(Math.sin(Math.toRadians(mLowAngle))));
            float cos = Float.valueOf(decimalFormat.format(Math.cos(Math.toRadians(mLowAngle))));
            // Mirrored for the right-based angle: 0 degrees is the right end of the horizontal
            // axis and 180 the left; the other signs follow the same p ranges.
            if (sin == 0) {
                mLowX = cos * dp2px(130);
                mLowY = 0;
            } else if (cos == 0) {
                mLowX = 0;
                mLowY = -sin * dp2px(130);
            } else {
                mLowX = cos * dp2px(130);
                mLowY = sin * dp2px(130);
                if (p >= 0 && p <= 50) {
                    mLowX = -Math.abs(mLowX);
                } else {
                    mLowX = Math.abs(mLowX);
                }
                if ((p >= 0 && p <= 20) || (p >= 80 && p <= 100)) {
                    mLowY = Math.abs(mLowY);
                } else {
                    mLowY = -Math.abs(mLowY);
                }
            }
        }
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    /**
     * 设置温湿度单位
     */
    public void setUnit(int resId) {
        mUnit = mContext.getString(resId);
    }

    /**
     * 设置刻度起点和刻度间隔值
     *
     * @param scaleStart 刻度起点
     * @param scaleInterval 刻度间隔
     */
    public void setStartAndInterval(float scaleStart, float scaleInterval) {
        // Float arguments pick this overload and decimal display; (16f, 2f) gives ticks 0.2 apart,
        // labelled 16.0, 18.0, ..., 36.0.
        mIntOrFloat = false;
        this.mScaleStart = scaleStart;
        this.mScaleInterval = scaleInterval;
    }

    /**
     * 设置刻度起点和刻度间隔值
     *
     * @param scaleStart 刻度起点
     * @param scaleInterval 刻度间隔(整数)
     */
    public void setStartAndInterval(int scaleStart, int scaleInterval) {
        // Integer arguments pick this overload; (0, 10) gives ticks 1 apart, labelled 0, 10, ...,
        // 100.
        mIntOrFloat = true;
        this.mScaleStart = scaleStart;
        this.mScaleInterval = scaleInterval;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching recycles the bitmaps, so a view attached again rebuilds all three here.
        if (mMoreBitmap.isRecycled()) {
            initBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // onAttachedToWindow detects recycling only through mMoreBitmap.isRecycled(), so all three
        // are recycled together.
        mFakeBitmap.recycle();
        mLowBitmap.recycle();
        mMoreBitmap.recycle();
        super.onDetachedFromWindow();
    }
}
