/*
 * Binds each view field of HomeFragment from the inflated layout and clears them again. bind looks
 * up seven required views by resource id through the Finder and casts each one to its field's
 * type. Each call passes a "field 'name'" description that is used when a lookup or cast fails.
 * unbind sets the same seven fields back to null, so the fragment keeps no views once its view is
 * destroyed. bind must run before the fragment touches any of these fields.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HomeFragment$$ViewBinder<T extends app.yzb.com.yzb_billingking.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each result is cast and stored in its field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.imgTop, "field 'imgTop'");
    target.imgTop = finder.castView(view, app.yzb.com.yzb_billingking.R.id.imgTop, "field 'imgTop'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, app.yzb.com.yzb_billingking.R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.layoutBkOne, "field 'layoutBkOne'");
    target.layoutBkOne = finder.castView(view, app.yzb.com.yzb_billingking.R.id.layoutBkOne, "field 'layoutBkOne'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    target.homeFragmentRecycler = finder.castView(view, app.yzb.com.yzb_billingking.R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, app.yzb.com.yzb_billingking.R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, app.yzb.com.yzb_billingking.R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, app.yzb.com.yzb_billingking.R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, app.yzb.com.yzb_billingking.R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so a later bind call can fill them again.
    target.imgTop = null;
    target.tvStoreName = null;
    target.layoutBkOne = null;
    target.homeFragmentRecycler = null;
    target.imgNoRecord = null;
    target.banner = null;
    target.refresh = null;
  }
}
