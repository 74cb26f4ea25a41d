package com.base.library.mvp.presenter.impl;

import android.content.Context;

import com.base.library.Event.EventCenter;
import com.base.library.activity.base.BaseActivity;
import com.base.library.net.CommonUrl;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Base of the presenters: holds the screen's context, the Retrofit its requests go through
 * (CommonUrl.getRootUrl() as it stands when the presenter is made, RxJava 1 observables) and,
 * between attachView and detachView, the view it reports to; while attached it receives the
 * EventBus events in onReceiverEvent.
 */
public abstract class BasePresenter<V> {
    private static final OkHttpClient client = new OkHttpClient();

    protected Context mContext;
    protected Retrofit retrofit;
    private V view;

    public BasePresenter(Context mContext) {
        this.mContext = mContext;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(CommonUrl.getRootUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void attachView(V view) {
        this.view = view;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void detachView() {
        view = null;
        EventBus.getDefault().unregister(this);
    }

    public V getView() {
        return view;
    }

    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onReceiverEvent(eventCenter);
        }
    }

    public abstract void onReceiverEvent(EventCenter eventCenter);

    /**
     * The screen's loading dialog (BaseActivity.showLoading), so that either side can end it.
     */
    public void showLoading() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoading(mContext);
        }
    }

    public void dissLoading() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dissLoading();
        }
    }
}
