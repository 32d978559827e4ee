package cn.aldevia.sdk.core.bridge;

/** Turns an operation request into the task (or error) that carries it out. */
public interface OperationHandlerInterceptor {
    /** @return true if the interceptor itself reported an error in the response */
    boolean handleOperationRequest(int requestType, OperationRequest request, OperationResponse response);
}
