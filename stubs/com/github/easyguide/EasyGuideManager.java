/* Stand-in for the EasyGuide library (JitPack only): shows guide layers one after another as a dim
 * overlay over the activity; taps go to the layer's click hook with the tapped target's index. */
package com.github.easyguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.easyguide.layer.CommonGuideLayer;
import com.github.easyguide.layer.Location;

import java.util.ArrayList;
import java.util.List;

public class EasyGuideManager implements CommonGuideLayer.LayerController {
    private final Activity activity;
    private final List<CommonGuideLayer> layers = new ArrayList<>();
    private int current = -1;
    private Overlay overlay;

    public EasyGuideManager(Activity activity) {
        this.activity = activity;
    }

    public void addLayer(CommonGuideLayer layer) {
        layers.add(layer);
    }

    public void show() {
        current = -1;
        goNext();
    }

    @Override
    public void goNext() {
        removeOverlay();
        current++;
        if (current >= layers.size()) {
            return;
        }
        overlay = new Overlay(activity, layers.get(current));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        removeOverlay();
        current = layers.size();
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private final class Overlay extends FrameLayout {
        private final CommonGuideLayer layer;
        private final List<RectF> rects = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context, CommonGuideLayer layer) {
            super(context);
            this.layer = layer;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            int[] own = new int[2];
            for (View t : layer.getTargets()) {
                int[] loc = new int[2];
                t.getLocationInWindow(loc);
                rects.add(new RectF(loc[0], loc[1], loc[0] + t.getWidth(), loc[1] + t.getHeight()));
            }
            RectF anchor = rects.isEmpty() ? new RectF() : rects.get(0);
            for (Object[] e : layer.getExtras()) {
                View v = (View) e[0];
                float x = anchor.left + (Integer) e[1];
                float y = anchor.top + (Integer) e[2];
                for (Location l : (Location[]) e[3]) {
                    if (l == Location.TO_BOTTOM) y = anchor.bottom + (Integer) e[2];
                    if (l == Location.TO_TOP) y = anchor.top - (Integer) e[2];
                    if (l == Location.TO_RIGHT) x = anchor.right + (Integer) e[1];
                    if (l == Location.TO_LEFT) x = anchor.left - (Integer) e[1];
                }
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) Math.max(0, x - own[0]);
                lp.topMargin = (int) Math.max(0, y - own[1]);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                addView(v, lp);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            for (int i = 0; i < rects.size(); i++) {
                if (layer.getDrawListener() != null) {
                    layer.getDrawListener().onDraw(i, rects.get(i), canvas, clear);
                } else {
                    canvas.drawRect(rects.get(i), clear);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            int index = -1;
            for (int i = 0; i < rects.size(); i++) {
                if (rects.get(i).contains(event.getRawX(), event.getRawY())) {
                    index = i;
                }
            }
            if (layer.getClickListener() != null) {
                layer.getClickListener().onClick(index, EasyGuideManager.this);
            } else {
                goNext();
            }
            return true;
        }
    }
}
