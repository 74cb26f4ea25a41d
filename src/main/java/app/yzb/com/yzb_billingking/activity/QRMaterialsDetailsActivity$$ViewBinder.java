/*
 * Binds the material detail screen's views into a QRMaterialsDetailsActivity and later releases
 * them. bind looks up each view by id in the given source, casts it to the target field's type and
 * stores it. Five of them also get a click listener that forwards to the target's onViewClicked,
 * which picks the action by view id: ll_title_left, tv_material_details_title_right,
 * iv_top_go_card, layoutAddCar and layouBuyNow. unbind nulls the same seventeen fields, so the
 * target stops holding the views.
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
 * T can be any subclass of the activity, since the code only touches fields and the click method
 * declared on QRMaterialsDetailsActivity.
 */
public class QRMaterialsDetailsActivity$$ViewBinder<T extends QRMaterialsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the layout, ButterKnife throws here
    // instead of leaving the field null. The description string names the field, and the click
    // method where there is one, for that error message.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    // For a clickable view the same lookup serves both the field and the listener, so the
    // description names both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    // The listener goes on the looked-up view, which is the same object just stored in the field.
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard' and method 'onViewClicked'");
    target.ivTopGoCard = finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // lineBottom is declared as a plain View, so it is stored without a cast.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
    view = finder.findRequiredView(source, R.id.price_show, "field 'priceShow'");
    target.priceShow = finder.castView(view, R.id.price_show, "field 'priceShow'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.layoutAddCar, "field 'layoutAddCar' and method 'onViewClicked'");
    target.layoutAddCar = finder.castView(view, R.id.layoutAddCar, "field 'layoutAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layouBuyNow, "field 'layouBuyNow' and method 'onViewClicked'");
    target.layouBuyNow = finder.castView(view, R.id.layouBuyNow, "field 'layouBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_card_content, "field 'tvCardContent'");
    target.tvCardContent = finder.castView(view, R.id.tv_card_content, "field 'tvCardContent'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.ivTopBlack = null;
    target.llTitleLeft = null;
    target.tvMaterialDetailsTitle = null;
    target.tvMaterialDetailsTitleRight = null;
    target.llTitleRight = null;
    target.ivTopGoCard = null;
    target.lineBottom = null;
    target.reMaterialTitle = null;
    target.priceShow = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvOne = null;
    target.layoutAddCar = null;
    target.layouBuyNow = null;
    target.layoutBottom = null;
    target.tvCardContent = null;
  }
}
