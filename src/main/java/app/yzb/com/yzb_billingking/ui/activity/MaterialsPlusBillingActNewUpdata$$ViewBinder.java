/*
 * Binds the billing screen's views to fields of the target activity and wires its tappable views
 * to one click handler. bind looks each id up in source, casts the view to the field's type and
 * stores it on target. For tappable views it also installs a debouncing listener that passes the
 * tapped view to target.onViewClicked. unbind clears every field bind set, so bind must run before
 * any of these fields is read, and unbind only once the views are no longer used.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MaterialsPlusBillingActNewUpdata$$ViewBinder<T extends MaterialsPlusBillingActNewUpdata> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView reads it before the next
    // findRequiredView overwrites it, so the pairs must stay in this order.
    View view;
    // The description string only feeds the error raised when the id is missing from source; it
    // names both the field and the handler because this view serves both.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so a layout change that
    // swaps the widget class fails here at bind time rather than later at first use.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The listener goes on the same view object just stored in btnLeftBack.
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is declared final in the bind signature because each of these anonymous listeners
      // captures it.
      @Override
      public void doClick(View p0) {
        // Every listener in this binder calls the same onViewClicked with the tapped view, so that
        // method has to tell sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, like tvTitleLeft and tvTitle, are only looked up and cast;
    // this binder gives them no click handling.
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
    // The customer header fields from imgHead through tvAddress are display-only here; none of
    // them gets a listener.
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvRoomNum, "field 'tvRoomNum'");
    target.tvRoomNum = finder.castView(view, R.id.tvRoomNum, "field 'tvRoomNum'");
    view = finder.findRequiredView(source, R.id.tvPlot, "field 'tvPlot'");
    target.tvPlot = finder.castView(view, R.id.tvPlot, "field 'tvPlot'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // imgCompile is the one header view that takes taps, and it reaches onViewClicked through the
    // same debouncing path.
    view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
    target.imgCompile = finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutChoiceSite and layoutNoChoice are whole containers, so their listeners cover the
    // container view itself rather than one child widget.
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
    view = finder.findRequiredView(source, R.id.rc_layout, "field 'rc_layout'");
    target.rc_layout = finder.castView(view, R.id.rc_layout, "field 'rc_layout'");
    view = finder.findRequiredView(source, R.id.layoutRecycler, "field 'layoutRecycler'");
    target.layoutRecycler = finder.castView(view, R.id.layoutRecycler, "field 'layoutRecycler'");
    // Field and id names differ here: main_left_rv is stored in mLeftRvRecyclerView, and the
    // description string uses the field name so an error points at the Java side.
    view = finder.findRequiredView(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    target.mLeftRvRecyclerView = finder.castView(view, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvAddPrice, "field 'tvAddPrice'");
    target.tvAddPrice = finder.castView(view, R.id.tvAddPrice, "field 'tvAddPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    // The submit container is wired like the header buttons; a repeated tap within the debounce
    // window does not reach onViewClicked a second time.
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
    view = finder.findRequiredView(source, R.id.layutBottom2, "field 'layutBottom2'");
    target.layutBottom2 = finder.castView(view, R.id.layutBottom2, "field 'layutBottom2'");
    // tvDeleteItem, tvRoomDelete and tvAddRoom close out the tappable set; with the seven earlier
    // ones that makes ten views forwarding to onViewClicked.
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
    // The last two lookups are plain views with no listener; bind ends once they are stored.
    view = finder.findRequiredView(source, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
    target.tv_pad_nomal = finder.castView(view, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
    view = finder.findRequiredView(source, R.id.tv_pad_edit, "field 'tv_pad_edit'");
    target.tv_pad_edit = finder.castView(view, R.id.tv_pad_edit, "field 'tv_pad_edit'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; only the fields change, and the
    // listeners set in bind stay on the views.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvRoomNum = null;
    target.tvPlot = null;
    target.tvAddress = null;
    target.imgCompile = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoice = null;
    target.layoutFont = null;
    target.rc_layout = null;
    target.layoutRecycler = null;
    target.mLeftRvRecyclerView = null;
    target.tvOrderPrice = null;
    target.tvAddPrice = null;
    target.tvMaterialsNum = null;
    target.tvExceutionNum = null;
    target.layoutSubmitOrder = null;
    target.layutBottom1 = null;
    target.layutBottom2 = null;
    target.tvDeleteItem = null;
    target.tvRoomDelete = null;
    target.tvAddRoom = null;
    target.tv_pad_nomal = null;
    target.tv_pad_edit = null;
  }
}
