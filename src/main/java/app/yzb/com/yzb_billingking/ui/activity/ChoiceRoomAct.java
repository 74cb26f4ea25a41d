/*
 * Room selection screen: it loads the room types for one item from the server, shows them in a
 * three-column grid, and lets the user pick rooms and set a count for each before moving on. Each
 * row's state lives in the RoomListResult.DataBean objects of mList, which the adapter renders;
 * tile clicks and the plus and minus buttons change those beans and then redraw the whole list.
 * The id read from the intent in init must be set before getRoomResult runs, because it is the
 * request's plus parameter. Tapping the right title text gathers the chosen beans into
 * ChoiceRoomBean entries and a joined value string, and passes them on with the intent's other
 * extras.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.RoomListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @classDescription:选择房间页面
 */

public class ChoiceRoomAct extends BaseActivity {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Same list instance the adapter renders; the server response is appended to it, and the click
     * handlers edit its beans by position.
     */
    private List<RoomListResult.DataBean> mList;
    private SingleReAdpt<RoomListResult.DataBean> singleReAdpt;
    /**
     * Value of the "id" extra; sent as the plus parameter of the room request and passed on as
     * materialsplusId.
     */
    private String materialsplus = "";
    /**
     * Rebuilt on every Next tap from the values of the chosen rooms, joined with "(,)".
     */
    private StringBuffer bufferValues;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy
     * when it still refers to that instance.
     */
    public static Activity RoomActInstance;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * Read from the "price" extra and passed on unchanged.
     */
    private String price;
    /**
     * Cleared and refilled on each Next tap, so repeated taps do not stack entries.
     */
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_room_layout);
        ButterKnife.bind(this);
        RoomActInstance = this;
        LoadingDialog.init(this);
        // Dismissed in _onNext or errorKey, after the room list response is handled.
        LoadingDialog.show();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // Must be read before initRecyclerView, which calls getRoomResult and sends this value as
        // plus.
        materialsplus = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        initRecyclerView();
    }

    @Override
    public void refreshData() {

    }

    private void initRecyclerView() {
        // Three tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        mList = new ArrayList<>();
        // A row's look comes only from its bean: the background from isChoice and the number from
        // itemCount.
        singleReAdpt = new SingleReAdpt<RoomListResult.DataBean>(mContext, mList, R.layout.item_choice_room) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, RoomListResult.DataBean item) {

                final AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                if (item.isChoice()) {
                    layout.setBackgroundResource(R.drawable.room_choice_img);
                } else {
                    layout.setBackgroundResource(R.drawable.room_unchoice_img);
                }
                tvRoomName.setText(item.getLabel());
                tvRoomNum.setText(item.getItemCount() + "");

                // Reads the count back from the row's text view; a count above zero drops by one,
                // and once it is zero the room is unselected. For example 1 becomes 0 and
                // deselects, while 0 stays 0 and only clears the choice flag.
                imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        if (itmeCount != 0) {
                            if (itmeCount > 0) {
                                itmeCount = itmeCount - 1;
                                mList.get(position).setItemCount(itmeCount);
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }

                        if (itmeCount == 0) {
                            mList.get(position).setChoice(false);
                            singleReAdpt.notifyDataSetChanged();
                        }

                    }
                });
                // Adds one to the shown count and always marks the room chosen, so 0 becomes 1 and
                // selected.
                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        itmeCount = itmeCount + 1;
                        mList.get(position).setItemCount(itmeCount);
                        mList.get(position).setChoice(true);
                        singleReAdpt.notifyDataSetChanged();
                    }
                });

            }
        };
        recycler.setAdapter(singleReAdpt);
        getRoomResult();
        // Tapping a tile toggles it: a chosen room becomes unchosen with count 0, and an unchosen
        // one becomes chosen with count 1. The loop acts only on the tapped position, so the other
        // rooms keep their state.
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Log.e("dataBean", materialsplus + "   " + mList.get(position).getType() + "   " + mList.get(position).getId());

                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (mList.get(position).isChoice()) {
                            mList.get(position).setChoice(false);
                            mList.get(position).setItemCount(0);
                        } else {
                            mList.get(position).setItemCount(1);
                            mList.get(position).setChoice(true);
                        }

                    }
                }

                singleReAdpt.notifyDataSetChanged();


            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("请选择房间");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("下一步");
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Only chosen beans are collected, in list order; each adds its value to the
                // joined string and its label, count and value to a ChoiceRoomBean.
                mListRoomLabel.clear();
                bufferValues = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChoice()) {
                        ChoiceRoomBean choiceRoomBean=new ChoiceRoomBean();
                        bufferValues.append(mList.get(i).getValue() + "(,)");
                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                        mListRoomLabel.add(choiceRoomBean);
                    }
                }
                // Nothing chosen: show a warning and stay on this screen without passing anything
                // on.
                if (mListRoomLabel.size() == 0) {
                    ToastUtils.show("请选择房间");
                    return;
                }
                // drop the trailing "(,)" separator
                if (bufferValues.length() != 0) {
                    // For example, values A and B give "A(,)B(,)", which is cut to "A(,)B"; at
                    // least one room is chosen here, so at least three characters exist.
                    bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                }
                // Hands the id, the joined values, the room list, the price and the intent's
                // uintType (0 when absent) and plusName extras to BaseUtils for
                // MaterialsPlusBillingActNew.
                BaseUtils.with(mContext)
                        .put("materialsplusId", materialsplus)
                        .put("roomValues", bufferValues)
                        .put("mListRoomLabel",(Serializable) mListRoomLabel)
                        .put("price", price)
                        .put("uintType", getIntent().getIntExtra("uintType", 0))
                        .put("plusName",getIntent().getStringExtra("plusName"))
                        .into(MaterialsPlusBillingActNew.class);
                break;
        }
    }

    private void getRoomResult() {
        // The signed parameters are plus, key and timeStamp; the same timeStamp string goes into
        // both the sign and the request.
        Map<String, String> map = new HashMap<String, String>();
        map.put("plus", materialsplus);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getRoomListResult(materialsplus, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<RoomListResult>io_main())
                .subscribe(new RxSubject<RoomListResult>() {
                    @Override
                    protected void _onNext(RoomListResult data, String key, String errorKey) {
                        // Error key "008" shows the empty-state image and adds nothing; any other
                        // key appends the returned rooms to mList and redraws.
                        if (errorKey.equals("008")) {
                            imgNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            imgNoRecord.setVisibility(View.GONE);
                            mList.addAll(data.getData());
                            singleReAdpt.notifyDataSetChanged();
                        }
                        LoadingDialog.dissmiss();

                    }

                    @Override
                    protected void errorKey() {
                        LoadingDialog.dissmiss();
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking identity means that a newer instance which has already replaced the reference
        // is not cleared when an older one is destroyed.
        if (RoomActInstance == this) {
            RoomActInstance = null;
        }

    }
}
