/*
 * Binds the HomeActivity's bottom RadioGroup and scan TextView to its fields by view id through
 * ButterKnife's finder, which fails at bind time if either view is absent, and clears both fields
 * again on unbind.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_rg, "field 'mRadioButtonRg'");
    target.mRadioButtonRg = finder.castView(view, R.id.bottom_rg, "field 'mRadioButtonRg'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so they cannot be reached
    // through the target after unbinding.
    target.mRadioButtonRg = null;
    target.tv_scan = null;
  }
}
