/*
 * Binds the six views of one MaterialsPlusBillingAct.ViewHolder from source and clears them again
 * in unbind. No listeners are attached here, not even to imgReduce or imgAdd, so finder need not
 * be final.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import butterknife.ButterKnife;

public class MaterialsPlusBillingAct$ViewHolder$$ViewBinder<T extends MaterialsPlusBillingAct.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgReduce, "field 'imgReduce'");
        target.imgReduce = (ImageView) finder.castView(view, R.id.imgReduce, "field 'imgReduce'");
        view = (View) finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
        target.tvRoomName = (TextView) finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
        view = (View) finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
        target.imgAdd = (ImageView) finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
        // Each holder gets two RecyclerViews, recycler and recyclerExecution, from the same
        // source.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.recyclerExecution, "field 'recyclerExecution'");
        target.recyclerExecution = (RecyclerView) finder.castView(view, R.id.recyclerExecution, "field 'recyclerExecution'");
        view = (View) finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
        // ViewLine1 is stored as a plain View, so castView is skipped and any view type with this
        // id is accepted.
        target.ViewLine1 = view;
    }

    @Override
    public void unbind(T target) {
        target.imgReduce = null;
        target.tvRoomName = null;
        target.imgAdd = null;
        target.recycler = null;
        target.recyclerExecution = null;
        target.ViewLine1 = null;
    }
}
