// Stand-in for DSBridge-Android (wendux) CompletionHandler: the JS-call result channel.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** 返回最终结果，结束本次调用 */
    void complete(T retValue);

    void complete();

    /** 返回中间结果，调用保持 */
    void setProgressData(T value);
}
