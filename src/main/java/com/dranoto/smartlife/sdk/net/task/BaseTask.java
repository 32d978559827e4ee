/*
 * Base for tasks that hold a DbHelper and two Bundles of named parameters, one for ints and one
 * for string lists.
 */
package com.dranoto.smartlife.sdk.net.task;

import android.os.Bundle;

import com.dranoto.smartlife.sdk.common.store.DbHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTask implements Task2 {

    protected DbHelper store;
    protected Bundle stringListParams;
    protected Bundle intParams;
    /**
     * Shared by every task and incremented once per construction. NetTask also increments it on
     * each run.
     */
    protected static int instanceCount = 0;

    public BaseTask(DbHelper s) {
        stringListParams = new Bundle();
        intParams = new Bundle();
        instanceCount++;
        store = s;
    }

    public final void putIntParam(String key, int value) {
        intParams.putInt(key, value);
    }

    /**
     * The values are copied into a new ArrayList, so changes the caller later makes to its list do
     * not reach the stored parameter.
     */
    public final void putStringListParam(String key, List<String> value) {
        ArrayList<String> sl = new ArrayList<>();
        sl.addAll(value);
        stringListParams.putStringArrayList(key, sl);
    }

    public final DbHelper getStore() {
        return store;
    }
}
