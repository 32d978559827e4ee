/*
 * Implemented by callers that tailor the scan page; the scan Activity is handed to both click
 * handlers, and release lets the implementation drop what it holds.
 */
package cn.aldevia.tools.helper.qrscan;

import android.app.Activity;

/**
 * 扫码页的可定制行为：标题、右侧按钮、是否可选相册图片及按钮点击处理
 */
public interface IScanPageAction {

    String getTitle();

    String getRightItemText();

    boolean isEnableScanPicture();

    boolean handleRightItemClickEvent(Activity scanAct);

    boolean handleLeftItemClickEvent(Activity scanAct);

    void release();
}
