/*
 * Connects the layout of AddLocalityMaterialsAct to its fields for ButterKnife. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target. unbind
 * later sets the same fields back to null. Seven of the views also get a click listener that
 * forwards to the target's onViewClicked, which switches on the view id, so the ids wired here
 * must match the cases handled there. bind must run before any code in the target touches these
 * fields.
 */
package app.yzb.com.yzb_billingking.ui.activity;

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

public class AddLocalityMaterialsAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.AddLocalityMaterialsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding is all-or-nothing. findRequiredView fails with the quoted description as soon as an id
   * is missing from the source, so every one of the 22 ids here must exist in the layout the
   * target inflated.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each looked-up view. It is only needed until the castView or listener call
    // that follows it.
    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener ignores a click that follows an earlier one before clicks are
    // re-enabled on the main thread, so a fast double tap on back or save reaches onViewClicked
    // once. The passed view lets the target tell which of the seven views was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Clicking the picture area opens the source chooser. The same forwarding pattern repeats
    // below for the three category rows, the save row and the unit row.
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
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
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
    // viewLine is declared as a plain View, so it is stored directly with no castView step.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnitType, "field 'tvUnitType'");
    target.tvUnitType = finder.castView(view, R.id.tvUnitType, "field 'tvUnitType'");
    view = finder.findRequiredView(source, R.id.layoutUnitType, "field 'layoutUnitType' and method 'onViewClicked'");
    target.layoutUnitType = finder.castView(view, R.id.layoutUnitType, "field 'layoutUnitType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the target no longer holds the views. The click listeners
   * stay attached to the views themselves.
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
    target.textView2 = null;
    target.edretailPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.viewLine = null;
    target.edRemark = null;
    target.layoutSave = null;
    target.tvUnitType = null;
    target.layoutUnitType = null;
  }
}
