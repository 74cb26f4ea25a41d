/*
 * Binds the cart fragment's views by resource id after its layout is inflated: recycler,
 * select-all image, count and price labels, confirm layout and empty-cart image. The select-all
 * image and the confirm layout both route clicks to the fragment's single onViewClicked handler.
 * unbind clears the same fields again.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExecutionCartFragment$$ViewBinder<T extends ExecutionCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the id is absent from the layout, so a layout
        // change that drops any of these ids breaks binding immediately.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.imgAllCheck, "field 'imgAllCheck' and method 'onViewClicked'");
        target.imgAllCheck = finder.castView(view, R.id.imgAllCheck, "field 'imgAllCheck'");
        // DebouncingOnClickListener swallows rapid repeat taps, so a double tap on select-all does
        // not toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.layoutSure, "field 'layoutSure' and method 'onViewClicked'");
        target.layoutSure = finder.castView(view, R.id.layoutSure, "field 'layoutSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageCarDefault, "field 'imageCarDefault'");
        target.imageCarDefault = finder.castView(view, R.id.imageCarDefault, "field 'imageCarDefault'");
    }

    /**
     * Nulls every bound field so the fragment holds no views after its view is destroyed; code
     * that runs later must check for null, as the cart response handler does.
     */
    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.imgAllCheck = null;
        target.tvAccount = null;
        target.tvPrice = null;
        target.layoutSure = null;
        target.imageCarDefault = null;
    }
}
