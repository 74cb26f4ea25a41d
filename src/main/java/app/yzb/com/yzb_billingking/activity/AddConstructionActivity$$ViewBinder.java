/*
 * Connects an AddConstructionActivity to its inflated views. bind looks up each id in the source
 * through the Finder and casts it into the matching field of the target. It also attaches
 * debounced click listeners to the four views whose clicks go to onViewClicked. unbind later
 * clears the same fields to null. Any activity code that touches these fields has to run after
 * bind and before unbind.
 */
package app.yzb.com.yzb_billingking.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

/**
 * Typed to T so the code can write the activity's package-private fields directly, without
 * reflection.
 */
public class AddConstructionActivity$$ViewBinder<T extends app.yzb.com.yzb_billingking.activity.AddConstructionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; for the clickable views it still holds the found view
    // when the listener is attached.
    View view;
    // findRequiredView fails with an exception that includes the description string if the id is
    // missing from the layout. A layout change that drops any of these ids therefore breaks
    // binding at runtime instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick. All four
    // listeners forward to the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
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
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    // The customer row is both a field and a click target, routed to the same handler as the back
    // button.
    view = finder.findRequiredView(source, R.id.layoutChoiceCustom, "field 'layoutChoiceCustom' and method 'onViewClicked'");
    target.layoutChoiceCustom = finder.castView(view, R.id.layoutChoiceCustom, "field 'layoutChoiceCustom'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLatLog, "field 'tvLatLog'");
    target.tvLatLog = finder.castView(view, R.id.tvLatLog, "field 'tvLatLog'");
    // The map row is bound the same way; its click leads to the location permission request.
    view = finder.findRequiredView(source, R.id.layoutMapAddress, "field 'layoutMapAddress' and method 'onViewClicked'");
    target.layoutMapAddress = finder.castView(view, R.id.layoutMapAddress, "field 'layoutMapAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // ViewLine, viewLineSite and viewLineArea are plain View fields, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.ViewLine, "field 'ViewLine'");
    target.ViewLine = view;
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.tvSiteDetails, "field 'tvSiteDetails'");
    target.tvSiteDetails = finder.castView(view, R.id.tvSiteDetails, "field 'tvSiteDetails'");
    view = finder.findRequiredView(source, R.id.viewLineSite, "field 'viewLineSite'");
    target.viewLineSite = view;
    view = finder.findRequiredView(source, R.id.edPlot, "field 'edPlot'");
    target.edPlot = finder.castView(view, R.id.edPlot, "field 'edPlot'");
    view = finder.findRequiredView(source, R.id.layoutPlot, "field 'layoutPlot'");
    target.layoutPlot = finder.castView(view, R.id.layoutPlot, "field 'layoutPlot'");
    view = finder.findRequiredView(source, R.id.edBuildRoom, "field 'edBuildRoom'");
    target.edBuildRoom = finder.castView(view, R.id.edBuildRoom, "field 'edBuildRoom'");
    view = finder.findRequiredView(source, R.id.edArea, "field 'edArea'");
    target.edArea = finder.castView(view, R.id.edArea, "field 'edArea'");
    view = finder.findRequiredView(source, R.id.layoutDetails, "field 'layoutDetails'");
    target.layoutDetails = finder.castView(view, R.id.layoutDetails, "field 'layoutDetails'");
    view = finder.findRequiredView(source, R.id.viewLineArea, "field 'viewLineArea'");
    target.viewLineArea = view;
    // The save row is the last click target; the activity toggles its clickability around each
    // save attempt.
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds its views.
   * The click listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.layoutChoiceCustom = null;
    target.tvLatLog = null;
    target.layoutMapAddress = null;
    target.ViewLine = null;
    target.edAddress = null;
    target.tvSiteDetails = null;
    target.viewLineSite = null;
    target.edPlot = null;
    target.layoutPlot = null;
    target.edBuildRoom = null;
    target.edArea = null;
    target.layoutDetails = null;
    target.viewLineArea = null;
    target.layoutSave = null;
  }
}
