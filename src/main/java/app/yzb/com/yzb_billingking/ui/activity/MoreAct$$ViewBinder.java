/*
 * Attaches MoreAct's views and click handlers after its layout is inflated. bind looks up each id
 * in source, casts it to the field's type and stores it straight into the target's field. Six of
 * the views also get a debouncing click listener that hands the tapped view to
 * MoreAct.onViewClicked, which branches on its id. unbind sets all sixteen fields back to null.
 * bind must run after the layout is set, since every lookup is required.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets the binder assign MoreAct's fields directly, so those fields must stay
 * non-private and in this package.
 */
public class MoreAct$$ViewBinder<T extends MoreAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one screen or dialog, not two. Each such listener passes the tapped view on, and
    // onViewClicked picks the action by its id.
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
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword' and method 'onViewClicked'");
    target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCleanRubbish, "field 'layoutCleanRubbish' and method 'onViewClicked'");
    target.layoutCleanRubbish = finder.castView(view, R.id.layoutCleanRubbish, "field 'layoutCleanRubbish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutVersionCode, "field 'layoutVersionCode' and method 'onViewClicked'");
    target.layoutVersionCode = finder.castView(view, R.id.layoutVersionCode, "field 'layoutVersionCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutExitApp, "field 'layoutExitApp' and method 'onViewClicked'");
    target.layoutExitApp = finder.castView(view, R.id.layoutExitApp, "field 'layoutExitApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutPhone gets no listener here; MoreAct.init attaches its own click handler to it.
    view = finder.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layoutPhone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.tvCleanRubbish, "field 'tvCleanRubbish'");
    target.tvCleanRubbish = finder.castView(view, R.id.tvCleanRubbish, "field 'tvCleanRubbish'");
    view = finder.findRequiredView(source, R.id.tvVersionCode, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tvVersionCode, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // view1 and view2 are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
  }

  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.layoutPassword = null;
    target.layoutCleanRubbish = null;
    target.layoutVersionCode = null;
    target.layoutExitApp = null;
    target.layoutPhone = null;
    target.tvCleanRubbish = null;
    target.tvVersionCode = null;
    target.tvPhone = null;
    target.view1 = null;
    target.view2 = null;
  }
}
