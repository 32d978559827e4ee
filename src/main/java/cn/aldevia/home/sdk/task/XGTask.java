/*
 * Abstract start and cancel pair that each concrete task wrapper implements.
 */
package cn.aldevia.home.sdk.task;

/**
 * SDK 返回的任务，由调用方启动或取消
 */
public abstract class XGTask {

    public abstract void start();

    public abstract void cancel();
}
