/*
 * Connects a NewMaterialsFragment to the views of its inflated layout for ButterKnife. bind looks
 * up each view by id, casts it into the matching field of the target, and for five of them
 * attaches a debouncing click listener that calls the fragment's single onViewClicked. Those five
 * are the two brand tabs, tvOne, imgCance and the go-construction button. unbind clears the same
 * eleven fields, so bind must run before the fragment uses any of them, and unbind runs once its
 * view is gone.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMaterialsFragment$$ViewBinder<T extends NewMaterialsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, so each setOnClickListener must stay directly
        // after the findRequiredView of the view it belongs to.
        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method in that error, so a removed layout id fails here at bind time
        // rather than later.
        view = finder.findRequiredView(source, R.id.et_search_materials, "field 'etSearchMaterials'");
        target.etSearchMaterials = finder.castView(view, R.id.et_search_materials, "field 'etSearchMaterials'");
        view = finder.findRequiredView(source, R.id.tv_sys_brand, "field 'tvSysBrand' and method 'onViewClicked'");
        target.tvSysBrand = finder.castView(view, R.id.tv_sys_brand, "field 'tvSysBrand'");
        // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap does
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners forward to the same onViewClicked, which must tell them apart
                // by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_self_brand, "field 'tvSelfBrand' and method 'onViewClicked'");
        target.tvSelfBrand = finder.castView(view, R.id.tv_self_brand, "field 'tvSelfBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
        target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler, screen container, empty-state image and text, and refresh layout are only
        // assigned and get no listener here.
        view = finder.findRequiredView(source, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
        target.materialFragmentRecycler = finder.castView(view, R.id.material_fragment_recycler, "field 'materialFragmentRecycler'");
        view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
        target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
        view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
        target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
        view = finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
        target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
        view = finder.findRequiredView(source, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
        target.materialFragmentRefresh = finder.castView(view, R.id.material_fragment_refresh, "field 'materialFragmentRefresh'");
        view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
        target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction' and method 'onViewClicked'");
        target.tvMaterialGoConstruction = finder.castView(view, R.id.tv_material_go_construction, "field 'tvMaterialGoConstruction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind so the fragment keeps no views after its view is
        // destroyed; a field added to bind needs a matching line here.
        target.etSearchMaterials = null;
        target.tvSysBrand = null;
        target.tvSelfBrand = null;
        target.tvOne = null;
        target.materialFragmentRecycler = null;
        target.llScreen = null;
        target.imgNoRecord = null;
        target.tvNoRecord = null;
        target.materialFragmentRefresh = null;
        target.imgCance = null;
        target.tvMaterialGoConstruction = null;
    }
}
