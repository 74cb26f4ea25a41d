/*
 * Connects each annotated view field of AddCustomServiceAct to its view in the inflated layout,
 * and later detaches them. bind looks up every view by resource id through the supplied finder and
 * casts it into the matching field. For the back button and the three tappable rows (service type,
 * unit type, save), it also installs a click listener that forwards to the single onViewClicked
 * handler, which tells them apart by id. unbind clears the same fields so the activity no longer
 * holds the views, and it leaves the listeners set on the views in place.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

public class AddCustomServiceAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.AddCustomServiceAct> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and, where relevant, the
   * handler, so a failed lookup reports which binding could not be met. Every view here is looked
   * up as required, so a layout lacking any of these ids makes binding fail rather than leaving a
   * field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onViewClicked once. Every clickable view below
    // uses the same wrapper.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Display and input fields get no listener; only the ids listed in the activity's OnClick
    // annotation are wired to the handler.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.edMaterialName, "field 'edMaterialName'");
    target.edMaterialName = finder.castView(view, R.id.edMaterialName, "field 'edMaterialName'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUnitType, "field 'tvUnitType'");
    target.tvUnitType = finder.castView(view, R.id.tvUnitType, "field 'tvUnitType'");
    view = finder.findRequiredView(source, R.id.layoutUnitType, "field 'layoutUnitType' and method 'onViewClicked'");
    target.layoutUnitType = finder.castView(view, R.id.layoutUnitType, "field 'layoutUnitType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    // The save row's click goes to the same handler, where the form is validated and the result is
    // returned to the caller.
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets each field assigned in bind back to null, in the same order. The views keep their click
   * listeners, which still reference the target.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edMaterialName = null;
    target.textView2 = null;
    target.edretailPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvUnitType = null;
    target.layoutUnitType = null;
    target.edRemark = null;
    target.layoutSave = null;
  }
}
