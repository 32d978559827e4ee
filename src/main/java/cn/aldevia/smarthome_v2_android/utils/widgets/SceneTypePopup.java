/*
 * Shows a small popup below an anchor view with two entries, tv_auto and tv_hand. A tap on either
 * entry passes a type code to the listener, closes the popup and reports the click to the
 * analytics SDK. Every dismissal sets the host window's alpha back to fully opaque.
 */
package cn.aldevia.smarthome_v2_android.utils.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.aldevia.base.utils.DisplayUtils;
import cn.aldevia.smarthome_v2_android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SceneTypePopup implements View.OnClickListener, PopupWindow.OnDismissListener {


    public interface OnItemClickListener {
        void onItemClick(int type);

    }

    private OnItemClickListener mItemClickListener;

    private Activity mContext;
    private PopupWindow mPopupWindow;


    public SceneTypePopup(Activity context) {
        this.mContext = context;
        initView();
    }


    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_add_scene_type, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources()
                .getColor(R.color.colorWhite)));
        mPopupWindow.setFocusable(true);
        // Focusable with outside touches enabled, so touching outside the popup dismisses it.
        mPopupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_auto).setOnClickListener(this);
        contentView.findViewById(R.id.tv_hand).setOnClickListener(this);
        mPopupWindow.setOnDismissListener(this);
    }

    /**
     * 向下弹出
     *
     * @param view
     */
    public void showAsDropDown(View view) {
        // Placed directly below the anchor, 4dp down and aligned with its left edge.
        mPopupWindow.showAsDropDown(view, 0, DisplayUtils.dip2px((float) 4));
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            int id = v.getId();
            // tv_auto reports type 1 and tv_hand reports type 2. The popup is dismissed even when
            // no listener is set.
            if (id == R.id.tv_auto) {
                mItemClickListener.onItemClick(1);
            } else if (id == R.id.tv_hand) {
                mItemClickListener.onItemClick(2);
            }
        }
        mPopupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 关闭弹窗时恢复背景色
     */
    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from an entry tap or a touch outside, and resets the
        // host window to full opacity.
        backgroundAlpha(1f);
    }

    /**
     * 设置弹框背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        // The alpha applies to the whole host activity window.
        layoutParams.alpha = bgAlpha;
        mContext.getWindow().setAttributes(layoutParams);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
