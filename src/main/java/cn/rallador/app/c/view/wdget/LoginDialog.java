/*
 * Builds a non-cancelable login confirmation dialog with a title, a message, cancel and confirm
 * text, and two protocol links. The view is inflated in the constructor, so the text setters work
 * before show(). The buttons only forward to an optional ClickCallback and never dismiss the
 * dialog themselves. The protocol links open h5 pages through the router.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.router.RouterWrapper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.loaded.widget.dialog.BaseDialog;

public class LoginDialog extends BaseDialog {
    private ClickCallback callback;
    private TextView messageTv, titleTv, cancelTv, confirmTv;
    private TextView protocolTv1,protocolTv2;

    public LoginDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        titleTv = contentView.findViewById(R.id.tv_title);

        messageTv = contentView.findViewById(R.id.tv_content);
        cancelTv = contentView.findViewById(R.id.tv_cancel);
        confirmTv = contentView.findViewById(R.id.tv_confirm);
        protocolTv1 = contentView.findViewById(R.id.tv_activity_login_protocol1);
        protocolTv2 = contentView.findViewById(R.id.tv_activity_login_protocol2);
        setDialogView(contentView);
        // Without a callback, both buttons only record the click.
        cancelTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        confirmTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The back key no longer cancels the dialog, so it closes only when code dismisses it, for
        // example from the callback.
        setCancelable(false);
        // Opens the user agreement page through openURL, then records the click.
        protocolTv1.setOnClickListener(view -> {
            String url="";
            if (TextUtils.equals("release", "debug")) {
                url = "http://h5-uat.example:8001/agreement";
            } else {
                url = "http://h5-prod.example:8001/agreement";
            }
            openURL(context,url);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Works like the agreement link, but for the privacy page.
        protocolTv2.setOnClickListener(view -> {
            String url="";
            if (TextUtils.equals("release", "debug")) {
                url = "http://h5-uat.example:8001/privacy";
            } else {
                url = "http://h5-prod.example:8001/privacy";
            }
            openURL(context,url);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Following the argument order in AdPopDialog's call, this passes type "h5", the url as uri,
     * empty path and args, version "1", an empty tip message, the navbar not hidden and an empty
     * page config.
     */
    private void openURL (Context context,String url) {
        RouterWrapper.openTargetRouter(context,"",
                "h5",
                url, "", "", "1",
                "", false, "");
    }
    /**
     * Each setter ignores null or empty text and keeps the layout's default, so a setter cannot
     * clear a field.
     */
    public void setContent(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
    }
    public void setTitle(String message) {
        if (!TextUtils.isEmpty(message)) {
            titleTv.setText(message);
        }
    }
    public void setCancel(String message) {
        if (!TextUtils.isEmpty(message)) {
            cancelTv.setText(message);
        }
    }
    public void setConfirm(String message) {
        if (!TextUtils.isEmpty(message)) {
            confirmTv.setText(message);
        }
    }

    /**
     * Replaces any earlier callback. Passing null makes both buttons do nothing except record the
     * click.
     */
    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onCancel();

        void onConfirm();
    }
}
