/*
 * Connects the view fields of VipCenterAct to the views in its inflated layout, and sends taps on
 * four of those views to the activity's onViewClicked. bind looks up each id with
 * findRequiredView, then casts the result to the field's type with castView. For the four
 * clickable ids it also attaches a DebouncingOnClickListener that forwards the tapped view. unbind
 * sets all twenty view fields back to null. bind must run after the activity's layout is set,
 * because a required view that cannot be found makes the lookup fail, and the description string
 * names the field or method in that failure.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.ObservableScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class VipCenterAct$$ViewBinder<T extends VipCenterAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, so each setOnClickListener call has to
        // come right after its own lookup, before the next assignment replaces the view.
        View view;
        // The description mentions both the field and the method, because this id is stored in
        // btnLeftBack and also receives a click listener.
        view = (View) finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener here forwards to the same onViewClicked, which tells the
                // buttons apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        // The right-hand title text is both kept as a field and made clickable. The activity shows
        // it as a rules link.
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar container is kept as a field so the activity can recolour it as the page
        // scrolls.
        view = (View) finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.imghead, "field 'imghead'");
        target.imghead = (CircleImageView) finder.castView(view, R.id.imghead, "field 'imghead'");
        view = (View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.tvNickName = (TextView) finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
        view = (View) finder.findRequiredView(source, R.id.tvDot, "field 'tvDot'");
        target.tvDot = (TextView) finder.castView(view, R.id.tvDot, "field 'tvDot'");
        view = (View) finder.findRequiredView(source, R.id.progreesBar, "field 'progreesBar'");
        target.progreesBar = (ProgressBar) finder.castView(view, R.id.progreesBar, "field 'progreesBar'");
        view = (View) finder.findRequiredView(source, R.id.tvLV1, "field 'tvLV1'");
        target.tvLV1 = (TextView) finder.castView(view, R.id.tvLV1, "field 'tvLV1'");
        view = (View) finder.findRequiredView(source, R.id.tvDifference, "field 'tvDifference'");
        target.tvDifference = (TextView) finder.castView(view, R.id.tvDifference, "field 'tvDifference'");
        view = (View) finder.findRequiredView(source, R.id.tvLV2, "field 'tvLV2'");
        target.tvLV2 = (TextView) finder.castView(view, R.id.tvLV2, "field 'tvLV2'");
        view = (View) finder.findRequiredView(source, R.id.tvLV3, "field 'tvLV3'");
        target.tvLV3 = (TextView) finder.castView(view, R.id.tvLV3, "field 'tvLV3'");
        view = (View) finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
        target.tvRank = (TextView) finder.castView(view, R.id.tvRank, "field 'tvRank'");
        view = (View) finder.findRequiredView(source, R.id.tvDifferenceGrade, "field 'tvDifferenceGrade'");
        target.tvDifferenceGrade = (TextView) finder.castView(view, R.id.tvDifferenceGrade, "field 'tvDifferenceGrade'");
        view = (View) finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
        // The scroll view is stored as its custom ObservableScrollView type, which the activity
        // needs to register itself as the scroll listener.
        view = (View) finder.findRequiredView(source, R.id.scroolView, "field 'scroolView'");
        target.scroolView = (ObservableScrollView) finder.castView(view, R.id.scroolView, "field 'scroolView'");
        view = (View) finder.findRequiredView(source, R.id.tvInterials, "field 'tvInterials'");
        target.tvInterials = (TextView) finder.castView(view, R.id.tvInterials, "field 'tvInterials'");
        // These two ids are looked up only to attach listeners. No field is assigned, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tvIntergralWithDraw, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the withdraw link above, this view is bound only for its click and is not kept in
        // any field.
        view = (View) finder.findRequiredView(source, R.id.tvIntergralDetails, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay on the views, and the views themselves
     * are not touched.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order that bind assigned them, which makes it easier to
        // check the two lists against each other when a view is added or removed.
        target.btnLeftBack = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tvTitleRight = null;
        target.lieanTitle = null;
        target.recycler = null;
        target.imghead = null;
        target.tvNickName = null;
        target.tvDot = null;
        target.progreesBar = null;
        target.tvLV1 = null;
        target.tvDifference = null;
        target.tvLV2 = null;
        target.tvLV3 = null;
        target.tvRank = null;
        target.tvDifferenceGrade = null;
        target.tvCity = null;
        target.scroolView = null;
        target.tvInterials = null;
    }
}
