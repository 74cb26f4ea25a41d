/*
 * Connects the order screen's layout to 35 fields of the target activity. bind finds each view by
 * resource id in source, checks its type and stores it, and unbind sets all 35 fields back to
 * null. Nine of the views get a debouncing click listener that passes the clicked view to the
 * single target.onViewClicked(View): the back button, the right title text, imgCompile, the two
 * site layouts, the submit layout, the two delete texts and tvAddRoom. That method therefore
 * receives every bound click and can tell them apart only by the view it is given. The fields are
 * usable only after bind and before unbind.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PackageOrderAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.activity.order.PackageOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this view serves both; it
    // appears in the exception findRequiredView throws when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // Each listener is set right after the cast, while view still holds this view; the next lookup
    // reuses the variable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view and is passed on unchanged; it is the only argument the shared
        // handler gets.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // btnRight is bound as a field only; no listener is set on it here.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // Unlike btnRight, the right title text does take clicks.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
    target.imgCompile = (ImageView) finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The site layout and the empty layout below both pass their clicks to the same handler.
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = (AutoLinearLayout) finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNoChoice, "field 'layoutNoChoice' and method 'onViewClicked'");
    target.layoutNoChoice = (AutoRelativeLayout) finder.castView(view, R.id.layoutNoChoice, "field 'layoutNoChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
    target.tv_pad_nomal = (TextView) finder.castView(view, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
    view = finder.findRequiredView(source, R.id.tv_pad_edit, "field 'tv_pad_edit'");
    target.tv_pad_edit = (TextView) finder.castView(view, R.id.tv_pad_edit, "field 'tv_pad_edit'");
    view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
    target.layoutFont = (AutoLinearLayout) finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
    // Here the field name differs from the id, and the description text uses the field name.
    view = finder.findRequiredView(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    target.mLeftRvRecyclerView = (RecyclerView) finder.castView(view, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    view = finder.findRequiredView(source, R.id.rc_layout, "field 'rc_layout'");
    target.rc_layout = (RCRelativeLayout) finder.castView(view, R.id.rc_layout, "field 'rc_layout'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = (TextView) finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = (TextView) finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    // The submit layout takes clicks like the other buttons. The debouncing base ignores a second
    // tap that arrives before the main thread has handled the first, so a quick double tap reaches
    // onViewClicked once.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = (AutoLinearLayout) finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layutBottom1, "field 'layutBottom1'");
    target.layutBottom1 = (AutoLinearLayout) finder.castView(view, R.id.layutBottom1, "field 'layutBottom1'");
    // tvDeleteItem, tvRoomDelete and tvAddRoom each get their own listener object, and all of them
    // call the same method.
    view = finder.findRequiredView(source, R.id.tvDeleteItem, "field 'tvDeleteItem' and method 'onViewClicked'");
    target.tvDeleteItem = (TextView) finder.castView(view, R.id.tvDeleteItem, "field 'tvDeleteItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRoomDelete, "field 'tvRoomDelete' and method 'onViewClicked'");
    target.tvRoomDelete = (TextView) finder.castView(view, R.id.tvRoomDelete, "field 'tvRoomDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddRoom, "field 'tvAddRoom' and method 'onViewClicked'");
    target.tvAddRoom = (TextView) finder.castView(view, R.id.tvAddRoom, "field 'tvAddRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layutBottom2, "field 'layutBottom2'");
    target.layutBottom2 = (AutoLinearLayout) finder.castView(view, R.id.layutBottom2, "field 'layutBottom2'");
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = (TextView) finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    // tvAdd is cast to ImageView, not TextView, so castView throws unless the layout holds an
    // ImageView or a subclass under this id; neither tvAdd nor imgAdd gets a listener here.
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = (ImageView) finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = (ImageView) finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    // ViewLine1 is a plain View field, so the found view is stored without castView and any widget
    // type under the id is accepted.
    view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    // goodsListview is a ListView while main_left_rv above is a RecyclerView; each cast must match
    // the widget class used in the layout.
    view = finder.findRequiredView(source, R.id.goodsListview, "field 'goodsListview'");
    target.goodsListview = (ListView) finder.castView(view, R.id.goodsListview, "field 'goodsListview'");
    view = finder.findRequiredView(source, R.id.noChoiceHint, "field 'noChoiceHint'");
    target.noChoiceHint = (TextView) finder.castView(view, R.id.noChoiceHint, "field 'noChoiceHint'");
    view = finder.findRequiredView(source, R.id.content_all, "field 'content_all'");
    target.content_all = (AutoLinearLayout) finder.castView(view, R.id.content_all, "field 'content_all'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on their views and still hold
   * target, so a click reaching one of those views after unbind still calls onViewClicked.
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
    target.tvArea = null;
    target.tvAddress = null;
    target.imgCompile = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoice = null;
    target.tv_pad_nomal = null;
    target.tv_pad_edit = null;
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
