/*
 * Builds the SDK's central object from an Android context. It keeps the application context,
 * initializes the app-context helper, and wires one DbHelper into a new ManagerContext, so
 * handlers built on that context share the same store. A do-nothing state listener is installed so
 * callbacks can fire before the host supplies its own. getInstance only returns the static field
 * and throws until something assigns it.
 */
package com.dranoto.smartlife.sdk.core;

import android.content.Context;

import com.dranoto.smartlife.frame.model.Access;
import com.dranoto.smartlife.frame.model.Lock;
import com.dranoto.smartlife.sdk.ILightLiftListener;
import com.dranoto.smartlife.sdk.ILopeStateListener;
import com.dranoto.smartlife.sdk.common.device.AppContext;
import com.dranoto.smartlife.sdk.common.store.DbHelper;
import com.dranoto.smartlife.sdk.core.base.ConfigHolder;
import com.dranoto.smartlife.sdk.core.base.ManagerContext;
import com.dranoto.smartlife.sdk.storage.SdkConfig;

import java.util.List;

public final class LopeManager {

    public Context context;
    public ManagerContext core;
    public DbHelper store;
    public ConfigHolder config;
    public ILopeStateListener stateListener;
    public ILightLiftListener lightLiftListener;

    /**
     * The constructor never assigns this field, so getInstance keeps throwing until it is set
     * elsewhere.
     */
    public static LopeManager instance;

    public static LopeManager getInstance() {
        if (instance == null)
            throw new RuntimeException("must init LopeManager first.");
        return instance;
    }

    public LopeManager(Context c) {
        // The application context is kept rather than the caller's, so a short-lived Activity is
        // not held by this long-lived object.
        this.context = c.getApplicationContext();
        AppContext.init(context);
        store = new DbHelper();
        core = new ManagerContext();
        // The store and context are copied into the ManagerContext so that BaseHandler subclasses
        // can read them from it.
        core.store = store;
        core.context = context;
        config = new ConfigHolder();
        stateListener = new EmptyStateListener();
    }

    /**
     * Fallback listener whose every callback does nothing, so checkInit and other callers can
     * invoke stateListener without a null check.
     */
    private final class EmptyStateListener implements ILopeStateListener {

        @Override
        public final void onInitSuccess() {
        }

        @Override
        public final void onInitFail() {
        }

        @Override
        public final void onSetLockSetSuccess() {
        }

        @Override
        public final void onSetLockSetFail() {
        }

        @Override
        public final void onScanning() {
        }

        @Override
        public final void onScanFail(int reason) {
        }

        @Override
        public final void onScanDetectedImmediately(Lock lock) {
        }

        @Override
        public final void onScanDetectedTogether(List<Lock> locks) {
        }

        @Override
        public final void onConnected() {
        }

        @Override
        public final void onDisconnected() {
        }

        @Override
        public final void onTagAccessNotify(List<Access> accesses) {
        }

        @Override
        public final void onOpenSuccess() {
        }

        @Override
        public final void onOpenFailed(int reason) {
        }
    }

    /**
     * Reads the persisted sdk_init flag through SdkConfig. When it is false, the listener's
     * onInitFail fires and false is returned; otherwise true is returned with no callback.
     */
    public final boolean checkInit() {
        SdkConfig.getInstance();
        if (!SdkConfig.isSdkInit()) {
            stateListener.onInitFail();
            return false;
        }
        return true;
    }
}
