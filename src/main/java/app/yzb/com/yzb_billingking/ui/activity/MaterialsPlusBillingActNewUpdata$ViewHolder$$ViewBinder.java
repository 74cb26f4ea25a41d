/*
 * Binds the views of one ViewHolder row to its fields: bind looks each id up in source, casts it
 * to the field's type and stores it, and unbind sets the same fields back to null. No listeners
 * are attached, so taps on imgAdd or imgReduce get no handler from this binder.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class MaterialsPlusBillingActNewUpdata$ViewHolder$$ViewBinder<T extends MaterialsPlusBillingActNewUpdata.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgReduce, "field 'imgReduce'");
    target.imgReduce = finder.castView(view, R.id.imgReduce, "field 'imgReduce'");
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    // ViewLine1 is stored as the found view without castView, so no type check runs for it and its
    // field is used as a plain View.
    view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    // recycler and recyclerExecution are two separate lists inside the same row, each cast to its
    // own field type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
    target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set, so reads after unbind see null rather than the old row views.
    target.imgReduce = null;
    target.tvRoomName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.tvCheck = null;
    target.ViewLine1 = null;
    target.recycler = null;
    target.recyclerExecution = null;
  }
}
