/*
 * Binds TabCombineFragment's single goodsListview field to the list with that id in the source
 * view, failing if the id is missing, and clears the field again in unbind.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.view.View;
import android.widget.ListView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class TabCombineFragment$$ViewBinder<T extends TabCombineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goodsListview, "field 'goodsListview'");
        target.goodsListview = finder.castView(view, R.id.goodsListview, "field 'goodsListview'");
    }

    @Override
    public void unbind(T target) {
        target.goodsListview = null;
    }
}
