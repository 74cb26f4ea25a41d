/*
 * Binds the fragment's twelve view fields by looking each one up by resource id in the given
 * source and casting it to the field's declared type. It also attaches click listeners to seven of
 * them, and every listener forwards to the fragment's single onViewClicked dispatcher. bind can
 * only succeed once the layout holding all these ids exists, because every lookup is a required
 * one. unbind nulls the same twelve fields again.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialShoppingFragment$$ViewBinder<T extends MaterialShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the description used in the failure message; findRequiredView
    // fails instead of returning null, so a layout missing any of these ids stops binding at that
    // lookup.
    view = (View) finder.findRequiredView(source, R.id.tvAllKind, "field 'tvAllKind' and method 'onViewClicked'");
    // castView checks the found view against the declared field type, so a layout that uses a
    // different widget class for this id fails here rather than later in the fragment.
    target.tvAllKind = (TextView) finder.castView(view, R.id.tvAllKind, "field 'tvAllKind'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not start two reloads in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler and refresh are bound as fields only; their adapter, layout manager and listeners
    // are set later by the fragment's initRecycler.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart' and method 'onViewClicked'");
    target.imgShoppingCart = (ImageView) finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvNewGood, "field 'tvNewGood' and method 'onViewClicked'");
    target.tvNewGood = (TextView) finder.castView(view, R.id.tvNewGood, "field 'tvNewGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSreen, "field 'tvSreen' and method 'onViewClicked'");
    target.tvSreen = (TextView) finder.castView(view, R.id.tvSreen, "field 'tvSreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgArrowDown gets no listener; the fragment only changes its image to show the price sort
    // direction chosen through tvPrice.
    view = (View) finder.findRequiredView(source, R.id.imgArrowDown, "field 'imgArrowDown'");
    target.imgArrowDown = (ImageView) finder.castView(view, R.id.imgArrowDown, "field 'imgArrowDown'");
    view = (View) finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = (ImageView) finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edName gets no listener here; its click, focus, text and editor-action listeners are
    // installed in the fragment's initView.
    view = (View) finder.findRequiredView(source, R.id.edName, "field 'edName'");
    target.edName = (EditText) finder.castView(view, R.id.edName, "field 'edName'");
    view = (View) finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = (ImageView) finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = (View) finder.findRequiredView(source, R.id.imgScreenCode, "field 'imgScreenCode' and method 'onViewClicked'");
    target.imgScreenCode = (ImageView) finder.castView(view, R.id.imgScreenCode, "field 'imgScreenCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAllKind = null;
    target.recycler = null;
    target.refresh = null;
    target.imgShoppingCart = null;
    target.tvNewGood = null;
    target.tvPrice = null;
    target.tvSreen = null;
    target.imgArrowDown = null;
    target.imgCance = null;
    target.edName = null;
    target.imgNoRecord = null;
    target.imgScreenCode = null;
  }
}
