/*
 * Connects AllOrderAct's view fields to the views of its inflated layout, and drops them again.
 * bind looks up each id through the Finder, which fails when a required view is absent, casts it
 * to the field's type and stores it on the target. unbind sets the same ten fields back to null.
 * AllOrderAct calls ButterKnife.bind(this) in onCreate right after setContentView, so that layout
 * must contain all ten ids.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class AllOrderAct$$ViewBinder<T extends AllOrderAct> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
		target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
		// The back button is the only view given a click listener. The debouncing listener drops
		// rapid repeat clicks before they reach onViewClicked, which finishes the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View p0
			) {
				target.onViewClicked();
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
		// The tab strip's id is tlTabTitle but it is stored in mTitles; the quoted text only names
		// the field in the error message a failed lookup produces.
		view = finder.findRequiredView(source, R.id.tlTabTitle, "field 'mTitles'");
		target.mTitles = finder.castView(view, R.id.tlTabTitle, "field 'mTitles'");
		view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
		target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
		target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the set of fields that bind filled, so after unbind any of them read on
		// the target is null.
		target.btnLeftBack = null;
		target.tvTitleLeft = null;
		target.tvTitle = null;
		target.btnRight = null;
		target.tvTitleRight = null;
		target.lieanTitle = null;
		target.mTitles = null;
		target.imgNoRecord = null;
		target.recyclerView = null;
		target.refresh = null;
	}
}
