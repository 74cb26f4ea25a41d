/*
 * Connects an order-details screen's fields to the views in its layout and routes seven of those
 * views' clicks to one handler. bind goes through the layout ids in a fixed sequence: it looks
 * each view up in source, casts it to the field's type and stores it on target. For each clickable
 * view it then attaches a listener that passes the clicked view to target.onViewClicked, which
 * tells the views apart by id. unbind later sets every field that bind assigned back to null. bind
 * must run before the target reads any of these fields, and they are null again after unbind.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailsAct$$ViewBinder<T extends app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids makes bind fail at
   * that lookup, with the quoted description in the message. Fields assigned before that point
   * stay set and later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to whatever view the local
    // holds at that moment, so a listener must be set before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first click's
    // dispatch has finished, so a quick double tap on the back button reaches onViewClicked once.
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
    // The field name keeps the layout id's spelling, so renaming one means changing the id, the
    // field and this description together.
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    // The call button shares the back button's handler. onViewClicked chooses its action from the
    // view's id, so every listener here passes the view itself rather than calling a fixed action.
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists and their wrapping layouts are bound as plain views. Their adapters and
    // visibility are set by the activity once the order data arrives.
    view = finder.findRequiredView(source, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    target.recyclerMaterial = finder.castView(view, R.id.recyclerMaterial, "field 'recyclerMaterial'");
    view = finder.findRequiredView(source, R.id.layoutMaterials, "field 'layoutMaterials'");
    target.layoutMaterials = finder.castView(view, R.id.layoutMaterials, "field 'layoutMaterials'");
    view = finder.findRequiredView(source, R.id.recyclerService, "field 'recyclerService'");
    target.recyclerService = finder.castView(view, R.id.recyclerService, "field 'recyclerService'");
    view = finder.findRequiredView(source, R.id.layoutService, "field 'layoutService'");
    target.layoutService = finder.castView(view, R.id.layoutService, "field 'layoutService'");
    view = finder.findRequiredView(source, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    target.tvMaterialsPrice = finder.castView(view, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.tvServiceCount, "field 'tvServiceCount'");
    target.tvServiceCount = finder.castView(view, R.id.tvServiceCount, "field 'tvServiceCount'");
    view = finder.findRequiredView(source, R.id.tvAllPrice, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tvAllPrice, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    // Clicks on the copy label go to the same handler, which copies the order number.
    view = finder.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tvCopy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOrderData, "field 'tvOrderData'");
    target.tvOrderData = finder.castView(view, R.id.tvOrderData, "field 'tvOrderData'");
    // The view found under the tvPay id is stored in the field tvUpdataStatus, so the id and the
    // field name differ. The handler matches on the tvPay id, not on the field.
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvUpdataStatus' and method 'onViewClicked'");
    target.tvUpdataStatus = finder.castView(view, R.id.tvPay, "field 'tvUpdataStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel label's click opens a confirmation dialog in the handler. Its visibility depends
    // on the order status, which is set later, so a hidden label is still bound and still has a
    // listener.
    view = finder.findRequiredView(source, R.id.tvCanceOrder, "field 'tvCanceOrder' and method 'onViewClicked'");
    target.tvCanceOrder = finder.castView(view, R.id.tvCanceOrder, "field 'tvCanceOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Export clicks go through the same debounced listener before the handler checks storage
    // permissions.
    view = finder.findRequiredView(source, R.id.tvExportOrder, "field 'tvExportOrder' and method 'onViewClicked'");
    target.tvExportOrder = finder.castView(view, R.id.tvExportOrder, "field 'tvExportOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer and house fields from here on are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPlot, "field 'tvPlot'");
    target.tvPlot = finder.castView(view, R.id.tvPlot, "field 'tvPlot'");
    view = finder.findRequiredView(source, R.id.tvRoom, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tvRoom, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tvPriceType, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tvServicePriceType, "field 'tvServicePriceType'");
    target.tvServicePriceType = finder.castView(view, R.id.tvServicePriceType, "field 'tvServicePriceType'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // UpdataOrder is both a field and a click source, and its description names both, so a missing
    // id reports which binding failed.
    view = finder.findRequiredView(source, R.id.UpdataOrder, "field 'UpdataOrder' and method 'onViewClicked'");
    target.UpdataOrder = finder.castView(view, R.id.UpdataOrder, "field 'UpdataOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same sequence. Listeners already attached to the
   * views are not removed, so a click on a view that is still shown still calls
   * target.onViewClicked.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvOrderStatus = null;
    target.imgCall = null;
    target.recyclerMaterial = null;
    target.layoutMaterials = null;
    target.recyclerService = null;
    target.layoutService = null;
    target.tvMaterialsPrice = null;
    target.tvMaterialsNum = null;
    target.tvServicePrice = null;
    target.tvServiceCount = null;
    target.tvAllPrice = null;
    target.textView3 = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderData = null;
    target.tvUpdataStatus = null;
    target.tvCanceOrder = null;
    target.tvExportOrder = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvPlot = null;
    target.tvRoom = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvPriceType = null;
    target.tvServicePriceType = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.UpdataOrder = null;
  }
}
