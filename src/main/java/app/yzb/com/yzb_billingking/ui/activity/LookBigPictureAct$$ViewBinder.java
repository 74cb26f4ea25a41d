/*
 * Connects the picture-viewer screen's widgets to LookBigPictureAct. bind finds each id in the
 * source, casts the view to the field's type and stores it. The back button and the right-hand
 * title text both get debounced click listeners that forward to onViewClicked, and unbind nulls
 * the same seven fields.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class LookBigPictureAct$$ViewBinder<T extends LookBigPictureAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each setOnClickListener call applies to the view found just above it, since view is reused for
   * every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // every one of these ids.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // The right-hand title view is clickable too; its click reaches onViewClicked with this view,
    // which branches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.imgBigPiture, "field 'imgBigPiture'");
    target.imgBigPiture = finder.castView(view, R.id.imgBigPiture, "field 'imgBigPiture'");
  }

  /**
   * Drops every view reference set in bind, so the activity holds none after its layout goes away.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgBigPiture = null;
  }
}
