/*
 * Binds the twelve views of the filter popup's holder to their fields by resource id, and clears
 * those fields again on unbind.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic over the holder type, so bind and unbind write straight into the holder's
 * package-private fields with no reflection.
 */
public class ScreenPopupUtilsNew$ViewHolder$$ViewBinder<T extends ScreenPopupUtilsNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which fails with the quoted field description if
     * the id is absent from source. castView then converts it to the field's declared type. The
     * single local view is reused for all twelve lookups.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
        target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
        view = finder.findRequiredView(source, R.id.tvSysBrand, "field 'tvSysBrand'");
        target.tvSysBrand = finder.castView(view, R.id.tvSysBrand, "field 'tvSysBrand'");
        view = finder.findRequiredView(source, R.id.tvSelfGrand, "field 'tvSelfGrand'");
        target.tvSelfGrand = finder.castView(view, R.id.tvSelfGrand, "field 'tvSelfGrand'");
        view = finder.findRequiredView(source, R.id.recyclerBrand, "field 'recyclerBrand'");
        target.recyclerBrand = finder.castView(view, R.id.recyclerBrand, "field 'recyclerBrand'");
        view = finder.findRequiredView(source, R.id.recyclerViewKind, "field 'recyclerViewKind'");
        target.recyclerViewKind = finder.castView(view, R.id.recyclerViewKind, "field 'recyclerViewKind'");
        view = finder.findRequiredView(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
        target.recyclerViewPrice = finder.castView(view, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
        view = finder.findRequiredView(source, R.id.layoutSysLayout, "field 'layoutSysLayout'");
        target.layoutSysLayout = finder.castView(view, R.id.layoutSysLayout, "field 'layoutSysLayout'");
        view = finder.findRequiredView(source, R.id.recyclerSefeBrand, "field 'recyclerSefeBrand'");
        target.recyclerSefeBrand = finder.castView(view, R.id.recyclerSefeBrand, "field 'recyclerSefeBrand'");
        view = finder.findRequiredView(source, R.id.KindSlfeRecycle, "field 'KindSlfeRecycle'");
        target.KindSlfeRecycle = finder.castView(view, R.id.KindSlfeRecycle, "field 'KindSlfeRecycle'");
        view = finder.findRequiredView(source, R.id.priceKindSlfe, "field 'priceKindSlfe'");
        target.priceKindSlfe = finder.castView(view, R.id.priceKindSlfe, "field 'priceKindSlfe'");
        view = finder.findRequiredView(source, R.id.layoutslfeBrand, "field 'layoutslfeBrand'");
        target.layoutslfeBrand = finder.castView(view, R.id.layoutslfeBrand, "field 'layoutslfeBrand'");
    }

    /**
     * Nulls all twelve fields that bind set, so the holder keeps no reference to the inflated
     * views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvCance = null;
        target.tvSysBrand = null;
        target.tvSelfGrand = null;
        target.recyclerBrand = null;
        target.recyclerViewKind = null;
        target.recyclerViewPrice = null;
        target.layoutSysLayout = null;
        target.recyclerSefeBrand = null;
        target.KindSlfeRecycle = null;
        target.priceKindSlfe = null;
        target.layoutslfeBrand = null;
    }
}
