/*
 * Attaches the fragment's view fields to the layout that has just been inflated, and detaches them
 * again later. For each id, bind looks the view up in the source through the Finder, casts it to
 * the field's type and stores it on the target. Twelve of the ids also get a click listener that
 * forwards to the fragment's single onViewClicked handler, so that handler tells the views apart
 * by id. unbind nulls the same 25 fields, so nothing that runs after it may touch them.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Typed on the fragment so that bind and unbind can write straight into its package-private view
 * fields, which is why those fields may not be private.
 */
public class MaterialsFragment$$ViewBinder<T extends MaterialsFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, because each listener attaches to whatever view was found just
    // before it.
    View view;
    // The description string only feeds the error message that findRequiredView and castView raise
    // when the id is missing or the view has the wrong type, and it names both the field and the
    // method so the message points at the right member.
    view = finder.findRequiredView(source, R.id.imgScreenCode, "field 'imgScreenCode' and method 'onViewClicked'");
    target.imgScreenCode = (ImageView) finder.castView(view, R.id.imgScreenCode, "field 'imgScreenCode'");
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view passes itself in, and onViewClicked switches on v.getId(), so a new
        // clickable id also needs a case there.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = (EditText) finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = (ImageView) finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no listener, so taps on it never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk'");
    target.tvOk = (TextView) finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart' and method 'onViewClicked'");
    target.imgShoppingCart = (ImageView) finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllKind, "field 'tvAllKind' and method 'onViewClicked'");
    target.tvAllKind = (TextView) finder.castView(view, R.id.tvAllKind, "field 'tvAllKind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNewGood, "field 'tvNewGood' and method 'onViewClicked'");
    target.tvNewGood = (TextView) finder.castView(view, R.id.tvNewGood, "field 'tvNewGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable; the fragment only swaps its image when the price sort changes direction.
    view = finder.findRequiredView(source, R.id.imgArrowDown, "field 'imgArrowDown'");
    target.imgArrowDown = (ImageView) finder.castView(view, R.id.imgArrowDown, "field 'imgArrowDown'");
    view = finder.findRequiredView(source, R.id.tvOneGood, "field 'tvOneGood' and method 'onViewClicked'");
    target.tvOneGood = (TextView) finder.castView(view, R.id.tvOneGood, "field 'tvOneGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSreen, "field 'tvSreen' and method 'onViewClicked'");
    target.tvSreen = (TextView) finder.castView(view, R.id.tvSreen, "field 'tvSreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = (ImageView) finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
    target.tvNoRecord = (TextView) finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
    // The list, refresh, drawer and expandable-list containers are bound like any other field, and
    // initData and the tree-building code rely on them being set before they run.
    view = finder.findRequiredView(source, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    target.materialFragmentRecycler = (RecyclerView) finder.castView(view, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    target.materialFragmentRefresh = (SmartRefreshLayout) finder.castView(view, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
    view = finder.findRequiredView(source, R.id.material_fragment_drawer, "field 'materialFragmentDrawer'");
    target.materialFragmentDrawer = (DrawerLayout) finder.castView(view, R.id.material_fragment_drawer, "field 'materialFragmentDrawer'");
    view = finder.findRequiredView(source, R.id.expandList, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) finder.castView(view, R.id.expandList, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.tvNameclassify, "field 'tvNameclassify'");
    target.tvNameclassify = (TextView) finder.castView(view, R.id.tvNameclassify, "field 'tvNameclassify'");
    // The back, reset, system-brand and self-brand controls inside the drawers go through the same
    // shared handler as the toolbar controls.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance' and method 'onViewClicked'");
    target.tvCance = (TextView) finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSysBrand, "field 'tvSysBrand' and method 'onViewClicked'");
    target.tvSysBrand = (TextView) finder.castView(view, R.id.tvSysBrand, "field 'tvSysBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelfGrand, "field 'tvSelfGrand' and method 'onViewClicked'");
    target.tvSelfGrand = (TextView) finder.castView(view, R.id.tvSelfGrand, "field 'tvSelfGrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerBrand, "field 'recyclerBrand'");
    target.recyclerBrand = (RecyclerView) finder.castView(view, R.id.recyclerBrand, "field 'recyclerBrand'");
    view = finder.findRequiredView(source, R.id.recyclerViewKind, "field 'recyclerViewKind'");
    target.recyclerViewKind = (RecyclerView) finder.castView(view, R.id.recyclerViewKind, "field 'recyclerViewKind'");
    view = finder.findRequiredView(source, R.id.layoutSysLayout, "field 'layoutSysLayout'");
    // Last lookup, so when bind returns without error, every field listed in unbind has been
    // assigned.
    target.layoutSysLayout = (AutoLinearLayout) finder.castView(view, R.id.layoutSysLayout, "field 'layoutSysLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views, which the
    // fragment drops together with its view hierarchy.
    target.imgScreenCode = null;
    target.etSearchContent = null;
    target.imgCance = null;
    target.tvOk = null;
    target.imgShoppingCart = null;
    target.tvAllKind = null;
    target.tvNewGood = null;
    target.tvPrice = null;
    target.imgArrowDown = null;
    target.tvOneGood = null;
    target.tvSreen = null;
    target.imgNoRecord = null;
    target.tvNoRecord = null;
    target.materialFragmentRecycler = null;
    target.materialFragmentRefresh = null;
    target.materialFragmentDrawer = null;
    target.expandableListView = null;
    target.tvNameclassify = null;
    target.imgBack = null;
    target.tvCance = null;
    target.tvSysBrand = null;
    target.tvSelfGrand = null;
    target.recyclerBrand = null;
    target.recyclerViewKind = null;
    target.layoutSysLayout = null;
  }
}
