/*
 * Connects the widgets of the points-withdrawal screen to the activity's fields and click handler.
 * bind looks up each view by id in the source, casts it to the field's declared type and stores it
 * on the target. Three of those views also get click listeners, and all three forward to the
 * target's single onViewClicked method. unbind sets every one of those fields back to null, so
 * bind must run before the activity touches any bound field.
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

public class InterialsWithDrawAct$$ViewBinder<T extends InterialsWithDrawAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. The local variable view is reused, so each setOnClickListener call
   * attaches to the view looked up directly above it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id here must exist in the content view that was set before binding.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener drops a click that arrives right after another one, then passes the
    // clicked view to onViewClicked, which branches on its id.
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
    view = finder.findRequiredView(source, R.id.tvApiAccount, "field 'tvApiAccount'");
    target.tvApiAccount = finder.castView(view, R.id.tvApiAccount, "field 'tvApiAccount'");
    view = finder.findRequiredView(source, R.id.edInterials, "field 'edInterials'");
    target.edInterials = finder.castView(view, R.id.edInterials, "field 'edInterials'");
    // This view uses the same forwarding as the back button; onViewClicked tells them apart only
    // by view id, so these ids must match its switch cases.
    view = finder.findRequiredView(source, R.id.tvWithDrawAll, "field 'tvWithDrawAll' and method 'onViewClicked'");
    target.tvWithDrawAll = finder.castView(view, R.id.tvWithDrawAll, "field 'tvWithDrawAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCanUserInterials, "field 'tvCanUserInterials'");
    target.tvCanUserInterials = finder.castView(view, R.id.tvCanUserInterials, "field 'tvCanUserInterials'");
    // A click on the confirm view starts the local validation and the server check in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tvSureWithDraw, "field 'tvSureWithDraw' and method 'onViewClicked'");
    target.tvSureWithDraw = finder.castView(view, R.id.tvSureWithDraw, "field 'tvSureWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edRealName, "field 'edRealName'");
    target.edRealName = finder.castView(view, R.id.edRealName, "field 'edRealName'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tvConversion, "field 'tvConversion'");
    target.tvConversion = finder.castView(view, R.id.tvConversion, "field 'tvConversion'");
    view = finder.findRequiredView(source, R.id.tvCanWithDrawMoney, "field 'tvCanWithDrawMoney'");
    target.tvCanWithDrawMoney = finder.castView(view, R.id.tvCanWithDrawMoney, "field 'tvCanWithDrawMoney'");
  }

  /**
   * Clears each field set in bind, in the same order, so the activity keeps no references to views
   * of a destroyed layout; a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvApiAccount = null;
    target.edInterials = null;
    target.tvWithDrawAll = null;
    target.tvCanUserInterials = null;
    target.tvSureWithDraw = null;
    target.edRealName = null;
    target.layoutContent = null;
    target.tvConversion = null;
    target.tvCanWithDrawMoney = null;
  }
}
