/*
 * Shows the signed-in worker's shopping cart as a two-level list with a bottom bar showing the
 * selected quantity, total and combination price. Each outer row shows a merchant brand name and
 * carries its own inner item list and swipe adapter on its data object. init fetches the cart,
 * builds the outer adapter, and then upDataBottom recomputes the bar. Every checkbox change, count
 * change and check-all tap also ends in upDataBottom, while a swipe-and-confirm delete calls the
 * server and then reruns init to reload everything. oneList and isCheckAll are the state these
 * paths share, and oneList must be loaded before any of them run.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.activity.CommitOrderAct;
import app.yzb.com.yzb_billingking.ui.bean.ShoppingCarResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.getSecoundShoppingList;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.SwipeLayout;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;
import app.yzb.com.yzb_billingking.widget.recyclerview.TextSwipeAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialCartFragment extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tvPrice)
    LineTextView tvPrice;
    @Bind(R.id.imgCheckAll)
    ImageView imgCheckAll;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvGroupPrice)
    TextView tvGroupPrice;
    @Bind(R.id.tvGoods)
    TextView tvGoods;
    @Bind(R.id.layoutToAccount)
    AutoLinearLayout layoutToAccount;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    /**
     * Rebuilt from scratch on every load, so it always wraps the current oneList.
     */
    private SingleReAdpt<ShoppingCarResult.DataBean> adapter;
    /**
     * Outer rows built by getSecoundShoppingList from the last server reply; null until the first
     * reply arrives, which is why the check-all tap tests it.
     */
    private List<ShoppingCarResult.DataBean> oneList;
    /**
     * true means the next check-all tap selects everything, false that it clears everything;
     * upDataBottom keeps it in step with the actual selection.
     */
    private boolean isCheckAll = true;

    @Override
    public int setLayout() {
        return R.layout.fragment_shopping_cart_execution;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void init() {
        // With no signed-in account nothing is requested, so the list and bottom bar stay as laid
        // out.
        if (APP.accountResult != null) {
            LoadingDialog.init(mActivity);
            LoadingDialog.show();
            // The map holds the same store id, worker id, page size and key that go into the
            // request, and validateParam turns it into the sign sent alongside them with a
            // timestamp.
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("worker", APP.accountResult.getData().getId());
            // A page size of 1000 asks for the cart in one request, so no paging is done here.
            map.put("pageSize", "1000");
            map.put("key", APP.key);
            String sign = CreateSignUtils.validateParam(map);
            Log.e("CarInfo", APP.accountResult.getData().getStore().getId() + "   " + APP.accountResult.getData().getId());
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getShoppingCarListInfo(APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), 1000, APP.key, sign, "" + DateUtils.getTimestamp()).compose(RxSchedulers.<ShoppingCarResult>io_main()).subscribe(new RxSubject<ShoppingCarResult>() {
                @Override
                protected void _onNext(ShoppingCarResult result, String key, String errorKey) {
                    // The reply's items are copied into mList and regrouped into oneList; the
                    // empty-cart image is then chosen from mList's size, not from the number of
                    // rows.
                    List<ShoppingCarResult.DataBean> mList = new ArrayList<>();
                    mList.addAll(result.getData());
                    oneList = getSecoundShoppingList.getShoppingList(mList, mActivity);
                    // The loading dialog is dismissed before the view check, so it closes even
                    // when the screen is already gone.
                    LoadingDialog.dissmiss();
                    // Views are unbound once the screen has gone, so the reply is dropped then.
                    if (imageCarDefault == null) {
                        return;
                    }
                    if (mList.size() == 0) {
                        imageCarDefault.setVisibility(View.VISIBLE);
                    } else {
                        imageCarDefault.setVisibility(View.GONE);
                    }
                    // The list is built before upDataBottom, which reads oneList and the bound
                    // bottom views.
                    initResyclreView();
                    upDataBottom();
                }

                @Override
                protected void errorKey() {
                    // An errorKey reply goes to OffLineNoticeDialog instead of touching the list.
                    OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    private void initResyclreView() {
        // A fresh layout manager is set on each load, since init runs again after every delete.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // The divider is added only while no adapter is attached, which is the first load; reloads
        // after a delete would otherwise stack one more divider each time.
        if (recycler.getAdapter() == null) {
            recycler.addItemDecoration(new ReItemDivider(mActivity, getResources().
                    getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        // Each bind links the row's checkbox to its own inner adapter: inner changes push a state
        // code up, and a tap on the row checkbox pushes the choice down to every inner item.
        adapter = new SingleReAdpt<ShoppingCarResult.DataBean>(mActivity, oneList, R.layout.item_shopping_cart_material) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ShoppingCarResult.DataBean item) {
                final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                RecyclerView recycler = (RecyclerView) holder.getView(R.id.itemRecycler);
                TextView tvMaterialName = (TextView) holder.getView(R.id.tvMaterialName);
                tvMaterialName.setText(item.getMerchant().getBrandName());
                Log.e("BindAdapterData", position + 1 + "");
                // The inner adapter is kept on the row's data object, so the same adapter instance
                // is reattached whenever the row is bound again.
                initSecoundRecyclerView(recycler, (TextSwipeAdapter) item.getTwoAdapter());
                if (item.isOneIsChoice()) {
                    imgCheck.setImageResource(R.drawable.checked);
                } else {
                    imgCheck.setImageResource(R.drawable.unchecked);
                }
                final TextSwipeAdapter wadapter = (TextSwipeAdapter) item.getTwoAdapter();
                wadapter.setCheckListen(new TextSwipeAdapter.checkListen() {
                    @Override
                    public void check(int isSureCheck) {
                        // Code 0 marks the row chosen; codes 1 and 2 both mark it not chosen, so
                        // the row checkbox shows checked only for code 0.
                        switch (isSureCheck) {
                            case 0:
                                imgCheck.setImageResource(R.drawable.checked);
                                item.setOneIsChoice(true);
                                break;
                            case 1:
                                imgCheck.setImageResource(R.drawable.unchecked);
                                item.setOneIsChoice(false);
                                break;
                            case 2:
                                imgCheck.setImageResource(R.drawable.unchecked);
                                item.setOneIsChoice(false);
                                break;
                        }
                        upDataBottom();
                    }
                });
                // A quantity change inside the row only needs the bottom totals redone, not the
                // checkboxes.
                wadapter.setcountListen(new TextSwipeAdapter.countListen() {
                    @Override
                    public void itemAccount() {
                        upDataBottom();
                    }
                });
                // Toggling the row sets every inner item to the same state; for example, an
                // unchosen row with 3 items becomes a chosen row with 3 chosen items. The inner
                // adapter is then redrawn and the totals recomputed.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isOneIsChoice()) {
                            imgCheck.setImageResource(R.drawable.unchecked);
                            item.setOneIsChoice(false);
                            for (int i = 0; i < item.getTwoList().size(); i++) {
                                item.getTwoList().get(i).setTwoIsChoice(false);
                            }
                        } else {
                            imgCheck.setImageResource(R.drawable.checked);
                            item.setOneIsChoice(true);
                            for (int i = 0; i < item.getTwoList().size(); i++) {
                                item.getTwoList().get(i).setTwoIsChoice(true);
                            }
                        }
                        wadapter.notifyDataSetChanged();
                        upDataBottom();
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    /***
     * 设置二级购物车
     *
     * @param recycler    二级recyclerView
     * @param swipeAdapter 二级列表adapter
     */
    private void initSecoundRecyclerView(final RecyclerView recycler, final TextSwipeAdapter swipeAdapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(swipeAdapter);
        initSwipListen(swipeAdapter);
        // Starting a drag closes whichever inner row was last swiped open, so an open delete
        // button does not stay shown while the list scrolls.
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SwipeLayout preLayout = swipeAdapter.getPreLayout();
                    if (preLayout != null)
                        preLayout.close();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initSwipListen(TextSwipeAdapter swipeAdapter) {
        // Only onDelete acts; the other swipe callbacks are left empty.
        swipeAdapter.setOnItemClickListener(new TextSwipeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onDelete(int position, final SwipeLayout swipeLayout, final String id) {
                // Deleting asks for confirmation first: the left button only closes the swiped
                // row, while the right one sends the delete and then closes it.
                TipDialogUtils.init(mActivity, getActivity().getSupportFragmentManager()).setRightContest("确定").
                        setTitle("删除", true).setContest("是否确定将该商品从购物车删除").setLeftContest("取消").
                        setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                swipeLayout.close();
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                // The delete is asynchronous; the row closes at once, and the list
                                // changes only when deleteShoppingCar's reply reloads it.
                                deleteShoppingCar(id);
                                swipeLayout.close();
                                dialog.dismiss();
                            }
                        }).show(false);
            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onSwiping(SwipeLayout layout) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }
        }); //对二级进行侧滑监听
    }

    private void deleteShoppingCar(String id) {
        // The item id is signed with the key in the same way init signs its query.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getDeleteShoppingCarInfo(id, APP.key, sign, "" + DateUtils.getTimestamp()).compose(RxSchedulers.io_main()).subscribe(new RxSubject<Object>() {
            @Override
            protected void _onNext(Object data, String key, String errorKey) {
                ToastUtils.show("删除成功");
                // imgCheckAll is null once the view is unbound, so a reply that arrives after the
                // screen has closed only shows the toast.
                if (imgCheckAll == null) {
                    return;
                }
                // This reset is provisional: init reloads the cart, and upDataBottom then sets the
                // icon and isCheckAll from the new selection.
                imgCheckAll.setImageResource(R.drawable.unchecked);
                isCheckAll = true;
                init();
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the returned root fills the @Bind fields; onDestroyView clears them again.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which the reply callbacks check before updating
        // the screen.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.imgCheckAll, R.id.layoutToAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCheckAll:
                // A tap before the first reply has loaded oneList is ignored.
                if (oneList == null) {
                    break;
                }
                // For example, with isCheckAll true a tap checks the icon, selects every row and
                // item, and sets isCheckAll false so that the next tap clears them.
                if (isCheckAll) {
                    imgCheckAll.setImageResource(R.drawable.checked);
                    isCheckAll = false;
                    upDataCheck(true);
                } else {
                    imgCheckAll.setImageResource(R.drawable.unchecked);
                    isCheckAll = true;
                    upDataCheck(false);
                }
                // upDataBottom then recomputes the totals and sets the icon and isCheckAll again
                // from the real selection.
                upDataBottom();
                break;
            case R.id.layoutToAccount:
                // The checkout row opens CommitOrderAct through BaseUtils.
                BaseUtils.with(mActivity).into(CommitOrderAct.class);
                break;
        }
    }

    /***
     * 更新二级数据
     */
    private void upDataCheck(boolean isAllCheck) {
        // Requires oneList and adapter to be set, which holds once the first reply has built the
        // list. Each inner adapter is redrawn for its own items, then the outer adapter for the
        // row checkboxes.
        for (int i = 0; i < oneList.size(); i++) {
            oneList.get(i).setOneIsChoice(isAllCheck);
            for (int j = 0; j < oneList.get(i).getTwoList().size(); j++) {
                oneList.get(i).getTwoList().get(j).setTwoIsChoice(isAllCheck);
            }
            TextSwipeAdapter sadapter = (TextSwipeAdapter) oneList.get(i).getTwoAdapter();
            sadapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    /***
     * 更新底部数据*/
    private void upDataBottom() {
        boolean isAllCheck;
        // size starts at the row count n and moves +1 for each chosen row and −1 for each unchosen
        // row, so it reaches 2n only when every row is chosen. For example, 3 rows with 2 chosen
        // give 3+1+1−1 = 4, not 6. An empty list gives 0 = 0 and counts as all chosen.
        int size = oneList.size();
        int count = 0;//主材数量
        double totalMoney = 0;//总金额
        double groupPrice = 0;//主材组合价
        int groupSize = 0;//选中商品数量
        for (int i = 0; i < oneList.size(); i++) {
            if (oneList.get(i).isOneIsChoice()) {
                size++;
            } else {
                size--;
            }
            // Only items that are chosen and have materials count; groupSize counts chosen lines,
            // while count sums their quantities. For example, a chosen line with count 2,
            // priceShow 15 and priceCustom 12 adds 2 to count, 30 to the total, 1 to groupSize and
            // 24 to groupPrice.
            for (int j = 0; j < oneList.get(i).getTwoList().size(); j++) {
                if (oneList.get(i).getTwoList().get(j).isTwoIsChoice() && oneList.get(i).getTwoList().get(j).getMaterials() != null) {
                    Log.e("groupSize", oneList.get(i).getTwoList().get(j).getItemCount() + "  ");
                    count += oneList.get(i).getTwoList().get(j).getItemCount();
                    totalMoney += oneList.get(i).getTwoList().get(j).getItemCount() * oneList.get(i).getTwoList().get(j).getMaterials().getPriceShow();
                    groupSize++;
                    groupPrice += oneList.get(i).getTwoList().get(j).getItemCount() * oneList.get(i).getTwoList().get(j).getMaterials().getPriceCustom();

                }
            }
        }
        // The icon is set here, and isCheckAll is set to the opposite action for the next tap.
        isAllCheck = size == oneList.size() * 2;
        isCheckAll = !isAllCheck;
        if (isAllCheck) {
            imgCheckAll.setImageResource(R.drawable.checked);
        } else {
            imgCheckAll.setImageResource(R.drawable.unchecked);
        }
        tvAccount.setText(count + " 件");
        // The total is a double turned straight into text, so a total of 30 shows as "30.0".
        tvPrice.setText(totalMoney + "");
        // The combination price is shown only when at least three lines are chosen; with fewer,
        // the label reads as none.
        if (groupSize < 3) {
            tvGroupPrice.setText("主材组合价：无");
        } else {
            tvGroupPrice.setText("主材组合价：" + groupPrice);
        }

    }

}
