/*
 * Runs one prepared Retrofit call and routes its outcome to a ResultListener. Callers chain
 * client(context), setModel with the response class and structureObservable with the call, then
 * call executor; setRetrofit only stores a reference that the code here never reads. executor
 * checks connectivity first, then subscribes on the IO scheduler and delivers results on the
 * Android main thread. Response bodies are parsed into the model class and sorted by their error
 * code into success, error or an offline notice dialog, while transport failures become short
 * user-facing messages.
 */
package app.yzb.com.yzb_billingking.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import app.yzb.com.yzb_billingking.exception.ApiException;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;

import com.base.library.Event.ResultListener;
import com.base.library.net.GsonBaseProtocol;
import com.base.library.net.MyApplication;
import com.base.library.util.EmptyUtils;
import com.base.library.util.JsonUtil;
import com.base.library.util.NetworkUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe：网络请求 客户端
 */
@SuppressWarnings({"unused", "InnerClassMayBeStatic"})
public class RetrofitClient {

    public static Context mContext;// 上下文对象

    private Observable<ResponseBody> mObservable;
    private Retrofit retrofit;
    /**
     * 注意，这个地方设计成了 Class 类型
     */
    public Class<? extends GsonBaseProtocol> parseClass;

    // mContext is static, so each call replaces the context seen by every instance; dispatchResult
    // casts it to FragmentActivity for code "011", so the context passed must be one whenever that
    // code can come back.
    public static RetrofitClient client(Context context) {
        mContext = context;
        return new RetrofitClient();
    }

    public RetrofitClient setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
        return this;
    }

    /**
     * 设置解析的model
     */
    public RetrofitClient setModel(Class<? extends GsonBaseProtocol> cls) {
        // Must be set before a body arrives, because dispatchResult parses every response into
        // this class.
        parseClass = cls;
        return this;
    }

    // Must be called before executor, which subscribes to this observable.
    public RetrofitClient structureObservable(Observable<ResponseBody> mResponseBodyObservable) {
        this.mObservable = mResponseBodyObservable;
        return this;
    }

    public void executor(final ResultListener mResultListener) {

        // 判断有没有网，没有网，就提示  用户没有网络
        if (!NetworkUtils.checkNetwork(MyApplication.getContext())) {
            // With no network the observable is never subscribed, so no request is sent and only
            // error is called.
            mResultListener.error("没有网络");
        } else {
            // 有网，就执行后面的程序
            mObservable
                    .subscribeOn(Schedulers.io())                 // 请求网络
                    .observeOn(AndroidSchedulers.mainThread())    // 主线程处理返回结果
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 对返回结果进行错误处理，取异常链中最内层异常的上一层
                            Throwable throwable = e;
                            // For an exception A caused by B caused by C, the loop ends with
                            // throwable = C and e = B; if the original has no cause, the loop does
                            // not run and e itself is classified.
                            while (throwable.getCause() != null) {
                                e = throwable;
                                throwable = throwable.getCause();
                            }
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                // 获取错误码
                                ApiException apiException = new ApiException(e, httpException.code());
                                // The status code is wrapped in ApiException, and its getCode
                                // result is appended straight after the message with no separator.
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试" + apiException.getCode());
                            } else if (e instanceof SocketTimeoutException) {
                                //连接超时
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试");
                            } else if (e instanceof JsonParseException) {
                                //解析错误，请注意，解析错误的解析是在本地，而不是在服务器
                                mResultListener.error("未知异常");
                            } else if (e instanceof ConnectException) {
                                //连接错误、访问接口的地址错误、网络未开启网络
                                mResultListener.error("网络连接较慢，请检查网络设置或稍后重试");
                            } else {
                                mResultListener.error("未知异常");
                            }
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onNext(ResponseBody mResponseBody) {
                            try {
                                // An IOException from reading the body is printed, and the
                                // listener gets an error callback.
                                dispatchResult(mResponseBody, mResultListener);
                            } catch (IOException e) {
                                e.printStackTrace();
                                mResultListener.error("未知异常");
                            }
                        }
                    });
        }
    }


    // ResponseBody.string reads and consumes the whole body, so it is read only once here and the
    // same string is both parsed and logged.
    private void dispatchResult(ResponseBody mResponseBody
            , @NonNull ResultListener mResultListener) throws IOException {
        // 先将服务器返回的数据转为字符串,再用字符串生成对象
        String resultString = mResponseBody.string();
        GsonBaseProtocol mGsonBaseProtocol = JsonUtil
                .parseJsonToBean(resultString, parseClass);

        Log.e("result", resultString + "============================>>");

        // The body was already parsed above; an empty string ends in the generic error message
        // rather than a success.
        if (!EmptyUtils.isEmpty(resultString)) {
            // Every code listed here counts as success; any other code except "011" passes the
            // server's msg to error.
            switch (mGsonBaseProtocol.getErrorCode()) {
                case "000":
                case "007":
                case "008":
                case "018":
                case "019":
                case "015":
                case "010":
                    mResultListener.success(mGsonBaseProtocol);
                    break;
                case "011":
                    // Only this exact message text is reported through error; any other "011"
                    // response opens the offline notice dialog, and the listener gets no callback
                    // at all.
                    if (mGsonBaseProtocol.getMsg().equals("验证码无效！")) {
                        mResultListener.error(mGsonBaseProtocol.getMsg());
                    } else {
                        OffLineNoticeDialog.getInstance(mContext, ((FragmentActivity) mContext).getSupportFragmentManager());
                    }
                    break;
                default:
                    mResultListener.error(mGsonBaseProtocol.getMsg());
                    break;
            }
        } else {
            mResultListener.error("未知异常");
        }
    }
}
