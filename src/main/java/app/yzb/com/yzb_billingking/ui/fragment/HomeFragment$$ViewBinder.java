/*
 * Looks up each view of the home layout by id in the given source, casts it to the type of the
 * matching field on the target and stores it there, and attaches a click listener to six of the
 * layouts that forwards every tap to target.onViewClicked. bind must run before the fragment reads
 * any of these nineteen fields, and unbind sets the same fields back to null.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.banner.BannerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic over T so the same binder serves HomeFragment or a subclass; it writes the fragment's
 * package-private fields directly, which only works because both classes share this package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines first finds the view,
    // and ButterKnife fails with the quoted description if source has no view with that id. It
    // then casts the view to the field's declared type, so a layout whose view type differs from
    // the field fails here rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.imgItem, "field 'imgItem'");
    target.imgItem = finder.castView(view, R.id.imgItem, "field 'imgItem'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The description names both the field and the click method, so an absent id reports both
    // uses; the listener goes on the same view object just stored in the field.
    view = finder.findRequiredView(source, R.id.layoutMyCustom, "field 'layoutMyCustom' and method 'onViewClicked'");
    target.layoutMyCustom = finder.castView(view, R.id.layoutMyCustom, "field 'layoutMyCustom'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted reset runs, so
    // a fast double tap opens one screen, not two. The tapped view is passed on so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutSelfMaterial, "field 'layoutSelfMaterial' and method 'onViewClicked'");
    target.layoutSelfMaterial = finder.castView(view, R.id.layoutSelfMaterial, "field 'layoutSelfMaterial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutQrCode, "field 'layoutQrCode' and method 'onViewClicked'");
    target.layoutQrCode = finder.castView(view, R.id.layoutQrCode, "field 'layoutQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPlusOpenOrder, "field 'layoutPlusOpenOrder' and method 'onViewClicked'");
    target.layoutPlusOpenOrder = finder.castView(view, R.id.layoutPlusOpenOrder, "field 'layoutPlusOpenOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFreedomBilling, "field 'layoutFreedomBilling' and method 'onViewClicked'");
    target.layoutFreedomBilling = finder.castView(view, R.id.layoutFreedomBilling, "field 'layoutFreedomBilling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView2 gets no listener; only the six layouts named in the fragment's @OnClick are wired
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.layoutAllSite, "field 'layoutAllSite' and method 'onViewClicked'");
    target.layoutAllSite = finder.castView(view, R.id.layoutAllSite, "field 'layoutAllSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.layoutBkOne, "field 'layoutBkOne'");
    target.layoutBkOne = finder.castView(view, R.id.layoutBkOne, "field 'layoutBkOne'");
    view = finder.findRequiredView(source, R.id.imgOrderOrM, "field 'imgOrderOrM'");
    target.imgOrderOrM = finder.castView(view, R.id.imgOrderOrM, "field 'imgOrderOrM'");
    view = finder.findRequiredView(source, R.id.tvOrderOrM, "field 'tvOrderOrM'");
    target.tvOrderOrM = finder.castView(view, R.id.tvOrderOrM, "field 'tvOrderOrM'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
  }

  @Override
  public void unbind(T target) {
    target.imgTop = null;
    target.imgItem = null;
    target.tvTitle = null;
    target.imageView = null;
    target.banner = null;
    target.layoutMyCustom = null;
    target.layoutSelfMaterial = null;
    target.layoutQrCode = null;
    target.layoutPlusOpenOrder = null;
    target.layoutFreedomBilling = null;
    target.imageView2 = null;
    target.layoutAllSite = null;
    target.imgNoRecord = null;
    target.refresh = null;
    target.tvStoreName = null;
    target.layoutBkOne = null;
    target.imgOrderOrM = null;
    target.tvOrderOrM = null;
    target.layoutTop = null;
  }
}
