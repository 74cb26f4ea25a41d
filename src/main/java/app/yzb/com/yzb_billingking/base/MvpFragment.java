/*
 * Ties a fragment's lifecycle to a presenter and, optionally, to an EventBus subscription. The
 * presenter exists from onCreate until onDestroy detaches it, and the subscription, when asked
 * for, spans the same period. Three lifecycle hooks share one check, so the first-visible callback
 * fires once, whichever change happens to make the fragment visible last.
 */
package app.yzb.com.yzb_billingking.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.Event.EventCenter;
import com.base.library.mvp.presenter.impl.BasePresenter;
import com.base.library.mvp.view.IView;

import de.greenrobot.event.EventBus;

/**
 * Base of the other version's fragments. onCreate makes the presenter (attached with the fragment
 * as its view) and, when isRegisterEventBus(), subscribes to EventBus (events reach
 * onReceiverEvent); onCreateView inflates getContentViewLayoutId(); once the view is created
 * initData and initListener run; onFragmentFirstVisible runs the first time the fragment is
 * resumed and shown.
 */
public abstract class MvpFragment<V extends IView, P extends BasePresenter<V>> extends Fragment {
    protected P presenter;
    /**
     * Cleared once and never reset, so onFragmentFirstVisible runs at most once per instance.
     */
    private boolean firstVisible = true;

    public abstract P createPresenter();

    public abstract int getContentViewLayoutId();

    public abstract View getLoadingTargeView();

    public abstract boolean isRegisterEventBus();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void onFragmentFirstVisible();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Unchecked cast: the subclass must implement V. Generics are erased, so a mismatch does
        // not fail here but later, where the presenter uses its view as V.
        presenter.attachView((V) this);
        // The isRegistered check stops the same fragment from being registered a second time.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // All four conditions must hold. Example: a fragment added hidden by
        // BaseActivity.addAllFragment fails on isHidden when onResume runs, then passes when
        // showFragment unhides it and onHiddenChanged(false) arrives.
        if (firstVisible && isResumed() && !isHidden() && getUserVisibleHint()) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * EventBus calls this method on the main thread because of its name; a null event is dropped
     * before it reaches the subclass.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onReceiverEvent(eventCenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.detachView();
    }
}
