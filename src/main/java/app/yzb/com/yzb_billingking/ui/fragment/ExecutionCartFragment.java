/*
 * Shows a cart of services as a list in which each row can be checked, given a count and swiped to
 * delete, with a footer holding a select-all toggle, the total count and the total price. init
 * builds the RecyclerView over mList and starts the first cart request, whose response is appended
 * to mList before the adapter is refreshed. Row listeners change the same DataBean objects held in
 * mList, and updataBottonData rebuilds the footer from them. Deleting a row asks for confirmation,
 * sends a signed request, then clears and reloads the whole list. The confirm button opens the
 * order-commit screen.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import app.yzb.com.yzb_billingking.ui.bean.ExecutionShoppingCarResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.SwipeLayout;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutionCartFragment extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imgAllCheck)
    ImageView imgAllCheck;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvPrice)
    LineTextView tvPrice;
    @Bind(R.id.layoutSure)
    AutoLinearLayout layoutSure;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;


    /**
     * The adapter is given mList itself, so changing mList and then calling notifyDataSetChanged
     * is how every refresh here reaches the screen.
     */
    private SingleReAdpt<ExecutionShoppingCarResult.DataBean> adapter;
    private List<ExecutionShoppingCarResult.DataBean> mList;

    @Override
    public int setLayout() {
        return R.layout.fragment_shopping_cart_material;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void init() {
        // Runs once the layout is bound, which initRecyclerView needs because it uses the bound
        // recycler view.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<ExecutionShoppingCarResult.DataBean>(mActivity, mList, R.layout.item_execution_car) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final ExecutionShoppingCarResult.DataBean item) {
                final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                // The check state lives on the item rather than the view, so a recycled row shows
                // the state of whatever item it is bound to now.
                if (item.isCheck()) {
                    imgCheck.setImageResource(R.drawable.checked);
                } else {
                    imgCheck.setImageResource(R.drawable.unchecked);
                }
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isCheck()) {
                            imgCheck.setImageResource(R.drawable.unchecked);
                            mList.get(position).setCheck(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.checked);
                            mList.get(position).setCheck(true);
                        }
                        updataBottonData();
                    }
                });

                TextView tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getService().getName());

                String category = "";
                // Category is a 1-based index into the check type list, and 0 means none. For
                // example, category 3 reads entry 2 if the list has at least 3 entries; otherwise
                // the label stays empty.
                if (item.getService().getCategory() != 0 && item.getService().getCategory() - 1 < APP.baseInfo.getCheckTypeList().size()) {
                    category = APP.baseInfo.getCheckTypeList().get(item.getService().getCategory() - 1).getLabel();
                }
                TextView tvCategoryName = (TextView) holder.getView(R.id.tvCategoryName);
                tvCategoryName.setText(category);

                // This local view is the row's own price label and hides the footer field of the
                // same name inside this method.
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // Unit type uses the same 1-based lookup as the category, giving for example
                // "￥12.5/" plus the unit label, or "￥12.5/" alone when no label is found.
                if (item.getService().getUnitType() != 0 && item.getService().getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                    unitType = APP.baseInfo.getUnitTypeList().get(item.getService().getUnitType() - 1).getLabel();
                }
                tvPrice.setText("￥" + item.getService().getCusPrice() + "/" + unitType);
                final TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                if (item.getService().getIntro() != null && !item.getService().getIntro().isEmpty()) {
                    tvRemark.setText(item.getService().getIntro());
                } else {
                    tvRemark.setText("无");
                }


                final EditText edCount = (EditText) holder.getView(R.id.edCount);
                // A recycled row still carries the watcher from its previous item in this tag, so
                // that watcher is removed before setText. Otherwise the new text would be written
                // into the old item's count.
                if (edCount.getTag(R.id.edCount) instanceof TextWatcher) {
                    edCount.removeTextChangedListener((TextWatcher) edCount.getTag(R.id.edCount));
                }
                // The count is set before the new watcher is attached, so showing it does not fire
                // an update.
                edCount.setText(item.getItemCount() + "");

                final SwipeLayout swipelayout = (SwipeLayout) holder.getView(R.id.swipelayout);
                AutoLinearLayout layoutDelete = (AutoLinearLayout) holder.getView(R.id.layoutBack);
                layoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogUtils.init(mActivity, getActivity().getSupportFragmentManager())
                                .setTitle("删除", true)
                                .setContest("是否确定将该工地从购物车删除？")
                                .setRightContest("确定")
                                .setLeftContest("取消")
                                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                    @Override
                                    public void btnLeft(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                        swipelayout.close();
                                    }

                                    @Override
                                    public void btnRight(BaseNiceDialog dialog) {
                                        // Deletes by the id at the position captured when the row
                                        // was bound; the list is reloaded after a successful
                                        // delete.
                                        deleteSiteInfo(mList.get(position).getId());
                                        dialog.dismiss();
                                        swipelayout.close();
                                    }
                                }).show(false);
                    }
                });

                AutoLinearLayout layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = edCount.getText().toString().trim();
                        // Falls back to the stored count when the field is empty, so a blank field
                        // does not reach parseInt.
                        int count = text.isEmpty() ? mList.get(position).getItemCount() : Integer.parseInt(text);
                        // Counts never drop below 1; at 1 the tap only shows a toast.
                        if (count <= 1) {
                            ToastUtils.show("商品数最少为1！");
                        } else {
                            count--;
                            // The stored count is updated before setText, so when the watcher
                            // fires it sees text equal to the stored count and does nothing. The
                            // footer is refreshed here instead, only if the row is checked,
                            // because unchecked rows do not count toward the totals.
                            mList.get(position).setItemCount(count);
                            edCount.setText(count + "");
                            if (item.isCheck()) {
                                updataBottonData();
                            }
                        }
                    }
                });

                AutoLinearLayout layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = edCount.getText().toString().trim();
                        int count = text.isEmpty() ? mList.get(position).getItemCount() : Integer.parseInt(text);
                        // No upper bound is applied; otherwise this mirrors the reduce handler,
                        // including refreshing the footer only for checked rows.
                        count++;
                        mList.get(position).setItemCount(count);
                        edCount.setText(count + "");
                        if (item.isCheck()) {
                            updataBottonData();
                        }
                    }
                });
                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() < 0) {
                            edCount.setText("1");
                            mList.get(position).setItemCount(1);
                        } else if (!s.toString().equals("" + mList.get(position).getItemCount()) && !s.toString().isEmpty()) {
                            int count = Integer.parseInt(edCount.getText().toString());
                            mList.get(position).setItemCount(count);
                            updataBottonData();
                        }
                    }
                };
                edCount.addTextChangedListener(countWatcher);
                // Stores the watcher on the view so the next bind of this recycled row can find
                // and remove it.
                edCount.setTag(R.id.edCount, countWatcher);
            }
        };
        recycler.setAdapter(adapter);
        getCarResult();
    }

    @Override
    protected void initData() {
    }


    /**
     * 删除工地
     */
    private void deleteSiteInfo(final String id) {


        // The map holds the same id, key and timestamp passed to the request, and the signature is
        // computed over it.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map); // 生成签名

        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getDeleteShoppingCarInfo(id, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<Object>io_main()).subscribe(new RxSubject<Object>() {

            @Override
            protected void _onNext(Object data, String key, String errorKey) {
                ToastUtils.show("删除成功");
                // The list is cleared before reloading because getCarResult appends to mList
                // rather than replacing it.
                mList.clear();
                adapter.notifyDataSetChanged();
                getCarResult();
            }

            @Override
            protected void errorKey() {
                // Runs on the RxSubject error-key path and shows the offline notice dialog.
                OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
            }
        });
    }


    /**
     * 得到购物车数据
     */
    private void getCarResult() {

        Map<String, String> map = new HashMap<>();
        // Store and worker ids come from the logged-in account in APP.accountResult, which must be
        // loaded before this runs. The request asks for type "2" and a page size of 1000 in one
        // page.
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("worker", APP.accountResult.getData().getId());
        map.put("type", "2");
        map.put("pageSize", "1000");
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map); // 生成签名


        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getExecutionShoppingCarListInfo(APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(),
                        "2", 1000, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<ExecutionShoppingCarResult>io_main()).subscribe(new RxSubject<ExecutionShoppingCarResult>() {

            @Override
            protected void _onNext(ExecutionShoppingCarResult dataBean, String key, String errorKey) {
                // The view may already be unbound when the response arrives, since unbind sets the
                // fields to null; returning here avoids touching mList and views that no longer
                // exist.
                if (imageCarDefault == null) {
                    return;
                }
                mList.addAll(dataBean.getData());
                adapter.notifyDataSetChanged();
                // Shows the empty-cart image only when the reloaded list is empty.
                if (mList.size() == 0) {
                    imageCarDefault.setVisibility(View.VISIBLE);
                } else {
                    imageCarDefault.setVisibility(View.GONE);
                }
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =  super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields on the root view the base class returned, so they exist before init and
        // initRecyclerView use them.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a cart response that arrives later sees imageCarDefault as
        // null and returns early.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.imgAllCheck, R.id.layoutSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgAllCheck:
                // Each checked item adds 1 and each unchecked one subtracts 1, so count equals the
                // list size only when every item is checked. For example, 3 items with 2 checked
                // give 2 - 1 = 1, which is not 3, so all are checked. An empty list gives 0 == 0
                // and takes the uncheck branch.
                int count = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isCheck()) {
                        count++;
                    } else {
                        count--;
                    }
                }
                if (count == mList.size()) {
                    imgAllCheck.setImageResource(R.drawable.unchecked);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(false);
                    }
                } else {
                    imgAllCheck.setImageResource(R.drawable.checked);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setCheck(true);
                    }
                }
                // Every item's state has changed, so all rows are rebound, and then the footer
                // totals are recomputed.
                adapter.notifyDataSetChanged();
                updataBottonData();
                break;
            case R.id.layoutSure:
                // Opens the order-commit screen; no cart data is passed from here.
                BaseUtils.with(mActivity).into(CommitOrderAct.class);
                break;
        }
    }

    /**
     * Recomputes the footer from mList: the total quantity and the sum of count times customer
     * price over checked items. For example, checked items with counts 2 and 3 at prices 10.0 and
     * 5.0 give "5 件" and "35.0".
     */
    private void updataBottonData() {
        int count = 0;
        int size = 0;
        double price = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck()) {
                size++;
                count = count + mList.get(i).getItemCount();
                double pri = mList.get(i).getService().getCusPrice();
                price = price + mList.get(i).getItemCount() * pri;
            } else {
                // Uses the same plus and minus tally as the select-all handler, so size equals the
                // list size only when all items are checked, and also when the list is empty.
                size--;
            }
        }
        if (size == mList.size()) {
            imgAllCheck.setImageResource(R.drawable.checked);
        } else {
            imgAllCheck.setImageResource(R.drawable.unchecked);
        }
        tvAccount.setText(count + " 件");
        // The price is shown as the raw double string, such as "35.0", with no rounding or
        // currency formatting.
        tvPrice.setText(price + "");
    }
}
