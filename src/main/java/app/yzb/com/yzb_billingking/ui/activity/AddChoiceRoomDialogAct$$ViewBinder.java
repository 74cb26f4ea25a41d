/*
 * Binds six views from the dialog layout into fields of an AddChoiceRoomDialogAct and routes
 * clicks on its cancel and confirm containers to that activity's onViewClicked. bind() must run
 * after the layout is set on the source. unbind() then clears the same six fields. Each id is
 * looked up as a required view, so a layout lacking any of them makes binding fail instead of
 * leaving a field null.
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

public class AddChoiceRoomDialogAct$$ViewBinder<T extends AddChoiceRoomDialogAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mode_type_ll, "field 'mode_type_ll'");
        target.mode_type_ll = (AutoLinearLayout) finder.castView(view, R.id.mode_type_ll, "field 'mode_type_ll'");
        view = finder.findRequiredView(source, R.id.title_num, "field 'title_num'");
        target.title_num = (TextView) finder.castView(view, R.id.title_num, "field 'title_num'");
        view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onViewClicked'");
        target.ll_cancel = (AutoLinearLayout) finder.castView(view, R.id.ll_cancel, "field 'll_cancel'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. Both containers share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
        target.ll_confirm = (AutoLinearLayout) finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
        target.imgNoRecord = (ImageView) finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the target stop holding views once unbinding is
        // requested.
        target.mode_type_ll = null;
        target.title_num = null;
        target.ll_cancel = null;
        target.ll_confirm = null;
        target.imgNoRecord = null;
        target.recycler = null;
    }
}
