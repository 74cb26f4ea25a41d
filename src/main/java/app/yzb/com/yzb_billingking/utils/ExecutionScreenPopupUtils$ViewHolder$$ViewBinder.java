/*
 * Copies six views out of an inflated popup layout into the matching
 * ExecutionScreenPopupUtils.ViewHolder fields, and clears them again. ButterKnife.bind on the
 * holder reaches bind(), which finds each view by its id and casts it to the field's declared
 * type. unbind() later sets the same fields back to null.
 */
package app.yzb.com.yzb_billingking.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class ExecutionScreenPopupUtils$ViewHolder$$ViewBinder<T extends ExecutionScreenPopupUtils.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The same local is reused for each lookup. findRequiredView fails at once if the id is
    // missing from the source, so a layout without any one of these ids cannot be bound.
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
    target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view = finder.findRequiredView(source, R.id.recyclerViewKind, "field 'recyclerViewKind'");
    target.recyclerViewKind = finder.castView(view, R.id.recyclerViewKind, "field 'recyclerViewKind'");
    view = finder.findRequiredView(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
    target.recyclerViewPrice = finder.castView(view, R.id.recyclerViewPrice, "field 'recyclerViewPrice'");
    view = finder.findRequiredView(source, R.id.tvReSet, "field 'tvReSet'");
    target.tvReSet = finder.castView(view, R.id.tvReSet, "field 'tvReSet'");
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
  }

  @Override
  public void unbind(T target) {
    // The holder then no longer keeps references to the six views.
    target.tvBack = null;
    target.tvCance = null;
    target.recyclerViewKind = null;
    target.recyclerViewPrice = null;
    target.tvReSet = null;
    target.tvSure = null;
  }
}
