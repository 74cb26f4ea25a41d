/*
 * ButterKnife binder for AllKindPopupWindowUtils.ViewHolder: bind looks up the list view and the
 * cancel text view by id in the inflated popup layout and assigns them to the holder's fields, and
 * unbind clears both fields.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class AllKindPopupWindowUtils$ViewHolder$$ViewBinder<T extends AllKindPopupWindowUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
    target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.tvCance = null;
  }
}
