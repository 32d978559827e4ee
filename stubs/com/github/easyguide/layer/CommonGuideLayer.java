/* Stand-in for the EasyGuide library (JitPack only): one guide page - highlighted targets, extra
 * views placed next to the first target, a draw hook for the highlight and a click hook. */
package com.github.easyguide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CommonGuideLayer {
    final List<View> targets = new ArrayList<>();
    final List<Object[]> extras = new ArrayList<>();
    OnHighLightDrawListener drawListener;
    OnLayerClickListener clickListener;

    public CommonGuideLayer(Context context) {
    }

    public CommonGuideLayer addHighlightTarget(View target) {
        targets.add(target);
        return this;
    }

    /** offsetX/offsetY in pixels from the position the locations give. */
    public CommonGuideLayer withExtraView(View view, int offsetX, int offsetY, Location... locations) {
        extras.add(new Object[]{view, offsetX, offsetY, locations});
        return this;
    }

    public void setOnHighLightDrawListener(OnHighLightDrawListener listener) {
        this.drawListener = listener;
    }

    public void setOnLayerClickListener(OnLayerClickListener listener) {
        this.clickListener = listener;
    }

    public List<View> getTargets() {
        return targets;
    }

    public List<Object[]> getExtras() {
        return extras;
    }

    public OnHighLightDrawListener getDrawListener() {
        return drawListener;
    }

    public OnLayerClickListener getClickListener() {
        return clickListener;
    }

    public interface OnHighLightDrawListener {
        void onDraw(int index, RectF rect, Canvas canvas, Paint paint);
    }

    public interface OnLayerClickListener {
        /** targetIndex: the tapped highlight, or -1 for a tap elsewhere. */
        void onClick(int targetIndex, LayerController controller);
    }

    public interface LayerController {
        void goNext();

        void dismiss();
    }
}
