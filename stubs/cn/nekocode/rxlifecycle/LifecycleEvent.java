// Stand-in for nekocode RxLifecycle (cn.nekocode.rxlifecycle, JitPack-only): lifecycle events a stream can end on.
package cn.nekocode.rxlifecycle;

public enum LifecycleEvent {
    START, RESUME, PAUSE, STOP, DESTROY
}
