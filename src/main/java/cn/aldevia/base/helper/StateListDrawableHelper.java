/*
 * Assembles a StateListDrawable one entry at a time through a builder. beginTransaction opens a
 * DrawableTransaction that collects state conditions and a drawable with an optional tint.
 * endTransaction turns these into one entry on the helper's shared StateListDrawable.
 * createDrawable hands back that same object, so entries added later still change it.
 * StateListDrawable shows the first entry whose states match, so transactions should end in order
 * from most to least specific.
 */
package cn.aldevia.base.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按状态组合 StateListDrawable 的帮助类
 */
public class StateListDrawableHelper {

    StateListDrawable stateListDrawable = new StateListDrawable();

    public DrawableTransaction beginTransaction(){
        return new DrawableTransaction(this);
    }

    public static class DrawableTransaction{
        private StateListDrawableHelper drawableHelper;
        private List<Integer> stateList = new ArrayList<>();
        private  int colorTint;
        private @DrawableRes int drawableRes;
        private Drawable drawable;

        private DrawableTransaction(StateListDrawableHelper drawable){
            this.drawableHelper = drawable;
        }

        public DrawableTransaction addEnabledState(boolean status){
            // A negative attribute id means the state must be false; e.g. addEnabledState(true)
            // then addSelectedState(false) yields {state_enabled, -state_selected}.
            stateList.add(status ? android.R.attr.state_enabled : -android.R.attr.state_enabled);
            return this;
        }

        public DrawableTransaction addSelectedState(boolean status){
            stateList.add(status ? android.R.attr.state_selected : -android.R.attr.state_selected);
            return this;
        }

        public DrawableTransaction addCheckedState(boolean status){
            stateList.add(status ? android.R.attr.state_checked : -android.R.attr.state_checked);
            return this;
        }

        public DrawableTransaction setDrawable(@DrawableRes int drawableRes){
            this.drawableRes = drawableRes;
            return this;
        }

        public DrawableTransaction setDrawable(Drawable drawable){
            this.drawable = drawable;
            return this;
        }

        public DrawableTransaction setColorTintRes(@ColorRes int colorRes){
            this.colorTint = CommonUtil.getColor(colorRes);
            return this;
        }

        public DrawableTransaction setColorTint(@ColorInt int color){
            this.colorTint = color;
            return this;
        }

        public StateListDrawableHelper endTransaction(){
            int[] states = new int[stateList.size()];
            for (int i = 0; i < stateList.size(); i++) {
                states[i] = stateList.get(i);
            }
            // A resource id, when set, takes priority over a Drawable passed to setDrawable.
            if (drawableRes != 0){
                drawable = ContextCompat.getDrawable(BaseApplication.getInstance().getApplication(), drawableRes);
            }

            // Without a drawable, no entry is added for the collected states.
            if (drawable != null){
                // A tint of 0 is treated as no tint, so fully transparent black cannot be applied.
                // wrap and mutate keep the tint off other users of the same drawable resource.
                if (colorTint != 0){
                    drawable = DrawableCompat.wrap(drawable).mutate();
                    DrawableCompat.setTint(drawable, colorTint);
                }
                drawableHelper.stateListDrawable.addState(states, drawable);
            }
            return drawableHelper;
        }
    }

    public  StateListDrawable createDrawable(){
        return stateListDrawable;
    }

}
