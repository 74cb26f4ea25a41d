/*
 * Shows a full-width bottom dialog over a dimmed screen, holding a vertical list whose first row
 * is marked as selected. getInstance returns the shared instance and also shows a new dialog on
 * every call. The list holds ten empty strings, so rows differ only by position.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import java.util.ArrayList;
import java.util.List;

public class BrandScreenDialogUtils {

    private static BrandScreenDialogUtils brandScreenDialogUtils;

    public static BrandScreenDialogUtils getInstance(FragmentManager fragmentManager, Context mContext) {
        if (null == brandScreenDialogUtils) {
            brandScreenDialogUtils = new BrandScreenDialogUtils();
        }
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        // The recycler can only be reached through the dialog's view holder, so it
                        // is set up from the convert listener.
                        initRecycler(recyclerView, mContext);
                    }
                })
                .setWidth(1)
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(fragmentManager);
        return brandScreenDialogUtils;
    }

    private void getScreen() {

    }

    /**
     * Static because it is called from the listener created inside the static getInstance.
     */
    private static void initRecycler(RecyclerView recyclerView, Context mContext) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<String> mList = new ArrayList<>();
        // These are ten placeholder rows; the binder never reads the item value, only its
        // position.
        for (int i = 0; i < 10; i++) {
            mList.add("");
        }
        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_brand_screen) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                ImageView img = (ImageView) holder.getView(R.id.imgIsCheck);
                TextView tvName = (TextView) holder.getView(R.id.tvScreenName);
                // Row 0 gets a visible check mark and the theme color, and every other row gets a
                // hidden mark and black text; nothing here changes this on tap.
                if (position == 0) {
                    img.setVisibility(View.VISIBLE);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                } else {
                    img.setVisibility(View.GONE);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
