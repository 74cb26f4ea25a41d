/*
 * Connects each view field of an AddSiteAct to the view with the matching resource id, wires up
 * click handling, and clears those fields again on unbind. bind looks up every id through the
 * Finder, casts the view to the field's declared type and stores it on the target. Four of the
 * views also get a click listener that forwards to the target's single onViewClicked, which tells
 * them apart by view id. unbind is meant to follow bind for the same target and only nulls the
 * fields, so the activity stops referencing the views.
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets the same binder serve AddSiteAct or any subclass, because every
 * assignment goes through fields declared on AddSiteAct.
 */
public class AddSiteAct$$ViewBinder<T extends AddSiteAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target after its layout is set. If an id is missing, findRequiredView fails with
   * the quoted field description, so the layout and these ids must change together.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled. p0 is the clicked view, and onViewClicked switches on its id.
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
    // The customer row, the map row and the save row reuse the same handler, and onViewClicked
    // decides what to do from the id of the view passed in.
    view = finder.findRequiredView(source, R.id.layoutChoiceCustom, "field 'layoutChoiceCustom' and method 'onViewClicked'");
    target.layoutChoiceCustom = finder.castView(view, R.id.layoutChoiceCustom, "field 'layoutChoiceCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutMapAddress, "field 'layoutMapAddress' and method 'onViewClicked'");
    target.layoutMapAddress = finder.castView(view, R.id.layoutMapAddress, "field 'layoutMapAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit texts and plain text views get no listener here, because the activity reads or fills
    // their content directly.
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.tvSiteDetails, "field 'tvSiteDetails'");
    target.tvSiteDetails = finder.castView(view, R.id.tvSiteDetails, "field 'tvSiteDetails'");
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
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLatLog, "field 'tvLatLog'");
    target.tvLatLog = finder.castView(view, R.id.tvLatLog, "field 'tvLatLog'");
    // The three divider lines are kept as plain View, so no cast is needed and the found view is
    // stored as is.
    view = finder.findRequiredView(source, R.id.ViewLine, "field 'ViewLine'");
    target.ViewLine = view;
    view = finder.findRequiredView(source, R.id.viewLineSite, "field 'viewLineSite'");
    target.viewLineSite = view;
    view = finder.findRequiredView(source, R.id.viewLineArea, "field 'viewLineArea'");
    target.viewLineArea = view;
  }

  /**
   * Nulls each of the 23 fields set in bind. The click listeners stay attached to the views, and
   * only the references held by the activity are dropped.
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
    target.layoutMapAddress = null;
    target.edAddress = null;
    target.tvSiteDetails = null;
    target.edPlot = null;
    target.layoutPlot = null;
    target.edBuildRoom = null;
    target.edArea = null;
    target.layoutDetails = null;
    target.layoutSave = null;
    target.tvLatLog = null;
    target.ViewLine = null;
    target.viewLineSite = null;
    target.viewLineArea = null;
  }
}
