/*
 * Shows messages through one shared Toast with a custom, centred layout, held by a lazily created
 * singleton built on the application context. On the main thread, each show call updates and shows
 * the toast directly; from any other thread, it posts the same work to a main-looper Handler. The
 * toast view is created on the main thread, either at construction or on the first show. Callers
 * set the duration through mDuration just before show reads it.
 */
package cn.aldevia.base.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.R;
import cn.aldevia.base.utils.CommonUtil;

/**
 * 统一的toast提示
 */
public class CustomerToast {

    /**
     * INSTANCE is created when Holder is first touched, which is the first getInstance call, and
     * class initialization makes that creation happen once.
     */
    private static class Holder {
        private static CustomerToast INSTANCE = new CustomerToast(BaseApplication.getInstance().getApplication());
    }

    /**
     *
     * @param context {@link CustomerToast} 提供的方法中参数Context对象不起任何作用，保留这个参数仅仅是为了避免代码的重构
     */
    @Deprecated
    public static CustomerToast getInstance(Context context) {
        return Holder.INSTANCE;
    }

    public static CustomerToast getInstance() {
        return Holder.INSTANCE;
    }

    private final Context mApplicationContext;

    private Toast mToast;

    private TextView mContent;

    private int mDuration = Toast.LENGTH_SHORT;

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * The view is built right away only on the main thread; if the object is built on another
     * thread, the view stays null until checkViewInitialized creates it, and show calls that only
     * on the main thread.
     */
    private CustomerToast(Context context) {
        mApplicationContext = context.getApplicationContext();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView(context.getApplicationContext());
        }
    }

    private void checkViewInitialized() {
        if (mContent == null) {
            initView(mApplicationContext);
        }
    }

    private void initView(Context context) {
        // 不能保存Activity的context
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_customer_toast, null);

        mContent  = view.findViewById(R.id.tv_content);
        mToast = new Toast(context.getApplicationContext());
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
    }

    public void show(final String msg) {
        // The duration is copied before posting, so a later call that changes mDuration before the
        // runnable runs does not alter this message's duration.
        final int duration = mDuration;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            checkViewInitialized();
            mToast.setDuration(duration);
            // Every call reuses the one shared Toast and rewrites the text of its single view.
            mContent.setText(msg);
            mToast.show();
        }
        else {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkViewInitialized();
                    mToast.setDuration(duration);
                    mContent.setText(msg);
                    mToast.show();
                }
            });
        }
    }

    public void showShortToast(@StringRes int res) {
        String msg = CommonUtil.getString(res);
        showShortToast(msg);
    }

    public void showLongToast(@StringRes int res) {
        String msg = CommonUtil.getString(res);
        showLongToast(msg);
    }

    public void showShortToast(String msg) {
        // The duration is stored before show and applied to the shared toast there, so the most
        // recent call's duration applies.
        mDuration = Toast.LENGTH_SHORT;
        show(msg);
    }

    public void showLongToast(String msg) {
        mDuration = Toast.LENGTH_LONG;
        show(msg);
    }

    /**
     * The duration goes straight to Toast.setDuration, so it is expected to be Toast.LENGTH_SHORT
     * or Toast.LENGTH_LONG.
     */
    public void showToast(@StringRes int res, int duration) {
        String msg = CommonUtil.getString(res);
        mDuration = duration;
        show(msg);
    }

    public void showToast(String msg, int duration) {
        mDuration = duration;
        show(msg);
    }

    private static class CustomerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
