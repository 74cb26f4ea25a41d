/*
 * Connects MaterialsPlusBillingAct's fields to the views of its layout and routes five clickable
 * views to a single handler. bind looks up each id through ButterKnife's Finder, casts the view to
 * the field's declared type and stores it on the target. Right after each view that takes clicks,
 * it attaches a debouncing listener. unbind nulls all twenty-three fields again. Every lookup is
 * required, so bind only succeeds once a layout containing all these ids is in place.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.ScrollInterceptScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class MaterialsPlusBillingAct$$ViewBinder<T extends MaterialsPlusBillingAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each click listener is attached while view still holds
        // the view just found, so a find line and its setOnClickListener must stay next to each
        // other in this order.
        View view;
        // The description names both the field and the handler, so an error about a missing id
        // mentions both.
        view = (View) finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // Unlike MaterialsPlusAct's binder, this passes the clicked view to the handler. One
        // onViewClicked serves btnLeftBack, btnRight, imgCompile, layoutSubmitOrder and
        // layoutChoiceSite.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // btnRight takes clicks here, whereas MaterialsPlusAct binds it without a listener.
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        // The fields from tvName to tvAddress are bound without listeners; only imgCompile after
        // them takes clicks.
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
        // The header image is cast to the custom CircleImageView, so the layout must declare that
        // class for this id.
        target.imgHead = (CircleImageView) finder.castView(view, R.id.imgHead, "field 'imgHead'");
        view = (View) finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
        target.tvArea = (TextView) finder.castView(view, R.id.tvArea, "field 'tvArea'");
        view = (View) finder.findRequiredView(source, R.id.tvRoomNum, "field 'tvRoomNum'");
        target.tvRoomNum = (TextView) finder.castView(view, R.id.tvRoomNum, "field 'tvRoomNum'");
        view = (View) finder.findRequiredView(source, R.id.tvPlot, "field 'tvPlot'");
        target.tvPlot = (TextView) finder.castView(view, R.id.tvPlot, "field 'tvPlot'");
        view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
        target.imgCompile = (ImageView) finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
        target.layoutFont = (AutoLinearLayout) finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
        view = (View) finder.findRequiredView(source, R.id.layoutRecycler, "field 'layoutRecycler'");
        target.layoutRecycler = (AutoLinearLayout) finder.castView(view, R.id.layoutRecycler, "field 'layoutRecycler'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        target.tvOrderPrice = (TextView) finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.tvAddPrice, "field 'tvAddPrice'");
        target.tvAddPrice = (TextView) finder.castView(view, R.id.tvAddPrice, "field 'tvAddPrice'");
        view = (View) finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
        target.tvMaterialsNum = (TextView) finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
        view = (View) finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
        target.tvExceutionNum = (TextView) finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
        // The submit target is a whole layout rather than a button, so a tap anywhere in that row
        // reaches the handler.
        view = (View) finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
        target.layoutSubmitOrder = (AutoLinearLayout) finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        // The id refresh here is a ScrollInterceptScrollView, not the SmartRefreshLayout it is in
        // MaterialsPlusAct. castView throws if the layout's view has a different type.
        target.refresh = (ScrollInterceptScrollView) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
        target.layoutChoiceSite = (AutoLinearLayout) finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
        // This is the last clickable view. Its listener follows the same debounced path as the
        // four above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind set them. The click listeners stay on the
        // views, because only the fields are nulled.
        target.btnLeftBack = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tvTitleRight = null;
        target.lieanTitle = null;
        target.tvName = null;
        target.tvPhone = null;
        target.imgHead = null;
        target.tvArea = null;
        target.tvRoomNum = null;
        target.tvPlot = null;
        target.tvAddress = null;
        target.imgCompile = null;
        target.layoutFont = null;
        target.layoutRecycler = null;
        target.tvOrderPrice = null;
        target.tvAddPrice = null;
        target.tvMaterialsNum = null;
        target.tvExceutionNum = null;
        target.layoutSubmitOrder = null;
        target.refresh = null;
        target.layoutChoiceSite = null;
    }
}
