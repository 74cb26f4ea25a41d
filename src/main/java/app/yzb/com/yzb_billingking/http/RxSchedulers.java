/*
 * Supplies a transformer that runs the subscription to an HttpResult stream on the io pool and
 * delivers its results on the Android main thread.
 */
package app.yzb.com.yzb_billingking.http;

import app.yzb.com.yzb_billingking.ui.bean.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io threads and delivers its reply on the main thread.
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> io_main() {
        return new ObservableTransformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public ObservableSource<HttpResult<T>> apply(Observable<HttpResult<T>> upstream) {
                // subscribeOn puts the request's work on the io pool; observeOn then delivers each
                // item and error on the main thread, where views may be touched.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
