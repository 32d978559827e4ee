/*
 * Wraps a PopupWindow behind a builder. The nested builder writes settings straight into a new
 * wrapper's fields, create() builds the PopupWindow from them, and the show calls then display it.
 * When background darkening is on, showing lowers the host activity window's alpha to 0.5. The
 * dismiss listener installed at build time restores alpha to 1 before calling the caller's own
 * listener.
 */
package cn.aldevia.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的构建封装，可选显示时压暗背景
 */
public class CustomPopupWindow {

    private final Context mContext;
    /**
     * Set by build(); the null checks in showAsDropDown and dissmiss guard the case where it is
     * absent.
     */
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean mBackgroundDark;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopupWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopupWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            // Alpha is written even when darkening is off, so a window left dim earlier is brought
            // back to full brightness.
            setBackgroundAlpha(mBackgroundDark ? 0.5f : 1f);
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to dim; with any other context the alpha change is
        // skipped silently.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full brightness first, however the popup closes, then forwards to the
                // listener given to the builder.
                setBackgroundAlpha(1f);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopupWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopupWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow on the same wrapper and replaces the earlier one.
         */
        public CustomPopupWindow create() {
            mWindow.build();
            return mWindow;
        }
    }
}
