/*
 * Shows one section of a cart in a ListView: main materials for position 0, construction
 * otherwise. setCarList rebuilds the mDataList that the CartListAdapter was created with, then
 * resets the selection count and refreshes. When the adapter sends message 100, the fragment takes
 * the adapter's current list and relays a 100 message to the outer handler given at construction.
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
import app.yzb.com.yzb_billingking.adapter.CartListAdapter;
import app.yzb.com.yzb_billingking.bean.CartListEntity;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class TabCarFragment extends Fragment {

    @Bind(R.id.cartListView)
    ListView cartListView;

    private Context mContext;
    private List<CartListEntity> mDataList = new ArrayList<>();

    private CartListAdapter mCartAdapter;

    /**
     * Receives the relayed messages; it is set only by the two-argument constructor.
     */
    private Handler mOneHandler; //输出主handler
    /**
     * Chooses the section in setCarList: 0 means main materials, anything else means construction.
     */
    private int curPos;

    //在碎片里面定义handler时，如果要调用碎片外的类，则需要传递参数
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Keeps getCarList in step with what the adapter currently holds.
                    mDataList = mCartAdapter.getDataList();
                    Message message = Message.obtain();
                    message.what = 100;
                    mOneHandler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Leaves mOneHandler null and curPos 0, so this fragment shows the main-materials section.
     */
    public TabCarFragment() {

    }

    //有参数的构造方法
    @SuppressLint("ValidFragment")
    public TabCarFragment(Handler handler, int pos) {
        mOneHandler = handler;
        curPos = pos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_fragment_car, container, false);
        // Must come before initListView, which reads cartListView.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initListView();
        return rootView;
    }

    private void initListView() {

        // setCarList changes this same list object in place with clear and add rather than
        // reassigning it.
        mCartAdapter = new CartListAdapter(mContext, mDataList, handler);
        cartListView.setAdapter(mCartAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * @param mData: 不是添加数据，而是设置购物车列表
     */
    public void setCarList(List<CartListEntity> mData) {

        // Before onCreateView the adapter is still null, so only the list changes and the adapter
        // later starts from it.
        if (mData.size() == 0) {
            mDataList.clear();
            if (mCartAdapter != null) {
                mCartAdapter.resetSelectNum();
                mCartAdapter.notifyDataSetChanged();
            }
        } else {
            mDataList.clear();
            // Exactly one entry is kept. For example, curPos 0 wraps mData.get(0)'s list under
            // "主材", and curPos 1 wraps mData.get(1)'s list under "施工", so a non-empty mData must
            // then hold at least two elements.
            if(curPos == 0) {
                mDataList.add(new CartListEntity("主材", mData.get(0).getmList()));
            } else {
                mDataList.add(new CartListEntity("施工", mData.get(1).getmList()));
            }
            if (mCartAdapter != null) {
                mCartAdapter.resetSelectNum();
                mCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<CartListEntity> getCarList() {
        return mDataList;
    }
}
