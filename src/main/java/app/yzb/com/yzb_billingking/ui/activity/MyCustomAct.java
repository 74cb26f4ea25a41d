/*
 * Lists the signed-in worker's customers a page at a time in a pull-to-refresh list, and lets each
 * row be edited, deleted, called, copied or saved to contacts. getCustomList is the one loader: it
 * signs the query, fetches a page of 20, and either replaces (type 1) or appends to (type 2)
 * mList, which the adapter displays. PagerNum is the shared page cursor: load-more raises it, and
 * getAgainResult resets it to 1 after a pull, a delete or any returning activity. Launched with
 * fromType 1, a row tap returns the chosen customer to the caller instead of opening the editor.
 * Permission prompts keep the number and name in fields so onRequestPermissionsResult can finish
 * the call or the save.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.DeleteCustomResult;
import app.yzb.com.yzb_billingking.ui.bean.GetCustomListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.ClipDataUtils;
import app.yzb.com.yzb_billingking.utils.CountAge;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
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

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的客户
public class MyCustomAct extends BaseActivity {
    /**
     * These views are filled by MyCustomAct$$ViewBinder when ButterKnife.bind runs in onCreate,
     * and are null before that.
     */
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
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * Backing list handed to the adapter. It is changed in place with clear or addAll, each
     * followed by notifyDataSetChanged, and is only assigned once in initRecycler, so the adapter
     * always shows this same list.
     */
    private List<GetCustomListResult.DataBean> mList;
    private SingleReAdpt<GetCustomListResult.DataBean> adapter;
    /**
     * 1-based page number sent as pageNo. Load-more increments it before fetching, and
     * getAgainResult resets it to 1.
     */
    private int PagerNum = 1;
    /**
     * Read from the launching intent's "fromType" extra, defaulting to 0. A value of 0 makes a row
     * tap open the editor. A value of 1 makes the tap return the customer as this activity's
     * result and also enables long-press editing.
     */
    private int fromType = 0;
    /**
     * Last number and name given to callPhone or saveAddressBook. They are kept here because
     * onRequestPermissionsResult arrives later and needs them to finish the action.
     */
    private String phone = "";
    private String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_custom_act);
        // This must run after setContentView so the ids exist, and before init, because
        // initRecycler uses recycler and refreshLayout.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        fromType = getIntent().getIntExtra("fromType", 0);
        initRecycler();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        // Each row is bound from the DataBean at its position. The listeners capture that item and
        // position, so they act on the row as it was when bound.
        adapter = new SingleReAdpt<GetCustomListResult.DataBean>(this, mList, R.layout.item_mycustom_layout) {

            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final GetCustomListResult.DataBean item) {
                final TextView tvName = (TextView) holder.getView(R.id.tvName);
                final TextView tvSex = (TextView) holder.getView(R.id.tvSex);
                TextView tvAge = (TextView) holder.getView(R.id.tvAge);
                TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                TextView tvQQ = (TextView) holder.getView(R.id.tvQQ);
                ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
                tvName.setText("姓名：" + item.getRealName());
                // A sex of 0 shows the undisclosed label. Other values index the shared sex list
                // starting from 1, so sex 2 reads the label at element 1.
                if (item.getSex() != 0) {
                    tvSex.setText("性别：" + APP.baseInfo.getSexList().get(item.getSex() - 1).getLabel());
                } else {
                    tvSex.setText("性别：保密");
                }
                // Age is only computed from a non-empty birthday string; a null or empty birthday
                // shows the not-filled label.
                if (item.getBirthday() != null && !item.getBirthday().isEmpty()) {
                    tvAge.setText("年龄：" + CountAge.dag(item.getBirthday()));
                } else {
                    tvAge.setText("年龄：未填");
                }
                StringUtil.setText(tvPhone, item.getMobile(), "未填", "电话：");
                StringUtil.setText(tvQQ, item.getQq(), "未填", "QQ：");
                // The default avatar is chosen by comparing the label just written to tvSex. Only
                // the exact male text switches to the man image; female, undisclosed or any other
                // label keeps the woman image.
                int drawable = R.drawable.header_image_woman;
                if (tvSex.getText().toString().equals("性别：男")) {
                    drawable = R.drawable.header_image_man;
                } else if (tvSex.getText().toString().equals("性别：女")) {
                    drawable = R.drawable.header_image_woman;
                }
                Log.e("headUrl", U.ImgOSS + item.getHeadUrl());
                // The image URL is the ImgOSS prefix plus the item's headUrl. The sex-based image
                // shows while loading and when loading fails, and dontAnimate skips Glide's
                // transition.
                Glide.with(MyCustomAct.this.mContext).load(U.ImgOSS + item.getHeadUrl()).placeholder(drawable).error(drawable).dontAnimate().into(imgHead);
                Button buttonDelete = (Button) holder.getView(R.id.btnDelete);
                buttonDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(item.getId(), item.getRealName());
                    }
                });
                AutoLinearLayout layoutView = (AutoLinearLayout) holder.getView(R.id.layoutView);
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In mode 0 this opens AddCustomAct with type 1, the row's bean and
                        // request code 999, and the returning result reloads the list in
                        // onActivityResult. In mode 1 the bean is put under "custom" on the
                        // launching intent and the activity finishes with result code 1.
                        if (fromType == 0) {
                            BaseUtils.with(MyCustomAct.this.mContext)
                                    .put("type", 1)
                                    .put("dataBean", (Serializable) MyCustomAct.this.mList.get(position))
                                    .into(AddCustomAct.class, 999);
                        } else if (fromType == 1) {
                            Intent intent = getIntent();
                            intent.putExtra("custom", (Serializable) MyCustomAct.this.mList.get(position));
                            setResult(1, intent);
                            finish();
                        }
                    }
                });
                if (fromType == 1) {
                    //选择客户时，长按进入编辑
                    layoutView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BaseUtils.with(MyCustomAct.this.mContext)
                                    .put("type", 1)
                                    .put("dataBean", (Serializable) MyCustomAct.this.mList.get(position))
                                    .into(AddCustomAct.class, 999);
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire.
                            return true;
                        }
                    });
                }
                ImageView imgCall = (ImageView) holder.getView(R.id.imgCall);
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(item.getMobile(), item.getRealName());
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        // When the finger lifts anywhere in the list, the swipe row that SwipeMenuLayout has
        // cached is closed. Returning false leaves the event to the RecyclerView, so scrolling and
        // row taps still work.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
        // The first page loads as type 2, so the response only ends the load-more indicator and
        // appends to the still-empty list.
        getCustomList(2);
        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        // Each pull asks for the next page; after two pulls, for example, PagerNum is 3.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                PagerNum++;
                getCustomList(2);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAgainResult();
            }
        });
    }

    /**
     * Restarts at page 1 with type 1, so mList is cleared when the response arrives.
     * Pull-to-refresh, a successful delete and onActivityResult all use this.
     */
    private void getAgainResult() {
        PagerNum = 1;
        getCustomList(1);
    }

    /**
     * Shows a bottom sheet for one customer's number with cancel, call, copy and save-to-contacts
     * actions. Each action other than cancel runs first and then closes the sheet.
     */
    private void showCallDialog(final String phone, final String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvName = (TextView) holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        TextView tvCall = (TextView) holder.getView(R.id.tvCall);
                        TextView tvCopy = (TextView) holder.getView(R.id.tvCopy);
                        TextView tvSave = (TextView) holder.getView(R.id.tvSave);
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
                                //复制手机号码
                                ClipDataUtils.getInstance(MyCustomAct.this).copy(phone);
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
                }).setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    //拨打电话
    private void callPhone(String mobile) {
        phone = mobile;
        // If CALL_PHONE is missing and the system says a rationale should be shown, only a toast
        // appears and nothing is requested. Otherwise the request uses code 9, which
        // onRequestPermissionsResult matches so it can dial the stored number.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(phone, mContext);
        }
    }

    //保存通讯录
    private void saveAddressBook(String phone, String name) {
        this.phone = phone;
        this.name = name;
        // The contact is saved directly only when all three permissions are already held. If any
        // one is missing, all three are requested together under code 10.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.READ_CONTACTS
                    , Manifest.permission.WRITE_CONTACTS
            }, 10);
        } else {
            CallPhoneUtils.saveAddressBook(phone, name, mContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 9 and 10 are the ones used by callPhone and saveAddressBook; any other code gets
        // only the super call.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 10:
                // The three results are checked in the order saveAddressBook requested them:
                // external storage, read contacts, then write contacts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }
    }

    //删除客户信息
    private void showDeleteDialog(final String id, final String name) {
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
                // The signature covers id, key and timeStamp, the same values passed to
                // getDeleteCustomResult, so the map and the call must change together.
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", id);
                map.put("key", APP.key);
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getDeleteCustomResult(id, APP.key, sign, timeStamp)
                        .compose(RxSchedulers.<DeleteCustomResult>io_main())
                        .subscribe(new RxSubject<DeleteCustomResult>() {
                            @Override
                            protected void _onNext(DeleteCustomResult data, String key, String errorKey) {
                                // After a successful delete, the list reloads from page 1 instead
                                // of removing the row locally.
                                ToastUtils.show("删除成功");
                                getAgainResult();
                            }

                            @Override
                            protected void errorKey() {
                                // When RxSubject sends the response to errorKey(), the offline
                                // notice dialog is shown using this screen's fragment manager.
                                OffLineNoticeDialog.getInstance(MyCustomAct.this.mContext, getSupportFragmentManager());
                            }
                        });
                // The confirm dialog closes as soon as the request is subscribed, without waiting
                // for the response.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Type 1 is a refresh: it clears the list, refills it and finishes the refresh indicator. Type
     * 2 is a load-more: it appends and finishes the load-more indicator. Nothing is requested
     * while APP.accountResult is null.
     */
    private void getCustomList(final int type) {
        if (APP.accountResult != null) {
            // Every query value, including key and timestamp, goes into the signed map, and the
            // same values are then passed in order to getCustomListResult. A new parameter must
            // therefore be added to both.
            Map<String, String> map = new HashMap<String, String>();
            map.put("mobileFlag", "true");
            map.put("pageNo", "" + PagerNum);
            map.put("pageSize", 20 + "");
            map.put("worker", APP.accountResult.getData().getId());
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("key", APP.key);
            map.put("jobType", "" + APP.accountResult.getData().getJobType());
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                    getCustomListResult(true, PagerNum, 20, APP.accountResult.getData().getId(),
                            APP.accountResult.getData().getStore().getId(),
                            "" + APP.accountResult.getData().getJobType(), APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<GetCustomListResult>io_main())
                    .subscribe(new RxSubject<GetCustomListResult>() {
                        @Override
                        protected void _onNext(GetCustomListResult data, String key, String errorKey) {
                            Log.e("databean", errorKey);
                            if (errorKey.equals("008")) {
                                imgNoRecord.setVisibility(View.VISIBLE);
                            } else {
                                imgNoRecord.setVisibility(View.GONE);
                            }
                            //设置记录背景图
                            if (errorKey.equals("015")) {
                                // With errorKey "015" no rows are added. A refresh still empties
                                // the list, and the empty image then follows mList's size; a
                                // load-more with 40 rows shown, for example, keeps them and hides
                                // the image.
                                if (type == 1) {
                                    refreshLayout.finishRefresh();
                                    mList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    imgNoRecord.setVisibility(View.GONE);
                                }
                                // In this branch finishLoadmore is called for both types, after
                                // the refresh indicator has been finished on type 1.
                                refreshLayout.finishLoadmore();
                            } else {
                                // Any other errorKey appends data.getData(). On a refresh the old
                                // rows are cleared first, so 20 shown rows and a 5-row reply leave
                                // 5. On a load-more the 5 rows follow the 20, giving 25.
                                if (type == 1) {
                                    refreshLayout.finishRefresh();
                                    mList.clear();
                                    adapter.notifyDataSetChanged();
                                } else if (type == 2) {
                                    refreshLayout.finishLoadmore();
                                }
                                mList.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                                //设置记录背景图
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    imgNoRecord.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(MyCustomAct.this.mContext, getSupportFragmentManager());
                        }
                    });
        }

    }


    @Override
    protected void initTitle() {
        // Sets the title and shows the red plus button, whose click onViewClicked handles.
        tvTitle.setText("我的客户");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.plus_add_red);
    }

    @OnClick({R.id.btn_left_back, R.id.btn_right, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right:
                // Opens AddCustomAct with type 0 and no bean, unlike row taps, which pass type 1
                // and the row's bean. Request code 999 leads to a reload in onActivityResult.
                BaseUtils.with(mContext)
                        .put("type", 0)
                        .into(AddCustomAct.class, 999);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 for every request and result code, so the list reflects changes made in
        // AddCustomAct even when it returns no result.
        getAgainResult();
    }

}
