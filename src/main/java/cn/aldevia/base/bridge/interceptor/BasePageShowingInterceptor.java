/*
 * Configurable page interceptor. Activities are registered by class name and fragments by class,
 * each with an optional InterruptConfig checked against the intent extras or the fragment
 * arguments. Every interrupt method first applies the optional process condition: when one is set
 * and does not match, nothing is intercepted. For a registered page, hasInterruptBundle decides.
 * On interception the optional action runs with the context, and true tells the caller to skip
 * showing the page. Builder methods fill the two maps and return this for chaining.
 */
package cn.aldevia.base.bridge.interceptor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.aldevia.base.interfaces.ActionRunnable;
import cn.aldevia.base.interfaces.Matchable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 页面拦截器的基础类,用来处理Activity/Fragment显示拦截，基于拦截的数据可以处理相应的事件。
 * 1. 可以针对指定的Activity或者Fragment进行页面拦截。
 * 2. 可以对特定的行为进行拦截处理。
 * 3. 每个 {@link Activity} 的 Extras 和 {@link Fragment} 的 {@code arguments} 可以用于处理
 * 其拦截行为。
 */
public class BasePageShowingInterceptor implements IPageShowingInterceptor {

    /**
     * Keyed by class name. A null config is valid and means the page is judged with no bundle
     * rules.
     */
    protected Map<String, InterruptConfig> interruptActivityClazzs = new HashMap<>();
    /**
     * Looked up by the target's exact runtime class, so a subclass of a registered fragment does
     * not match.
     */
    protected Map<Class, InterruptConfig> interruptFragmentClazzs = new HashMap<>();

    /**
     * Runs on each interception; when null, interception only blocks the page.
     */
    protected ActionRunnable<Context> interruptRunnable;

    /**
     * When null, every call is processed; when set, only calls whose context and params it matches
     * are processed.
     */
    protected Matchable<Context> interruptProcessMatchable;

    /**
     * 针对Activity添加拦截处理 Sample: addInterruptActivity(SmartBoxListActivity.class)
     *
     * @param actClazz 需要拦截的Activity
     * @return Interceptor
     */
    public BasePageShowingInterceptor addInterruptActivity(@NonNull Class<? extends Activity>... actClazz) {
        for (Class item : actClazz) {
            if (item != null) {
                // Registered with a null config, so no bundle rules apply.
                this.addInterruptActivity(item, null);
            }
        }
        return this;
    }

    /**
     * 针对Activity添加拦截处理 Sample: addInterruptActivity("cn.aldevia.knock.view.AddLockActivity")
     * 注意设置的 Activity 为其全路径
     *
     * @param actClazzs 需要拦截的Activity名字
     * @return Interceptor
     */
    public BasePageShowingInterceptor addInterruptActivity(@NonNull String... actClazzs) {
        for (String item : actClazzs) {
            // Null or empty names are skipped rather than stored.
            if (!TextUtils.isEmpty(item)) {
                this.addInterruptActivity(item, null);
            }
        }
        return this;
    }

    /**
     * 针对Activity添加拦截处理 Sample: addInterruptActivity(AddSmartBoxActivity::class.java)
     * setInterruptIfContainsKey("page")
     * setInterruptIfContainsValue(0)
     *
     * @param actClazz 需要拦截的Activity class对象
     * @param config   对应的Activity拦截配置项
     * @return Interceptor
     */
    public BasePageShowingInterceptor addInterruptActivity(@NonNull Class<? extends Activity> actClazz, @Nullable InterruptConfig config) {
        // Class.getName is the form compared against the intent component's class name.
        this.addInterruptActivity(actClazz.getName(), config);
        return this;
    }

    /**
     * 针对Activity添加拦截处理 Sample: addInterruptActivity("cn.aldevia.knock.view
     * .AddLockActivity") setInterruptIfContainsKey("page") setInterruptIfContainsValue(0)
     *
     * @param actClazz 需要拦截的Activity 类名全路径
     * @param config   对应的Activity拦截配置项
     * @return Interceptor
     */
    @SuppressWarnings("WeakerAccess")
    public BasePageShowingInterceptor addInterruptActivity(@NonNull String actClazz, @Nullable InterruptConfig config) {
        // A later registration of the same name replaces the earlier config.
        this.interruptActivityClazzs.put(actClazz, config);
        return this;
    }

    /**
     * 针对Fragment添加拦截处理
     * Sample: addInterruptFragment(ApModeWifiConfigFragment::class.java)
     *
     * @param fragClazz 需要拦截的Fragment
     * @return Interceptor
     */
    public BasePageShowingInterceptor addInterruptFragment(@NonNull Class<? extends Fragment>... fragClazz) {
        for (Class item : fragClazz) {
            if (item != null) {
                this.addInterruptFragment(item, null);
            }
        }
        return this;
    }

    /**
     * 针对Fragment添加拦截处理
     * Sample: addInterruptFragment(ApModeWifiConfigFragment::class.java)
     *
     * @param fragClazz 需要拦截的Fragment
     * @param config    对应的Fragment拦截配置项
     * @return Interceptor
     */
    public BasePageShowingInterceptor addInterruptFragment(@NonNull Class<? extends Fragment> fragClazz, @Nullable InterruptConfig config) {
        this.interruptFragmentClazzs.put(fragClazz, config);
        return this;
    }

    /**
     * 设置拦截指定Activity或者Fragment的行为统一处理入口，用于统一处理对interrupt数据的行为。
     * 注意：适用于Fragment或者Activity拦截处理不一致的，但是行为需要一致的场景。 例如：Activity和Fragment在需要登录的时候，都需要
     * Toast 出一个提示. 若不设置则表示，当遇到针对interrupt时，仅是不处理（显示）要显示的页面，不做任何事情
     *
     * @param runnable 执行Runnable
     * @return 返回当前拦截器，支持链式配置
     */
    public BasePageShowingInterceptor setInterruptAction(@NonNull ActionRunnable<Context> runnable) {
        this.interruptRunnable = runnable;
        return this;
    }

    public BasePageShowingInterceptor setInterruptProcessCondition(@NonNull Matchable<Context> processCondition) {
        this.interruptProcessMatchable = processCondition;
        return this;
    }

    @Override
    public boolean interruptShowingNextPage4Activity(@NonNull Context context,
                                                     @Nullable Fragment currentFragment,
                                                     @NonNull Intent intent, @Nullable Integer requestCode) {
        if (isNotNeed2Process(context)) {
            return false;
        } else {
            ComponentName component = intent.getComponent();
            // Intents without an explicit component have no class name and are never intercepted.
            String className = component != null ? component.getClassName() : null;

            // containsKey is needed because a registered page may map to a null config.
            if (!TextUtils.isEmpty(className) && interruptActivityClazzs.containsKey(className)) {
                InterruptConfig interruptConfig = interruptActivityClazzs.get(className);
                // Activity rules are checked against the intent extras.
                if (hasInterruptBundle(intent.getExtras(), interruptConfig)) {
                    processInterruptRunnable(context);
                    return true;
                }
            }
            return false;
        }

    }

    @Override
    public boolean interruptShowingNextPage4Fragment(@NonNull Context context, @Nullable Fragment currentFragment,
                                                     @NonNull Fragment targetFragment, @Nullable Integer requestCode) {
        if (isNotNeed2Process(context)) {
            return false;
        } else {
            Class aClass = targetFragment.getClass();
            if (interruptFragmentClazzs.containsKey(aClass)) {
                InterruptConfig interruptConfig = interruptFragmentClazzs.get(aClass);
                // Fragment rules are checked against the fragment arguments.
                if (hasInterruptBundle(targetFragment.getArguments(), interruptConfig)) {
                    processInterruptRunnable(context);
                    return true;
                }
            }
            return false;
        }
    }

    @CheckResult
    @Override
    public boolean interruptActionExecuteIfNeedInterrupt(@NonNull Context context, @Nullable Object... params) {
        // Not tied to any registered page: the action runs and true is returned whenever no
        // condition is set or the condition matches the params.
        if (!isNotNeed2Process(context, params)) {
            processInterruptRunnable(context);
            return true;
        } else {
            return false;
        }
    }

    private boolean isNotNeed2Process(@NonNull Context context, @Nullable Object... params) {
        // True only when a condition exists and rejects the call.
        return interruptProcessMatchable != null && !interruptProcessMatchable.isMatch(context, params);
    }

    private void processInterruptRunnable(@NonNull Context context) {
        if (interruptRunnable != null) {
            interruptRunnable.run(context);
        }
    }

    private boolean hasInterruptBundle(Bundle bundle, InterruptConfig config) {
        // Intercepts when there is no config or no non-empty bundle. Otherwise any bundle key that
        // hits a rule returns false, letting the page through. Example: with
        // setInterruptIfContainsKey("page"), extras {page:1} give false and extras {other:1} give
        // true.
        if (config == null || bundle == null || bundle.size() <= 0) return true;
        Set<String> keys = bundle.keySet();
        Map<String, Object> kvConfig = config.keyValue;
        for (String key : keys) {
            Object configValue = kvConfig.get(key);
            Object bundleValue = bundle.get(key);
            // Identity comparison with the sentinel: a key marked by setInterruptIfContainsKey
            // matches whatever its value is.
            if (configValue == InterruptConfig.NOTHING_VALUE) {
                return false;
            }

            if (configValue != null && configValue.equals(bundleValue)) {
                return false;
            }

            // Checked for every key; nulls are never added to this set, so a null bundle value
            // never hits here.
            if (config.includeValue != null && config.includeValue.contains(bundleValue)) {
                return false;
            }
        }
        return true;
    }

    public static class InterruptConfig {
        /**
         * A private sentinel that no bundle value can be identical to.
         */
        private static final Object NOTHING_VALUE = new Object();

        /**
         * Bundle key to the value it must equal, or to the sentinel for a key-only rule.
         */
        private Map<String, Object> keyValue = new HashMap<>();

        /**
         * Values that hit when found under any bundle key.
         */
        private Set<Object> includeValue = new HashSet<>();

        public InterruptConfig setInterruptIfContainsKey(@NonNull String... bundleKey) {
            for (String item : bundleKey) {
                if (item != null) {
                    keyValue.put(item, NOTHING_VALUE);
                }
            }
            return this;
        }

        public InterruptConfig setInterruptIfContainsValue(@NonNull Object... bundleValue) {
            for (Object item : bundleValue) {
                if (item != null) {
                    includeValue.add(item);
                }
            }
            return this;
        }

        public InterruptConfig setInterruptIfKeyMatchValue(@NonNull String bundleKey, @NonNull Object bundleValue) {
            // Replaces an earlier rule for the same key, including a key-only mark.
            keyValue.put(bundleKey, bundleValue);
            return this;
        }

    }

}
