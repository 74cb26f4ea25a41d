/*
 * Connects ChoiceMaterialsOfCart's view fields to the inflated layout and sends its clickable
 * views to one shared handler. bind looks up each required view by id, casts it into the matching
 * field, and for six of them attaches a debouncing listener that passes the clicked view to
 * target.onViewClicked, which then branches on the view id. unbind sets the same thirteen fields
 * back to null so the activity stops holding the views.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by ChoiceMaterialsOfCart so the binder can write that class's package-visible
 * fields directly; bind can only succeed once the layout holding every listed id has been
 * inflated, because each lookup is required and fails on an absent id.
 */
public class ChoiceMaterialsOfCart$$ViewBinder<T extends ChoiceMaterialsOfCart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its own view's lookup, before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.imgScreenCode, "field 'imgScreenCode'");
    target.imgScreenCode = finder.castView(view, R.id.imgScreenCode, "field 'imgScreenCode'");
    view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
    target.edName = finder.castView(view, R.id.edName, "field 'edName'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // The description names both the field and the click method, so the failure message for a
    // missing view covers both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart' and method 'onViewClicked'");
    target.imgShoppingCart = finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllKind, "field 'tvAllKind' and method 'onViewClicked'");
    target.tvAllKind = finder.castView(view, R.id.tvAllKind, "field 'tvAllKind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNewGood, "field 'tvNewGood' and method 'onViewClicked'");
    target.tvNewGood = finder.castView(view, R.id.tvNewGood, "field 'tvNewGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgArrowDown gets no listener; it is bound only so that onViewClicked can swap its arrow
    // image when the sort tab changes.
    view = finder.findRequiredView(source, R.id.imgArrowDown, "field 'imgArrowDown'");
    target.imgArrowDown = finder.castView(view, R.id.imgArrowDown, "field 'imgArrowDown'");
    view = finder.findRequiredView(source, R.id.tvSreen, "field 'tvSreen' and method 'onViewClicked'");
    target.tvSreen = finder.castView(view, R.id.tvSreen, "field 'tvSreen'");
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
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgScreenCode = null;
    target.edName = null;
    target.imgCance = null;
    target.imgShoppingCart = null;
    target.tvAllKind = null;
    target.tvNewGood = null;
    target.tvPrice = null;
    target.imgArrowDown = null;
    target.tvSreen = null;
    target.imgNoRecord = null;
    target.recycler = null;
    target.refresh = null;
    target.tvOk = null;
  }
}
