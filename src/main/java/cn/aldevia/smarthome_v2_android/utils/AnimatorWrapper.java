package cn.aldevia.smarthome_v2_android.utils;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Gives a layout a "height" property so an ObjectAnimator can fold it open and shut. */
public class AnimatorWrapper {
    private final LinearLayout target;

    public AnimatorWrapper(LinearLayout target) {
        this.target = target;
    }

    public int getHeight() {
        return target.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = height;
        target.setLayoutParams(params);
    }
}
