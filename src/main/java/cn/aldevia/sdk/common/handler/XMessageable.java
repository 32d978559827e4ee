package cn.aldevia.sdk.common.handler;

public interface XMessageable {
    int getMsgId();

    <T> T getObj();

    /** Runs instead of the handle action when set. */
    Runnable getRunnable();

    Object getData();
}
