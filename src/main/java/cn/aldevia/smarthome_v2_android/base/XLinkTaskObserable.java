/*
 * Bridges an SDK task listener to an RxJava emitter: a task error goes to onError, and completion
 * emits the result once and then completes the stream.
 */
package cn.aldevia.smarthome_v2_android.base;

import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;

import io.reactivex.ObservableEmitter;

public class XLinkTaskObserable<T> extends TaskListenerAdapter<T> {

    private ObservableEmitter<T> emitter;
    public XLinkTaskObserable(ObservableEmitter<T> emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void onError(Task<T> task, Throwable throwable) {
        emitter.onError(throwable);
    }

    @Override
    public void onComplete(Task<T> task, T data) {
        // The value is emitted before onComplete, because the emitter ignores values sent after
        // completion.
        emitter.onNext(data);
        emitter.onComplete();
    }
}
