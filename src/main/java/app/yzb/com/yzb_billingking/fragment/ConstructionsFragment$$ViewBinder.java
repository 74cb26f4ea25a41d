/*
 * Looks up each view the screen's layout must contain and stores it in the matching field of the
 * target. It also sends clicks on six of those views to the target's single onViewClicked handler.
 * bind must run before any of those fields are read, and unbind later sets all thirteen fields
 * back to null.
 */
package app.yzb.com.yzb_billingking.fragment;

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

public class ConstructionsFragment$$ViewBinder<T extends ConstructionsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id inside source and then casts it to the field's type. The
   * quoted text names the field or method in the error raised when a required view is absent, so a
   * layout lacking any of these ids fails here instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_ll, "field 'barLl'");
    target.barLl = finder.castView(view, R.id.bar_ll, "field 'barLl'");
    view = finder.findRequiredView(source, R.id.edNameEx, "field 'edNameEx'");
    target.edNameEx = finder.castView(view, R.id.edNameEx, "field 'edNameEx'");
    // The found view stays in the local view variable after the cast, so the click listener below
    // attaches to that same instance.
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so one tap gives one call. onViewClicked tells the six views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.construction_drawer, "field 'constructionDrawer'");
    target.constructionDrawer = finder.castView(view, R.id.construction_drawer, "field 'constructionDrawer'");
    view = finder.findRequiredView(source, R.id.construction_search_ll, "field 'constructionSearchLl'");
    target.constructionSearchLl = finder.castView(view, R.id.construction_search_ll, "field 'constructionSearchLl'");
    view = finder.findRequiredView(source, R.id.construction_back, "field 'constructionBack' and method 'onViewClicked'");
    target.constructionBack = finder.castView(view, R.id.construction_back, "field 'constructionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_go_card, "field 'ivConstructionGoCard' and method 'onViewClicked'");
    target.ivConstructionGoCard = finder.castView(view, R.id.iv_construction_go_card, "field 'ivConstructionGoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_screen, "field 'ivConstructionScreen' and method 'onViewClicked'");
    target.ivConstructionScreen = finder.castView(view, R.id.iv_construction_screen, "field 'ivConstructionScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance' and method 'onViewClicked'");
    target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind are not removed by this
   * method.
   */
  @Override public void unbind(T target) {
    target.barLl = null;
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
  }
}
