/*
 * Binds the billing screen's views to the fields of a MaterialsPlusBillingActNew through
 * ButterKnife. bind looks up each view by resource id in source, casts it to its field's type and
 * stores it on target. unbind sets those same fields back to null. Ten of the views also get a
 * debounced click listener, and all ten forward to one target.onViewClicked method, which must
 * therefore tell them apart by the view it receives. bind needs a source whose layout already
 * holds every id listed here.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets any subclass of the activity use this binder, since it only writes the
 * activity's fields and calls its inherited onViewClicked; those fields must be visible from this
 * package because they are assigned directly.
 */
public class MaterialsPlusBillingActNew$$ViewBinder<T extends MaterialsPlusBillingActNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its own
        // lookup and before view is reassigned to the next id.
        View view;
        // findRequiredView throws, quoting the text in its third argument, when the id is absent
        // from source, so a layout missing any id stops binding there and leaves every later field
        // unset.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        // castView casts the found view to the field's declared type; if the layout widget does
        // not match that type it throws and names the field.
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
        // re-enables it on the next posted main-thread frame, so two taps landing in the same
        // frame, for example on back and on submit, run only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view passed through unchanged, which is the only thing
                // onViewClicked has to tell the ten bound views apart.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // btnRight and tvTitleRight, bound next, both call the same handler as the back button.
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
        // From here up to imgCompile the views are only stored, with no listener attached.
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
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
        // imgCompile is clickable while the neighbouring text fields are not.
        view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
        target.imgCompile = finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutChoiceSite and layoutNoChoice are both bound and both clickable, and both reach
        // onViewClicked with their own view.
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
        // The id and the field name differ here; the error text quotes the field name, so a
        // failure message names mLeftRvRecyclerView rather than the layout id.
        view = finder.findRequiredView(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
        target.mLeftRvRecyclerView = finder.castView(view, R.id.main_left_rv, "field 'mLeftRvRecyclerView'");
        // imgReduce, tvAdd, imgAdd and tvCheck get no listener in this binder, so taps on them do
        // not reach onViewClicked through this code.
        view = finder.findRequiredView(source, R.id.imgReduce, "field 'imgReduce'");
        target.imgReduce = finder.castView(view, R.id.imgReduce, "field 'imgReduce'");
        view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
        target.tvRoomName = finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
        view = finder.findRequiredView(source, R.id.noChoiceHint, "field 'noChoiceHint'");
        target.noChoiceHint = finder.castView(view, R.id.noChoiceHint, "field 'noChoiceHint'");
        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
        target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
        view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
        target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
        // ViewLine1 skips castView and is stored as the plain View, so no type check is made for
        // it.
        view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
        target.ViewLine1 = view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
        target.recyclerExecution = finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
        view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tvAddPrice, "field 'tvAddPrice'");
        target.tvAddPrice = finder.castView(view, R.id.tvAddPrice, "field 'tvAddPrice'");
        view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
        target.tvMaterialsNum = finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
        view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
        target.tvExceutionNum = finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
        // The submit layout is the only clickable view among the price and count fields around it.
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
        // tvDeleteItem, tvRoomDelete and tvAddRoom are the last three clickable views, each wired
        // exactly like the ones above.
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
        // The remaining three views are stored without listeners, and the last lookup ends binding
        // once tv_pad_edit is found.
        view = finder.findRequiredView(source, R.id.right_ll, "field 'right_ll'");
        target.right_ll = finder.castView(view, R.id.right_ll, "field 'right_ll'");
        view = finder.findRequiredView(source, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
        target.tv_pad_nomal = finder.castView(view, R.id.tv_pad_nomal, "field 'tv_pad_nomal'");
        view = finder.findRequiredView(source, R.id.tv_pad_edit, "field 'tv_pad_edit'");
        target.tv_pad_edit = finder.castView(view, R.id.tv_pad_edit, "field 'tv_pad_edit'");
    }

    /**
     * unbind clears the same forty-one fields that bind sets, one for each lookup, so reading any
     * of them on target afterwards gives null.
     */
    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners attached in bind stay on their
        // views and still hold target.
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
        target.mLeftRvRecyclerView = null;
        target.imgReduce = null;
        target.tvRoomName = null;
        target.noChoiceHint = null;
        target.tvAdd = null;
        target.imgAdd = null;
        target.tvCheck = null;
        target.ViewLine1 = null;
        target.recycler = null;
        target.recyclerExecution = null;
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
        target.right_ll = null;
        target.tv_pad_nomal = null;
        target.tv_pad_edit = null;
    }
}
