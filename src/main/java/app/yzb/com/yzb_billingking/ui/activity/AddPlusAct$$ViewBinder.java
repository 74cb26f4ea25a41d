/*
 * Connects AddPlusAct's layout views to its fields and sends their clicks to the activity. bind
 * looks up each required view in source by its id, casts it to the field's type and assigns it to
 * the target. Six of the views (back button, title bar, the three category rows and the save area)
 * get a click listener that forwards the tapped view to target.onViewClicked. unbind clears the
 * same fields, so the activity must not touch them after unbinding.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddPlusAct$$ViewBinder<T extends AddPlusAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so every id below must exist in the content view passed as source.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener passes a click to doClick only when it is not a rapid repeat, so a
    // double tap on back or save does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // The title bar forwards its clicks too, but onViewClicked has no case for this id, so those
    // clicks fall through its switch without effect.
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    target.tvTwoScreen = finder.castView(view, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    view = finder.findRequiredView(source, R.id.layoutTwoScreen, "field 'layoutTwoScreen' and method 'onViewClicked'");
    target.layoutTwoScreen = finder.castView(view, R.id.layoutTwoScreen, "field 'layoutTwoScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    target.tvThreeScreen = finder.castView(view, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    view = finder.findRequiredView(source, R.id.layoutThreeScreen, "field 'layoutThreeScreen' and method 'onViewClicked'");
    target.layoutThreeScreen = finder.castView(view, R.id.layoutThreeScreen, "field 'layoutThreeScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSave is a layout container, not a TextView, and the cast follows the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is used only for its visibility, so it is stored as a plain View without a cast.
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.edpackName, "field 'edpackName'");
    target.edpackName = finder.castView(view, R.id.edpackName, "field 'edpackName'");
  }

  /**
   * Every field assigned in bind is nulled here; the click listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.tvSave = null;
    target.viewLine = null;
    target.edpackName = null;
  }
}
