package com.dranoto.smartlife.sdk.core.base;

import android.os.Message;

import java.util.HashSet;

/** Receiver of store messages whose what is in getIds(). */
public interface MessageTarget {
    HashSet<Integer> getIds();

    boolean handleMessage(Message msg);
}
