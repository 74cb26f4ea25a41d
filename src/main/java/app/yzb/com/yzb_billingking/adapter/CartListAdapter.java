/*
 * Each list item is a whole cart group, built in code on every getView from a title and one check
 * box per line. Ticks write the choice back into the line beans of the shared list, change
 * selectNum, and post message 100 to the owner's handler.
 */
package app.yzb.com.yzb_billingking.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.bean.CartListEntity;
import app.yzb.com.yzb_billingking.bean.NewCarListResult;

import java.util.List;

/**
 * The cart groups of TabCarFragment: each group's title, then its lines (a material or a
 * service with its count), each to tick for the order. A tick changes the line's choice and the
 * count of ticked lines, and tells the owner through its handler (message 100).
 */
public class CartListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CartListEntity> mDataList;
    private final Handler handler;
    /**
     * selectNum counts ticks minus unticks since the last resetSelectNum. It starts at 0 and does
     * not include lines that were already chosen when first shown.
     */
    private int selectNum;

    public CartListAdapter(Context context, List<CartListEntity> mDataList, Handler handler) {
        this.context = context;
        this.mDataList = mDataList;
        this.handler = handler;
    }

    public List<CartListEntity> getDataList() {
        return mDataList;
    }

    public void resetSelectNum() {
        selectNum = 0;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds new views and never uses convertView, so listeners from an earlier row
        // never carry over.
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(mDataList.get(position).getTitle());
        group.addView(title);
        for (final NewCarListResult.BodyBean.DataBean line : mDataList.get(position).getmList()) {
            // A line whose materials are present is read as a material, and otherwise its service
            // is read, so each line needs one of the two.
            final boolean material = line.getMaterials() != null;
            CheckBox box = new CheckBox(context);
            box.setText(material ? line.getMaterials().getName() + " ×" + line.getMaterials().getNum()
                    : line.getService().getName() + " ×" + line.getService().getNum());
            // The box is checked before its listener is attached, so showing an already chosen
            // line neither changes selectNum nor sends a message.
            box.setChecked(material ? line.getMaterials().isChoice() : line.getService().isChoice());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (material) {
                        line.getMaterials().setChoice(isChecked);
                    } else {
                        line.getService().setChoice(isChecked);
                    }
                    // For example, ticking two lines and then unticking one leaves selectNum at 1.
                    selectNum += isChecked ? 1 : -1;
                    handler.sendEmptyMessage(100);
                }
            });
            group.addView(box);
        }
        return group;
    }
}
