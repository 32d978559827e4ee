/*
 * Base for handlers that share a ManagerContext and its DbHelper. A subclass declares the message
 * ids it wants through addId. The first call creates the id set and registers the handler with the
 * store, so a handler that adds no id stays unregistered and getIds returns null.
 */
package com.dranoto.smartlife.sdk.core.base;

import android.content.Context;
import android.os.Message;

import com.dranoto.smartlife.sdk.common.store.DbHelper;

import java.util.HashSet;

public abstract class BaseHandler implements MessageTarget {

    protected ManagerContext owner;
    public DbHelper store;

    private HashSet<Integer> ids;

    public BaseHandler(ManagerContext c) {
        owner = c;
        store = c.store;
    }

    protected final Context getContext() {
        return owner.context;
    }

    public abstract void init();

    @Override
    public final HashSet<Integer> getIds() {
        return ids;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    protected final void addId(int id) {
        if (ids == null) {
            ids = new HashSet<>();
            store.register(this);
        }
        ids.add(id);
    }
}
