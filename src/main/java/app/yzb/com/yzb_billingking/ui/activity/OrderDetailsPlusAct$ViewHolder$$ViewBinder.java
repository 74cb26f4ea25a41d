/*
 * Binds the three views of one room block into an OrderDetailsPlusAct.ViewHolder: the room title
 * and the materials and services lists. unbind clears them again. Each lookup is required, so the
 * inflated item layout must contain all three ids.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class OrderDetailsPlusAct$ViewHolder$$ViewBinder<T extends OrderDetailsPlusAct.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.recyclerMat, "field 'recyclerMat'");
    target.recyclerMat = finder.castView(view, R.id.recyclerMat, "field 'recyclerMat'");
    view = finder.findRequiredView(source, R.id.recyclerSer, "field 'recyclerSer'");
    target.recyclerSer = finder.castView(view, R.id.recyclerSer, "field 'recyclerSer'");
  }

  /**
   * Drops the holder's three view references.
   */
  @Override
  public void unbind(T target) {
    target.tvRoomName = null;
    target.recyclerMat = null;
    target.recyclerSer = null;
  }
}
