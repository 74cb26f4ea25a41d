/*
 * Wires the completion form's views to CompletionDataActivity fields through ButterKnife's finder.
 * bind looks up each view by resource ID in source, casts it to the field's type and stores it on
 * target. It also gives the back button, the city row and the next button a debounced click
 * listener that forwards to target.onViewClicked. unbind clears every field that bind set, so it
 * only makes sense after bind.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve CompletionDataActivity or a subclass, since it only
 * writes the declared fields and calls onViewClicked.
 */
public class CompletionDataActivity$$ViewBinder<T extends CompletionDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup, cast and listener group must finish with
    // it before the next ID overwrites it, because the listener is attached to whatever view it
    // holds at that moment.
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from source's
    // layout, so a missing view stops binding here rather than leaving a null field; castView
    // fails the same way when the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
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
    // The city row shares the single onViewClicked entry point with the back and next buttons; the
    // handler tells them apart by view ID.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so an earlier missing view stops binding before this last field is
    // set.
    view = finder.findRequiredView(source, R.id.edCard, "field 'edCard'");
    target.edCard = finder.castView(view, R.id.edCard, "field 'edCard'");
  }

  @Override
  public void unbind(T target) {
    // Only target's references are released; the listeners set in bind stay attached to their
    // views.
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
