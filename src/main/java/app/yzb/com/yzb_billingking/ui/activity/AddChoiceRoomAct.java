/*
 * Lets the user pick room types, with a count for each, from a list fetched from the server and
 * shown as a three-column grid, then hands the choice back to the calling screen. onCreate binds
 * the views, shows the loading dialog and reads the "id" and "price" extras. It then builds the
 * adapter and starts the request, whose result is added to mList in place. Tapping a tile toggles
 * it between unselected with count 0 and selected with count 1. The minus and plus buttons change
 * the count and keep the selected flag in step with it. The "完成" title button gathers the selected
 * entries into ChoiceRoomBean objects and a joined value string, then finishes with a result.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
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
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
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

public class AddChoiceRoomAct extends BaseActivity {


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
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * Material id from the "id" extra. It is sent as the plus parameter of the room request and
     * returned as materialsplusId.
     */
    private String materialsplus="";
    /**
     * Filled in place when the room list arrives. Each entry's isChoice and itemCount hold the
     * user's selection.
     */
    private List<RoomListResult.DataBean> mList;
    private SingleReAdpt<RoomListResult.DataBean> singleReAdpt;
    private String price;
    /**
     * Rebuilt from scratch on every press of the finish button.
     */
    private List<ChoiceRoomBean> mListRoomLabel=new ArrayList<>();
    private StringBuffer bufferValues;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_room_layout);
        // Binding must come before init, because initRecyclerView uses the bound recycler.
        // LoadingDialog.init must come before show.
        ButterKnife.bind(this);
        LoadingDialog.init(this);
        LoadingDialog.show();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // getStringExtra gives null when the extra is absent, replacing the empty default.
        materialsplus = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        initRecyclerView();
    }

    @Override
    public void refreshData() {

    }

    private void initRecyclerView() {
        //设置3列布局
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        recycler.setLayoutManager(gridLayoutManager);
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<RoomListResult.DataBean>(mContext, mList, R.layout.item_choice_room) {
        @Override

        public void BindAdapterData(final BaseReHolder holder, final int position, RoomListResult.DataBean item) {
            AutoLinearLayout layoutChoiceRoom = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
            final ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
            final ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
            TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
            final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
            if (item.isChoice()){
                layoutChoiceRoom.setBackgroundResource(R.drawable.room_choice_img);
            }else {
                layoutChoiceRoom.setBackgroundResource(R.drawable.room_unchoice_img);
            }
            tvRoomName.setText(item.getLabel());
            tvRoomNum.setText(item.getItemCount()+"");
            imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the displayed text, which was set from itemCount
                    // on the last bind.
                    int itmeCount=Integer.parseInt(tvRoomNum.getText().toString().trim());
                    // A count of 2 becomes 1 and stays selected. A count of 1 becomes 0, and the
                    // check below clears the selection. At 0 nothing decreases, but the item is
                    // still marked unselected.
                    if (itmeCount!=0){
                        if (itmeCount>0){
                            itmeCount--;
                            mList.get(position).setItemCount(itmeCount);
                            // notifyDataSetChanged rebinds every row, which also refreshes the
                            // position captured by these listeners.
                            singleReAdpt.notifyDataSetChanged();
                        }
                    }
                    if (itmeCount==0){
                        mList.get(position).setChoice(false);
                        singleReAdpt.notifyDataSetChanged();
                    }
                }
            });
            imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itmeCount=Integer.parseInt(tvRoomNum.getText().toString().trim());
                    // Adding always marks the item selected, so a count above 0 always goes with a
                    // selected tile.
                    itmeCount++;
                    mList.get(position).setItemCount(itmeCount);
                    mList.get(position).setChoice(true);
                    singleReAdpt.notifyDataSetChanged();
                }
            });
        }
    };
        recycler.setAdapter(singleReAdpt);
        // Started only after the adapter is set, so the callback can add to mList and notify the
        // adapter.
        getRoomResult();
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Log.e("dataBean",materialsplus+"   "+mList.get(position).getType()+"   "+mList.get(position).getId());
                // Only the tapped index changes and other selections are kept, so several room
                // types can be chosen at once.
                for (int i = 0; i <mList.size() ; i++) {
                    if (i==position){
                        // Deselecting resets the count to 0 and selecting starts it at 1, matching
                        // the plus and minus buttons.
                        if (mList.get(position).isChoice()){
                            mList.get(position).setChoice(false);
                            mList.get(position).setItemCount(0);
                        }else {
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
        tvTitle.setText("添加房间");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        // The back button is hidden, so this screen is left through the finish button or the
        // system back key.
        btnLeftBack.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Clearing first means repeated presses do not duplicate entries.
                mListRoomLabel.clear();
                bufferValues=new StringBuffer();
                for (int i = 0; i <mList.size() ; i++) {
                    if (mList.get(i).isChoice()){ //获得房间类型的值
                        ChoiceRoomBean choiceRoomBean=new ChoiceRoomBean();
                        // Each value is followed by the three-character separator "(,)". For
                        // example, values A and B give "A(,)B(,)", which is trimmed below to
                        // "A(,)B".
                        bufferValues.append(mList.get(i).getValue()).append("(,)");
                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                        mListRoomLabel.add(choiceRoomBean);
                    }
                }
                // With nothing selected, the result is code 120 with no bundle.
                if (mListRoomLabel.size()==0){
                    Intent intent1=getIntent();
                    setResult(120,intent1);
                    finish();
                }else {
                    if (bufferValues.length() != 0) {
                        // Removes the trailing separator. The buffer is never empty here, because
                        // each selected entry appended one.
                        bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                    }
                    // The result reuses the launching intent, so its original extras travel back
                    // with the new bundle.
                    Intent inten = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("materialsplusId", materialsplus);//材料
                    bundle.putString("roomValues", bufferValues.toString());
                    bundle.putSerializable("mListRoomLabel", (Serializable) mListRoomLabel);
                    inten.putExtra("bundle",bundle);
                    // Returns code 12 with the bundle holding the material id, the joined room
                    // values and the ChoiceRoomBean list.
                    setResult(12,inten);
                    finish();

                }
                break;
        }
    }

    private void getRoomResult(){
        Map<String,String> map=new HashMap<>();
        map.put("plus",materialsplus);
        map.put("key",APP.key);
        // The same timestamp is both signed and sent with the request.
        String timeStamp=DateUtils.getTimestamp()+"";
        map.put("timeStamp",timeStamp);
        // The signature covers plus, key and timeStamp and is computed before the request is
        // built.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getRoomListResult(materialsplus, APP.key,sign,timeStamp)
                .compose(RxSchedulers.io_main())
                //网络请求在io线程，结果更新主线程
                .subscribe(new RxSubject<RoomListResult>() {
                    // errorKey cannot be null here, since RxSubject calls _onNext only for a
                    // non-empty listed code. "008" shows the empty-state image and adds nothing to
                    // the list.
                    @Override
                    protected void _onNext(RoomListResult data, String key, String errorKey) {
                        //请求完成
                        if (errorKey.equals("008")){
                            imgNoRecord.setVisibility(View.VISIBLE);
                        }else {
                            imgNoRecord.setVisibility(View.GONE);
                            mList.addAll(data.getData());
                            singleReAdpt.notifyDataSetChanged();
                        }
                        // Dismissed on both branches. Other failures reach RxSubject.onError,
                        // which closes the dialog only for an unknown host.
                        LoadingDialog.dissmiss();
                    }

                    @Override
                    protected void errorKey() {
                        // A failed response with code "011" lands here and shows the offline
                        // notice.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        LoadingDialog.dissmiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
