/*
 * Wires the order-commit screen's views and click handling to a NewCommitOrderAct using
 * ButterKnife's Finder. bind looks up each required view by id, assigns it to the matching field
 * on the target, and gives nine of those views a debouncing listener that forwards to the single
 * target.onViewClicked(View). unbind later clears every field that bind assigned, so bind must run
 * before the fields are used and unbind only after.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends NewCommitOrderAct so the fields can be assigned directly, which requires
 * them to be non-private and visible from this package.
 */
public class NewCommitOrderAct$$ViewBinder<T extends NewCommitOrderAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts how views are found in source, which is the activity or a root view. All
   * lookups are required, so a layout missing any of these ids stops binding with an error instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only long enough to cast it
    // and maybe attach a listener.
    View view;
    // The description string only feeds the error message if the id is absent. It names both the
    // field and the method, because this view is also clickable.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, and a type mismatch between
    // layout and field fails here with this description.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so fast double taps on any of these views reach the activity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener passes the clicked view itself, so onViewClicked has to tell the nine
          // sources apart, typically by view id.
          target.onViewClicked(p0);
        }
      });
    // Views bound from here without a listener are only read or updated by the activity, not
    // clicked through this binder.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Field names such as lieanTitle and order_type must match the target's fields exactly,
    // because the generated assignments refer to them by name.
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'order_type'");
    target.order_type = finder.castView(view, R.id.order_type, "field 'order_type'");
    view = finder.findRequiredView(source, R.id.imgCheckMaterials, "field 'imgCheckMaterials'");
    target.imgCheckMaterials = finder.castView(view, R.id.imgCheckMaterials, "field 'imgCheckMaterials'");
    view = finder.findRequiredView(source, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    target.recyclerMaterial = finder.castView(view, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
    target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    target.tvMaterialsPrice = finder.castView(view, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
    // The submit area routes to the same shared handler as the back button and title action.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerLeft, "field 'recyclerLeft'");
    target.recyclerLeft = finder.castView(view, R.id.recyclerLeft, "field 'recyclerLeft'");
    view = finder.findRequiredView(source, R.id.layoutRootView, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layoutRootView, "field 'layoutRootView'");
    // Both select-all layouts, this one and layoutChoiceAllSer, send their clicks to
    // onViewClicked, which must separate them by id.
    view = finder.findRequiredView(source, R.id.layoutChoiceAll, "field 'layoutChoiceAll' and method 'onViewClicked'");
    target.layoutChoiceAll = finder.castView(view, R.id.layoutChoiceAll, "field 'layoutChoiceAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    target.tvGroupPrice = finder.castView(view, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    view = finder.findRequiredView(source, R.id.imgCheckService, "field 'imgCheckService'");
    target.imgCheckService = finder.castView(view, R.id.imgCheckService, "field 'imgCheckService'");
    view = finder.findRequiredView(source, R.id.layoutChoiceAllSer, "field 'layoutChoiceAllSer' and method 'onViewClicked'");
    target.layoutChoiceAllSer = finder.castView(view, R.id.layoutChoiceAllSer, "field 'layoutChoiceAllSer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvDeleteCount is both a displayed value and a click target.
    view = finder.findRequiredView(source, R.id.tvDeleteCount, "field 'tvDeleteCount' and method 'onViewClicked'");
    target.tvDeleteCount = finder.castView(view, R.id.tvDeleteCount, "field 'tvDeleteCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // layoutCompile and layoutSave are bound as fields but get no listener here, so any click
    // behaviour for them must be attached elsewhere.
    view = finder.findRequiredView(source, R.id.layoutCompile, "field 'layoutCompile'");
    target.layoutCompile = finder.castView(view, R.id.layoutCompile, "field 'layoutCompile'");
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // layoutChoiceSite and layoutNoChoiceSite are both required and both clickable, so each must
    // exist in the layout even if only one is shown at a time.
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutNoChoiceSite, "field 'layoutNoChoiceSite' and method 'onViewClicked'");
    target.layoutNoChoiceSite = finder.castView(view, R.id.layoutNoChoiceSite, "field 'layoutNoChoiceSite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // imgAddMatOrSer has a listener but no field, so it is still required in the layout yet has
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.imgAddMatOrSer, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the thirty fields set in bind are nulled, in the same order. Listeners already attached
   * remain on the views, and the target must not touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.order_type = null;
    target.imgCheckMaterials = null;
    target.recyclerMaterial = null;
    target.recyclerExecution = null;
    target.textView5 = null;
    target.tvMaterialsPrice = null;
    target.tvServicePrice = null;
    target.layoutSubmitOrder = null;
    target.recyclerLeft = null;
    target.layoutRootView = null;
    target.layoutChoiceAll = null;
    target.tvRemark = null;
    target.tvGroupPrice = null;
    target.imgCheckService = null;
    target.layoutChoiceAllSer = null;
    target.tvDeleteCount = null;
    target.layoutCompile = null;
    target.layoutSave = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoiceSite = null;
  }
}
