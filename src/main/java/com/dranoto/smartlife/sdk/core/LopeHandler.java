/*
 * Message handler bound to the shared manager context. It needs no setup and reports every message
 * as handled, whether or not the base handler took it.
 */
package com.dranoto.smartlife.sdk.core;

import android.os.Message;

import com.dranoto.smartlife.sdk.core.base.BaseHandler;
import com.dranoto.smartlife.sdk.core.base.ManagerContext;

public final class LopeHandler extends BaseHandler {

    public LopeHandler(ManagerContext c) {
        super(c);
    }

    @Override
    public final void init() {
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (super.handleMessage(msg)) {
            return true;
        }
        return true;
    }
}
