package com.base.library.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.base.library.activity.base.BaseActivity;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.mvp.view.IView;

/**
 * A BaseActivity with a presenter: createPresenter() is called and the screen attached to it as
 * its view before initData runs, and it is detached when the screen is destroyed.
 */
public abstract class MvpActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity {
    protected P presenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public AppCompatActivity getActivity() {
        return this;
    }
}
