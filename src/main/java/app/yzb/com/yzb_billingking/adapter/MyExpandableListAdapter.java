/*
 * Turns a two-level list of category beans into rows for an ExpandableListView. Group rows come
 * from the outer list and child rows from each group's getChildDatas, and both kinds are drawn by
 * the shared row helper, which only sets a name and a colour. Ids are plain positions and are
 * declared unstable, so the list view binds rows again by position after each data change.
 * Expanding a group goes through the adapter's onGroupExpanded, which passes the position on to
 * the optional listener.
 */
package app.yzb.com.yzb_billingking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyChildBean;

import java.util.List;

/**
 * The category drawer of MaterialsFragment: each top category a group, its child categories the
 * group's children; the chosen ones in the theme colour. Opening a group is reported to the
 * OnGroupExpanded listener, which closes the others.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied, so choice flags the caller changes appear on the next redraw
     * after a data-set-changed notification.
     */
    private final List<MaterialClassifyBean.BodyBean.DataBean> mList;
    private final Context context;
    private OnGroupExpanded onGroupExpanded;

    public MyExpandableListAdapter(List<MaterialClassifyBean.BodyBean.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    /**
     * Optional; while it is unset, expanding a group runs only the base behaviour.
     */
    public void setOnGroupExPanded(OnGroupExpanded onGroupExpanded) {
        this.onGroupExpanded = onGroupExpanded;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so that group expands to nothing. getChild
        // and getChildView do no null check and rely on the list view never asking for a child at
        // or past this count.
        List<MaterialClassifyChildBean.BodyBean.DataBean> children = mList.get(groupPosition).getChildDatas();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getChildDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group, which is enough because hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MaterialClassifyBean.BodyBean.DataBean group = mList.get(groupPosition);
        return row(convertView, parent, android.R.layout.simple_expandable_list_item_1, group.getName(), group.isChoice());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MaterialClassifyChildBean.BodyBean.DataBean child = mList.get(groupPosition).getChildDatas().get(childPosition);
        return row(convertView, parent, android.R.layout.simple_list_item_1, child.getName(), child.isChoice());
    }

    private View row(View convertView, ViewGroup parent, int layout, String name, boolean chosen) {
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        text.setText(name);
        // The colour is set on every bind, so a recycled row that was drawn as chosen goes back to
        // black when it is reused for an item that is not chosen.
        text.setTextColor(context.getResources().getColor(chosen ? R.color.colorTheme : R.color.text_black));
        return text;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        if (onGroupExpanded != null) {
            onGroupExpanded.onGroupExpanded(groupPosition);
        }
    }

    public interface OnGroupExpanded {
        void onGroupExpanded(int groupPostion);
    }
}
