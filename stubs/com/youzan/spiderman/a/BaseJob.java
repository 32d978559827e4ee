// Stand-in for the Youzan SDK (com.youzan.spiderman.a): a background job run by JobDispatcher.
package com.youzan.spiderman.a;

public abstract class BaseJob {
    public abstract void execute() throws Throwable;

    public void onError(Throwable e) {
    }
}
