/*
 * Connects the views of AddSupplierAct's layout to the activity's fields and sends taps on four of
 * them to onViewClicked. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it in the target. btnLeftBack, layoutShowPic, layoutScreen and tvSureAdd
 * also get a click listener that calls target.onViewClicked with the tapped view. unbind clears
 * the same fields afterwards. bind needs the layout to be inflated first, which is why the
 * activity calls ButterKnife.bind right after setContentView.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddSupplierAct$$ViewBinder<T extends AddSupplierAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onViewClicked only once. This keeps a double tap on back from opening two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can pick its action by switching on
        // the view id.
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.imgPic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.imgPic, "field 'imgPic'");
    // This view is bound twice: once as a field, and once as a click source for onViewClicked,
    // where it opens the picture source dialog.
    view = finder.findRequiredView(source, R.id.layoutShowPic, "field 'layoutShowPic' and method 'onViewClicked'");
    target.layoutShowPic = finder.castView(view, R.id.layoutShowPic, "field 'layoutShowPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edMaterialName, "field 'edMaterialName'");
    target.edMaterialName = finder.castView(view, R.id.edMaterialName, "field 'edMaterialName'");
    view = finder.findRequiredView(source, R.id.tvScreen, "field 'tvScreen'");
    target.tvScreen = finder.castView(view, R.id.tvScreen, "field 'tvScreen'");
    // Tapping this row makes the activity load the categories and show the category dialog.
    view = finder.findRequiredView(source, R.id.layoutScreen, "field 'layoutScreen' and method 'onViewClicked'");
    target.layoutScreen = finder.castView(view, R.id.layoutScreen, "field 'layoutScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edContentPeople, "field 'edContentPeople'");
    target.edContentPeople = finder.castView(view, R.id.edContentPeople, "field 'edContentPeople'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edRemanrk, "field 'edRemanrk'");
    target.edRemanrk = finder.castView(view, R.id.edRemanrk, "field 'edRemanrk'");
    // This is the confirm button, and it starts the validation and save path in onViewClicked.
    view = finder.findRequiredView(source, R.id.tvSureAdd, "field 'tvSureAdd' and method 'onViewClicked'");
    target.tvSureAdd = finder.castView(view, R.id.tvSureAdd, "field 'tvSureAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind set, and no others. The click listeners stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgPic = null;
    target.layoutShowPic = null;
    target.edMaterialName = null;
    target.tvScreen = null;
    target.layoutScreen = null;
    target.edretailPrice = null;
    target.textView = null;
    target.edContentPeople = null;
    target.edPhone = null;
    target.edRemanrk = null;
    target.tvSureAdd = null;
  }
}
