/*
 * Binds the views of the ChoiceServiceOfCart layout to the activity's fields, and sends clicks on
 * edName, tvOk, layoutScreen, layoutPrice, layoutNiceName and tvSreen to its single onViewClicked
 * method. bind runs when the activity calls ButterKnife.bind(this), after setContentView. Each
 * view is looked up under the source, cast to its field's type, and then assigned, with a click
 * listener where one is declared. unbind clears the same eighteen fields again.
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

/**
 * The type parameter lets one binder serve ChoiceServiceOfCart and any subclass of it, since only
 * the inherited fields and onViewClicked are touched.
 */
public class ChoiceServiceOfCart$$ViewBinder<T extends ChoiceServiceOfCart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, and the
    // quoted text names the field and handler in that error. castView does the same if the view's
    // class does not match the field.
    view = finder.findRequiredView(source, R.id.imgScreenCode, "field 'imgScreenCode'");
    target.imgScreenCode = finder.castView(view, R.id.imgScreenCode, "field 'imgScreenCode'");
    // edName gets a click listener here, but initEdQuery later calls setOnClickListener on the
    // same view, which replaces it. After onCreate, taps on edName therefore go to that later
    // listener and not to onViewClicked.
    view = finder.findRequiredView(source, R.id.edName, "field 'edName' and method 'onViewClicked'");
    target.edName = finder.castView(view, R.id.edName, "field 'edName'");
    // DebouncingOnClickListener drops further clicks while one is still being handled, so a fast
    // double tap reaches onViewClicked once. All six listeners call the same method and pass the
    // clicked view, so the method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    target.imgShoppingCart = finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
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
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Only the field references are cleared. Listeners already set on the views stay on them.
   */
  @Override
  public void unbind(T target) {
    target.imgScreenCode = null;
    target.edName = null;
    target.imgCance = null;
    target.tvOk = null;
    target.imgShoppingCart = null;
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
    target.imgNoRecord = null;
    target.recycler = null;
    target.refresh = null;
  }
}
