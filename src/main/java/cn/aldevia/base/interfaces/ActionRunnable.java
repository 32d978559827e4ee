/*
 * Callback that runs an action on one argument of type T.
 */
package cn.aldevia.base.interfaces;

public interface ActionRunnable<T> {
    void run(T t);
}
