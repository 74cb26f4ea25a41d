/*
 * Lists combined cart goods in a ListView through GoodsCombineAdapter, which also receives the
 * fragment's position. setCombineList replaces the contents of the dataList the adapter was built
 * over, then refreshes it. The adapter reports back through handler messages 100 and 101. For
 * either one the fragment takes the adapter's current list and relays the same code to the outer
 * handler from the two-argument constructor.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.GoodsCombineAdapter;
import app.yzb.com.yzb_billingking.bean.NewCarListResult;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TabCombineFragment extends Fragment {

    @Bind(R.id.goodsListview)
    ListView goodsListview;

    private Context mContext;
    private GoodsCombineAdapter adapterGoods;
    private List<NewCarListResult.BodyBean.DataBean> dataList = new ArrayList<>();

    private Handler mOneHandler; //输出主handler
    private int curPos;

    //在碎片里面定义handler时，如果要调用碎片外的类，则需要传递参数
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Keeps getCarList in step with the adapter's current list.
                    dataList = adapterGoods.getDataList();
                    Message message = Message.obtain();
                    message.what = 100;
                    if (mOneHandler != null) mOneHandler.sendMessage(message);
                    break;
                // Handled like 100 but relayed as 101, so the outer handler can tell the two
                // events apart.
                case 101:
                    dataList = adapterGoods.getDataList();
                    Message message1 = Message.obtain();
                    message1.what = 101;
                    if (mOneHandler != null) mOneHandler.sendMessage(message1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Leaves mOneHandler null, so adapter events are not relayed, and curPos 0.
     */
    public TabCombineFragment() {

    }

    //有参数的构造方法
    @SuppressLint("ValidFragment")
    public TabCombineFragment(Handler handler, int pos) {
        mOneHandler = handler;
        curPos = pos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_fragment_combine, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initListView();
        return rootView;
    }

    private void initListView() {

        // The position goes to the adapter as well; dataList is the same object setCombineList
        // later fills.
        adapterGoods = new GoodsCombineAdapter(mContext, dataList, handler, curPos);
        goodsListview.setAdapter(adapterGoods);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * @param mData: 不是添加数据，而是设置购物车列表
     */
    public void setCombineList(List<NewCarListResult.BodyBean.DataBean> mData) {

        // Both branches clear the list; the adapter is null before onCreateView, in which case
        // only the data changes.
        if (mData.size() == 0) {
            dataList.clear();
            if (adapterGoods != null) {
                adapterGoods.notifyDataSetChanged();
            }
        } else {
            dataList.clear();
            // Adds the caller's elements in order; the caller's list object itself is not stored.
            dataList.addAll(mData);
            if (adapterGoods != null) {
                adapterGoods.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<NewCarListResult.BodyBean.DataBean> getCarList() {
        return dataList;
    }

}
