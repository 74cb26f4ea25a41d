/*
 * Connects each view field of a TextSwipeAdapter row holder to its view in the inflated row
 * layout, and releases those fields again. bind repeats two steps for every field:
 * findRequiredView looks the id up under source, then castView assigns the result to the typed
 * field on target. unbind nulls the same thirteen fields, so the holder keeps no view references
 * after it runs.
 */
package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.SwipeLayout;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

public class TextSwipeAdapter$ViewHolder$$ViewBinder<T extends TextSwipeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind from the ViewHolder constructor, with the row view as both
     * the lookup source and the holder as target. A required lookup fails when the layout lacks
     * the id instead of leaving the field null, and the quoted field name identifies which binding
     * failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each found view is stored on the target
        // before the next search.
        View view;
        view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
        target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
        view = finder.findRequiredView(source, R.id.imgMain, "field 'imgMain'");
        target.imgMain = finder.castView(view, R.id.imgMain, "field 'imgMain'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.tvStandard, "field 'tvStandard'");
        target.tvStandard = finder.castView(view, R.id.tvStandard, "field 'tvStandard'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
        view = finder.findRequiredView(source, R.id.layoutReduce, "field 'layoutReduce'");
        target.layoutReduce = finder.castView(view, R.id.layoutReduce, "field 'layoutReduce'");
        view = finder.findRequiredView(source, R.id.edCount, "field 'edCount'");
        target.edCount = finder.castView(view, R.id.edCount, "field 'edCount'");
        view = finder.findRequiredView(source, R.id.layoutPlus, "field 'layoutPlus'");
        target.layoutPlus = finder.castView(view, R.id.layoutPlus, "field 'layoutPlus'");
        view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
        target.layoutFont = finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
        view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
        target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
        view = finder.findRequiredView(source, R.id.swipelayout, "field 'swipelayout'");
        target.swipelayout = finder.castView(view, R.id.swipelayout, "field 'swipelayout'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order, so nothing bound here stays
     * reachable from the holder.
     */
    @Override
    public void unbind(T target) {
        target.imgCheck = null;
        target.imgMain = null;
        target.tvName = null;
        target.tvUnit = null;
        target.tvStandard = null;
        target.tvPrice = null;
        target.tvRemark = null;
        target.layoutReduce = null;
        target.edCount = null;
        target.layoutPlus = null;
        target.layoutFont = null;
        target.layoutBack = null;
        target.swipelayout = null;
    }
}
