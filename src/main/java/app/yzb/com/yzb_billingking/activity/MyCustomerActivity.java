/*
 * Shows a paged, pull-to-refresh list of customers in which each row can be edited, deleted,
 * called, copied or saved to contacts; in fromType 1 a tapped row is returned to the caller
 * instead. Requests go out through presenter.getCustomerResult(pageNo, requestType), and the
 * results come back in cusomerResult, which replaces mList when requestType is 1 and appends to it
 * otherwise. Deletes go through presenter.deleteCustomer and come back in deleteCusomterSuccuss or
 * deleteCustomerFail. mList is shared by the adapter and every row listener, and each full reload
 * sets pageNo back to 1. The call and save-contact actions store phone and name in fields, so
 * onRequestPermissionsResult can finish them once permission is granted.
 */
package app.yzb.com.yzb_billingking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.AddCustomAct;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.CustomerResult;
import app.yzb.com.yzb_billingking.presenter.MyCustomerPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.ClipDataUtils;
import app.yzb.com.yzb_billingking.utils.CountAge;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.MyCustomerView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.customView.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter built in createPresenter calls back into the MyCustomerView methods below with
 * list and delete results.
 */
public class MyCustomerActivity extends MvpActivity<MyCustomerView, MyCustomerPresenter> implements MyCustomerView {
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
    View imgNoRecord;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter renders mList directly, so every change to mList must be followed by a matching
     * notify call.
     */
    private SingleReAdpt<CustomerResult.BodyBean.DataBean> adapter;
    private List<CustomerResult.BodyBean.DataBean> mList = new ArrayList<>();
    /**
     * pageNo is the 1-based page to request. Load-more increments it before asking; refresh, event
     * 18, onCreate and a return from request 999 all set it back to 1.
     */
    private int pageNo = 1;
    /**
     * fromType 0 opens the editor when a row is tapped; fromType 1 returns the tapped customer to
     * the caller as the result.
     */
    private int fromType = 0;
    /**
     * phone and name hold the target of the last call or contact save that was started, because
     * the permission result arrives later through a separate callback.
     */
    private String phone = "";
    private String name = "";

    @NonNull
    @Override
    public MyCustomerPresenter createPresenter() {
        return new MyCustomerPresenter(getActivity());
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.my_custom_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Event code 18 causes a full reload of the first page, handled the same way as a
        // pull-to-refresh.
        if (eventCenter.getEventCode() == 18) {
            pageNo = 1;
            presenter.getCustomerResult(pageNo, 1);
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Without the extra the value defaults to 0, so the screen opens in edit mode.
        fromType = getIntent().getIntExtra("fromType", 0);
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before anything uses them. The adapter and listeners are set up before
        // the first request, because cusomerResult relies on the adapter already existing.
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("添加");
        tvTitle.setText("我的客户");
        initRecycler();
        // The first load passes requestType 1, so its result replaces the list rather than adding
        // to it.
        presenter.getCustomerResult(pageNo, 1);
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new SingleReAdpt<CustomerResult.BodyBean.DataBean>(this, mList, R.layout.item_mycustom_layout) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final CustomerResult.BodyBean.DataBean item) {
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvSex = holder.getView(R.id.tvSex);
                TextView tvAge = holder.getView(R.id.tvAge);
                TextView tvPhone = holder.getView(R.id.tvPhone);
                TextView tvQQ = holder.getView(R.id.tvQQ);
                ImageView imgHead = holder.getView(R.id.imgHead);
                tvName.setText("姓名：" + item.getRealName());
                // A sex value of 0 shows a fixed "not disclosed" label. Any other value v reads
                // entry v-1 of the app-wide sex list; for example, sex 2 reads index 1.
                if (item.getSex() != 0) {
                    tvSex.setText("性别：" + APP.baseInfo.getBody().getSexList().get(item.getSex() - 1).getLabel());
                } else {
                    tvSex.setText("性别：保密");
                }

                // A null or empty birthday shows "not filled"; otherwise CountAge.dag works out
                // the age from the birthday string.
                if (item.getBirthday() == null || item.getBirthday().isEmpty()) {
                    tvAge.setText("年龄：未填");
                } else {
                    tvAge.setText("年龄：" + CountAge.dag(item.getBirthday()));
                }

                StringUtil.setText(tvPhone, item.getMobile(), "未填", "电话：");
                StringUtil.setText(tvQQ, item.getQq(), "未填", "QQ：");

                // The default avatar is the woman image. It changes to the man image only when the
                // sex label reads exactly as male, so "not disclosed" and any other label keep the
                // woman image.
                int defaultImg = R.drawable.header_image_woman;
                if (tvSex.getText().toString().equals("性别：男")) {
                    defaultImg = R.drawable.header_image_man;
                } else if (tvSex.getText().toString().equals("性别：女")) {
                    defaultImg = R.drawable.header_image_woman;
                }
                Log.e("headUrl", CommonUrl.IMGOSS + item.getHeadUrl());
                // The image URL is the image host prefix followed by the stored path. The default
                // avatar shows while loading and after a failure, and dontAnimate makes Glide set
                // the image without a transition.
                Glide.with(MyCustomerActivity.this).load(CommonUrl.IMGOSS + item.getHeadUrl())
                        .placeholder(defaultImg).error(defaultImg)
                        .dontAnimate()
                        .into(imgHead);

                Button buttonDelete = holder.getView(R.id.btnDelete);
                buttonDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除该条数据
                        showDeleteDialog(item.getId(), item.getRealName(), position);
                    }
                });

                AutoLinearLayout layoutView = holder.getView(R.id.layoutView);
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With fromType 0, AddCustomAct opens in edit mode (type 1) with this
                        // customer under request 999, so onActivityResult reloads afterwards. With
                        // fromType 1, the customer is put into this activity's own intent, sent
                        // back with result code 1, and the activity finishes.
                        if (fromType == 0) {
                            BaseUtils.with(MyCustomerActivity.this).put("type", 1).put("dataBean", (Serializable) mList.get(position)).into(AddCustomAct.class, 999);
                        } else if (fromType == 1) {
                            Intent intent = getIntent();
                            intent.putExtra("custom", (Serializable) mList.get(position));
                            setResult(1, intent);
                            finish();
                        }
                    }
                });
                // In pick mode a tap selects the customer, so editing moves to a long press.
                if (fromType == 1) {
                    layoutView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseUtils.with(MyCustomerActivity.this).put("type", 1).put("dataBean", (Serializable) mList.get(position)).into(AddCustomAct.class, 999);
                            // Returning true consumes the long press, so the click listener
                            // does not also run when the finger lifts.
                            return true;
                        }
                    });
                }

                ImageView imgCall = holder.getView(R.id.imgCall);
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(item.getMobile(), item.getRealName());
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        // When a finger lifts anywhere on the list, whichever swipe menu SwipeMenuLayout has
        // cached as open is closed. Returning false leaves the touch to the recycler's own
        // scrolling and row clicks.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });

        // Loading more happens only on an explicit pull-up, not automatically when the list
        // reaches its end.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number grows before the request, and requestType 0 makes the result
                // append to the existing rows.
                pageNo++;
                presenter.getCustomerResult(pageNo, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                presenter.getCustomerResult(pageNo, 1);
            }
        });
    }

    private void showDeleteDialog(final String id, String name, final int position) {
        // The delete is sent only after confirmation; either button closes the dialog.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("删除");
        dialog.setContentText("是否要删除客户：" + name);
        dialog.setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The row stays in mList until deleteCusomterSuccuss reports the server's answer.
                presenter.deleteCustomer(id, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCallDialog(final String phone, final String name) {
        // A bottom-anchored dialog shows the name and number with cancel, call, copy and save
        // actions, and each action closes the dialog after it runs.
        NiceDialog.init().setLayoutId(R.layout.dialog_call_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(name);
                TextView tvPhone = holder.getView(R.id.tvPhone);
                tvPhone.setText(phone);
                TextView tvCance = holder.getView(R.id.tvCance);
                TextView tvCall = holder.getView(R.id.tvCall);
                TextView tvCopy = holder.getView(R.id.tvCopy);
                TextView tvSave = holder.getView(R.id.tvSave);
                tvCance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone(phone);
                        dialog.dismiss();
                    }
                });
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipDataUtils.getInstance(MyCustomerActivity.this).copy(phone);
                        dialog.dismiss();
                    }
                });

                tvSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAddressBook(phone, name);
                        dialog.dismiss();
                    }
                });
            }
        }).setWidth(1).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void callPhone(String mobile) {
        // The number is stored before the permission check, because a granted request completes
        // later in onRequestPermissionsResult under code 9.
        phone = mobile;
        int openPhoneResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);//判断是否有相应权限
        if (openPhoneResult != PackageManager.PERMISSION_GRANTED) {//没有权限
            boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);//判断权限申请时是否选择不在提示
            // If the platform says a rationale should be shown because the user refused before,
            // only a toast appears and no request is made; otherwise the system permission dialog
            // is requested.
            if (shouldRequest) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            //有权限，调用
            CallPhoneUtils.callPhone(phone, this);
        }
    }

    private void saveAddressBook(String phone, String name) {
        // The number and name are stored so that request code 10 can save the contact once
        // permission is granted.
        this.phone = phone;
        this.name = name;
        int savePhoneResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);//判断是否有相应权限
        int saveReadContactsResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);//判断是否有相应权限
        int saveWriteContactsResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);//判断是否有相应权限
        // If any one of the three permissions is missing, all three are requested together under
        // code 10; the contact is saved immediately only when all three are already held.
        if (savePhoneResult != PackageManager.PERMISSION_GRANTED
                || saveReadContactsResult != PackageManager.PERMISSION_GRANTED
                || saveWriteContactsResult != PackageManager.PERMISSION_GRANTED) {//没有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 10);
        } else {
            //有权限，调用
            CallPhoneUtils.saveAddressBook(phone, name, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 9 and 10 match the requests made in callPhone and saveAddressBook, and both reuse
        // the phone and name stored at request time.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, this);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 10:
                // Code 10 needs all three grants, checked in the same order as they were requested
                // in saveAddressBook.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, this);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
            default:
                break;
        }

    }

    @Override
    public void cusomerResuslt(CustomerResult customerResult, int requestType) {
        // Size before appending, used as the start of the inserted range for a load-more page.
        int current = mList.size();
        if (customerResult.getErrorCode().equals("008") || customerResult.getErrorCode().equals("015")) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore();
            }
        } else if (customerResult.getErrorCode().equals("000")) {
            if (requestType == 1) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A refresh clears the list before adding the new page, so rows from earlier pages
                // are dropped.
                mList.clear();
                mList.addAll(customerResult.getBody().getData());
                adapter.notifyDataSetChanged();
            } else {
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadmore();
                }
                mList.addAll(customerResult.getBody().getData());
                // For example, with 10 rows before and a 10-row page, the insert is reported as
                // starting at 10 with a count of 10.
                adapter.notifyItemRangeInserted(current, mList.size() - current);
            }
        }
        // Whatever the outcome above, the empty-state view shows exactly when mList has no rows.
        if (mList.size() < 1) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }

    }

    @Override
    public void deleteCusomterSuccuss(Active active, int position) {
        // On success the row is removed and the rows after it are rebound, so the positions
        // captured by their listeners match their new places.
        if (active.getErrorCode().equals("000")) {//删除成功
            ToastUtils.show("删除成功");
            mList.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, mList.size());
        } else {
            ToastUtils.show(active.getMsg());
        }
        if (mList.size() < 1) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteCustomerFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * ButterKnife sends clicks on the back button, the right title text and the title to this
     * method. The title has no case, so clicks on it do nothing, and the right text opens
     * AddCustomAct in add mode (type 0) under request 999.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                BaseUtils.with(getActivity()).put("type", 0).into(AddCustomAct.class, 999);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload for request 999 happens regardless of resultCode and data.
        super.onActivityResult(requestCode, resultCode, data);
        // AddCustomAct posts no event 18: its return under 999 reloads the first page.
        if (requestCode == 999) {
            pageNo = 1;
            presenter.getCustomerResult(pageNo, 1);
        }
    }
}
