/*
 * Wires MineFragment's layout to its fields and click handling. bind looks up each id in the
 * source, stores the cast view in the matching target field, and attaches listeners that all
 * forward to target.onViewClicked. unbind clears those same fields. bind must run against a view
 * tree that contains every listed id before any field is read, and unbind must come after the
 * fragment stops using its views.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.fragment.MineFragment> implements ViewBinder<T> {
  /**
   * Walks the ids in a fixed sequence, reusing the one local for each lookup. Any id missing from
   * source makes the lookup throw, so bind either fills every field or stops at the first absent
   * view.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is not found, so it
    // names the field the lookup was for.
    view = finder.findRequiredView(source, R.id.tvStore, "field 'tvStore'");
    // castView converts the found View to the target field's declared type (here a TextView); a
    // view of another type in the layout fails here with the same description.
    target.tvStore = finder.castView(view, R.id.tvStore, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvExperience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tvExperience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.layoutMine, "field 'layoutMine'");
    target.layoutMine = finder.castView(view, R.id.layoutMine, "field 'layoutMine'");
    // imgHead is both stored in a field and made clickable, so its description names the field and
    // the handler.
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.layoutLogin2, "field 'layoutLogin2' and method 'onViewClicked'");
    target.layoutLogin2 = finder.castView(view, R.id.layoutLogin2, "field 'layoutLogin2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutLogin, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view, R.id.layoutLogin, "field 'layoutLogin'");
    view = finder.findRequiredView(source, R.id.imgHeadRound, "field 'imgHeadRound'");
    target.imgHeadRound = finder.castView(view, R.id.imgHeadRound, "field 'imgHeadRound'");
    // The three center entries get a click listener but no field, because the fragment only reacts
    // to their taps and never reads them; unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layoutVipCenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNewsCenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOrderCenter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each view field that bind set, so the fragment keeps no references to a destroyed view
   * tree; reading a field after this gives null.
   */
  @Override
  public void unbind(T target) {
    target.tvStore = null;
    target.tvJob = null;
    target.tvExperience = null;
    target.tvName = null;
    target.tvPhone = null;
    target.layoutMine = null;
    target.imgHead = null;
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.layoutLogin2 = null;
    target.layoutLogin = null;
    target.imgHeadRound = null;
  }
}
