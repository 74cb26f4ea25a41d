/*
 * Copies the views that NewCarListActivity marks with @Bind into its fields and sends clicks from
 * six of those views to its single onViewClicked(View) handler. The activity calls
 * ButterKnife.bind after setContentView, which runs bind once against the inflated layout. Each
 * view is looked up by resource id and then cast to the field's declared type. unbind later sets
 * each of the same fields back to null. The field names and ids here have to stay in step with the
 * @Bind and @OnClick annotations on the activity.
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

public class NewCarListActivity$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call, in layout-id order. source is the object the views are searched in,
   * here the activity itself. Any id that is missing from the layout makes findRequiredView fail
   * before the remaining fields are set, so a partly bound target is never used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure message. It names both the field and the
    // click method so a missing id can be traced to the annotation that needs it.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before it
    // re-enables itself. A quick double tap on back, delete or submit therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click bindings forward the clicked view itself, so onViewClicked tells the
        // sources apart with view.getId().
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.ImgMaterials, "field 'ImgMaterials' and method 'onViewClicked'");
    target.ImgMaterials = finder.castView(view, R.id.ImgMaterials, "field 'ImgMaterials'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerMaterials, "field 'recyclerMaterials'");
    target.recyclerMaterials = finder.castView(view, R.id.recyclerMaterials, "field 'recyclerMaterials'");
    view = finder.findRequiredView(source, R.id.layoutMaterials, "field 'layoutMaterials'");
    target.layoutMaterials = finder.castView(view, R.id.layoutMaterials, "field 'layoutMaterials'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // The viewLine field is declared as a plain View, so the found view is stored directly with no
    // castView step.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.imgCheckEx, "field 'imgCheckEx' and method 'onViewClicked'");
    target.imgCheckEx = finder.castView(view, R.id.imgCheckEx, "field 'imgCheckEx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
    target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
    view = finder.findRequiredView(source, R.id.layoutExecution, "field 'layoutExecution'");
    target.layoutExecution = finder.castView(view, R.id.layoutExecution, "field 'layoutExecution'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvAddPrice, "field 'tvAddPrice'");
    target.tvAddPrice = finder.castView(view, R.id.tvAddPrice, "field 'tvAddPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageCarDefault, "field 'imageCarDefault'");
    target.imageCarDefault = finder.castView(view, R.id.imageCarDefault, "field 'imageCarDefault'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layooutBottom, "field 'layooutBottom'");
    target.layooutBottom = finder.castView(view, R.id.layooutBottom, "field 'layooutBottom'");
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.bottomTv, "field 'bottomTv'");
    target.bottomTv = finder.castView(view, R.id.bottomTv, "field 'bottomTv'");
    // bar_ll is the last binding. initTitle hides it together with bottomTv right after binding.
    view = finder.findRequiredView(source, R.id.bar_ll, "field 'bar_ll'");
    target.bar_ll = finder.castView(view, R.id.bar_ll, "field 'bar_ll'");
  }

  /**
   * Clears only the 25 field references, leaving the target free of view pointers. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.ImgMaterials = null;
    target.recyclerMaterials = null;
    target.layoutMaterials = null;
    target.viewLine = null;
    target.imgCheckEx = null;
    target.recyclerExecution = null;
    target.layoutExecution = null;
    target.tvOrderPrice = null;
    target.tvAddPrice = null;
    target.tvMaterialsNum = null;
    target.textView4 = null;
    target.tvExceutionNum = null;
    target.layoutSubmitOrder = null;
    target.imageCarDefault = null;
    target.tvDelete = null;
    target.layooutBottom = null;
    target.viewLine1 = null;
    target.bottomTv = null;
    target.bar_ll = null;
  }
}
