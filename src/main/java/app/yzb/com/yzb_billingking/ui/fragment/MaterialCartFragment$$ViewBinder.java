/*
 * Looks up each view the cart fragment needs in the given source by resource id, casts it to the
 * field's type and stores it on the target. It then wires the two clickable views to the
 * fragment's shared click handler. bind must run before the fragment touches any of these fields.
 * unbind clears every one of them afterwards, which is why the fragment's network callbacks test a
 * field for null before using it.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class MaterialCartFragment$$ViewBinder<T extends MaterialCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description naming the field, so a layout without this id fails
    // here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.imgCheckAll, "field 'imgCheckAll' and method 'onViewClicked'");
    target.imgCheckAll = finder.castView(view, R.id.imgCheckAll, "field 'imgCheckAll'");
    // The check-all icon and the checkout row both go to the same onViewClicked, which tells them
    // apart by view id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    target.tvGroupPrice = finder.castView(view, R.id.tvGroupPrice, "field 'tvGroupPrice'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.layoutToAccount, "field 'layoutToAccount' and method 'onViewClicked'");
    target.layoutToAccount = finder.castView(view, R.id.layoutToAccount, "field 'layoutToAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageCarDefault, "field 'imageCarDefault'");
    target.imageCarDefault = finder.castView(view, R.id.imageCarDefault, "field 'imageCarDefault'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect that its view is gone; bind sets the same eight
    // fields again when a new view is created.
    target.recycler = null;
    target.tvPrice = null;
    target.imgCheckAll = null;
    target.tvAccount = null;
    target.tvGroupPrice = null;
    target.tvGoods = null;
    target.layoutToAccount = null;
    target.imageCarDefault = null;
  }
}
