/*
 * Process-wide holder of one preference helper and a UserManager built on it. init creates the
 * single instance the first time it is called; getInstance throws until then, and logout delegates
 * to the user manager.
 */
package cn.aldevia.base;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.aldevia.base.helper.SpHelper;
import cn.aldevia.base.manager.UserManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class XLinkAgent {

    private static XLinkAgent sInstance;
    /**
     * Guards init so that only the first call builds the instance; later calls are ignored even
     * with a different context.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    @NonNull
    private final SpHelper mPreferenceHelper;
    @NonNull
    private final UserManager mUserManager;

    private XLinkAgent(@NonNull SpHelper spHelper) {
        mPreferenceHelper = spHelper;
        // The user manager shares the same preference helper that getPreferenceHelper returns.
        mUserManager = new UserManager(spHelper);
    }

    public static void init(Context context) {
        // compareAndSet lets exactly one caller past, even when several threads call init at once.
        if (initialized.compareAndSet(false, true)) {
            sInstance = new XLinkAgent(new SpHelper(context));
        }
    }

    public static XLinkAgent getInstance() {
        if (!initialized.get()) {
            throw new IllegalStateException("XLinkAgent has not initialized yet, call init first.");
        }
        return sInstance;
    }

    @NonNull
    public UserManager getUserManager() {
        return mUserManager;
    }

    @NonNull
    public SpHelper getPreferenceHelper() {
        return mPreferenceHelper;
    }

    /**
     * 退出登录，清除数据
     */
    public void logout() {
        // Only user data is cleared; the agent stays initialised and usable afterwards.
        mUserManager.logout();
    }
}
