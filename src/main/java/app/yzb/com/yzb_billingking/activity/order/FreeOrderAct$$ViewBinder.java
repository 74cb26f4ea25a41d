/*
 * Binds the views of a FreeOrderAct screen to its fields and click handler using ButterKnife. bind
 * takes the view source, looks up each view by resource id, casts it to the type of the matching
 * field on the target and assigns it. Nine of the views also get a debouncing click listener, and
 * all nine route to the single target.onViewClicked method. unbind later sets all 33 fields back
 * to null, so it belongs after bind, once the screen's views are no longer needed.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Because the binder writes the activity's fields directly, each bound field in FreeOrderAct must
 * stay visible to this package, and its type must match the view declared under that id.
 */
public class FreeOrderAct$$ViewBinder<T extends FreeOrderAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is inflated, because every lookup is required: one id with no view
   * in source makes the whole bind fail rather than leave a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the variable moves on.
    View view;
    // The description string only labels the failure message when the id is missing; it names both
    // the field and the click method bound to this view.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, so a layout that uses a
    // different widget class for this id fails here at bind time.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on back or
    // submit reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself here, so onViewClicked has to tell the sources apart,
        // typically by view id. Adding a new clickable view needs both a listener in this method
        // and a case in that handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // btnRight is only bound as a field, with no listener; clicks on the right side of the title
    // bar are handled through tvTitleRight instead.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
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
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
    target.imgCompile = finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutChoiceSite and layoutNoChoice both forward clicks to the same handler, so either one
    // can start site selection, whichever of them the activity is showing.
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNoChoice, "field 'layoutNoChoice' and method 'onViewClicked'");
    target.layoutNoChoice = finder.castView(view, R.id.layoutNoChoice, "field 'layoutNoChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
    target.layoutFont = finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
    // The field name differs from the id main_left_rv; only the id and the description string tie
    // this field to the layout.
    view = finder.findRequiredView(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    target.mLeftRvRecyclerView = finder.castView(view, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    view = finder.findRequiredView(source, R.id.rc_layout, "field 'rc_layout'");
    target.rc_layout = finder.castView(view, R.id.rc_layout, "field 'rc_layout'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    // The submit action goes through the same debounced path, which also limits duplicate
    // submissions from repeated taps.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layutBottom1, "field 'layutBottom1'");
    target.layutBottom1 = finder.castView(view, R.id.layutBottom1, "field 'layutBottom1'");
    // tvDeleteItem, tvRoomDelete and tvAddRoom sit near the layutBottom1 and layutBottom2
    // containers, and each gets its own listener bound to the shared handler.
    view = finder.findRequiredView(source, R.id.tvDeleteItem, "field 'tvDeleteItem' and method 'onViewClicked'");
    target.tvDeleteItem = finder.castView(view, R.id.tvDeleteItem, "field 'tvDeleteItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRoomDelete, "field 'tvRoomDelete' and method 'onViewClicked'");
    target.tvRoomDelete = finder.castView(view, R.id.tvRoomDelete, "field 'tvRoomDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddRoom, "field 'tvAddRoom' and method 'onViewClicked'");
    target.tvAddRoom = finder.castView(view, R.id.tvAddRoom, "field 'tvAddRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layutBottom2, "field 'layutBottom2'");
    target.layutBottom2 = finder.castView(view, R.id.layutBottom2, "field 'layutBottom2'");
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    // tvAdd and imgAdd are bound as plain fields with no listener; any reaction to them must be
    // wired up in the activity itself.
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    // The lookup result is assigned directly with no castView, because this field is a plain View
    // and needs no cast.
    view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    view = finder.findRequiredView(source, R.id.goodsListview, "field 'goodsListview'");
    target.goodsListview = finder.castView(view, R.id.goodsListview, "field 'goodsListview'");
    view = finder.findRequiredView(source, R.id.noChoiceHint, "field 'noChoiceHint'");
    target.noChoiceHint = finder.castView(view, R.id.noChoiceHint, "field 'noChoiceHint'");
    view = finder.findRequiredView(source, R.id.content_all, "field 'content_all'");
    target.content_all = finder.castView(view, R.id.content_all, "field 'content_all'");
  }

  /**
   * Clears only the field references on the target; the click listeners set in bind stay attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    // Any code that runs after unbind and reads one of these fields will see null, so callbacks
    // that outlive the screen must check for that before using a view.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.imgCompile = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoice = null;
    target.layoutFont = null;
    target.mLeftRvRecyclerView = null;
    target.rc_layout = null;
    target.tvOrderPrice = null;
    target.tvMaterialsNum = null;
    target.tvExceutionNum = null;
    target.layoutSubmitOrder = null;
    target.layutBottom1 = null;
    target.tvDeleteItem = null;
    target.tvRoomDelete = null;
    target.tvAddRoom = null;
    target.layutBottom2 = null;
    target.tvRoomName = null;
    target.tvAdd = null;
    target.imgAdd = null;
    target.tvCheck = null;
    target.ViewLine1 = null;
    target.goodsListview = null;
    target.noChoiceHint = null;
    target.content_all = null;
  }
}
