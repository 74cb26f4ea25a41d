/*
 * Keeps a dropdown of saved accounts under an account input layout. initPopWindow records the
 * context, anchor layout and type, builds the popup and its list once per context, and opens the
 * "user" database for type 1 or the "userMobile" database for type 2. setDataAndUpdata then
 * queries the matching database with the typed text and either fills the list or dismisses the
 * popup. showPopWindow drops it below the anchor. Tapping a nonempty row hands that account to the
 * registered listener and closes the popup.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.RadiusView;
import app.yzb.com.yzb_billingking.sqlite.DBHelper;
import app.yzb.com.yzb_billingking.sqlite.MySqlite;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.Collections;
import java.util.List;

/**
 * Description:账户下拉框
 */

public class AccountDownUtils {
    /**
     * Everything except the row list and the listener is static, so callers share one popup, one
     * list view, both database handles and whichever context, anchor and type were passed last.
     */
    private static PopupWindow popupWindow;
    private static RecyclerView recyclerView;
    private static AutoLinearLayout mLayoutAccount;
    private static SQLiteDatabase sql;
    private static SQLiteDatabase sqlMobile;
    private static DBHelper dbHelper,dbHelperMobile;
    private static AccountDownUtils accountDownUtils;
    private static int mType;
    List<String> mList = null;
    private static Context mContext;
    private ShowDrawDilaog.ItemListen itemListen;
    public static AccountDownUtils initPopWindow(Context context, AutoLinearLayout mLayoutAccount1,int type){
        mContext=context;
        mLayoutAccount=mLayoutAccount1;
        mType=type;
        // A popup is built only when none exists or it was inflated with another context.
        // Otherwise the previous popup and instance are returned, and the width stays the one
        // measured when the popup was built.
        if(popupWindow==null || popupWindow.getContentView().getContext()!=context){
            accountDownUtils = new AccountDownUtils();
            //加载下拉框布局
            View popView = LayoutInflater.from(context).inflate(R.layout.login_down_layout, null);
            RadiusView radiusView = (RadiusView)popView.findViewById(R.id.radiusview);
            //设置圆角
            radiusView.setRadius(context.getResources().getDimension(R.dimen.dp_20),
                    context.getResources().getDimension(R.dimen.dp_20),
                    context.getResources().getDimension(R.dimen.dp_20),
                    context.getResources().getDimension(R.dimen.dp_20));
            //设置阴影效果
            int topShadow = 0;
            int bottomShadow = 0;
            float shadow = 12;
            int myColor = Color.parseColor("#FFB89C");
            radiusView.setShadow(topShadow, bottomShadow, shadow, myColor);


            // The popup takes the anchor's measured width; before the anchor has been laid out
            // this is 0.
            final int mW = mLayoutAccount.getMeasuredWidth();
            mLayoutAccount.getMeasuredHeight();

            popupWindow = new PopupWindow(popView, mW, ViewGroup.LayoutParams.WRAP_CONTENT);
            popView.measure(0, 0);

            recyclerView = (RecyclerView) popView.findViewById(R.id.recycler);

            int[] location = new int[2];
            // 设置PopupWindow外部区域是否可触摸
            popupWindow.setOutsideTouchable(true);
            // 设置输入法模式
            popupWindow.setFocusable(false);
            // Not taking focus while requiring the input method lets the keyboard and the account
            // field keep working while the list is open.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mLayoutAccount.getLocationOnScreen(location);
        }

        // Each database is opened once and kept for later calls of the same type; a type other
        // than 1 or 2 opens neither.
        if(type==1){
            if(sql==null){
                dbHelper = new DBHelper(mContext, "user", null, 1);
                sql = dbHelper.getWritableDatabase();// 获取数据库实例

            }
        }else if(type==2){
            if(sqlMobile==null){
                dbHelperMobile = new DBHelper(mContext, "userMobile", null, 1);
                sqlMobile = dbHelperMobile.getWritableDatabase();// 获取数据库实例

            }
        }
        return accountDownUtils;

    }

    public  PopupWindow  getPopWindow(){
        return  popupWindow;
    }

    public List<String>  getList(){

        return mList;
    }

    public void setDataAndUpdata(String account){
        // mType 1 queries sql and any other value queries sqlMobile, so initPopWindow must already
        // have opened the matching database.
        if(mType==1){
            mList = MySqlite.queryUserData( sql,account);
        }else{
            mList = MySqlite.queryUserMobileData( sqlMobile,account);
        }
        // 使集合倒序
        Collections.reverse(mList);
        // Short results are padded with empty strings to three rows. For example, a query
        // returning a and b becomes b, a after the reverse and then b, a, empty; five results are
        // shown as they are.
        if (mList != null && mList.size() > 0) {
            if (mList.size() < 3) {
                if (mList.size() == 1) {
                    mList.add("");
                    mList.add("");
                } else if (mList.size() == 2) {
                    mList.add("");
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            initRecyclerView(mList,recyclerView,popupWindow);
        } else {
            // With no matches the popup closes and the list is hidden.
            popupWindow.dismiss();
            recyclerView.setVisibility(View.GONE);
        }


    }
    public void showPopWindow(){
        // Call after setDataAndUpdata, which sets mList; the popup is shown only when there are
        // rows.
        if(mList.size()>0){
            popupWindow.showAsDropDown(mLayoutAccount);
        }

    }

    public void dimissWindow(){
        popupWindow.dismiss();

    }

    private void initRecyclerView(final List<String> mList,RecyclerView mRecyclerView,final PopupWindow popupWindow) {
        // A layout manager and a fresh adapter are set on every call, but the divider is added
        // only on the first call, when no layout manager exists yet; adding it each time would
        // stack dividers.
        boolean firstInit = mRecyclerView.getLayoutManager() == null;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置分割线
        if (firstInit) {
            mRecyclerView.addItemDecoration(new ReItemDivider(mContext, mContext.getResources()
                    .getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        SingleReAdpt<String> stringSingleReAdpt = new SingleReAdpt<String>(mContext, mList, R
                .layout.item_account_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, String item) {
                TextView textView = (TextView) holder.getView(R.id.tvAccount);
                textView.setText(item);
                View view = holder.getView(R.id.line);
                // The row's own line view is hidden on the last row only.
                if(position == mList.size() - 1 ){
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }

            }
        };
        stringSingleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Empty padding rows are ignored, as are all taps while no listener is set.
                if(itemListen!=null && !mList.get(position).isEmpty()){
                    itemListen.itemListen(mList.get(position));
                    popupWindow.dismiss();
                }

            }
        });
        mRecyclerView.setAdapter(stringSingleReAdpt);
    }

public void setItemListen(ShowDrawDilaog.ItemListen itemListen) {
    this.itemListen = itemListen;
}

    public interface ItemListen {
        void itemListen(String account);
    }

}
