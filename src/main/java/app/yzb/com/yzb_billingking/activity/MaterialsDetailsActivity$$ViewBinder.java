/*
 * Wires MaterialsDetailsActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view by resource id, casts it to the field's declared type and stores it
 * on the target. For five of those views it also attaches a debouncing click listener that
 * forwards to the target's onViewClicked. unbind later sets every field that bind assigned back to
 * null. bind must run once the layout is in place, because every lookup is required.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.view.ObservableWebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Typed on T rather than on the activity itself, so subclasses of MaterialsDetailsActivity reuse
 * the same assignments; the fields it writes must not be private, since it sets them directly.
 */
public class MaterialsDetailsActivity$$ViewBinder<T extends MaterialsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each findRequiredView fails at bind time when the
    // id is missing from source, and the string names the field, and the method where there is
    // one, for that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // lineBottom is declared as a plain View, so it is stored without a castView step.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.price_show, "field 'priceShow'");
    target.priceShow = finder.castView(view, R.id.price_show, "field 'priceShow'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.layoutAddCar, "field 'layoutAddCar'");
    target.layoutAddCar = finder.castView(view, R.id.layoutAddCar, "field 'layoutAddCar'");
    view = finder.findRequiredView(source, R.id.layouBuyNow, "field 'layouBuyNow' and method 'onViewClicked'");
    target.layouBuyNow = finder.castView(view, R.id.layouBuyNow, "field 'layouBuyNow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view itself, and onViewClicked tells them apart by
        // switching on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_card_content, "field 'tvCardContent' and method 'onViewClicked'");
    target.tvCardContent = finder.castView(view, R.id.tv_card_content, "field 'tvCardContent'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    target.ivTopGoCard = finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seventeen fields set in bind, so the activity no longer references the
    // views after unbinding.
    target.webView = null;
    target.lineBottom = null;
    target.priceShow = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvOne = null;
    target.layoutAddCar = null;
    target.layouBuyNow = null;
    target.layoutBottom = null;
    target.tvCardContent = null;
    target.ivTopBlack = null;
    target.tvMaterialDetailsTitle = null;
    target.ivTopGoCard = null;
    target.tvMaterialDetailsTitleRight = null;
    target.reMaterialTitle = null;
    target.llTitleLeft = null;
    target.llTitleRight = null;
  }
}
