/*
 * Wires the fragment's layout to its fields. bind looks up seventeen views by resource id in the
 * inflated source, casts each to its field's type and stores it on the target. It also attaches
 * click listeners to six of those views, and all six forward to the single onViewClicked method,
 * which tells them apart by view id. unbind clears the same seventeen fields. The fragment calls
 * bind right after its view is inflated and unbind when that view is destroyed.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExecutionShoppingFragment$$ViewBinder<T extends ExecutionShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, naming the field in its
    // message, when the id is absent from the layout, so a renamed or removed id fails here at
    // bind time rather than as a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.edNameEx, "field 'edName'");
    target.edName = finder.castView(view, R.id.edNameEx, "field 'edName'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // Each clickable view gets its own DebouncingOnClickListener, ButterKnife's listener that
    // ignores a tap arriving while an earlier debounced tap is still pending, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart' and method 'onViewClicked'");
    target.imgShoppingCart = finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and stored.
    view = finder.findRequiredView(source, R.id.tvNewGood, "field 'tvNewGood'");
    target.tvNewGood = finder.castView(view, R.id.tvNewGood, "field 'tvNewGood'");
    view = finder.findRequiredView(source, R.id.layoutScreen, "field 'layoutScreen' and method 'onViewClicked'");
    target.layoutScreen = finder.castView(view, R.id.layoutScreen, "field 'layoutScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.imgArrowDown, "field 'imgArrowDown'");
    target.imgArrowDown = finder.castView(view, R.id.imgArrowDown, "field 'imgArrowDown'");
    view = finder.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice' and method 'onViewClicked'");
    target.layoutPrice = finder.castView(view, R.id.layoutPrice, "field 'layoutPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNiceName, "field 'layoutNiceName' and method 'onViewClicked'");
    target.layoutNiceName = finder.castView(view, R.id.layoutNiceName, "field 'layoutNiceName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSreen, "field 'tvSreen' and method 'onViewClicked'");
    target.tvSreen = finder.castView(view, R.id.tvSreen, "field 'tvSreen'");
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
    view = finder.findRequiredView(source, R.id.imgKindSort, "field 'imgKindSort'");
    target.imgKindSort = finder.castView(view, R.id.imgKindSort, "field 'imgKindSort'");
    view = finder.findRequiredView(source, R.id.imgNickName, "field 'imgNickName'");
    target.imgNickName = finder.castView(view, R.id.imgNickName, "field 'imgNickName'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.imgScreenCode, "field 'imgScreenCode'");
    target.imgScreenCode = finder.castView(view, R.id.imgScreenCode, "field 'imgScreenCode'");
  }

  @Override
  public void unbind(T target) {
    target.edName = null;
    target.imgCance = null;
    target.imgShoppingCart = null;
    target.tvNewGood = null;
    target.layoutScreen = null;
    target.tvPrice = null;
    target.imgArrowDown = null;
    target.layoutPrice = null;
    target.layoutNiceName = null;
    target.tvSreen = null;
    target.recycler = null;
    target.refresh = null;
    target.imgKindSort = null;
    target.imgNickName = null;
    target.tvNickName = null;
    target.imgNoRecord = null;
    target.imgScreenCode = null;
  }
}
