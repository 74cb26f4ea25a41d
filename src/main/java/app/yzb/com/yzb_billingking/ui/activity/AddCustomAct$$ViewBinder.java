/*
 * Wires the views of AddCustomAct. bind looks up each required view by id in source, casts it into
 * the matching field of target, and gives five views a click listener that forwards to
 * target.onViewClicked: the back button, the title, the birthday row, the save row and the
 * head-photo row. unbind clears the same seventeen fields. bind must run before any field is read.
 * The description strings only feed the error raised when a view is absent.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.view.View;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddCustomAct$$ViewBinder<T extends AddCustomAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its own
        // lookup, before view is reassigned, so it lands on the intended view.
        View view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so a missing view stops bind instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // The debouncing base class drops further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, and the activity tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
        target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
        target.edName = finder.castView(view, R.id.edName, "field 'edName'");
        view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
        target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
        view = finder.findRequiredView(source, R.id.textlayout, "field 'textlayout'");
        target.textlayout = finder.castView(view, R.id.textlayout, "field 'textlayout'");
        view = finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth'");
        target.tvBirth = finder.castView(view, R.id.tvBirth, "field 'tvBirth'");
        view = finder.findRequiredView(source, R.id.layoutBirth, "field 'layoutBirth' and method 'onViewClicked'");
        target.layoutBirth = finder.castView(view, R.id.layoutBirth, "field 'layoutBirth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edQQ, "field 'edQQ'");
        target.edQQ = finder.castView(view, R.id.edQQ, "field 'edQQ'");
        view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
        target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
        view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
        target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutAddHead, "field 'layoutAddHead' and method 'onViewClicked'");
        target.layoutAddHead = finder.castView(view, R.id.layoutAddHead, "field 'layoutAddHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped. The click listeners stay on the views and still
        // hold target.
        target.btnLeftBack = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.tvBtn = null;
        target.btnRight = null;
        target.tvTitleRight = null;
        target.lieanTitle = null;
        target.imgHead = null;
        target.edName = null;
        target.edPhone = null;
        target.textlayout = null;
        target.tvBirth = null;
        target.layoutBirth = null;
        target.edQQ = null;
        target.edRemark = null;
        target.layoutSave = null;
        target.layoutAddHead = null;
    }
}
