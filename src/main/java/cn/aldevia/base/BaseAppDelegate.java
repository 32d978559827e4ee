/*
 * Holds per-module application state on behalf of a root application object. initModuleApp must
 * run first: it stores the root app, registers this delegate in a static map keyed by its runtime
 * class so getInstance can find it, starts activity lifecycle tracking and creates one shared
 * main-looper Handler. getApplication, the UI-thread helpers and the receiver and callback
 * registrations all rely on that root app or that handler. Alongside these sit a static list of
 * page-showing interceptors asked in insertion order, one alert dialog shared by every caller, and
 * pass-throughs to the activity stack kept by BaseActivityLifecycleCallbacks.
 */
package cn.aldevia.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.bridge.interceptor.IPageShowingInterceptor;
import cn.aldevia.base.interfaces.ActionRunnable;
import cn.aldevia.base.provider.IConfigHandler;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.wrapper.util.WifiBroadcastReceiver;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "unused", "WeakerAccess"})
public class BaseAppDelegate implements BaseApp, IBaseConfigAdapterContract {

    // Per-instance config, set by the constructor and handed out by getAppConfig; the skinning
    // lookups below read their adapter from it.
    private BaseAppConfig appConfig;


    // Static and shared by every delegate, so each initModuleApp call overwrites it and the last
    // caller's root app is used everywhere.
    private static BaseApp sRootApplication;

    // Looks up the exact class passed, while initModuleApp registers under this.getClass(), so a
    // subclass instance is found only by its own class and not by a superclass. The cast is
    // unchecked, so asking for the wrong T fails with a ClassCastException at the caller's
    // assignment, not here.
    public static <T extends BaseApp> T getInstance(Class<? extends BaseApp> clazz) {
        BaseApp app = sInstances.get(clazz);
        if (app == null) {
            throw new NullPointerException("have you called the method 'initModuleApp()' of this class? => " + clazz.getSimpleName());
        }
        return (T) app;
    }

    // One entry per runtime class; registering the same class again replaces the earlier delegate.
    private static Map<Class<? extends BaseApp>, BaseApp> sInstances = new HashMap<>();

    // Skips the adapter type check done by the other constructor.
    @Deprecated
    public BaseAppDelegate(BaseAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    // A null adapter type skips the check, and appConfig is only touched when a type is given; a
    // type the config rejects throws IllegalArgumentException at construction.
    public BaseAppDelegate(BaseAppConfig appConfig, Class<? extends IBaseConfigAdapterContract> configAdapterClassType) {
        this.appConfig = appConfig;
        if (configAdapterClassType != null && !appConfig.isCorrectedConfigAdapterType(configAdapterClassType)) {
            throw new IllegalArgumentException(
                    "the type of config adapter set for [" + this.getClass().getCanonicalName()
                            + "] should be [" + configAdapterClassType.getCanonicalName() + "]" +
                            ",check adapter class type please");
        }
    }


    /**
     * 初始化模块app（对BaseApplication类的onCreate()方法进行托管）
     *
     * @param application
     */
    @Override
    public void initModuleApp(BaseApp application) {
        // Stored before registerCallback so the lifecycle tracking receives the root app.
        sRootApplication = application;
        //托管后，将当前类与其实例关联起来
        sInstances.put(this.getClass(), this);
        //初始化Activity的生命周期监听
        BaseActivityLifecycleCallbacks.registerCallback(sRootApplication);
        // The handler is static, so only the first delegate to initialise creates it and later
        // delegates reuse it.
        if (mUiHandler == null) {
            mUiHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 获取程序的Application类对象
     *
     * @return
     */
    @Override
    public Application getApplication() {
        // Throws NullPointerException if called before any initModuleApp has stored the root app.
        return sRootApplication.getApplication();
    }

    /**
     * 重启应用
     */
    @Override
    public void restartApp() {
        // Before initModuleApp this is a silent no-op.
        if (sRootApplication != null) {
            sRootApplication.restartApp();
        }

    }

    /**
     * 获取Application全局上下文
     *
     * @return
     */
    @Deprecated
    public Context getContext() {
        return getApplication().getApplicationContext();
    }

    /**
     * 获取 Application 级别的上下文
     * <p>
     * 注意！不能用来当做布局 inflate 或者 Dialog 等的 context 参数，
     * 否则会出现这些视图找不到正确的主题 style 引用异常
     */
    public Context getApplicationContext() {
        // Same result as the deprecated getContext: the root application's application context.
        return getContext();
    }


    /**
     * 获取BaseApp配置类对象
     *
     * @return
     */
    public <A extends BaseAppConfig> A getAppConfig() {
        // Unchecked cast; choosing a config subtype that does not match the stored object fails at
        // the caller.
        return (A) appConfig;
    }

    /**
     * 通过键获取xml资源配置中的值（应用于换肤）--- 返回drawable或layout等资源id
     *
     */
    @Override
    public int getResourceId(String key) {
        BaseAppConfig config = getAppConfig();
        config.getConfigAdapter();
        // A null or empty key returns 0 without asking the adapter; otherwise the adapter's id is
        // returned as is, so 0 also means nothing configured.
        return !TextUtils.isEmpty(key) ? config.getConfigAdapter().getResourceId(key) : 0;
    }

    /**
     * 通过键获取色值（应用于换肤）---- 返回真正颜色值
     *
     * @param key 在多语言配置文件中的key(不带前缀：color_,    正确📚 text_name👍   错误📚color_textname👎)
     * @return
     */
    @Override
    public int getResourceColorTint(String key) {
        BaseAppConfig config = getAppConfig();
        config.getConfigAdapter();
        // Same empty-key rule as getResourceId; because 0 is the not-found result, a real color
        // value of 0 cannot be told apart from a missing entry.
        return !TextUtils.isEmpty(key) ? config.getConfigAdapter().getResourceColorTint(key) : 0;
    }

    // One dialog for the whole process; later messages reuse it instead of stacking new dialogs.
    // The click listener is likewise one shared instance.
    private static volatile AlertDialog sUniqueAlertDialog;
    private static AlertDialogClickListener sUniqueAlertClickListener;

    public void showUniqueAlertDialog(final String title, final String summary) {
        // With a null listener, pressing the button runs no caller callback; only the analytics
        // tracking in the shared listener happens.
        showUniqueAlertDialog(title, summary, null);
    }

    public void showUniqueAlertDialog(final String title, final String summary, DialogInterface.OnClickListener onClickListener) {
        // Dialogs must be built and shown on the main thread; from a worker thread before
        // initModuleApp the handler is null and the request is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialogInMainThread(title, summary, onClickListener);
            }
        });
    }

    // Wraps the caller's listener so the single dialog can serve different callers: the target is
    // swapped on every show and cleared after a click, so one setting runs at most once.
    private static class AlertDialogClickListener implements DialogInterface.OnClickListener {
        private DialogInterface.OnClickListener targetListener;

        void setTargetListener(DialogInterface.OnClickListener targetListener) {
            this.targetListener = targetListener;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (targetListener != null) {
                targetListener.onClick(dialogInterface, i);
            }
            targetListener = null;
            // Every click is also reported to the analytics helper, whether or not a target
            // listener was set.
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        }
    }


    // Static and main-looper bound; null until the first initModuleApp, and every helper below
    // checks for that.
    private static Handler mUiHandler;

    public Handler getUiHandler() {
        return mUiHandler;
    }

    public void removeHandlerMsg(int msgCode) {
        if (mUiHandler != null) {
            // Removes only queued messages whose what equals msgCode.
            mUiHandler.removeMessages(msgCode);
        }
    }

    public boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 子线程中延迟msg传递到handler
     *
     * @param delay
     * @param msg
     */
    public void runOnUiThread(long delay, Message msg) {
        // delay is in milliseconds; before initModuleApp the message is silently dropped.
        if (mUiHandler != null) {
            mUiHandler.sendMessageDelayed(msg, delay);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this method returns;
        // elsewhere it is queued, or dropped if the handler does not exist yet.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else if (mUiHandler != null) {
            mUiHandler.post(runnable);
        }
    }

    public void runOnUiThreadDelay(long delay, Runnable runnable) {
        // Runs inline only when both delay is zero or negative and the caller is on the main
        // thread; a positive delay is always posted, even from the main thread. For example delay
        // 0 from a worker thread posts with no delay, while delay 500 on the main thread queues
        // for 500 ms.
        if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else if (mUiHandler != null) {
            mUiHandler.postDelayed(runnable, delay);
        }
    }

    // Static, so all delegates share one list; created lazily on the first register.
    private static List<IPageShowingInterceptor> pageInterceptors;


    public boolean hasRegisterShowingInterceptor() {
        return !CommonUtil.isCollectionEmpty(pageInterceptors);
    }

    /**
     * 注册一个Activity、Fragment打开下一个页面时的拦截器
     * pageInterceptors 使用的是 ArrayList 类型，存在多线程操作的隐患，而且，极可能再遍历过程进行增删操作（如：在某些遍历中调用了又动作导致的该列表的改动），导致 ConcurrentModificationException
     * <p>
     * 所以，不要在 runOnUiThread() 系列方法中调用 register、unregister 方法 导致列表操作！
     */
    public void registerPageShowingInterceptor(IPageShowingInterceptor interceptor) {
        if (pageInterceptors == null) {
            pageInterceptors = new ArrayList<>();
        }
        // Duplicates are not filtered, so an interceptor added twice is asked twice per request.
        pageInterceptors.add(interceptor);
    }

    public void unregisterPageShowingInterceptor(IPageShowingInterceptor interceptor) {
        if (pageInterceptors != null) {
            // ArrayList.remove(Object) removes only the first equal entry, so a twice-registered
            // interceptor needs two unregister calls.
            pageInterceptors.remove(interceptor);
        }
    }

    /**
     * 尝试拦截 Activity 的 startActivity 或者 startActivityForResult 请求
     *
     * @param context     启动context，非 Application context
     * @param intent      要启动的目标页面
     * @param requestCode 调用 Activity#startActivityForResult(intent, requestCode) 时的 requestCode
     * @return True：拦截成功且消费了拦截事件，False：未拦截该请求
     */
    public boolean interruptStartActivityForResult(final Context context, final Intent intent, final Integer requestCode) {
        // The first interceptor that returns true ends the loop and later ones are not asked; the
        // null fragment marks the request as coming from an activity.
        if (pageInterceptors != null) {
            for (IPageShowingInterceptor interceptor : pageInterceptors) {
                if (interceptor.interruptShowingNextPage4Activity(context, null, intent, requestCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在 fragment 中调用 startActivityForResult 时调用，尝试拦截该请求
     */
    public boolean interruptStartActivityForResultByFragment(final Context context, final Fragment fragment, final Intent intent, final Integer requestCode) {
        if (pageInterceptors != null) {
            // Same first-true-wins chain as the activity variant, but passes the calling fragment.
            for (IPageShowingInterceptor interceptor : pageInterceptors) {
                if (interceptor.interruptShowingNextPage4Activity(context, fragment, intent, requestCode)) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean interruptStartFragment(final Context context, final Fragment currentFragment, final Fragment toFragment, final Integer requestCode) {
        if (pageInterceptors != null) {
            // Fragment-to-fragment navigation goes through the separate 4Fragment hook with both
            // fragments.
            for (IPageShowingInterceptor interceptor : pageInterceptors) {
                if (interceptor.interruptShowingNextPage4Fragment(context, currentFragment, toFragment, requestCode)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 依次询问拦截器是否拦截该操作
     */
    public boolean interruptActionExecuteIfNeedInterrupt(Context context, Object... params) {
        // params are forwarded unchanged; a call with no extra arguments passes an empty array.
        if (pageInterceptors != null) {
            for (IPageShowingInterceptor interceptor : pageInterceptors) {
                if (interceptor.interruptActionExecuteIfNeedInterrupt(context, params)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 配置执行逻辑的拦截判断
     */
    public boolean interruptConfigHandlerIfNeed(IConfigHandler configHandler, Context context, Fragment fragment, Object configItem) {
        // Goes through the BaseApplication singleton, which shares the same static interceptor
        // list, and throws if BaseApplication was never initialised. The handler itself is the
        // only param, and a true result means it was intercepted and handleConfigItem never ran.
        if (!BaseApplication.getInstance().interruptActionExecuteIfNeedInterrupt(context, configHandler)) {
            return configHandler.handleConfigItem(context, fragment, configItem);
        }
        return true;
    }


    // Created once per delegate and reused by every register call.
    private WifiBroadcastReceiver wifiReceiver;

    /**
     * 注册网络广播
     */
    public void registerWifiBroadcast() {
        // Any failure is swallowed, including the NullPointerException from getApplication before
        // initModuleApp.
        try {
            if (wifiReceiver == null) {
                wifiReceiver = new WifiBroadcastReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getApplication().registerReceiver(wifiReceiver, filter);
        } catch (Exception ignored) {
        }
    }


    /**
     * 反注册网络广播
     */
    public void unregisterWifiBroadcast() {
        // Nothing happens if registerWifiBroadcast never created the receiver; the receiver object
        // is kept so a later register reuses it.
        if (wifiReceiver != null) {
            try {
                getApplication().unregisterReceiver(wifiReceiver);
            } catch (Exception ignored) {
            }
        }
    }


    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Null callbacks are ignored rather than passed to the platform.
        if (callbacks != null) {
            getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregisterActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        if (callbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }







    /**
     * 注册下一个Activity跳转的action，用于对下一个页面操作的操作，用完一次后销毁
     */
    public void registerNextPageActionRunnable(ActionRunnable<Activity> actionRunnable) {
        // Pass-through; the lifecycle tracker owns the action and applies it to the next activity,
        // once.
        BaseActivityLifecycleCallbacks.registerNextPageActionRunnable(actionRunnable);
    }

    public void removeAllActivityExcept(Class<? extends Activity> filterCls) {
        BaseActivityLifecycleCallbacks.removeAllActivityExcept(filterCls);
    }


    /**
     * 是否只有根页面
     */
    public boolean isNoneActivity() {
        return BaseActivityLifecycleCallbacks.isNoneActivity();
    }

    /**
     * 获取当前Activity
     *
     * @return
     */
    public Activity getCurrentActivity() {
        return BaseActivityLifecycleCallbacks.getCurrentActivity();
    }

    /**
     * 获取最底部的页面Activity
     *
     * @return
     */
    public Activity getFirstActivity() {
        return BaseActivityLifecycleCallbacks.getFirstActivity();
    }

    /**
     * 获取所有Activity
     *
     * @return
     */
    public List<Activity> getAllActivitys() {
        return BaseActivityLifecycleCallbacks.getAllActivitys();
    }


    private void showAlertDialogInMainThread(String title, String summary, DialogInterface.OnClickListener onClickListener) {
        // Read once and used both to validate the cached dialog and as the host for a new one.
        Activity currentActivity = getCurrentActivity();
        if (sUniqueAlertDialog != null) {
            //判断上下文是不是活动或者销毁了
            Context context = sUniqueAlertDialog.getContext();
            // the dialog's context is a theme wrapper around the activity that shows it
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The cached dialog is dropped when its host activity is dead or is no longer the
                // current one; a null current activity keeps a live host. Example: dialog shown on
                // A, user moves to B, A differs from B, so it is dismissed and rebuilt on B.
                if (activity.isDestroyed() || activity.isFinishing() || (activity != currentActivity && currentActivity != null)) {
                    sUniqueAlertDialog.dismiss();
                    sUniqueAlertDialog = null;
                }
            }
        }
        //单例形式Dialog只存在一个，多个窗口的消息在同一个Dialog中显示
        if (sUniqueAlertDialog == null) {
            if (currentActivity != null) {
                if (sUniqueAlertClickListener == null) {
                    sUniqueAlertClickListener = new AlertDialogClickListener();
                }
                // The lock covers only dialog creation; callers reach here through runOnUiThread,
                // so creation already happens on the main thread.
                synchronized (BaseAppDelegate.class) {
                    sUniqueAlertDialog = new AlertDialog.Builder(currentActivity)
                            .setOnDismissListener(dialog -> {
                                if (dialog instanceof Dialog) {
                                    ((Dialog) dialog).setOnDismissListener(null);
                                }
                                // Dismissal clears the singleton, if it still holds this dialog, so
                                // the next call builds a fresh dialog. The listener unhooks itself first.
                                if (sUniqueAlertDialog == dialog) {
                                    sUniqueAlertDialog = null;
                                }
                            })
                            .setTitle(title)
                            .setMessage(summary)
                            .setPositiveButton("我知道了", sUniqueAlertClickListener)
                            .setCancelable(true)
                            .create();
                }
            }
        } else {
            // A dialog already on screen is updated in place, so many messages share one window
            // and the latest title and text win.
            if (sUniqueAlertDialog.isShowing()) {
                //当前Dialog正在显示时，更新标题和消息
                try {
                    sUniqueAlertDialog.setTitle(title);
                    sUniqueAlertDialog.setMessage(summary);
                } catch (Exception e) {
                    // On failure the cached dialog is discarded and the method calls itself, which
                    // takes the rebuild path now that the singleton is null.
                    LogUtil.e("dialog show exception", e.getMessage());
                    sUniqueAlertDialog.dismiss();
                    sUniqueAlertDialog = null;
                    showAlertDialogInMainThread(title, summary, onClickListener);
                }
            }
        }
        // The target listener is replaced on every show, so only the latest caller's callback
        // receives the click. Cancelable is forced off here, overriding the builder's setting, so
        // back presses and outside touches do not close it; only the button does.
        if (sUniqueAlertDialog != null && currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            sUniqueAlertClickListener.setTargetListener(onClickListener);
            sUniqueAlertDialog.setCanceledOnTouchOutside(false);
            sUniqueAlertDialog.setCancelable(false);
            sUniqueAlertDialog.show();
        }

    }
}
