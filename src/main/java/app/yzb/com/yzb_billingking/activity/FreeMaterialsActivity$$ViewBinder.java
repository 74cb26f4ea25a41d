/*
 * Binds the materials screen's views to FreeMaterialsActivity fields by resource ID: twelve views
 * are looked up, cast and stored. Six of them get a debounced listener that forwards every tap to
 * target.onViewClicked: the two brand tabs, tv_one, the cancel image, the OK text and the QR
 * image. unbind nulls the same twelve fields.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the activity or any subclass, since it only writes the declared fields and calls
 * onViewClicked.
 */
public class FreeMaterialsActivity$$ViewBinder<T extends FreeMaterialsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search box, list, filter layout, empty-state image and text, and refresh container are
    // bound without listeners; a view missing from the layout makes findRequiredView fail with the
    // quoted description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_search_materials, "field 'etSearchMaterials'");
    target.etSearchMaterials = finder.castView(view, R.id.et_search_materials, "field 'etSearchMaterials'");
    // The description names both the field and the method, so a failure reports everything that
    // depended on the view; castView then checks the view's class against the declared type of
    // tvSysBrand.
    view = finder.findRequiredView(source, R.id.tv_sys_brand, "field 'tvSysBrand' and method 'onViewClicked'");
    target.tvSysBrand = finder.castView(view, R.id.tv_sys_brand, "field 'tvSysBrand'");
    // The debouncing listener ignores a tap arriving before the previous one was handled, so a
    // double tap on a tab or button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_self_brand, "field 'tvSelfBrand' and method 'onViewClicked'");
    target.tvSelfBrand = finder.castView(view, R.id.tv_self_brand, "field 'tvSelfBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    target.materialFragmentRecycler = finder.castView(view, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
    view = finder.findRequiredView(source, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    target.materialFragmentRefresh = finder.castView(view, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so a missing view earlier in the list stops binding before this last
    // field and its listener are set.
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'onViewClicked'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearchMaterials = null;
    target.tvSysBrand = null;
    target.tvSelfBrand = null;
    target.tvOne = null;
    target.materialFragmentRecycler = null;
    target.llScreen = null;
    target.imgNoRecord = null;
    target.tvNoRecord = null;
    target.materialFragmentRefresh = null;
    target.imgCance = null;
    target.tvOk = null;
    target.ivQr = null;
  }
}
