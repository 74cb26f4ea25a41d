/*
 * Binds TabCarFragment's only view field, cartListView, to the list with that id in the source
 * view, throwing if the id is missing, and sets it back to null in unbind.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.view.View;
import android.widget.ListView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class TabCarFragment$$ViewBinder<T extends TabCarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cartListView, "field 'cartListView'");
        target.cartListView = finder.castView(view, R.id.cartListView, "field 'cartListView'");
    }

    @Override
    public void unbind(T target) {
        target.cartListView = null;
    }
}
