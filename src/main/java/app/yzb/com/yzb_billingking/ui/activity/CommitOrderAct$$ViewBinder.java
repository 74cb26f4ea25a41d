/*
 * Connects the order-commit screen's layout to the activity's fields and its single click handler.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. Eleven of the views also get a debounced listener that forwards the
 * click to the target's onViewClicked, which tells the views apart by id. unbind clears the same
 * fields, so bind must run after the layout is set and before any field is read.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * Typed on T so one binder serves the activity and any subclass of it; because it writes the
 * fields directly from this package, those fields cannot be private in the activity.
 */
public class CommitOrderAct$$ViewBinder<T extends CommitOrderAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup and each lookup overwrites it, so every
        // listener must be attached right after its own findRequiredView and before the next
        // lookup.
        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // absent from the layout, so a layout that drops one of these ids breaks binding at
        // startup rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type and reports the id and
        // field name on a mismatch, so changing a widget's type in the layout must be matched in
        // the activity's field.
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // The debouncing listener ignores a repeat click that comes before the previous one has
        // been handled, so a quick double tap reaches onViewClicked once; target is final so this
        // anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener hands the clicked view to the same method, which has no default
                // case, so a clickable id added here without a matching case there does nothing
                // when tapped.
                target.onViewClicked(v);
            }
        });
        // Views with no click handler, like this title text, are only looked up and assigned.
        view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tvRoomNum, "field 'tvRoomNum'");
        target.tvRoomNum = finder.castView(view, R.id.tvRoomNum, "field 'tvRoomNum'");
        view = finder.findRequiredView(source, R.id.tvPlot, "field 'tvPlot'");
        target.tvPlot = finder.castView(view, R.id.tvPlot, "field 'tvPlot'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
        target.imgCompile = finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont' and method 'onViewClicked'");
        target.layoutFont = finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // RecyclerView fields are bound like any other view; the activity attaches their layout
        // managers and adapters afterwards.
        view = finder.findRequiredView(source, R.id.recyclerMaterial, "field 'recyclerMaterial'");
        target.recyclerMaterial = finder.castView(view, R.id.recyclerMaterial, "field 'recyclerMaterial'");
        view = finder.findRequiredView(source, R.id.layoutExecution, "field 'layoutExecution'");
        target.layoutExecution = finder.castView(view, R.id.layoutExecution, "field 'layoutExecution'");
        view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
        target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
        view = finder.findRequiredView(source, R.id.tvGroupPrice, "field 'tvGroupPrice'");
        target.tvGroupPrice = finder.castView(view, R.id.tvGroupPrice, "field 'tvGroupPrice'");
        view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
        target.layoutSubmitOrder = finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewLineTitle is declared as a plain View, so the found view is stored without a
        // castView check.
        view = finder.findRequiredView(source, R.id.viewLineTitle, "field 'viewLineTitle'");
        target.viewLineTitle = view;
        // This layout and the other click targets below follow the same find, cast, listen
        // sequence as the header buttons.
        view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
        target.layoutChoiceSite = finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
        target.tvMaterialsPrice = finder.castView(view, R.id.tvMaterialsPrice, "field 'tvMaterialsPrice'");
        view = finder.findRequiredView(source, R.id.tvServicePrice, "field 'tvServicePrice'");
        target.tvServicePrice = finder.castView(view, R.id.tvServicePrice, "field 'tvServicePrice'");
        view = finder.findRequiredView(source, R.id.imgCheckMaterials, "field 'imgCheckMaterials' and method 'onViewClicked'");
        target.imgCheckMaterials = finder.castView(view, R.id.imgCheckMaterials, "field 'imgCheckMaterials'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddMaterials, "field 'tvAddMaterials' and method 'onViewClicked'");
        target.tvAddMaterials = finder.castView(view, R.id.tvAddMaterials, "field 'tvAddMaterials'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgCheckService, "field 'imgCheckService' and method 'onViewClicked'");
        target.imgCheckService = finder.castView(view, R.id.imgCheckService, "field 'imgCheckService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddService, "field 'tvAddService' and method 'onViewClicked'");
        target.tvAddService = finder.castView(view, R.id.tvAddService, "field 'tvAddService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutMaterials, "field 'layoutMaterials'");
        target.layoutMaterials = finder.castView(view, R.id.layoutMaterials, "field 'layoutMaterials'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
        target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    }

    /**
     * Nulls exactly the fields that bind set, dropping the activity's references into the view
     * tree; the click listeners stay attached to the views themselves. A field added to bind
     * should be added here too.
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
        target.tvDate = null;
        target.imgHead = null;
        target.tvArea = null;
        target.tvRoomNum = null;
        target.tvPlot = null;
        target.tvAddress = null;
        target.imgCompile = null;
        target.layoutFont = null;
        target.recyclerMaterial = null;
        target.layoutExecution = null;
        target.recyclerExecution = null;
        target.tvGroupPrice = null;
        target.layoutSubmitOrder = null;
        target.viewLineTitle = null;
        target.layoutChoiceSite = null;
        target.tvMaterialsPrice = null;
        target.tvServicePrice = null;
        target.imgCheckMaterials = null;
        target.tvAddMaterials = null;
        target.imgCheckService = null;
        target.tvAddService = null;
        target.textView5 = null;
        target.tvDelete = null;
        target.layoutMaterials = null;
        target.textView6 = null;
    }
}
