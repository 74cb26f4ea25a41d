/*
 * Fills the seven view fields of a FreedomBillngActUpData.ViewHolder from views located by id
 * under source, the item view the holder wraps; it sets up no listeners, and unbind nulls exactly
 * those seven fields.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class FreedomBillngActUpData$ViewHolder$$ViewBinder<T extends FreedomBillngActUpData.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    // Unlike the other fields, ViewLine1 receives the looked-up View directly without castView, so
    // it is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    // recycler and recyclerExecution are separate lists within one item; a layout lacking either
    // id makes bind fail with that field's quoted description.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
    target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
  }

  @Override
  public void unbind(T target) {
    target.tvRoomName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.tvCheck = null;
    target.ViewLine1 = null;
    target.recycler = null;
    target.recyclerExecution = null;
  }
}
