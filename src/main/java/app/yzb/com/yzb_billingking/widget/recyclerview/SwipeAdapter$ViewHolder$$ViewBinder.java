/*
 * A ButterKnife binder that fills the view fields of SwipeAdapter.ViewHolder from a row view, and
 * clears them again. bind looks up each of the thirteen ids with findRequiredView, which fails
 * when an id is absent from the row layout. It then casts each view to its field's type. unbind
 * sets the same thirteen fields back to null, so the holder no longer refers to the row's views.
 */
package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder serve ViewHolder or any subclass of it. ViewHolder's
 * constructor reaches it through ButterKnife.bind.
 */
public class SwipeAdapter$ViewHolder$$ViewBinder<T extends SwipeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.imgMain, "field 'imgMain'");
    target.imgMain = finder.castView(view, R.id.imgMain, "field 'imgMain'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvStandard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tvStandard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.layoutReduce, "field 'layoutReduce'");
    target.layoutReduce = finder.castView(view, R.id.layoutReduce, "field 'layoutReduce'");
    view = finder.findRequiredView(source, R.id.edCount, "field 'edCount'");
    target.edCount = finder.castView(view, R.id.edCount, "field 'edCount'");
    view = finder.findRequiredView(source, R.id.layoutPlus, "field 'layoutPlus'");
    target.layoutPlus = finder.castView(view, R.id.layoutPlus, "field 'layoutPlus'");
    view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
    target.layoutFont = finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
    view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
    target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
  }

  /**
   * Clears the fields in the same order bind set them. The holder's view fields stay null until
   * bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imgCheck = null;
    target.imgMain = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvStandard = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.layoutReduce = null;
    target.edCount = null;
    target.layoutPlus = null;
    target.layoutFont = null;
    target.layoutBack = null;
    target.swipelayout = null;
  }
}
