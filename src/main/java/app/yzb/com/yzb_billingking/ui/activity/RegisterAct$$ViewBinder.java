/*
 * Connects the registration screen's views to RegisterAct. bind looks up each view by resource id
 * in the given source, casts it into the matching field of the target, and attaches click
 * forwarding to eleven of them. unbind nulls the same fields again. bind must therefore run before
 * any code reads those fields, and after unbind every bound field is null.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter lets one binder serve RegisterAct and its subclasses. Fields are written
 * directly on the target, which works because RegisterAct declares them package-private in the
 * same package.
 */
public class RegisterAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.RegisterAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written. The first missing id or wrong view type stops binding with
   * an exception that carries the description string, and any fields after that point stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each castView it still holds the view just
    // found, and that view is the one the click listener is attached to.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the single onViewClicked, which tells the
        // sources apart by view id. A new clickable view needs both a listener here and a case
        // there.
        target.onViewClicked(p0);
      }
    });
    // The title bar views from here on are bound without listeners; in the title bar only
    // btnLeftBack reacts to clicks.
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
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = finder.findRequiredView(source, R.id.ll_surepass, "field 'll_surepass'");
    target.ll_surepass = finder.castView(view, R.id.ll_surepass, "field 'll_surepass'");
    // This is the only row container with a click listener; tapping it opens the city dialog in
    // RegisterAct.
    view = finder.findRequiredView(source, R.id.layoutChoiceCity, "field 'layoutChoiceCity' and method 'onViewClicked'");
    target.layoutChoiceCity = finder.castView(view, R.id.layoutChoiceCity, "field 'layoutChoiceCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = finder.castView(view, R.id.ll_code, "field 'll_code'");
    view = finder.findRequiredView(source, R.id.edAccount, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.edAccount, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    view = finder.findRequiredView(source, R.id.edSurePassword, "field 'edSurePassword'");
    target.edSurePassword = finder.castView(view, R.id.edSurePassword, "field 'edSurePassword'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edCode, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.edCode, "field 'edCode'");
    // tvGetCode keeps this listener for its whole life. RegisterAct blocks repeat code requests by
    // toggling the view's clickable flag, not by removing the listener.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRegister, "field 'imgRegister' and method 'onViewClicked'");
    target.imgRegister = finder.castView(view, R.id.imgRegister, "field 'imgRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tvAgreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five clear icons share the forwarding listener, and RegisterAct maps each icon's id to
    // the text field it empties.
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne' and method 'onViewClicked'");
    target.imgCanceOne = finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceTwo, "field 'imgCanceTwo' and method 'onViewClicked'");
    target.imgCanceTwo = finder.castView(view, R.id.imgCanceTwo, "field 'imgCanceTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceThree, "field 'imgCanceThree' and method 'onViewClicked'");
    target.imgCanceThree = finder.castView(view, R.id.imgCanceThree, "field 'imgCanceThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceFour, "field 'imgCanceFour' and method 'onViewClicked'");
    target.imgCanceFour = finder.castView(view, R.id.imgCanceFour, "field 'imgCanceFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgCanceFive, "field 'imgCanceFive' and method 'onViewClicked'");
    target.imgCanceFive = finder.castView(view, R.id.imgCanceFive, "field 'imgCanceFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChoiceCity is display-only: it shows the chosen city, while taps are handled by
    // layoutChoiceCity.
    view = finder.findRequiredView(source, R.id.tvChoiceCity, "field 'tvChoiceCity'");
    target.tvChoiceCity = finder.castView(view, R.id.tvChoiceCity, "field 'tvChoiceCity'");
  }

  /**
   * Only field references are cleared, exactly the set bind filled. Listeners attached in bind
   * stay on their views, so any code reading these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.ll_account = null;
    target.ll_password = null;
    target.ll_surepass = null;
    target.layoutChoiceCity = null;
    target.ll_phone = null;
    target.ll_code = null;
    target.edAccount = null;
    target.edPassword = null;
    target.edSurePassword = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.imgRegister = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.imgCanceOne = null;
    target.imgCanceTwo = null;
    target.imgCanceThree = null;
    target.imgCanceFour = null;
    target.imgCanceFive = null;
    target.tvChoiceCity = null;
  }
}
