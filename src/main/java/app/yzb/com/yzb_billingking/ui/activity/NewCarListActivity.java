/*
 * Shows the signed-in worker's shopping cart in two lists, materials and services, and lets the
 * user edit quantities, select items, delete items and go on to an order screen. getCarListResult
 * fetches the cart with a signed request and splits the entries by type into mlistMaterials and
 * mlistService. It then rebuilds both RecyclerView adapters and recomputes the bottom price bar.
 * Selection flags and quantities live on the item beans, so the row views, the select-all header
 * icons, upDataBottom and the submit check all read and write the same objects. Deletes go through
 * deleteShoppingCar, which reloads the whole cart after success.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarListActivity extends BaseActivity {


    /**
     * Both lists are replaced with new instances on every reload. Entries of type 1 go to
     * materials and type 2 to services, and the adapters hold these same list objects.
     */
    private List<NewCarListResult.DataBean> mlistMaterials;
    private List<NewCarListResult.DataBean> mlistService;
    /**
     * Adapters are built anew in initMaterialsRecycler and initServiceRecycler on each reload.
     * Code that calls notifyDataSetChanged on them before the first load finishes would find them
     * null.
     */
    private SingleReAdpt<NewCarListResult.DataBean> mAdaterMaterials;
    private SingleReAdpt<NewCarListResult.DataBean> mAdaterService;
    /**
     * True means the next tap on the header icon selects every row, and false means it clears
     * them. The recycler setup and the row taps reset this flag to match the current selection.
     */
    private boolean isChoiceMat = true;
    private boolean isChoiceSer = true;
    /**
     * Publishes the running instance through a static field, assigned in onCreate.
     */
    public static Activity activityCar;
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
    @Bind(R.id.ImgMaterials)
    ImageView ImgMaterials;
    @Bind(R.id.recyclerMaterials)
    RecyclerView recyclerMaterials;
    @Bind(R.id.layoutMaterials)
    AutoLinearLayout layoutMaterials;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.imgCheckEx)
    ImageView imgCheckEx;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.layoutExecution)
    AutoLinearLayout layoutExecution;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    /**
     * True is the normal mode with the bottom price bar shown. False is edit mode, where tvDelete
     * is visible and the bar is hidden.
     */
    private boolean isShowDelete = true;
    @Bind(R.id.layooutBottom)
    AutoLinearLayout layooutBottom;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.bottomTv)
    TextView bottomTv;
    @Bind(R.id.bar_ll)
    AutoLinearLayout bar_ll;
    /**
     * Counts pending batch deletes. The tvDelete branch adds one per selected row, and each
     * successful type 2 delete takes one off until the count reaches zero.
     */
    private int totalSize = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids exist to be found. init
        // starts the asynchronous load, and initTitle then adjusts the title bar right away
        // without waiting for it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list_layout);
        activityCar = this;
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // Loading happens only here and after deletes. refreshData does not trigger it.
        getCarListResult();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // Sets the title to the cart label and hides bottomTv and bar_ll, which this screen does
        // not use.
        tvTitle.setText("购物车");
        bottomTv.setVisibility(View.GONE);
        bar_ll.setVisibility(View.GONE);
    }


    /**
     * Single handler for the six clickable views wired by the binder. Each view is routed by its
     * id.
     */
    @OnClick({R.id.btn_left_back, R.id.tvDelete, R.id.tv_title_right, R.id.ImgMaterials, R.id.imgCheckEx, R.id.layoutSubmitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // When both lists are empty, edit mode cannot be toggled.
                if (mlistService.size() == 0 && mlistMaterials.size() == 0) {
                    return;
                }
                // Entering edit mode shows the delete button, relabels the title action and hides
                // the price bar and divider. Both adapters are notified so their rows redraw.
                if (isShowDelete) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("完成");
                    isShowDelete = false;
                    mAdaterMaterials.notifyDataSetChanged();
                    mAdaterService.notifyDataSetChanged();
                    layooutBottom.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    // Leaving edit mode reverses each change made when entering it.
                    tvDelete.setVisibility(View.GONE);
                    tvTitleRight.setText("编辑");
                    isShowDelete = true;
                    mAdaterMaterials.notifyDataSetChanged();
                    mAdaterService.notifyDataSetChanged();
                    layooutBottom.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
                break;
            // Batch delete. Selected rows from both lists are first counted into totalSize, then
            // one request with type 2 is sent per row, so the cart reloads only after the last
            // request succeeds.
            case R.id.tvDelete:
                //选中所有主材
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    if (mlistMaterials.get(i).getMaterials().isChoice()) {
                        totalSize = totalSize + 1;
                    }
                }
                //选中所有施工项
                for (int i = 0; i < mlistService.size(); i++) {
                    if (mlistService.get(i).getService().isChoice()) {
                        totalSize = totalSize + 1;
                    }
                }
                // With no selection this shows a toast. The delete loops that follow then find no
                // chosen rows and send nothing.
                if (totalSize == 0) {
                    ToastUtils.show("您还未勾选删除项目！");
                }
                //主材
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    if (mlistMaterials.get(i).getMaterials().isChoice()) {
                        deleteShoppingCar(mlistMaterials.get(i).getId(), 2);
                    }
                }
                //施工项
                for (int i = 0; i < mlistService.size(); i++) {
                    if (mlistService.get(i).getService().isChoice()) {
                        deleteShoppingCar(mlistService.get(i).getId(), 2);
                    }
                }
                break;
            //主材选中
            case R.id.ImgMaterials:
                // Select-all for materials. The icon and flag flip first, then every material bean
                // receives the new state, and the adapter and totals are refreshed.
                boolean isChoice;
                if (isChoiceMat) {
                    ImgMaterials.setImageResource(R.drawable.cart_select);
                    isChoice = true;
                    isChoiceMat = false;
                } else {
                    ImgMaterials.setImageResource(R.drawable.cart_unselect);
                    isChoice = false;
                    isChoiceMat = true;
                }
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    mlistMaterials.get(i).getMaterials().setChoice(isChoice);
                }
                mAdaterMaterials.notifyDataSetChanged();
                upDataBottom();
                break;
            //施工项选中
            case R.id.imgCheckEx:
                // Select-all for services works the same way as for materials, using isChoiceSer
                // and imgCheckEx.
                boolean isChoiceService;
                if (isChoiceSer) {
                    imgCheckEx.setImageResource(R.drawable.cart_select);
                    isChoiceService = true;
                    isChoiceSer = false;
                } else {
                    imgCheckEx.setImageResource(R.drawable.cart_unselect);
                    isChoiceService = false;
                    isChoiceSer = true;
                }
                for (int i = 0; i < mlistService.size(); i++) {
                    mlistService.get(i).getService().setChoice(isChoiceService);
                }
                mAdaterService.notifyDataSetChanged();
                upDataBottom();
                break;
            // Checks the purchase rule before opening the order screen. Either no material rows
            // are selected and at least one service row is, or three or more material rows are
            // selected. For example, two materials plus one service gives count 2, which shows the
            // tip dialog.
            case R.id.layoutSubmitOrder:
                // 主材至少选3项，或只选施工项
                int count = 0;
                int countService = 0;

                // Only the selected beans are copied into new ArrayLists, which can be put into
                // the Bundle as Serializable.
                List<NewCarListResult.DataBean> mListChoiceMat = new ArrayList<>();
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    if (mlistMaterials.get(i).getMaterials().isChoice()) {
                        count = count + 1;
                        mListChoiceMat.add(mlistMaterials.get(i));
                    }
                }
                List<NewCarListResult.DataBean> mListChoiceSer = new ArrayList<>();
                for (int i = 0; i < mlistService.size(); i++) {
                    if (mlistService.get(i).getService().isChoice()) {
                        mListChoiceSer.add(mlistService.get(i));
                        countService = countService + 1;
                    }
                }
                // A count of zero with zero services shows a toast. A count of zero with some
                // services selected falls through to submit.
                if (count == 0) {
                    if (countService == 0) {
                        ToastUtils.show("你还未选择主材或施工");
                        return;
                    }
                } else {
                    if (count < 3) {
                        showTipDialog();
                        return;
                    }
                }
                // The two lists travel under "materialsList" and "servicesList" inside a Bundle
                // stored as the "bundle" extra. The receiving screen has to read them with these
                // keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("materialsList", (Serializable) mListChoiceMat);
                bundle.putSerializable("servicesList", (Serializable) mListChoiceSer);
                Intent intent = new Intent(this, NewCommitOrderAct.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a one-button notice explaining the three-material minimum. The button only dismisses
     * the dialog.
     */
    private void showTipDialog() {
        TipDialogUtils tipDialog = TipDialogUtils.init(mContext, getSupportFragmentManager());
        tipDialog.setTitle("提示",true)
                .setShowChoiceBtn(false)
                .setContest("'购买失败'如需购买主材请至少选择3项（如只需购买施工请取消选中主材）")
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);
    }

    /**
     * Loads the whole cart and rebuilds the screen from it. When APP.accountResult is null nothing
     * happens, and the lists keep whatever they held before, including null before the first load.
     */
    private void getCarListResult() {
        if (APP.accountResult != null) {
            mlistMaterials = new ArrayList<>();
            mlistService = new ArrayList<>();
            LoadingDialog.init(this);
            LoadingDialog.show();
            // The signature is computed over exactly these five entries, including key and
            // timeStamp. The same store id, worker id, page size, key and timestamp are then
            // passed to the request, so any parameter change has to be made in both places.
            Map<String, String> map = new HashMap<>();
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            map.put("worker.id", APP.accountResult.getData().getId());
            // A page size of 1000 fetches the cart in one request. There is no paging.
            map.put("pageSize", "1000");
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getNewShoppingCarListInfo(APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), 1000,
                            APP.key, sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<NewCarListResult>() {
                        @Override
                        protected void _onNext(NewCarListResult data, String key, String errorKey) {
                            // Only types 1 and 2 are kept. An entry with any other type is dropped
                            // from both lists.
                            for (int i = 0; i < data.getData().size(); i++) {
                                int type = data.getData().get(i).getType();
                                if (type == 1) {
                                    mlistMaterials.add(data.getData().get(i));
                                } else if (type == 2) {
                                    mlistService.add(data.getData().get(i));
                                }
                            }
                            // An empty cart shows the default image and hides both sections, the
                            // delete button and the divider. The title action is reset to its edit
                            // label.
                            if (mlistMaterials.size() == 0 && mlistService.size() == 0) {
                                imageCarDefault.setVisibility(View.VISIBLE);
                                layoutMaterials.setVisibility(View.GONE);
                                layoutExecution.setVisibility(View.GONE);
                                tvDelete.setVisibility(View.GONE);
                                viewLine1.setVisibility(View.GONE);
                                tvTitleRight.setText("编辑");
                            } else {
                                imageCarDefault.setVisibility(View.GONE);
                                if (mlistMaterials.size() != 0) {
                                    layoutMaterials.setVisibility(View.VISIBLE);
                                } else {
                                    layoutMaterials.setVisibility(View.GONE);
                                }
                                // viewLine1 separates the two sections. It is switched on only
                                // when both lists have entries and hidden when there are no
                                // services.
                                if (mlistService.size() != 0) {
                                    layoutExecution.setVisibility(View.VISIBLE);
                                    if (mlistMaterials.size() != 0) {
                                        viewLine1.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    layoutExecution.setVisibility(View.GONE);
                                    viewLine1.setVisibility(View.GONE);
                                }
                            }

                            // The recyclers are rebuilt before upDataBottom runs, so the totals
                            // read the freshly loaded beans. Each recycler setup also dismisses
                            // the loading dialog.
                            initMaterialsRecycler();
                            initServiceRecycler();
                            upDataBottom();
                        }

                        // On the error-key path the offline notice is shown and the loading dialog
                        // closed.
                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(NewCarListActivity.this, getSupportFragmentManager());
                            LoadingDialog.dissmiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handling runs first, then the loading dialog that was
                            // opened in getCarListResult is closed.
                            super.onError(e);
                            LoadingDialog.dissmiss();
                        }
                    });
        }
    }

    private void initMaterialsRecycler() {
        // Sets the select-all header from the loaded selection. size starts at n, drops by one for
        // each chosen row and rises by one for each unchosen row, so it ends at 2 × (unchosen
        // count). For example, 3 rows with 2 chosen gives 3 − 2 + 1 = 2, so the header shows
        // unselected. Only when every row is chosen, or the list is empty, does size reach 0.
        int size = mlistMaterials.size();
        for (int i = 0; i < mlistMaterials.size(); i++) {
            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                size--;
            } else {
                size++;
            }
        }
        if (size == 0) {
            ImgMaterials.setImageResource(R.drawable.cart_select);
            isChoiceMat = false;
        } else {
            ImgMaterials.setImageResource(R.drawable.cart_unselect);
            isChoiceMat = true;
        }
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMaterials.setLayoutManager(layoutManager);
        ReItemDivider itemDecoration = new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL);
        // The divider is added only while no adapter is set yet, that is on the first build.
        // Reloads after deletes therefore do not stack extra dividers.
        if (recyclerMaterials.getAdapter() == null) {
            recyclerMaterials.addItemDecoration(itemDecoration);
        }
        // Each bind reads and writes the item bean directly, so quantity and selection changes
        // persist across rebinds and reach upDataBottom.
        mAdaterMaterials = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mlistMaterials, R.layout.item_shopping_item_recycler_new) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, NewCarListResult.DataBean item) {

                ImageView imgCheck = holder.getView(R.id.imgCheck);
                ImageView imgPic = holder.getView(R.id.imgMain);
                TextView tvName = holder.getView(R.id.tvName);
                LineTextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvUnit = holder.getView(R.id.tvUnit);
                TextView tvStandard = holder.getView(R.id.tvStandard);
                TextView tvRemark = holder.getView(R.id.tvRemark);
                AutoLinearLayout layoutReduce = holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutAdd = holder.getView(R.id.layoutPlus);
                EditText edCount = holder.getView(R.id.edCount);
                AutoLinearLayout layoutDelete = holder.getView(R.id.layoutBack);
                // The swipe-revealed delete removes this single row using type 1, which gives
                // immediate feedback and a reload.
                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteShoppingCar(item.getId(), 1);
                    }
                });
                // Recycled rows keep the watcher from their previous item, stored as a view tag.
                // It has to be removed before setText, or the new item's count would be written
                // into the old item's bean.
                Object oldWatcher = edCount.getTag(R.id.edCount);
                if (oldWatcher instanceof TextWatcher) {
                    edCount.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                edCount.setSelection(edCount.getText().length());
                // The count is set while no watcher is attached, so filling the field does not
                // call setNum or upDataBottom.
                edCount.setText((int) item.getMaterials().getNum() + "");
                // The minus button stops at 1 with a toast. Otherwise it writes count − 1 to both
                // the bean and the field.
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(edCount.getText().toString().trim());
                        if (count == 1) {
                            ToastUtils.show("商品数最少为1！");
                            return;
                        }
                        count -= 1;
                        item.getMaterials().setNum(count);
                        edCount.setText(count + "");
                        upDataBottom();
                    }
                });
                // The plus button has no upper bound.
                layoutAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(edCount.getText().toString().trim());
                        count += 1;
                        item.getMaterials().setNum(count);
                        edCount.setText(count + "");
                        upDataBottom();
                    }
                });

                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Clearing the field restores the bean's stored count. That setText fires
                        // the watcher again with non-empty text, which stores the same number and
                        // refreshes the totals.
                        if (editable.toString().length() == 0) {
                            edCount.setText((int) item.getMaterials().getNum() + "");
                        } else {
                            item.getMaterials().setNum(Integer.parseInt(editable.toString().trim()));
                            upDataBottom();
                        }
                    }
                };
                edCount.addTextChangedListener(countWatcher);
                // Stored under the edCount id so the next bind of this view can find and remove
                // it.
                edCount.setTag(R.id.edCount, countWatcher);
                if (item.getMaterials().isChoice()) {
                    imgCheck.setImageResource(R.drawable.cart_select);
                } else {
                    imgCheck.setImageResource(R.drawable.cart_unselect);
                }

                // Toggles this row's bean, then recounts all rows with the same ±1 loop used at
                // setup. The header icon and isChoiceMat then match, for example turning to
                // selected when the last unchosen row is picked.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMaterials().isChoice()) {
                            imgCheck.setImageResource(R.drawable.cart_unselect);
                            item.getMaterials().setChoice(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.cart_select);
                            item.getMaterials().setChoice(true);
                        }
                        mAdaterMaterials.notifyDataSetChanged();
                        int size = mlistMaterials.size();
                        for (int i = 0; i < mlistMaterials.size(); i++) {
                            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                                size--;
                            } else {
                                size++;
                            }
                        }
                        if (size == 0) {
                            ImgMaterials.setImageResource(R.drawable.cart_select);
                            isChoiceMat = false;
                        } else {
                            ImgMaterials.setImageResource(R.drawable.cart_unselect);
                            isChoiceMat = true;
                        }
                    }
                });
                // priceShow is parsed as a Double for display only, while upDataBottom totals with
                // priceCustom.
                if (item.getMaterials() != null) {
                    Glide.with(mContext).load(U.ImgOSS + item.getMaterials().getImageUrl())
                            .placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img)
                            .into(imgPic);
                    tvName.setText(item.getMaterials().getName());
                    tvPrice.setText("¥"+PriceNumberFormatUtils.getPrice(Double.valueOf(item.getMaterials().getPriceShow())));
                    // unitType is 1-based with 0 treated like 1. For example, 0 and 1 both map to
                    // index 0 and 3 maps to index 2 of APP.baseInfo's unit list.
                    int unitPosition;
                    if (item.getMaterials().getUnitType()==0){
                        unitPosition=0;
                    }else{
                        unitPosition = item.getMaterials().getUnitType() - 1;
                    }
                    tvUnit.setText("单位：" + APP.baseInfo.getUnitTypeList().get(unitPosition).getLabel());
                    tvStandard.setText("品牌：" + item.getMaterials().getMerchantBrandName());
                    if (item.getMaterials().getRemarks() != null) {
                        tvRemark.setText("已备注");
                    } else {
                        tvRemark.setText("未备注");
                    }
                }
            }
        };
        recyclerMaterials.setAdapter(mAdaterMaterials);
        // On finger up this closes the swipe menu that SwipeMenuLayout has cached as open.
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and rows
        // still receive clicks.
        recyclerMaterials.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (null != viewCache) {
                            viewCache.smoothClose();
                        }
                        break;
                }
                return false;
            }
        });
        LoadingDialog.dissmiss();
    }

    /**
     * Deletes one cart entry by id with a request signed over id, key and timeStamp. type 1 is a
     * single swipe delete, which reloads on success and resets edit mode. type 2 is one part of a
     * batch and reloads only when totalSize reaches 0.
     */
    private void deleteShoppingCar(String id, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getDeleteShoppingCarInfo(id, APP.key, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // Only successful responses reduce totalSize. For a batch of 3 selected
                        // rows, the third success brings it from 1 to 0 and triggers the single
                        // reload.
                        totalSize = totalSize - 1;
                        if (type == 1) {
                            ToastUtils.show("删除成功");
                            tvDelete.setVisibility(View.GONE);
                            tvTitleRight.setText("编辑");
                            getCarListResult();
                        } else if (type == 2 && totalSize == 0) {
                            ToastUtils.show("删除成功");
                            getCarListResult();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(NewCarListActivity.this, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Mirrors initMaterialsRecycler for services, using the same all-chosen check, one-time
     * divider, watcher tag handling and swipe closing.
     */
    private void initServiceRecycler() {
        Log.e("initServiceRecycler", mlistService.size() + "");
        int size = mlistService.size();
        for (int i = 0; i < mlistService.size(); i++) {
            if (mlistService.get(i).getService().isChoice()) {
                size--;
            } else {
                size++;
            }
        }
        if (size == 0) {
            imgCheckEx.setImageResource(R.drawable.cart_select);
            isChoiceSer = false;
        } else {
            imgCheckEx.setImageResource(R.drawable.cart_unselect);
            isChoiceSer = true;
        }
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManager);
        ReItemDivider itemDecoration = new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL);
        if (recyclerExecution.getAdapter() == null) {
            recyclerExecution.addItemDecoration(itemDecoration);
        }
        // Service rows differ from material rows in having a fractional count with no plus or
        // minus buttons, a separate unpriced case and a category line.
        mAdaterService = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mlistService, R.layout.item_execuiton_item_recycler_new) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final NewCarListResult.DataBean item) {
                Log.e("position", position + "");
                ImageView imgCheck = holder.getView(R.id.imgCheck);
                ImageView imgPic = holder.getView(R.id.imgMain);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvUnit = holder.getView(R.id.tvUnit);
                TextView tvStandard = holder.getView(R.id.tvStandard);
                TextView tvRemark = holder.getView(R.id.tvRemark);
                AutoLinearLayout layoutReduce = holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutAdd = holder.getView(R.id.layoutPlus);
                EditText edCount = holder.getView(R.id.edCount);
                AutoLinearLayout layoutDelete = holder.getView(R.id.layoutBack);
                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteShoppingCar(item.getId(), 1);
                    }
                });
                Object oldWatcher = edCount.getTag(R.id.edCount);
                if (oldWatcher instanceof TextWatcher) {
                    edCount.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // As with materials, the count is written before the new watcher is attached.
                edCount.setText(item.getService().getNum() + "");
                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().length() == 0) {
                            edCount.setText(item.getService().getNum() + "");
                        } else {
                            // The count is parsed as a float, so a value like 1.5 is kept as
                            // entered.
                            item.getService().setNum(Float.parseFloat(editable.toString().trim()));
                            upDataBottom();
                        }
                    }
                };
                edCount.addTextChangedListener(countWatcher);
                edCount.setTag(R.id.edCount, countWatcher);
                if (item.getService().isChoice()) {
                    imgCheck.setImageResource(R.drawable.cart_select);
                } else {
                    imgCheck.setImageResource(R.drawable.cart_unselect);
                }
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getService().isChoice()) {
                            imgCheck.setImageResource(R.drawable.cart_unselect);
                            item.getService().setChoice(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.cart_select);
                            item.getService().setChoice(true);
                        }
                        mAdaterService.notifyDataSetChanged();
                        int size = mlistService.size();
                        for (int i = 0; i < mlistService.size(); i++) {
                            if (mlistService.get(i).getService().isChoice()) {
                                size--;
                            } else {
                                size++;
                            }
                        }
                        if (size == 0) {
                            imgCheckEx.setImageResource(R.drawable.cart_select);
                            isChoiceSer = false;
                        } else {
                            imgCheckEx.setImageResource(R.drawable.cart_unselect);
                            isChoiceSer = true;
                        }
                    }
                });
                tvName.setText(item.getService().getName());
                // A cusPrice of 0 shows the unpriced label instead of ¥0.
                if (item.getService().getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Integer.valueOf(item.getService().getCusPrice())));
                }
                // Uses the same 1-based unit mapping as materials, with 0 mapped to index 0.
                int unitPosition;
                if (item.getService().getUnitType()==0){
                    unitPosition=0;
                }else{
                    unitPosition = item.getService().getUnitType() - 1;
                }

                tvUnit.setText("单位：" + APP.baseInfo.getUnitTypeList().get(unitPosition).getLabel());
                // category is 1-based, and 0 shows the default label. An index past the list end
                // also keeps the default. For example, category 3 with 2 labels gives 2 < 2, which
                // is false.
                String category = "无";
                if (item.getService().getCategory() !=0) {
                    if ((item.getService().getCategory()-1) < APP.baseInfo.getServiceCategoryList().size())
                        category = APP.baseInfo.getServiceCategoryList().get(item.getService().getCategory() - 1).getLabel();
                }
                tvStandard.setText("分类：" + category);

                if (item.getService().getRemarks() != null) {
                    tvRemark.setText("已备注");
                } else {
                    tvRemark.setText("未备注");
                }
            }
        };
        recyclerExecution.setAdapter(mAdaterService);
        recyclerExecution.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                        if (null != viewCache) {
                            viewCache.smoothClose();
                        }
                        break;
                }
                return false;
            }
        });
        LoadingDialog.dissmiss();
    }

    /**
     * Recomputes the bottom bar from the selected rows of both lists. Materials add priceCustom ×
     * num to groupPrice, and services add cusPrice × num to servicePrice. The submit background
     * turns to the theme color when the material quantity sum is over 2, or when it is 0 and some
     * service is selected.
     */
    private void upDataBottom() {
        int sizeMa = 0;
        double groupPrice = 0;
        double servicePrice = 0;
        int sizeSe = 0;
        int countService = 0;
        for (int i = 0; i < mlistMaterials.size(); i++) {
            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                double priceCustom = mlistMaterials.get(i).getMaterials().getPriceCustom();
                groupPrice = groupPrice + (priceCustom * mlistMaterials.get(i).getMaterials().getNum());
                // sizeMa sums quantities, not rows, truncating after each step. For example, two
                // chosen materials with counts 2 and 1 give 3, which lights up submit, while the
                // submit click itself counts selected rows.
                sizeMa = (int) (sizeMa + mlistMaterials.get(i).getMaterials().getNum());
            }
        }
        for (int i = 0; i < mlistService.size(); i++) {
            if (mlistService.get(i).getService().isChoice()) {
                float f = mlistService.get(i).getService().getCusPrice();
                servicePrice = servicePrice + (double) (f * mlistService.get(i).getService().getNum());
                // The truncation matters for fractional counts. For example, counts 1.5 and 2 give
                // (int) 1.5 = 1, then (int) (1 + 2) = 3.
                sizeSe = (int) (sizeSe + mlistService.get(i).getService().getNum());
                countService = countService + 1;
            }
        }
        // When no material quantity is selected, groupPrice is printed as accumulated only if some
        // service is chosen. Otherwise the price reads ￥0.00.
        if (sizeMa == 0) {
            if (countService > 0) {
                tvOrderPrice.setText("￥" + groupPrice);
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvOrderPrice.setText("￥0.00");
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.textColor));
            }
        } else {
            // One or two selected material units show ￥0.00 and the inactive color even though
            // groupPrice is non-zero.
            if (sizeMa > 2) {
                tvOrderPrice.setText("￥" + groupPrice);
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvOrderPrice.setText("￥0.00");
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.textColor));
            }
        }
        // The service count and price and the material count are updated in every case, regardless
        // of which branch ran above.
        tvExceutionNum.setText(sizeSe + "");
        tvAddPrice.setText("￥" + servicePrice);
        tvMaterialsNum.setText(sizeMa + "");
    }
}
