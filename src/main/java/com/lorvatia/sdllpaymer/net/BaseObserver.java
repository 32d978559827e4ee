/*
 * Turns a Retrofit response into one of two callbacks while showing a loading dialog for the
 * request's lifetime. onSubscribe shows the dialog, and onNext or onError hides it. After that, a
 * body whose JSON status is "0" goes to requestSuccess with its data object, and every other
 * outcome goes to requestFail with a message.
 */
package com.lorvatia.sdllpaymer.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvatia.sdllpaymer.dialog.LoadingDialog;
import com.lorvatia.sdllpaymer.utils.ResourcesUtils;
import com.lorvatia.sdllpaysdk.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public abstract class BaseObserver<T> implements Observer<Response<NewBaseBean<T>>> {

    private static final String SUCCESS = "0";
    private static final String LOGOUT = "-5";
    private static final String TAG = BaseObserver.class.getSimpleName();
    private Context mContext;
    private String mTag;
    //加载对话框
    private LoadingDialog mLoadingDialog;

    public BaseObserver(Context sContext) {
        mContext = sContext;
    }

    public BaseObserver(String tag, Context sContext) {
        mContext = sContext;
        mTag = tag;
    }

    /**
     * Parse results are kept in fields across onNext calls; if parsing throws, the values from an
     * earlier response, or null on the first, decide the branch.
     */
    private JSONObject data;
    private String status;
    private String message;
    private JSONObject dataInfo;

    @Override
    public void onSubscribe(Disposable d) {
        showDialog(mContext);
    }

    @Override
    public void onNext(Response<NewBaseBean<T>> baseBean) {
        NewBaseBean<T> body = baseBean.body();
        dismissDialog();
        if (null != body) {
            String resStatus = body.getData();
            try {
                data = new JSONObject(resStatus);
                // The casts need status and message to be JSON strings or absent; opt returns null
                // for a missing key.
                status = (String) data.opt("status");
                message = (String) data.opt("message");
                dataInfo = data.optJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A status of "0" means success; a null status, from a missing key or a failed parse,
            // takes the failure path with message possibly null.
            if (TextUtils.equals(status, SUCCESS)) {
                requestSuccess(dataInfo);
            } else {
                // requestErrorBody runs before requestFail so a subclass sees the raw body first.
                requestErrorBody(body);
                requestFail(message);
            }
        } else {
            //返回处理之后body为null
            String netError = mContext.getResources().getString(R.string.network_err);
            requestFail(netError);
        }
    }

    /**
     * 请求返回的状态不是成功时回调
     *
     * @param body
     */
    public void requestErrorBody(NewBaseBean<T> body) {
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        Log.e(TAG, "onError: " + e.toString());
        String netError = ResourcesUtils.resToStr(mContext, R.string.network_err);
        requestFail(netError);
    }

    @Override
    public void onComplete() {

    }

    /**
     * The dialog is built on first use and reused if the same observer is subscribed again.
     */
    private void showDialog(Context context) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        mLoadingDialog.show();
    }

    private void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog.cancel();
        }
    }

    public abstract void requestSuccess(JSONObject sResData);

    public abstract void requestFail(String errorMsg);

}
