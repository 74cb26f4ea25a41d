/*
 * Binds the views of AddServicePlusAct's layout into its fields and wires its click handlers, then
 * clears those fields again on unbind. bind looks up each view by id with findRequiredView and
 * casts it to the field's type. For six of the views it also attaches a DebouncingOnClickListener
 * that forwards the click to the target's onViewClicked. unbind nulls the same thirteen fields
 * that bind set.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class AddServicePlusAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.activity.order.AddServicePlusAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single holder is reused: each lookup overwrites it before the cast, and before any
    // listener is attached, so each listener lands on the view that was just found.
    View view;
    // findRequiredView fails when the id is not present in the source, and the description string
    // names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.edNameEx, "field 'edNameEx'");
    target.edNameEx = (EditText) finder.castView(view, R.id.edNameEx, "field 'edNameEx'");
    // The description names both the field and the click method, because this view feeds both of
    // them.
    view = (View) finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = (ImageView) finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked once; the view's id lets the target tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RecyclerView and SmartRefreshLayout are bound exactly like the plain widgets, just cast to
    // their own types.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = (ImageView) finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.construction_drawer, "field 'constructionDrawer'");
    target.constructionDrawer = (DrawerLayout) finder.castView(view, R.id.construction_drawer, "field 'constructionDrawer'");
    view = (View) finder.findRequiredView(source, R.id.construction_search_ll, "field 'constructionSearchLl'");
    target.constructionSearchLl = (AutoLinearLayout) finder.castView(view, R.id.construction_search_ll, "field 'constructionSearchLl'");
    view = (View) finder.findRequiredView(source, R.id.construction_back, "field 'constructionBack' and method 'onViewClicked'");
    target.constructionBack = (ImageView) finder.castView(view, R.id.construction_back, "field 'constructionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_construction_go_card, "field 'ivConstructionGoCard' and method 'onViewClicked'");
    target.ivConstructionGoCard = (ImageView) finder.castView(view, R.id.iv_construction_go_card, "field 'ivConstructionGoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_construction_screen, "field 'ivConstructionScreen' and method 'onViewClicked'");
    target.ivConstructionScreen = (ImageView) finder.castView(view, R.id.iv_construction_screen, "field 'ivConstructionScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = (ImageView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCance gets a field only, with no click listener attached here.
    view = (View) finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
    target.tvCance = (TextView) finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view = (View) finder.findRequiredView(source, R.id.tv_construction_wc, "field 'tvConstructionWc' and method 'onViewClicked'");
    target.tvConstructionWc = (TextView) finder.castView(view, R.id.tv_construction_wc, "field 'tvConstructionWc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind releases the references that bind stored. The listeners set on the views are left on
   * them, and the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.edNameEx = null;
    target.imgCance = null;
    target.recycler = null;
    target.imgNoRecord = null;
    target.refresh = null;
    target.constructionDrawer = null;
    target.constructionSearchLl = null;
    target.constructionBack = null;
    target.ivConstructionGoCard = null;
    target.ivConstructionScreen = null;
    target.tvBack = null;
    target.tvCance = null;
    target.tvConstructionWc = null;
  }
}
