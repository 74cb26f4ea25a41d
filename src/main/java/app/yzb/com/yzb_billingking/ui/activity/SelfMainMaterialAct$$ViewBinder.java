/*
 * Binds the views of SelfMainMaterialAct's layout to the activity's fields with ButterKnife, and
 * wires selected views to the activity's single onViewClicked(View) handler. bind looks up each id
 * through the Finder, casts it to the field's type and stores it on the target. For ids that take
 * clicks, it attaches a debouncing listener right after the lookup. unbind clears the same fields,
 * so fields hold views only between the two calls. Every lookup is required, so the layout must
 * contain each listed id.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T may be SelfMainMaterialAct or any subclass, since the binder only reads and writes members
 * visible on that type.
 */
public class SelfMainMaterialAct$$ViewBinder<T extends SelfMainMaterialAct> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are found inside source, and target receives them. The single local
   * view is reused for every id, so each listener must be attached before view is reassigned by
   * the next lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, quoting the description string in its message.
    // castView then checks the view against the field's declared type, so a changed widget class
    // fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // All ten listeners forward to the same onViewClicked, which has to tell the source apart by
    // the view's id. DebouncingOnClickListener drops any further click, on this or any other
    // debounced view, until a runnable it posts to the clicked view has run, so a rapid double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the same object just stored in btnLeftBack.
        target.onViewClicked(p0);
      }
    });
    // Apart from btn_left_back, the title-bar views down to lieanTitle are only stored and get no
    // listener.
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
    // Here, as for the brand, one to four screen, standard and unit rows, the listener goes on the
    // layout container rather than on the text or image view bound beside it. A tap anywhere on
    // the row therefore reaches onViewClicked with the container's id.
    view = finder.findRequiredView(source, R.id.layoutShowPic, "field 'layoutShowPic' and method 'onViewClicked'");
    target.layoutShowPic = finder.castView(view, R.id.layoutShowPic, "field 'layoutShowPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edMaterialName, the three price fields and edCount get no listener here, so any input
    // handling on them is left to the activity.
    view = finder.findRequiredView(source, R.id.edMaterialName, "field 'edMaterialName'");
    target.edMaterialName = finder.castView(view, R.id.edMaterialName, "field 'edMaterialName'");
    view = finder.findRequiredView(source, R.id.tvBrand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tvBrand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.layouyBrand, "field 'layouyBrand' and method 'onViewClicked'");
    target.layouyBrand = finder.castView(view, R.id.layouyBrand, "field 'layouyBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.edInPrice, "field 'edInPrice'");
    target.edInPrice = finder.castView(view, R.id.edInPrice, "field 'edInPrice'");
    view = finder.findRequiredView(source, R.id.edMarketPrice, "field 'edMarketPrice'");
    target.edMarketPrice = finder.castView(view, R.id.edMarketPrice, "field 'edMarketPrice'");
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    target.tvTwoScreen = finder.castView(view, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    view = finder.findRequiredView(source, R.id.layoutTwoScreen, "field 'layoutTwoScreen' and method 'onViewClicked'");
    target.layoutTwoScreen = finder.castView(view, R.id.layoutTwoScreen, "field 'layoutTwoScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStandard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tvStandard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.layoutStandard, "field 'layoutStandard' and method 'onViewClicked'");
    target.layoutStandard = finder.castView(view, R.id.layoutStandard, "field 'layoutStandard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.layoutUnit, "field 'layoutUnit' and method 'onViewClicked'");
    target.layoutUnit = finder.castView(view, R.id.layoutUnit, "field 'layoutUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclrePic is only stored; no adapter or layout manager is set on it here.
    view = finder.findRequiredView(source, R.id.recyclrePic, "field 'recyclrePic'");
    target.recyclrePic = finder.castView(view, R.id.recyclrePic, "field 'recyclrePic'");
    // tvSave takes its click on the view itself, unlike the row containers above.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups are independent of each other, so their order only decides which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    target.tvThreeScreen = finder.castView(view, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    view = finder.findRequiredView(source, R.id.layoutThreeScreen, "field 'layoutThreeScreen' and method 'onViewClicked'");
    target.layoutThreeScreen = finder.castView(view, R.id.layoutThreeScreen, "field 'layoutThreeScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edCount, "field 'edCount'");
    target.edCount = finder.castView(view, R.id.edCount, "field 'edCount'");
    view = finder.findRequiredView(source, R.id.tvFourScreen, "field 'tvFourScreen'");
    target.tvFourScreen = finder.castView(view, R.id.tvFourScreen, "field 'tvFourScreen'");
    view = finder.findRequiredView(source, R.id.layoutFourScreen, "field 'layoutFourScreen' and method 'onViewClicked'");
    target.layoutFourScreen = finder.castView(view, R.id.layoutFourScreen, "field 'layoutFourScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The viewLine fields skip castView because they are declared as plain View, so the found view
    // is assigned as is; the ids must still exist in the layout.
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.viewLine3 = view;
    view = finder.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
    target.viewLine4 = view;
    view = finder.findRequiredView(source, R.id.viewLine5, "field 'viewLine5'");
    target.viewLine5 = view;
  }

  /**
   * Nulls the same 34 fields that bind assigned, so after this the target holds no references to
   * these views and any read of them yields null.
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
    target.tvBrand = null;
    target.layouyBrand = null;
    target.edretailPrice = null;
    target.edInPrice = null;
    target.edMarketPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvStandard = null;
    target.layoutStandard = null;
    target.tvUnit = null;
    target.layoutUnit = null;
    target.recyclrePic = null;
    target.tvSave = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.edCount = null;
    target.tvFourScreen = null;
    target.layoutFourScreen = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
  }
}
