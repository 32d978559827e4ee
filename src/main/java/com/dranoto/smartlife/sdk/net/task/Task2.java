package com.dranoto.smartlife.sdk.net.task;

/** A task the SDK runs (on an executor or the caller's thread). */
public interface Task2 extends Runnable {
}
