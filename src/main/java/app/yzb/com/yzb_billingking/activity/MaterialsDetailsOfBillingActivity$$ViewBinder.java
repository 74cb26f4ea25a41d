/*
 * Looks up each of the activity's eight views by resource id from the given source and stores them
 * in the activity's fields. It routes clicks on the web view, the back icon and the right-hand
 * title text to the activity's onViewClicked. unbind clears the same eight fields. bind must run
 * before the activity touches any of these views.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.ObservableScrollView;
import app.yzb.com.yzb_billingking.view.ObservableWebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MaterialsDetailsOfBillingActivity$$ViewBinder<T extends MaterialsDetailsOfBillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // bound here must exist in the inflated layout; castView then casts it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView' and method 'onViewClicked'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view gets no click listener; the activity only attaches a scroll listener to it
    // once the page has loaded.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack' and method 'onViewClicked'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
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
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // lineBottom is declared as a plain View, so it is assigned without a cast.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the click listeners set in
    // bind stay on the views themselves.
    target.webView = null;
    target.scrollView = null;
    target.ivTopBlack = null;
    target.llTitleLeft = null;
    target.tvMaterialDetailsTitle = null;
    target.tvMaterialDetailsTitleRight = null;
    target.lineBottom = null;
    target.reMaterialTitle = null;
  }
}
