/*
 * Receives HttpResult responses from Retrofit Rx calls and sends each one to a subclass callback
 * or to a user-facing toast. onNext normalizes the response's error code into the errorCode field.
 * It then passes listed codes to _onNext, sends "011" on a failed response to errorKey, and turns
 * everything else into an Exception for onError. onError maps network exceptions to fixed messages
 * and uses the errorCode left by the last onNext to decide whether to stay silent. The Subject
 * side reports no observers or terminal state and registers no subscribers, so instances act only
 * as Observers.
 */
package app.yzb.com.yzb_billingking.http;

import android.util.Log;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ui.bean.HttpResult;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 取最顶端的base响应对象
 */

public abstract class RxSubject<T> extends Subject<HttpResult<T>> {
    @Override
    public boolean hasObservers() {
        return false;
    }

    @Override
    public boolean hasThrowable() {
        return false;
    }

    @Override
    public boolean hasComplete() {
        return false;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }

    @Override
    protected void subscribeActual(Observer<? super HttpResult<T>> observer) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Called only for a listed code. The errorKey argument is the response's raw code, which
     * cannot be null here, because a null code becomes "" and "" is not in the list.
     */
    protected abstract void _onNext(T data, String key,String errorKey);
    protected abstract void errorKey();


    @Override
    public void onNext(HttpResult<T> response) {
        Log.w(getClass().getName(), "拿到数据:" + response.toString()+response.getBody());
        Log.e("errorCode", String.valueOf(response.getErrorCode()));

        // Kept in a field so that onError can see the last code. A null or empty code becomes ""
        // so the equals checks below cannot throw.
        errorCode = response.getErrorCode();
        if (errorCode==null||errorCode.isEmpty()){
            errorCode= "";
        }
        // "012" and "007" pass even when isSuccess is false. A successful response whose code is
        // outside the inner list still goes to onError. For example, isSuccess with "015" shows
        // the bottom-of-list toast and then calls _onNext.
        if (response.isSuccess()||errorCode.equals("012")||errorCode.equals("007")) {
            if (errorCode.equals("000")||errorCode.equals("008")||errorCode.equals("-1")||errorCode.equals("015")||errorCode.equals("012")||errorCode.equals("007")||errorCode.equals("018")||errorCode.equals("019")) {
                if (errorCode.equals("015")){
                    ToastUtils.show("已经到底了，别扯了哦！");
                }
                _onNext(response.getBody(),response.getKey(),response.getErrorCode());
            } else {
                onError(new Exception(response.getMsg()));
            }
        } else {

            if(errorCode.equals("011")){
                errorKey();
            }else {
                onError(new Exception(response.getMsg()));
            }
        }
    }

    /**
     * Holds the code from the most recent onNext and is never reset, so a later transport error is
     * judged against the previous response's code.
     */
    private String errorCode="";
    @Override
    public void onError(Throwable e) {
        Log.e("","");
        Log.w(getClass().getName(), "拿到数据异常:"  + e.toString());
        String errMsg;
        if (e instanceof SocketTimeoutException) {
            errMsg="网络连接超时，请检查您的网络状态，稍后重试";
        } else if (e instanceof ConnectException) {
            errMsg="似乎已断开与互联网的连接。";
        } else if (e instanceof UnknownHostException) {
            errMsg="网络异常，请检查您的网络状态";
            LoadingDialog.dissmiss();
        } else {
            // Falls back to toString when there is no message, so errMsg is never null for the
            // equals checks below.
            errMsg=e.getMessage()!=null?e.getMessage():e.toString();
        }
        Log.e(getClass().getName(), "onError:----"+errMsg+"  "+errorCode);
        // An HTTP 500 shows the first configured warning text, and any failure reading it falls
        // back to the raw message. The listed reflection message, or a stored code of "008", shows
        // nothing.
        if (errMsg.equals("HTTP 500 Internal Server Error")){
            try {
                ToastUtils.show(APP.baseInfo.getYzbWarningList().get(0).getValue());
            }catch (Exception e1){
                ToastUtils.show(errMsg);
            }
        }else if (errMsg.equals("Failed to invoke private java.util.Objects() with no args")||errorCode.equals("008")){
        }else {
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void onComplete() {
        // Only logs; dismissing the loading dialog is left to the subclass callbacks.
        Log.w(getClass().getName(), "结束，关闭加载动画");
    }
}
