/*
 * Shows a pop-up ad built from an AdConfigBean. Its picture loads into a rounded image, and
 * tapping the image dismisses the dialog and opens the route parsed from the bean's router info.
 * The close button only dismisses. Both taps can report to an optional listener with an isClose
 * flag, and each dismissal, however it happens, posts an EventBus event.
 */
package cn.rallador.app.c.view.wdget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.AdConfigBean;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.MicroAppBean;
import cn.rallador.app.c.router.RouterWrapper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.loaded.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class AdPopDialog extends BaseDialog {
    private static final String TAG = AdPopDialog.class.getSimpleName();
    /**
     * Only the three-argument constructor sets this, and each click handler checks it for null.
     */
    AdPodDialogListener listener;

    public AdPopDialog(Context context,AdConfigBean adConfigBean) {
        super(context);
        this.adConfigBean = adConfigBean;
    }

    private RoundedImageView ad;
    private AdConfigBean adConfigBean;
    private ImageView close;

    protected AdPopDialog(Context context) {
        super(context);
    }

    public AdPopDialog(Context context,AdConfigBean adConfigBean,AdPodDialogListener listener) {
        super(context);
        this.adConfigBean = adConfigBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogView(R.layout.dialog_ad_pop_layout);
        ad = findViewById(R.id.ad);
        close = findViewById(R.id.close);
        // This fires on every dismissal, so both click handlers below produce the event just by
        // calling dismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new MessageEvent(98, null));
            }
        });
        // With no picture, no load is made. Otherwise the placeholder shows until the picture
        // arrives, and Glide is tied to the application context, not to the dialog's context.
        if (!TextUtils.isEmpty(adConfigBean.getAdvertPicture())) {
            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.mipmap.icon_placeholder_ad);
            Glide.with(TimesCApplication.getMyApplication())
                    .load(adConfigBean.getAdvertPicture()).apply(requestOptions).into(ad);
        }
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the pop-up closes even if the parsing or routing below
                // throws.
                dismiss();
                // Empty router info ends the tap here: the click is recorded, but the listener is
                // not called.
                if (TextUtils.isEmpty(adConfigBean.getRouterInfo())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MicroAppBean microAppBean = JSON.parseObject(adConfigBean.getRouterInfo(), MicroAppBean.class);
                if (microAppBean != null) {
                    // An isShowTitle value of 1 sets hideNavbar to true; any other value sets it
                    // to false.
                    microAppBean.setHideNavbar(adConfigBean.getIsShowTitle() == 1);
                    RouterWrapper.openTargetRouter(getContext(),"",microAppBean.getType(),
                            microAppBean.getUri(),microAppBean.getPath(),microAppBean.getArgs(),microAppBean.getVersion(),
                            microAppBean.getTipMsg(),microAppBean.isHideNavbar(),microAppBean.getPageConfig());
                }
                // Called whenever router info was non-empty, even when it parsed to null and no
                // route was opened.
                if (listener != null) {
                    listener.onClick(v,adConfigBean,false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v,adConfigBean,true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * isClose is true for the close button and false for the ad image.
     */
    public interface AdPodDialogListener {
        void onClick(View v,AdConfigBean adConfigBean,boolean isClose);
    }
}
