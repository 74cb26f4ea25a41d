/*
 * Binds the views of a CompletionDataAct instance. bind looks up each required view by id in the
 * given source and casts it into the matching target field. It also attaches debounced click
 * listeners to the back button, the city row and the next button, and all three forward to
 * target.onViewClicked. unbind sets every field that bind assigned back to null. Call bind before
 * any of these fields is read.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompletionDataAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.CompletionDataAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // settled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target method, which uses the clicked view's id to
        // decide what to do.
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
    view = finder.findRequiredView(source, R.id.edCompany, "field 'edCompany'");
    target.edCompany = finder.castView(view, R.id.edCompany, "field 'edCompany'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edDate, "field 'edDate'");
    target.edDate = finder.castView(view, R.id.edDate, "field 'edDate'");
    view = finder.findRequiredView(source, R.id.edYearMoney, "field 'edYearMoney'");
    target.edYearMoney = finder.castView(view, R.id.edYearMoney, "field 'edYearMoney'");
    view = finder.findRequiredView(source, R.id.edDesignCount, "field 'edDesignCount'");
    target.edDesignCount = finder.castView(view, R.id.edDesignCount, "field 'edDesignCount'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // The city row is bound both as a field and as a click source, so its description mentions the
    // method too.
    view = finder.findRequiredView(source, R.id.layoutCity, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = finder.castView(view, R.id.layoutCity, "field 'layoutCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edCard is bound last even though the activity declares it earlier; each lookup is
    // independent, so the order has no effect.
    view = finder.findRequiredView(source, R.id.edCard, "field 'edCard'");
    target.edCard = finder.castView(view, R.id.edCard, "field 'edCard'");
  }

  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edCompany = null;
    target.edPhone = null;
    target.edDate = null;
    target.edYearMoney = null;
    target.edDesignCount = null;
    target.tvCity = null;
    target.layoutCity = null;
    target.edAddress = null;
    target.tvNext = null;
    target.edCard = null;
  }
}
