package app.yzb.com.yzb_billingking.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the main fragments. onCreateView inflates setLayout(); a subclass binds its views on
 * the returned view. Once the view is created, initView, init and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        init();
        initData();
    }

    public abstract int setLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract void init();

    protected abstract void initData();
}
