/*
 * Fills a caller-owned RecyclerView inside a CardView with strings stored in the "userMobile"
 * SQLite database for a given fuid, and passes a tapped entry to a listener. getInstance must come
 * before initView: it sets the static context and opens the database once. initView queries
 * through MySqlite.queryUserMobileData, shows the card only when rows exist, and hands the list to
 * initRecyclerView; a tap sends the string to ItemListen and hides the card. Because the views
 * belong to the caller and are reused across calls, each call replaces the adapter and the divider
 * is a single shared instance.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.sqlite.DBHelper;
import app.yzb.com.yzb_billingking.sqlite.MySqlite;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import java.util.List;

public class ShowDrawDilaogCode {
    private static Context mContext;
    private ItemListen itemListen;
    private static DBHelper dbHelper;
    private static SQLiteDatabase sql;
    private static ShowDrawDilaogCode showDrawDilaog;
    private ReItemDivider itemDivider;

    /**
     * The database is opened only while sql is null; mContext is replaced on every call and is
     * used for the layout manager, divider and adapter.
     */
    public static ShowDrawDilaogCode getInstance(Context context){
        mContext = context;
        if(null==sql) {
            dbHelper = new DBHelper(mContext, "userMobile", null, 1);
            sql = dbHelper.getWritableDatabase();
        }
        if(null==showDrawDilaog)
            showDrawDilaog = new ShowDrawDilaogCode();
        return showDrawDilaog;
    }

    /**
     * The adapter is set even for an empty result, so a list left from an earlier call is replaced
     * by an empty one while the card is hidden.
     */
    public ShowDrawDilaogCode initView(View viewLayout, String fuid,  final RecyclerView mRecyclerView,final CardView cardView, final int flag){
       try {
           final List<String> mList = MySqlite.queryUserMobileData(sql, fuid);
           Log.e("queryUserDataSize",""+mList.size());
           if (null != mList) {
               if (mList.size() > 0) {
                   cardView.setVisibility(View.VISIBLE);
               } else {
                   cardView.setVisibility(View.GONE);
               }
               initRecyclerView(mList, mRecyclerView,cardView);
           }
       }catch (Exception e){
           // Query or binding failures are only logged; the card and list keep whatever state they
           // had.
           Log.e("queryUserData","异常===");
       }
        return showDrawDilaog;
    }

    /**
     * A new layout manager and adapter are installed on each call, so the list always reflects the
     * latest query.
     */
    private void initRecyclerView(final List<String> mList, RecyclerView mRecyclerView, final CardView cardView ){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // mRecyclerView belongs to the caller and may be passed again, so the shared divider is
        // removed before it is added, keeping one decoration on it.
        if (null == itemDivider) {
            itemDivider = new ReItemDivider(mContext,
                    mContext.getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL);
        }
        mRecyclerView.removeItemDecoration(itemDivider);
        mRecyclerView.addItemDecoration(itemDivider);
        SingleReAdpt<String> stringSingleReAdpt = new SingleReAdpt<String>(mContext,
                mList,R.layout.item_account_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String data) {
                TextView tvAccount = holder.getView(R.id.tvAccount);
                tvAccount.setText(data);
            }
        };
        stringSingleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // With no listener set, a tap changes nothing and the card stays visible.
                if(null!=itemListen){
                    itemListen.itemListen(mList.get(position));
                    // Hides the list once a value is chosen; the next initView call that finds
                    // rows makes it visible again.
                    cardView.setVisibility(View.GONE);
                }
            }
        });
        mRecyclerView.setAdapter(stringSingleReAdpt);
    }
    /**
     * Held by the shared instance, so a new listener replaces the previous caller's one.
     */
    public void setItemListen(ItemListen itemListen){
        this.itemListen = itemListen;
    }

    public interface ItemListen{
        void itemListen(String content);
    }
}
