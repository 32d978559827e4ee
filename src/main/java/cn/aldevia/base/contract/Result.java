/*
 * Carries either a value or an error code and message back to a view, with Integer.MIN_VALUE
 * reserved as the only success code.
 */
package cn.aldevia.base.contract;

public class Result<T> {
    /**
     * Any other code, including zero, counts as failure; the value-only constructor keeps this
     * default and so is always a success.
     */
    public static final int RESULT_CODE_SUCCESS = Integer.MIN_VALUE;

    public int code = RESULT_CODE_SUCCESS;
    public String msg;
    public T result;

    public static void showErrorMsgIfError(BaseContract.BaseView view, Result result) {
        if (view != null) {
            // A null view or null result does nothing; only a failed result has its msg passed to
            // the view.
            if (result != null && !result.isSuccess()) {
                view.showTipMsg(result.msg);
            }
        }
    }

    public Result(T result) {
        this.result = result;
    }

    public Result(cn.aldevia.api.model.common.Error error) {
        this(error.getErrorCode(), error.getErrorDescStr());
    }

    public Result(int code, String errorMsg) {
        this.code = code;
        this.msg = errorMsg;
    }

    public boolean isSuccess() {
        return code == RESULT_CODE_SUCCESS;
    }

    public void showErrorMsg(BaseContract.BaseView view) {
        showErrorMsgIfError(view, this);
    }
}
