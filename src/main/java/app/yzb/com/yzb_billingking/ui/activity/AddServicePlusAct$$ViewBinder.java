/*
 * Wires the views of an AddServicePlusAct layout into the activity's fields and routes their
 * clicks back to the activity. bind looks up sixteen views by id and assigns each to its matching
 * field. Five of those views also get a debouncing click listener that calls onViewClicked with
 * the clicked view. unbind sets the same sixteen fields back to null. bind has to run after the
 * layout is in place, because every lookup is required.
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
import com.zhy.autolayout.AutoLinearLayout;

public class AddServicePlusAct$$ViewBinder<T extends AddServicePlusAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the given description if the id is absent
   * from the layout. castView then casts the view to the field's declared type, so a field whose
   * type differs from the view in the layout fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each click listener must be attached right
    // after its own lookup, before the variable is reassigned to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.edSearch, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // Clicks on tvCancel, layoutScreen, layoutPrice, layoutNiceName and tvSreen all reach the same
    // onViewClicked, which tells them apart by view id. The debouncing listener ignores rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNewGood, "field 'tvNewGood'");
    target.tvNewGood = finder.castView(view, R.id.tvNewGood, "field 'tvNewGood'");
    view = finder.findRequiredView(source, R.id.imgKindSort, "field 'imgKindSort'");
    target.imgKindSort = finder.castView(view, R.id.imgKindSort, "field 'imgKindSort'");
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
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.imgNickName, "field 'imgNickName'");
    target.imgNickName = finder.castView(view, R.id.imgNickName, "field 'imgNickName'");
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
    view = finder.findRequiredView(source, R.id.imgScreen, "field 'imgScreen'");
    target.imgScreen = finder.castView(view, R.id.imgScreen, "field 'imgScreen'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
  }

  /**
   * Clears all sixteen fields assigned in bind, so the target keeps no view references afterwards.
   * The click listeners set in bind are not removed and stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.edSearch = null;
    target.tvCancel = null;
    target.tvNewGood = null;
    target.imgKindSort = null;
    target.layoutScreen = null;
    target.tvPrice = null;
    target.imgArrowDown = null;
    target.layoutPrice = null;
    target.tvNickName = null;
    target.imgNickName = null;
    target.layoutNiceName = null;
    target.tvSreen = null;
    target.recycler = null;
    target.refresh = null;
    target.imgScreen = null;
    target.imgNoRecord = null;
  }
}
