/*
 * Looks up each view that the popup's ViewHolder declares, by resource id in the given source, and
 * stores it in the matching holder field cast to that field's type; unbind clears the same fields
 * again. Both methods touch the same eight fields, so a field added to or removed from one needs
 * the matching change in the other.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class ScreenPopupUtils$ViewHolder$$ViewBinder<T extends ScreenPopupUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of handing back null when the id is absent, and the
        // quoted field name is only used to word that failure.
        view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
        // castView takes its target type from the assignment, so each view is converted to the
        // declared field type, a TextView here.
        target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
        view = finder.findRequiredView(source, R.id.tvSysBrand, "field 'tvSysBrand'");
        target.tvSysBrand = finder.castView(view, R.id.tvSysBrand, "field 'tvSysBrand'");
        view = finder.findRequiredView(source, R.id.tvSelfGrand, "field 'tvSelfGrand'");
        target.tvSelfGrand = finder.castView(view, R.id.tvSelfGrand, "field 'tvSelfGrand'");
        // The four grids are bound the same way as the text views; the type inferred here is
        // RecyclerView.
        view = finder.findRequiredView(source, R.id.recyclerBrand, "field 'recyclerBrand'");
        target.recyclerBrand = finder.castView(view, R.id.recyclerBrand, "field 'recyclerBrand'");
        view = finder.findRequiredView(source, R.id.recyclerViewKind, "field 'recyclerViewKind'");
        target.recyclerViewKind = finder.castView(view, R.id.recyclerViewKind, "field 'recyclerViewKind'");
        view = finder.findRequiredView(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
        target.recyclerViewPrice = finder.castView(view, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
        view = finder.findRequiredView(source, R.id.recyclerSefeBrand, "field 'recyclerSefeBrand'");
        target.recyclerSefeBrand = finder.castView(view, R.id.recyclerSefeBrand, "field 'recyclerSefeBrand'");
        // imgBack is the one ImageView; a layout whose view of this id has another type fails at
        // this cast.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    }

    @Override
    public void unbind(T target) {
        target.tvCance = null;
        target.tvSysBrand = null;
        target.tvSelfGrand = null;
        target.recyclerBrand = null;
        target.recyclerViewKind = null;
        target.recyclerViewPrice = null;
        target.recyclerSefeBrand = null;
        target.imgBack = null;
    }
}
