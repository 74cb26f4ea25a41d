/*
 * Connects the views of NewMineFragment's layout to its fields and sends clicks on chosen views to
 * its single onViewClicked handler, using ButterKnife's Finder to look up each id in the source
 * view. bind looks up each id in turn, casts the view to the field's type and assigns it. For
 * clickable ids it also attaches a debouncing listener. unbind later nulls the same fields so the
 * fragment stops holding views once its layout is gone. bind must run before any of these fields
 * is read.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic on T, so one binder serves NewMineFragment and any subclass of it; ButterKnife pairs it
 * with the fragment through the $$ViewBinder suffix on the class name.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener set right after a lookup always attaches
    // to the view just found, never to an earlier one.
    View view;
    // findRequiredView throws, with this description string in its message, if the id is absent
    // from the source view, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.imgDesign, "field 'imgDesign' and method 'onViewClicked'");
    target.imgDesign = finder.castView(view, R.id.imgDesign, "field 'imgDesign'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, which tells the views apart by their
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imghead, "field 'imghead' and method 'onViewClicked'");
    target.imghead = finder.castView(view, R.id.imghead, "field 'imghead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgJobType, "field 'imgJobType'");
    target.imgJobType = finder.castView(view, R.id.imgJobType, "field 'imgJobType'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvInterials, "field 'tvInterials'");
    target.tvInterials = finder.castView(view, R.id.tvInterials, "field 'tvInterials'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.progreesBar, "field 'progreesBar'");
    target.progreesBar = finder.castView(view, R.id.progreesBar, "field 'progreesBar'");
    view = finder.findRequiredView(source, R.id.tvLV1, "field 'tvLV1'");
    target.tvLV1 = finder.castView(view, R.id.tvLV1, "field 'tvLV1'");
    view = finder.findRequiredView(source, R.id.tvDifference, "field 'tvDifference'");
    target.tvDifference = finder.castView(view, R.id.tvDifference, "field 'tvDifference'");
    view = finder.findRequiredView(source, R.id.tvLV2, "field 'tvLV2'");
    target.tvLV2 = finder.castView(view, R.id.tvLV2, "field 'tvLV2'");
    view = finder.findRequiredView(source, R.id.layoutOrderRecord, "field 'layoutOrderRecord' and method 'onViewClicked'");
    target.layoutOrderRecord = finder.castView(view, R.id.layoutOrderRecord, "field 'layoutOrderRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutMyOrder, "field 'layoutMyOrder' and method 'onViewClicked'");
    target.layoutMyOrder = finder.castView(view, R.id.layoutMyOrder, "field 'layoutMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.layoutLogin, "field 'layoutLogin' and method 'onViewClicked'");
    target.layoutLogin = finder.castView(view, R.id.layoutLogin, "field 'layoutLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPerson, "field 'layoutPerson'");
    target.layoutPerson = finder.castView(view, R.id.layoutPerson, "field 'layoutPerson'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.tvMoreOrder, "field 'tvMoreOrder'");
    target.tvMoreOrder = finder.castView(view, R.id.tvMoreOrder, "field 'tvMoreOrder'");
    view = finder.findRequiredView(source, R.id.ViewLine, "field 'ViewLine'");
    // ViewLine is declared as a plain View, so it is assigned without a cast.
    target.ViewLine = view;
    view = finder.findRequiredView(source, R.id.tvDot, "field 'tvDot'");
    target.tvDot = finder.castView(view, R.id.tvDot, "field 'tvDot'");
    view = finder.findRequiredView(source, R.id.tvBillCount, "field 'tvBillCount'");
    target.tvBillCount = finder.castView(view, R.id.tvBillCount, "field 'tvBillCount'");
    view = finder.findRequiredView(source, R.id.tvAloneMoney, "field 'tvAloneMoney'");
    target.tvAloneMoney = finder.castView(view, R.id.tvAloneMoney, "field 'tvAloneMoney'");
    view = finder.findRequiredView(source, R.id.tvVip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tvVip, "field 'tvVip'");
    // layoutVipCenter and layoutNews get only a click listener and no field, which is why unbind
    // has nothing to clear for them.
    view  = finder.findRequiredView(source, R.id.layoutVipCenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view  = finder.findRequiredView(source, R.id.layoutNews, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners are not removed from the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.imgDesign = null;
    target.imghead = null;
    target.tvName = null;
    target.imgJobType = null;
    target.tvCompanyName = null;
    target.tvInterials = null;
    target.tvRank = null;
    target.progreesBar = null;
    target.tvLV1 = null;
    target.tvDifference = null;
    target.tvLV2 = null;
    target.layoutOrderRecord = null;
    target.layoutMyOrder = null;
    target.recycler = null;
    target.refresh = null;
    target.tvLogin = null;
    target.layoutLogin = null;
    target.layoutPerson = null;
    target.layoutTop = null;
    target.tvMoreOrder = null;
    target.ViewLine = null;
    target.tvDot = null;
    target.tvBillCount = null;
    target.tvAloneMoney = null;
    target.tvVip = null;
  }
}
