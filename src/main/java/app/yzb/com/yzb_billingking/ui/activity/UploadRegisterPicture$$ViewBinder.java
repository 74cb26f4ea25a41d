/*
 * Attaches each view field of an UploadRegisterPicture to the view in `source` that has the
 * matching resource id, and sends clicks from the back button, the three picture views, their
 * three buttons and the two submit views to `target.onViewClicked`. `bind` has to run before the
 * activity reads any of these fields, and `unbind` sets every one of them back to null so the
 * activity stops referring to its views. Each lookup passes a description naming the field, and
 * the click method where one is wired, which the finder uses when it cannot produce the view.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

@SuppressWarnings("ALL")
public class UploadRegisterPicture$$ViewBinder<T extends UploadRegisterPicture> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs each lookup and cast in turn. One `view` local is reused, so every `setOnClickListener`
   * must follow its own lookup before `view` is overwritten by the next one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Finds the view by id, then casts it to the field's declared type. The description string
    // names the field and the click method, so a missing view points straight at the binding that
    // needs it.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // A DebouncingOnClickListener drops further clicks until the current one has been handled.
    // This stops a double tap from opening two pickers or sending the submit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same `onViewClicked`, which then dispatches on `p0.getId()`.
        // A newly wired view therefore needs its own case there as well.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    // The picture views use the same click method as their buttons. The activity makes them
    // unclickable until a picture is present, so these listeners only fire after that.
    view = finder.findRequiredView(source, R.id.imgPermit, "field 'imgPermit' and method 'onViewClicked'");
    target.imgPermit = finder.castView(view, R.id.imgPermit, "field 'imgPermit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPermit, "field 'layoutPermit'");
    target.layoutPermit = finder.castView(view, R.id.layoutPermit, "field 'layoutPermit'");
    view = finder.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'onViewClicked'");
    target.imgCardOne = finder.castView(view, R.id.imgCardOne, "field 'imgCardOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCardOne, "field 'layoutCardOne'");
    target.layoutCardOne = finder.castView(view, R.id.layoutCardOne, "field 'layoutCardOne'");
    view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'onViewClicked'");
    target.imgCardTwo = finder.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCardTwo, "field 'layoutCardTwo'");
    target.layoutCardTwo = finder.castView(view, R.id.layoutCardTwo, "field 'layoutCardTwo'");
    view = finder.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = finder.castView(view, R.id.tvSumbit, "field 'tvSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgPermit, "field 'btnImgPermit' and method 'onViewClicked'");
    target.btnImgPermit = finder.castView(view, R.id.btnImgPermit, "field 'btnImgPermit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgCardOne, "field 'btnImgCardOne' and method 'onViewClicked'");
    target.btnImgCardOne = finder.castView(view, R.id.btnImgCardOne, "field 'btnImgCardOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgCardTwo, "field 'btnImgCardTwo' and method 'onViewClicked'");
    target.btnImgCardTwo = finder.castView(view, R.id.btnImgCardTwo, "field 'btnImgCardTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotSubmit, "field 'tvNotSubmit' and method 'onViewClicked'");
    target.tvNotSubmit = finder.castView(view, R.id.tvNotSubmit, "field 'tvNotSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners stay attached to their views. The field list must
   * stay in step with the assignments in `bind`.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgPermit = null;
    target.layoutPermit = null;
    target.imgCardOne = null;
    target.layoutCardOne = null;
    target.imgCardTwo = null;
    target.layoutCardTwo = null;
    target.tvSumbit = null;
    target.btnImgPermit = null;
    target.btnImgCardOne = null;
    target.btnImgCardTwo = null;
    target.tvNotSubmit = null;
  }
}
