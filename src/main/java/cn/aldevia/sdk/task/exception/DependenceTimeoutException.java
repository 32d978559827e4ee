package cn.aldevia.sdk.task.exception;

/** A task waited longer than allowed for a task it depends on. */
public class DependenceTimeoutException extends Exception {
    public DependenceTimeoutException(String message) {
        super(message);
    }
}
