/*
 * Connects the dialog activity's layout to its fields and its click handler. bind looks up each
 * view by id in source and casts it into the matching field of target. It gives the three mode
 * buttons plus cancel and confirm one debouncing listener each, and every listener calls
 * onViewClicked, which tells them apart by view id. unbind clears the same nine fields that bind
 * filled.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class FreedomAddRoomDialogAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.FreedomAddRoomDialogAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the next lookup reassigns it.
    View view;
    // findRequiredView fails if the id is absent from source. The quoted text names the field, and
    // the handler when there is one, in that failure.
    view = finder.findRequiredView(source, R.id.mode_type_ll, "field 'mode_type_ll'");
    target.mode_type_ll = finder.castView(view, R.id.mode_type_ll, "field 'mode_type_ll'");
    view = finder.findRequiredView(source, R.id.mode_type_1, "field 'mode_type_1' and method 'onViewClicked'");
    target.mode_type_1 = finder.castView(view, R.id.mode_type_1, "field 'mode_type_1'");
    // DebouncingOnClickListener drops rapid repeat taps and routes a tap through doClick, which
    // passes the tapped view on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_type_2, "field 'mode_type_2' and method 'onViewClicked'");
    target.mode_type_2 = finder.castView(view, R.id.mode_type_2, "field 'mode_type_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_type_3, "field 'mode_type_3' and method 'onViewClicked'");
    target.mode_type_3 = finder.castView(view, R.id.mode_type_3, "field 'mode_type_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_num, "field 'title_num'");
    target.title_num = finder.castView(view, R.id.title_num, "field 'title_num'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onViewClicked'");
    target.ll_cancel = finder.castView(view, R.id.ll_cancel, "field 'll_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
    target.ll_confirm = finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order. The listeners already attached to the
    // views are left in place.
    target.mode_type_ll = null;
    target.mode_type_1 = null;
    target.mode_type_2 = null;
    target.mode_type_3 = null;
    target.title_num = null;
    target.ll_cancel = null;
    target.ll_confirm = null;
    target.imgNoRecord = null;
    target.recycler = null;
  }
}
