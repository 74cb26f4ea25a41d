/*
 * Connects PassWordAct's view fields to the inflated layout and routes clicks back into the
 * activity. bind looks up each id in source through the ButterKnife Finder and casts the view into
 * the matching field of target. For six of the views it also attaches a click listener that calls
 * target.onViewClicked with the clicked view, so the activity tells them apart by id. unbind sets
 * the same sixteen fields back to null, so the activity must not use them after unbinding.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The fields of target are package-private, so the binder has to stay in PassWordAct's package to
 * assign them.
 */
public class PassWordAct$$ViewBinder<T extends PassWordAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for every lookup, so each setOnClickListener call attaches to the
   * view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the id is missing, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView checks that the found view fits the field's type, ImageView here, and reports a
    // mismatch with the given description.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener ignores a second click that comes in before the first has been
    // handled, so a double tap cannot, for example, send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // This title text is clickable and shares onViewClicked with the other five listeners.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.edOldPassword, "field 'edOldPassword'");
    target.edOldPassword = finder.castView(view, R.id.edOldPassword, "field 'edOldPassword'");
    view = finder.findRequiredView(source, R.id.edNewPassword, "field 'edNewPassword'");
    target.edNewPassword = finder.castView(view, R.id.edNewPassword, "field 'edNewPassword'");
    view = finder.findRequiredView(source, R.id.edSurePassword, "field 'edSurePassword'");
    target.edSurePassword = finder.castView(view, R.id.edSurePassword, "field 'edSurePassword'");
    // A click here starts the password update through onViewClicked.
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three clear icons goes to onViewClicked, where its id decides which input is
    // emptied.
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne' and method 'onViewClicked'");
    target.imgCanceOne = finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceTwo, "field 'imgCanceTwo' and method 'onViewClicked'");
    target.imgCanceTwo = finder.castView(view, R.id.imgCanceTwo, "field 'imgCanceTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceThree, "field 'imgCanceThree' and method 'onViewClicked'");
    target.imgCanceThree = finder.castView(view, R.id.imgCanceThree, "field 'imgCanceThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newPassword, "field 'll_newPassword'");
    target.ll_newPassword = finder.castView(view, R.id.ll_newPassword, "field 'll_newPassword'");
    view = finder.findRequiredView(source, R.id.ll_OldPassword, "field 'll_OldPassword'");
    target.ll_OldPassword = finder.castView(view, R.id.ll_OldPassword, "field 'll_OldPassword'");
    view = finder.findRequiredView(source, R.id.ll_surePassword, "field 'll_surePassword'");
    target.ll_surePassword = finder.castView(view, R.id.ll_surePassword, "field 'll_surePassword'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edSurePassword = null;
    target.layoutSave = null;
    target.imgCanceOne = null;
    target.imgCanceTwo = null;
    target.imgCanceThree = null;
    target.ll_newPassword = null;
    target.ll_OldPassword = null;
    target.ll_surePassword = null;
  }
}
