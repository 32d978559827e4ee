package com.dranoto.smartlife.sdk.core.base;

import android.content.Context;

import com.dranoto.smartlife.sdk.common.store.DbHelper;

/** What handlers share: the application context and the store they post to. */
public class ManagerContext {
    public DbHelper store;
    public Context context;
}
