/*
 * Wires a LoginAct's annotated fields to the views of its inflated layout, and routes clicks on
 * seven of those views to the activity's single onViewClicked handler. bind must run after the
 * layout is set, because every lookup is required. The Finder resolves each id against source,
 * castView narrows the view to the field's type, and the quoted description names the field in any
 * failure message. unbind clears all 22 fields so the activity no longer holds its views.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

/**
 * The binder is generic over the activity type, so it also serves subclasses of LoginAct. It
 * assigns fields directly, which only works because they are package-visible and the binder sits
 * in the same package.
 */
public class LoginAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.LoginAct> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each click listener attaches to the view found just
   * before it, so a lookup and its listener must stay next to each other when reordering.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title_rl, "field 'title_rl'");
    target.title_rl = finder.castView(view, R.id.title_rl, "field 'title_rl'");
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every bound click funnels into the same method, which tells the buttons apart by view
        // id. A new clickable view therefore needs a matching case there as well as a listener
        // here.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
    target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
    view = finder.findRequiredView(source, R.id.layoutGode, "field 'layoutGode'");
    target.layoutGode = finder.castView(view, R.id.layoutGode, "field 'layoutGode'");
    view = finder.findRequiredView(source, R.id.edAccount, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.edAccount, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.imgDown, "field 'imgDown' and method 'onViewClicked'");
    target.imgDown = finder.castView(view, R.id.imgDown, "field 'imgDown'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edPassword, "field 'edPassword'");
    target.edPassword = finder.castView(view, R.id.edPassword, "field 'edPassword'");
    // The confirm button drives both login modes; the activity picks the request to send from its
    // loginType.
    view = finder.findRequiredView(source, R.id.tvSureLogin, "field 'tvSureLogin' and method 'onViewClicked'");
    target.tvSureLogin = finder.castView(view, R.id.tvSureLogin, "field 'tvSureLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAccount, "field 'layoutAccount'");
    target.layoutAccount = finder.castView(view, R.id.layoutAccount, "field 'layoutAccount'");
    view = finder.findRequiredView(source, R.id.edAccountCode, "field 'edAccountCode'");
    target.edAccountCode = finder.castView(view, R.id.edAccountCode, "field 'edAccountCode'");
    view = finder.findRequiredView(source, R.id.imgDownCode, "field 'imgDownCode' and method 'onViewClicked'");
    target.imgDownCode = finder.castView(view, R.id.imgDownCode, "field 'imgDownCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAccountCode, "field 'layoutAccountCode'");
    target.layoutAccountCode = finder.castView(view, R.id.layoutAccountCode, "field 'layoutAccountCode'");
    view = finder.findRequiredView(source, R.id.ll_pop_hide, "field 'll_pop_hide'");
    target.ll_pop_hide = finder.castView(view, R.id.ll_pop_hide, "field 'll_pop_hide'");
    view = finder.findRequiredView(source, R.id.tvLoginSwitch, "field 'tvLoginSwitch' and method 'onViewClicked'");
    target.tvLoginSwitch = finder.castView(view, R.id.tvLoginSwitch, "field 'tvLoginSwitch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.imgRegister, "field 'imgRegister' and method 'onViewClicked'");
    target.imgRegister = finder.castView(view, R.id.imgRegister, "field 'imgRegister'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentAccount, "field 'fragmentAccount'");
    target.fragmentAccount = finder.castView(view, R.id.fragmentAccount, "field 'fragmentAccount'");
    view = finder.findRequiredView(source, R.id.layoutLoginAccount, "field 'layoutLoginAccount'");
    target.layoutLoginAccount = finder.castView(view, R.id.layoutLoginAccount, "field 'layoutLoginAccount'");
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne'");
    target.imgCanceOne = finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    view = finder.findRequiredView(source, R.id.edInputCode, "field 'edInputCode'");
    target.edInputCode = finder.castView(view, R.id.edInputCode, "field 'edInputCode'");
    // The send-code button is bound like the others; the activity disables its clicks while its
    // countdown runs.
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = finder.castView(view, R.id.btnSendCode, "field 'btnSendCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same 22 fields that bind set. A field added to bind must also be cleared here, or
   * the activity keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.title_rl = null;
    target.btnLeftBack = null;
    target.layoutPassword = null;
    target.layoutGode = null;
    target.edAccount = null;
    target.imgDown = null;
    target.edPassword = null;
    target.tvSureLogin = null;
    target.layoutAccount = null;
    target.edAccountCode = null;
    target.imgDownCode = null;
    target.layoutAccountCode = null;
    target.ll_pop_hide = null;
    target.tvLoginSwitch = null;
    target.recycler = null;
    target.cardView = null;
    target.imgRegister = null;
    target.fragmentAccount = null;
    target.layoutLoginAccount = null;
    target.imgCanceOne = null;
    target.edInputCode = null;
    target.btnSendCode = null;
  }
}
