/*
 * Binds the views of MaterialsPlusDetailsAct's layout into the activity's fields and wires its two
 * clickable views to the activity's click handler. bind runs after the layout is inflated and
 * fills every annotated field from the layout source. unbind later clears the same fields, so the
 * two methods must stay in step whenever a field is added or removed.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MaterialsPlusDetailsAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.activity.MaterialsPlusDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an exception if the id is missing from the layout, so
    // a renamed layout id breaks binding here and not at first use.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    // The description mentions the click method because this same view also receives the click
    // listener attached just below.
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    // DebouncingOnClickListener drops a repeated click arriving before the previous one is
    // handled, so a double tap on back or select reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    target.ivTopGoCard = finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // The field is declared as a plain View, so no cast is needed.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be collected once the activity is done and keeps
    // stale references from being used after unbind.
    target.webView = null;
    target.ivTopBlack = null;
    target.llTitleLeft = null;
    target.tvMaterialDetailsTitle = null;
    target.ivTopGoCard = null;
    target.llTitleRight = null;
    target.tvMaterialDetailsTitleRight = null;
    target.lineBottom = null;
    target.reMaterialTitle = null;
  }
}
