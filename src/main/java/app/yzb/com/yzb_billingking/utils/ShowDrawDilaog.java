/*
 * Shows a drop-down list of stored account strings under a login account row, reading them from a
 * local SQLite database and passing the tapped entry to a registered listener. getInstance must be
 * called first: it stores the context in a static field and opens the "user" database only once,
 * so later calls reuse that first database. Each initView call builds a new PopupWindow, queries
 * rows for fuid through MySqlite.queryUserData, and hands a non-empty result to initRecyclerView,
 * whose click handler forwards the chosen string through ItemListen and closes the popup. The
 * listener lives on the one shared instance.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.sqlite.DBHelper;
import app.yzb.com.yzb_billingking.sqlite.MySqlite;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ShowDrawDilaog {
    private static Context mContext;
    private ItemListen itemListen;
    private static DBHelper dbHelper;
    private static SQLiteDatabase sql;
    private static ShowDrawDilaog showDrawDilaog;

    /**
     * The database is opened only while sql is null, so the first context passed is the one
     * DBHelper keeps; mContext is overwritten on every call and is what initView inflates from.
     */
    public static ShowDrawDilaog getInstance(Context context){
        mContext = context;
        if(null==sql) {
            dbHelper = new DBHelper(mContext, "user", null, 1);
            sql = dbHelper.getWritableDatabase();
        }
        if(null==showDrawDilaog)
            showDrawDilaog = new ShowDrawDilaog();
        return showDrawDilaog;
    }

    public ShowDrawDilaog initView(View viewLayout, String fuid, AutoLinearLayout layoutLoginAccount, EditText etAccount){
       try {
           View view = LayoutInflater.from(mContext).inflate(R.layout.login_down_layout, null);
           // The popup takes its width from the account row's measured width, so the row must
           // already have been measured when this runs.
           int width = layoutLoginAccount.getMeasuredWidth();
           int height = layoutLoginAccount.getMeasuredHeight();
           // Width matches the account row; height wraps the list, so it grows with the number of
           // stored accounts.
           PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
           view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
           CardView cardView = (CardView) view.findViewById(R.id.cardView);
           int[] location = new int[2];
           // A background drawable together with setOutsideTouchable(true) lets a touch outside
           // the list close the popup, and setFocusable(false) leaves focus and the keyboard with
           // the window behind it.
           popupWindow.setBackgroundDrawable(new BitmapDrawable());
           popupWindow.setOutsideTouchable(true);
           popupWindow.setFocusable(false);
           popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
           layoutLoginAccount.getLocationOnScreen(location);
           RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler);
           // A null result leaves the popup unshown and the card untouched; an empty list hides
           // the card and shows nothing.
           final List<String> mList = MySqlite.queryUserData(sql, fuid);
           if (null != mList) {
               if (mList.size() > 0) {
                   cardView.setVisibility(View.VISIBLE);
                   initRecyclerView(mList, mRecyclerView,popupWindow);
                   popupWindow.dismiss();
                   // Anchors the popup directly below layoutLoginAccount, left edges aligned.
                   popupWindow.showAsDropDown(layoutLoginAccount);
               } else {
                   popupWindow.dismiss();
                   cardView.setVisibility(View.GONE);
               }
           }
       }catch (Exception e){
           Log.e("queryUserData","异常===");
       }
        // Returned even when the try block failed, so callers can still chain setItemListen; a
        // failure shows up only in the log.
        return showDrawDilaog;
    }

    /**
     * Sets up a vertical list with a gray divider and binds each string into tvAccount of
     * item_account_layout; the RecyclerView is freshly inflated per initView call, so it carries
     * one divider.
     */
    private void initRecyclerView(final List<String> mList, RecyclerView mRecyclerView, final PopupWindow popupWindow ){
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new ReItemDivider(mContext,
                mContext.getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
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
                // With no listener set, a tap does nothing and the popup stays open.
                if(null!=itemListen){
                    // mList is the same list the adapter displays, so position indexes straight
                    // into it.
                    itemListen.itemListen(mList.get(position));
                    popupWindow.dismiss();
                }
            }
        });
        mRecyclerView.setAdapter(stringSingleReAdpt);
    }
    /**
     * Stored on the shared instance, so setting a new listener replaces the one any earlier caller
     * set.
     */
    public void setItemListen(ItemListen itemListen){
        this.itemListen = itemListen;
    }

    /**
     * Callback that receives the account string the user tapped.
     */
    public interface ItemListen{
        void itemListen(String content);
    }
}
