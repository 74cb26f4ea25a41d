/*
 * Binds ShoppingCatAct's back button, its two tab labels and its fragment container to the
 * activity's fields with ButterKnife. The three clickable views share one debounced path into
 * onViewClicked(View), where the activity switches on the view id. unbind clears all four fields.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShoppingCatAct$$ViewBinder<T extends ShoppingCatAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both tab labels take listeners on the text views themselves, and their ids match the cases
    // handled in ShoppingCatAct.onViewClicked.
    view = finder.findRequiredView(source, R.id.tvMainMaterial, "field 'tvMainMaterial' and method 'onViewClicked'");
    target.tvMainMaterial = finder.castView(view, R.id.tvMainMaterial, "field 'tvMainMaterial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mainExecution, "field 'mainExecution' and method 'onViewClicked'");
    target.mainExecution = finder.castView(view, R.id.mainExecution, "field 'mainExecution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragmentLayout gets no listener; it is the container id that ShoppingCatAct passes to
    // addAllFragment.
    view = finder.findRequiredView(source, R.id.fragmentLayout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragmentLayout, "field 'fragmentLayout'");
  }

  /**
   * Nulls exactly the four fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvMainMaterial = null;
    target.mainExecution = null;
    target.fragmentLayout = null;
  }
}
