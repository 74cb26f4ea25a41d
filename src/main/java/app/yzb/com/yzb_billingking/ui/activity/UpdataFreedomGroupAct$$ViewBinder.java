/*
 * Connects the UpdataFreedomGroupAct screen's layout to that activity's fields. bind looks up each
 * of 31 view ids in the source, casts each view into the matching field on the target, and wires
 * nine of them to the target's onViewClicked(View) through debounced click listeners. unbind sets
 * the same 31 fields back to null. bind needs the layout to be in place first, because a missing
 * id throws at once rather than leaving a null field.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded by the activity type, so the binder can assign the activity's fields and call its
 * click handler directly.
 */
public class UpdataFreedomGroupAct$$ViewBinder<T extends UpdataFreedomGroupAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // findRequiredView throws, using this description, if the id is absent from source. A layout
    // that drops any of these ids therefore fails during bind, and the message names both the
    // field and the method that need the view.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView casts the view to the field's declared type and reports this description on a
    // mismatch, for example if btn_left_back were a view the field's type cannot hold.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops further clicks until its re-enable message runs on the main
    // thread, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the single onViewClicked(View) handler shared by
        // all nine clickable views has to tell them apart from this argument.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one attach no listener; the view is only stored in the field.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutNoChoiceSite and layoutChoiceSite are bound separately, and of the two only
    // layoutChoiceSite is made clickable further down.
    view = finder.findRequiredView(source, R.id.layoutNoChoiceSite, "field 'layoutNoChoiceSite'");
    target.layoutNoChoiceSite = finder.castView(view, R.id.layoutNoChoiceSite, "field 'layoutNoChoiceSite'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field's declared type decides what castView checks, so this id has to be a view
    // assignable to recyclerLeft's type.
    view = finder.findRequiredView(source, R.id.recyclerLeft, "field 'recyclerLeft'");
    target.recyclerLeft = finder.castView(view, R.id.recyclerLeft, "field 'recyclerLeft'");
    view = finder.findRequiredView(source, R.id.imgCheckMaterials, "field 'imgCheckMaterials'");
    target.imgCheckMaterials = finder.castView(view, R.id.imgCheckMaterials, "field 'imgCheckMaterials'");
    view = finder.findRequiredView(source, R.id.layoutChoiceAll, "field 'layoutChoiceAll' and method 'onViewClicked'");
    target.layoutChoiceAll = finder.castView(view, R.id.layoutChoiceAll, "field 'layoutChoiceAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCheckService, "field 'imgCheckService'");
    target.imgCheckService = finder.castView(view, R.id.imgCheckService, "field 'imgCheckService'");
    view = finder.findRequiredView(source, R.id.layoutChoiceAllSer, "field 'layoutChoiceAllSer' and method 'onViewClicked'");
    target.layoutChoiceAllSer = finder.castView(view, R.id.layoutChoiceAllSer, "field 'layoutChoiceAllSer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAddMatOrSer, "field 'imgAddMatOrSer' and method 'onViewClicked'");
    target.imgAddMatOrSer = finder.castView(view, R.id.imgAddMatOrSer, "field 'imgAddMatOrSer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    target.recyclerMaterial = finder.castView(view, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
    target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
    // A TextView can take clicks too; its clicks reach the same handler as the layouts and images.
    view = finder.findRequiredView(source, R.id.tvDeleteCount, "field 'tvDeleteCount' and method 'onViewClicked'");
    target.tvDeleteCount = finder.castView(view, R.id.tvDeleteCount, "field 'tvDeleteCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCompile, "field 'layoutCompile'");
    target.layoutCompile = finder.castView(view, R.id.layoutCompile, "field 'layoutCompile'");
    view = finder.findRequiredView(source, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    target.tvGroupPrice = finder.castView(view, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    target.tvMaterialsPrice = finder.castView(view, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
    // This is the last of the nine listeners; every view after it is only stored.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view = finder.findRequiredView(source, R.id.layoutRootView, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layoutRootView, "field 'layoutRootView'");
    // bind has no cleanup path, so if any lookup throws, the fields assigned before it keep their
    // views and the ones after it stay unassigned.
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
  }

  /**
   * Nulls all 31 fields that bind assigned, in the same order, so the target stops referencing the
   * views. The click listeners stay on the views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    // Code that reads these fields after unbind gets null, so nothing should touch the views past
    // this point.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.layoutNoChoiceSite = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.layoutChoiceSite = null;
    target.recyclerLeft = null;
    target.imgCheckMaterials = null;
    target.layoutChoiceAll = null;
    target.imgCheckService = null;
    target.layoutChoiceAllSer = null;
    target.imgAddMatOrSer = null;
    target.tvRemark = null;
    target.recyclerMaterial = null;
    target.recyclerExecution = null;
    target.tvDeleteCount = null;
    target.layoutCompile = null;
    target.tvGroupPrice = null;
    target.textView5 = null;
    target.tvMaterialsPrice = null;
    target.tvServicePrice = null;
    target.layoutSubmitOrder = null;
    target.layoutSave = null;
    target.layoutRootView = null;
    target.orderType = null;
  }
}
