/*
 * Default skin adapter: both lookups return 0, meaning nothing configured. The helper methods turn
 * getResourceId results into colors or drawables, so a subclass that overrides the lookups gets
 * the conversions for free.
 */
package cn.aldevia.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import cn.aldevia.base.utils.CommonUtil;

public class BaseConfigAdapter implements IBaseConfigAdapterContract {

    @Override
    public int getResourceId(String key) {
        return 0;
    }

    @Override
    public int getResourceColorTint(String key) {
        return 0;
    }

    /**
     * A 0 id means no resource and yields defaultColor; any other id is resolved as a color
     * resource. With this base class every key yields defaultColor.
     */
    public int getResourceAsColor(String key, int defaultColor) {
        int color = getResourceId(key);
        if(color != 0) {
            color = CommonUtil.getColor(color);
        }else{
            color = defaultColor;
        }
        return color;
    }

    public int getResourceAsColorWithDefaultTransparent(String key) {
        // Shorthand with fully transparent as the fallback color.
        return getResourceAsColor(key, Color.TRANSPARENT);
    }

    public Drawable getResourceAsDrawable(String key) {
        // There is no fallback here: a 0 id is passed straight to CommonUtil.getDrawable.
        int drawableRes = getResourceId(key);
        return CommonUtil.getDrawable(drawableRes);
    }
}
