/*
 * Sets up a CommonDialog with fixed timeout texts and maps its two buttons to the listener: cancel
 * goes to onReturn and confirm goes to onRecollect.
 */
package cn.rallador.app.c.view.activity.faceupload;

import android.content.Context;

import com.privonia.modules.loaded.widget.dialog.CommonDialog;

/**
 * "No face detected in time": collect again or go back.
 */
public class TimeoutDialog extends CommonDialog {
    private OnTimeoutDialogClickListener listener;

    public TimeoutDialog(Context context) {
        super(context);
        setTitle("人脸采集超时");
        setContent("请将正脸置于取景框内，保持光线充足");
        setCancel("返回");
        setConfirm("重新采集");
        setClickCallback(new ClickCallback() {
            @Override
            public void onCancel() {
                // The listener is set after construction through setDialogListener, so a tap
                // before then does nothing.
                if (listener != null) {
                    listener.onReturn();
                }
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onRecollect();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both button callbacks do nothing.
     */
    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
