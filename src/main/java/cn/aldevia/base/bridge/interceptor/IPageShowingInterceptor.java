/*
 * Declares a hook that answers with a boolean before the next Activity (by Intent) or Fragment
 * opens, or before another action runs; the boxed request code may be null.
 */
package cn.aldevia.base.bridge.interceptor;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 页面显示拦截器
 */
public interface IPageShowingInterceptor {

    boolean interruptShowingNextPage4Activity(Context context, Fragment currentFragment, Intent intent, Integer requestCode);

    boolean interruptShowingNextPage4Fragment(Context context, Fragment currentFragment, Fragment targetFragment, Integer requestCode);

    boolean interruptActionExecuteIfNeedInterrupt(Context context, Object... params);
}
