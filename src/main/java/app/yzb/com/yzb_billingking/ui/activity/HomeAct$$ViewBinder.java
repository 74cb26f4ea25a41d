/*
 * Binds three views of the HomeAct layout into the activity's fields, each looked up by id in the
 * source the ButterKnife finder searches and cast to its field's type, and clears them again on
 * unbind. Every lookup is required, so a layout without one of these ids fails during bind instead
 * of leaving a null field.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeAct$$ViewBinder<T extends HomeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = (CommonTabLayout) finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = (View) finder.findRequiredView(source, R.id.homefragment, "field 'homefragment'");
    target.homefragment = (AutoFrameLayout) finder.castView(view, R.id.homefragment, "field 'homefragment'");
    view = (View) finder.findRequiredView(source, R.id.homeLayout, "field 'homeLayout'");
    target.homeLayout = (AutoLinearLayout) finder.castView(view, R.id.homeLayout, "field 'homeLayout'");
  }

  /**
   * Drops all three view references so the activity no longer holds them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tabBar = null;
    target.homefragment = null;
    target.homeLayout = null;
  }
}
