/*
 * Runs the screen where a user reviews main materials and construction services handed over by the
 * caller, adjusts quantities and remarks, deletes items, picks a customer site and submits
 * everything as one order. The two item lists arrive in the launching Intent's bundle and are the
 * single source of truth: item rows, the two left tabs, the delete counter and the price footer
 * are recomputed from them by initBottomData and countChoiceItem after each change. Each item
 * carries two flags: isChoice decides whether it counts toward the price totals, while isChoiceTwo
 * marks it for deletion and is only shown in edit mode. Edit mode is toggled from the title bar
 * and tracked by isCompile and isShow. Submission builds order beans, serialises them with
 * CreateOrdenJSONUtils, signs the request parameters and posts them through Retrofit, and a site
 * must be chosen through ChoiceSiteAct before anything is sent.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.ui.bean.OrderLeftTitleResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新建订单（自由组合）
 */
public class NewCommitOrderAct extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.layoutRootView)
    AutoLinearLayout layoutRootView;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.layoutChoiceAll)
    AutoLinearLayout layoutChoiceAll;
    @Bind(R.id.layoutChoiceAllSer)
    AutoLinearLayout layoutChoiceAllSer;
    @Bind(R.id.recyclerMaterial)
    RecyclerView recyclerMaterial;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.tvMaterialsPrice)
    TextView tvMaterialsPrice;
    @Bind(R.id.tvServicePrice)
    TextView tvServicePrice;
    @Bind(R.id.tvGroupPrice)
    TextView tvGroupPrice;
    @Bind(R.id.recyclerLeft)
    RecyclerView recyclerLeft;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvDeleteCount)
    TextView tvDeleteCount;
    @Bind(R.id.imgCheckMaterials)
    ImageView imgCheckMaterials;
    @Bind(R.id.imgCheckService)
    ImageView imgCheckService;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoiceSite)
    AutoRelativeLayout layoutNoChoiceSite;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.layoutCompile)
    AutoRelativeLayout layoutCompile;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.order_type)
    TextView order_type;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    /**
     * True while the page is in normal, non-edit mode. The title's right-hand text flips it; while
     * it is false the select-all bars and per-item check boxes are shown, and items returned by
     * the pickers arrive already in edit state.
     */
    private boolean isCompile = true;


    /**
     * Material total from the last initBottomData run: the sum of num × priceCustom over distinct
     * chosen material ids. It is kept even when the footer shows the combination-failed label, and
     * submit adds it to servicePrice to form the pay amount.
     */
    private double groupPrice;
    /**
     * Service total from the last initBottomData run: the sum of num × cusPrice over chosen
     * services, with no de-duplication.
     */
    private double servicePrice;
    private double allPrice;
    /**
     * Left tab entries: index 0 is main materials and index 1 is construction. Code elsewhere
     * reads get(0) and get(1) directly, so the list must keep exactly these two entries in this
     * order.
     */
    private List<OrderLeftTitleResult> mList;
    /**
     * Adapter for the left tabs; countChoiceItem and the edit toggle rebind it after changing tab
     * counts or flags.
     */
    private SingleReAdpt<OrderLeftTitleResult> singleReAdpt;
    /**
     * Index of the selected left tab, 0 for materials and anything else for services. It decides
     * which list the add button, the select-all bar and the empty hint refer to.
     */
    private int compileType = 0;


    /**
     * Always the opposite of isCompile. It is copied onto every item's isShow and every tab's
     * compile flag, so rows show check boxes and tabs show their counts while editing.
     */
    private boolean isShow = false;
    /**
     * Whether every material is marked for deletion. The select-all bar toggles it and
     * countChoiceItem recomputes it from the item flags so the two stay in step.
     */
    private boolean isChoiceAllM = false;
    private boolean isChoiceAllS = false;
    /**
     * Adapters for the two item lists; handlers call notifyDataSetChanged on them after changing
     * item flags or list contents.
     */
    private SingleReAdpt<NewCarListResult.DataBean> adapterMat;
    private SingleReAdpt<NewCarListResult.DataBean> adapterService;
    /**
     * Materials received from the caller. Rows bind from it, submit reads it and the picker result
     * appends to it; it must be non-null from init on, since most handlers call size() on it
     * without a check.
     */
    private List<NewCarListResult.DataBean> mListChoiceMat;
    private List<NewCarListResult.DataBean> mListChoiceSer;
    /**
     * Reused buffer of ids already on the page. It is cleared and refilled each time a picker is
     * opened, so the picker always gets the current tab's ids only.
     */
    private List<String> mListChoiceId = new ArrayList<>();
    private int size = 0;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * Position of the chosen site in the site list as reported by ChoiceSiteAct, -1 until one
     * comes back; it is passed to the site screen when submit opens it.
     */
    private int sitePosition = -1;
    /**
     * Currently chosen customer site. It stays null until ChoiceSiteAct returns one, and submit
     * opens the site picker instead of sending while it is null.
     */
    private GetSiteListResult.DataBean mDataSite;
    /**
     * Last material quantity field the user tapped or focused. Together with positionMat it lets
     * onLayoutChange refill an empty field and its item when the keyboard closes.
     */
    private EditText edAccountMat;
    private EditText edAccountSer;
    /**
     * Which kind of quantity field was touched last: 1 for material, 2 for service, 0 before any.
     * onLayoutChange uses it to choose between edAccountMat and edAccountSer.
     */
    private int numType;
    private int positionMat;
    private int positionSer;
    private Handler handler = new Handler();
    /**
     * Runs 800 ms after the last keystroke in any quantity field. Turning focusability off drops
     * focus from that field, which runs its focus listener's commit branch (normalise, clamp,
     * store the number, refresh totals); turning it back on lets the user tap the field again.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };

    /**
     * Quantity field whose text changed most recently. Both adapters write it, so only one pending
     * delayRun exists at a time, for whichever field was edited last.
     */
    private EditText edAccountTemp;
    /**
     * Root layout watched for size changes to detect the soft keyboard closing.
     */
    private View activityRootView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_commit_layout);
        // Must run before any @Bind field is used, since init and initTitle below read those
        // views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());//状态栏设置为亮色模式
        // Runs before init so screenHeight and keyHeight are ready before any layout change
        // reaches onLayoutChange.
        initEditLsiten();
        init();
        initTitle();
    }

    /**
     * Takes the display height and a keyboard threshold of one third of it; a 1920 px display
     * gives keyHeight 640. onLayoutChange treats a root-view growth larger than that as the
     * keyboard closing.
     */
    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        //获取屏幕高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
    }

    /**
     * Order matters: the tab list is built first, then both item lists are read from the launching
     * bundle before the adapters are created with them, and the footer totals are computed last
     * from those lists. The bundle must hold both entries, since a missing one leaves a null list
     * and the size() calls throw.
     */
    @Override
    public void init() {
        initLeftRecyclerView();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mListChoiceMat = (List<NewCarListResult.DataBean>) bundle.getSerializable("materialsList");
        mListChoiceSer = (List<NewCarListResult.DataBean>) bundle.getSerializable("servicesList");
        // The empty hint only considers materials here because the materials tab is the one
        // selected at start.
        if (mListChoiceMat.size() == 0) {
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        initMaterialsRecyclerView();
        initExecutionRecycler();
        initBottomData();
    }


    @Override
    public void refreshData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void initTitle() {
        // The title is the free-combination label; the right-hand text starts as the edit label,
        // and onViewClicked swaps it between edit and done.
        tvTitle.setText("自由组合");
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(Color.parseColor("#DF2626"));
    }

    /**
     * Builds the two fixed left tabs with materials selected first, and wires the tab click that
     * switches which item list is visible.
     */
    private void initLeftRecyclerView() {
        mList = new ArrayList<>();
        OrderLeftTitleResult orderLeftTitleResult = new OrderLeftTitleResult();
        orderLeftTitleResult.setTitle("主材");
        orderLeftTitleResult.setChoice(true);
        OrderLeftTitleResult orderLeftTitleResult2 = new OrderLeftTitleResult();
        orderLeftTitleResult2.setTitle("施工");
        orderLeftTitleResult2.setChoice(false);
        mList.add(orderLeftTitleResult);
        mList.add(orderLeftTitleResult2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerLeft.setLayoutManager(linearLayoutManager);
        // Each tab row shows its title and, in edit mode only, the summed quantity of items marked
        // for deletion in that tab: row 0 reads choiceCountM and the last row reads choiceCountS.
        singleReAdpt = new SingleReAdpt<OrderLeftTitleResult>(mContext, mList, R.layout.item_left_choice_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final OrderLeftTitleResult item) {
                final ImageView imgLine = (ImageView) holder.getView(R.id.imgLine);
                ImageView view = (ImageView) holder.getView(R.id.imgTitleChoice);
                TextView tvType = (TextView) holder.getView(R.id.tvType);
                TextView tvCount = (TextView) holder.getView(R.id.tvCount);
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layout);


                tvType.setText(item.getTitle());
                if (item.isCompile()) {
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setVisibility(View.GONE);
                }

                // First and last rows get rounded top and bottom backgrounds. With two tabs, row 0
                // is first and row 1 is last, so each row hits exactly one of these branches.
                if (position == 0) {
                    layout.setBackgroundResource(R.drawable.bk_recycler_view_top);
                    tvCount.setText("（" + item.getChoiceCountM() + "）");
                }
                if (position == mList.size() - 1) {
                    layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom);
                    tvCount.setText("（" + item.getChoiceCountS() + "）");
                }


                // The selected tab gets the red underline and red text plus the selected variant
                // of its rounded background; the other tab reverts to grey text and the plain
                // background.
                if (item.isChoice()) {
                    imgLine.setVisibility(View.VISIBLE);
                    tvType.setTextColor(Color.parseColor("#E22521"));
                    tvCount.setTextColor(Color.parseColor("#E22521"));

                    if (position == 0) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_top_ch);
                    }
                    if (position == mList.size() - 1) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom_ch);
                    }

                    if (compileType == 0) {
                        if (item.getChoiceCountM() == 0) {
                        } else {
                        }
                    } else {
                        if (item.getChoiceCountS() == 0) {
                        } else {
                        }

                    }
                } else {
                    imgLine.setVisibility(View.INVISIBLE);
                    tvType.setTextColor(Color.parseColor("#333333"));
                    tvCount.setTextColor(Color.parseColor("#333333"));

                    if (position == 0) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_top);
                    }
                    if (position == mList.size() - 1) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom);
                    }

                }

            }
        };
        recyclerLeft.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // compileType follows the tapped tab so the add button, select-all bar and empty
                // hint act on that tab's list.
                compileType = position;
                // Exactly one tab stays selected: the tapped one is set and every other one is
                // cleared.
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(position).setChoice(true);
                    } else {
                        mList.get(i).setChoice(false);
                    }

                }

                // Position 0 shows the material list with the material empty hint; any other
                // position shows the service list with its own hint.
                if (position == 0) {
                    order_type.setText("主材");
                    recyclerMaterial.setVisibility(View.VISIBLE);
                    recyclerExecution.setVisibility(View.GONE);
                    if (mListChoiceMat.size() == 0) {
                        tvRemark.setText("没有可下单的主材哦，赶紧去添加吧");
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }
                    // A select-all bar only appears while editing (isCompile false), and only the
                    // one belonging to the visible list.
                    if (!isCompile) {
                        layoutChoiceAll.setVisibility(View.VISIBLE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    }
                } else {
                    order_type.setText("施工");
                    recyclerMaterial.setVisibility(View.GONE);
                    recyclerExecution.setVisibility(View.VISIBLE);
                    if (mListChoiceSer.size() == 0) {
                        tvRemark.setText("没有可下单的施工哦，赶紧去添加吧");
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }

                    if (!isCompile) {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.VISIBLE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    }

                }

                singleReAdpt.notifyDataSetChanged();
            }
        });

    }


    /**
     * Binds one material row: remark preview and editor, image, quantity with minus, plus and free
     * typing, a name link to the detail page, brand, display price, unit, remark status and, in
     * edit mode, a delete check box. Every handler writes straight into the row's item and then
     * refreshes the footer and counters.
     */
    private void initMaterialsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMaterial.setLayoutManager(layoutManager);
        recyclerMaterial.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        adapterMat = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mListChoiceMat, R.layout.item_new_commit_order_materials) {
            @Override
            public void BindAdapterData(final BaseReHolder holder, final int position, final NewCarListResult.DataBean item) {
                ImageView imgPic = (ImageView) holder.getView(R.id.imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvUnit = (TextView) holder.getView(R.id.tvUnit);
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                LineTextView lineTextView = (LineTextView) holder.getView(R.id.tvLinePrice);
                TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                final ImageView imgChack = (ImageView) holder.getView(R.id.imgCheck);
                final EditText edAccount = (EditText) holder.getView(R.id.edCount);
                AutoLinearLayout layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);
                final TextView remark = (TextView) holder.getView(R.id.remark);
                // A non-null remark is printed via toString; null shows an empty preview, which
                // the inline editor then treats as having no remark yet.
                if (item.getMaterials().getRemarks() != null) {
                    remark.setText(item.getMaterials().getRemarks().toString());
                } else {
                    remark.setText("");
                }

                remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the inline remark editor prefilled from the row's preview text.
                        // Complete stores the typed text on the item, even when it is empty, and
                        // updates the preview without rebinding the list; back only dismisses.
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {

                                    @Override
                                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                        final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                        final AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                        final AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                        if (!remark.getText().toString().equals("")) {
                                            remark_input.setText(remark.getText().toString());
                                            remark_input.setSelection(remark_input.getText().length());
                                        }

                                        ll_back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });

                                        ll_complete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                item.getMaterials().setRemarks(remark_input.getText().toString());
                                                remark.setText(remark_input.getText().toString());
                                            }
                                        });
                                    }
                                })

                                .setShowBottom(false)
                                .show(getSupportFragmentManager());
                    }
                });

                // The image path is appended to U.ImgOSS; the default material image covers both
                // loading and failure, and corners are rounded with radius 3.
                Glide.with(mContext).load(U.ImgOSS + item.getMaterials().getImageUrl()).placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img).transform(new GlideRoundTransform(mContext, 3)).into(imgPic);
                // Whole quantities are shown without a fraction: a num of 3.0 gives "3.0", which
                // ends in ".0" and is cut to "3", while 2.5 stays "2.5".
                String count = item.getMaterials().getNum() + "";
                if (count.endsWith(".") || count.endsWith(".0")) {
                    edAccount.setText(count.substring(0, count.indexOf(".")));
                } else {
                    edAccount.setText(count);
                }
                // Cursor goes to the end so typing appends to the shown number.
                edAccount.setSelection(edAccount.getText().length());
                // Reads the field text rather than the item, so unsaved typing is used; unparsable
                // text falls back to 1. Only values above 1 are decremented, so 2 becomes 1 and 1
                // stays 1, and the new value is stored on the item before it is shown.
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        if (count > 1) {
                            count -= 1f;
                            item.getMaterials().setNum(count);
                            String countStr = count + "";
                            if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                                edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                            } else {
                                edAccount.setText(countStr);
                            }

                        }
                        // Totals only change when the item is one of the chosen (isChoice) items;
                        // the delete counter is refreshed regardless because it sums quantities of
                        // marked items.
                        if (item.getMaterials().isChoice()) {
                            initBottomData();
                        }
                        countChoiceItem();
                    }
                });
                // Same parse and fallback as the minus button, then adds 1 with no upper bound
                // here; the 999 cap is applied only when the field loses focus.
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        count += 1f;
                        item.getMaterials().setNum(count);
                        String countStr = count + "";
                        if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                            edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                        } else {
                            edAccount.setText(countStr);
                        }
                        if (item.getMaterials().isChoice()) {
                            initBottomData();
                        }
                        countChoiceItem();
                    }
                });

                // Tapping the field records it as the last touched material field, so
                // onLayoutChange can refill it if it is left empty when the keyboard closes.
                edAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numType = 1;
                        edAccountMat = edAccount;
                        positionMat = position;
                        edAccount.setCursorVisible(true);
                    }
                });

                // Each edit restarts the 800 ms timer for delayRun, so only a pause in typing
                // commits the value. setText calls made by this page, such as the clamping below,
                // also pass through here and restart the timer.
                edAccount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        edAccountTemp = edAccount;
                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 800);

                    }


                });

                // Gaining focus records the field the same way a tap does. Losing focus, whether
                // to another view or through delayRun, normalises the text and writes the number
                // to the item.
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Log.e("edAccount", "111");
                        if (hasFocus) {
                            Log.e("edAccount", "222");
                            numType = 1;
                            edAccountMat = edAccount;
                            positionMat = position;
                            edAccount.setCursorVisible(true);

                        } else {

                            String numStr = edAccount.getText().toString();
                            // A leading dot gets a zero prepended: ".5" becomes "0.5".
                            if (numStr.startsWith(".")) {
                                numStr = "0" + numStr;
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }

                            // Keeps at most one decimal place by truncating: in "2.345" the dot is
                            // at index 1 and the length 5 exceeds 3, so the text becomes "2.3".
                            if (numStr.contains(".")) {
                                int index = numStr.indexOf(".");
                                if (numStr.length() > index + 2) {
                                    numStr = numStr.substring(0, index + 2);
                                    edAccount.setText(numStr);
                                    edAccount.setSelection(edAccount.getText().toString().trim().length());
                                }
                            }

                            // Zero, "0.0" and blank all become 1; a value such as "0.5" is kept as
                            // typed.
                            if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                                edAccount.setText("1");
                                edAccount.setSelection(edAccount.getText().toString().length());

                            }

                            // Values above 999 are clamped to "999" with a toast; text that cannot
                            // be parsed is only logged at this step.
                            try {
                                if (!edAccount.getText().toString().equals("")) {
                                    if (Float.parseFloat(edAccount.getText().toString()) > 999) {
                                        Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                                        edAccount.setText("999");
                                        edAccount.setSelection(edAccount.getText().toString().trim().length());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("", "Exception:" + e.getMessage());
                            }

                            // Stores the final text on the item, with unparsable text stored as 1.
                            // Totals are refreshed when the item is chosen, and the delete counter
                            // always.
                            if (!edAccount.getText().toString().trim().isEmpty()) {
                                float count = 1;
                                try {
                                    count = Float.parseFloat(edAccount.getText().toString().trim());
                                } catch (Exception e) {
                                }
                                item.getMaterials().setNum(count);
                                if (item.getMaterials().isChoice()) {
                                    initBottomData();
                                }
                                countChoiceItem();
                            }
                        }
                    }
                });

                tvName.setText(item.getMaterials().getName());
                // Opens CommonMatDetailsAct with the material's url.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getMaterials() != null) {
                            BaseUtils.with(mContext).put("url", item.getMaterials().getUrl()).into(CommonMatDetailsAct.class);
                        }
                    }
                });
                if (item.getMaterials().getMerchantBrandName() != null) {
                    tvBrandName.setText("[品牌]" + item.getMaterials().getMerchantBrandName());
                } else {
                    tvBrandName.setText("[品牌]");
                }
                // The row shows priceShow, while the footer totals use priceCustom.
                lineTextView.setText("¥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceShow()));

                String unit = "";
                // unitType is a 1-based index into APP.baseInfo's unit list: 0 or less leaves the
                // unit blank, and 2 reads element 1.
                if (item.getMaterials().getUnitType() > 0) {
                    unit = APP.baseInfo.getUnitTypeList().get(item.getMaterials().getUnitType() - 1).getLabel();
                }
                tvUnit.setText(unit);
                // Null remarks read as not remarked; any non-null value, including an empty string
                // saved by the inline editor, reads as remarked.
                if (item.getMaterials().getRemarks() == null) {
                    tvRemark.setText("未备注");
                } else {
                    tvRemark.setText("已备注");
                }
                // Opens the bottom remark dialog, which refuses empty text and stores by row
                // position into mListChoiceMat (type 1).
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogRemark(item.getMaterials().getName(), item.getMaterials().getRemarks(), position, 1);
                    }
                });

                // The check box exists only while editing. It flips the item's isChoiceTwo
                // deletion mark and updates its own icon directly instead of rebinding the list,
                // then recounts.
                if (item.getMaterials().isShow()) {
                    imgChack.setVisibility(View.VISIBLE);
                    if (item.getMaterials().isChoiceTwo()) {
                        imgChack.setImageResource(R.drawable.checked);
                    } else {
                        imgChack.setImageResource(R.drawable.unchecked);
                    }
                    imgChack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getMaterials().isChoiceTwo()) {
                                imgChack.setImageResource(R.drawable.unchecked);
                                item.getMaterials().setChoiceTwo(false);
                            } else {
                                imgChack.setImageResource(R.drawable.checked);
                                item.getMaterials().setChoiceTwo(true);
                            }
                            countChoiceItem();
                        }
                    });
                } else {
                    imgChack.setVisibility(View.GONE);
                }

            }
        };
        recyclerMaterial.setAdapter(adapterMat);
    }

    /**
     * Binds one service row the same way a material row is bound, with the category label prefixed
     * to the name, cusPrice as the price and no image or detail link.
     */
    private void initExecutionRecycler() {
        LinearLayoutManager latoutManager = new LinearLayoutManager(this);
        latoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExecution.setLayoutManager(latoutManager);
        recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        adapterService = new SingleReAdpt<NewCarListResult.DataBean>(mContext, mListChoiceSer, R.layout.new_item_commit_order_exc) {
            @Override
            public void BindAdapterData(final BaseReHolder holder, final int position, final NewCarListResult.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                String category = "";
                // Category is a 1-based index into the service category list; 0 or an index past
                // the end leaves the label empty, so the name shows as "[]" followed by the
                // service name.
                int type = item.getService().getCategory();
                if (type != 0) {
                    if ((type - 1) < APP.baseInfo.getServiceCategoryList().size()) {
                        category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                    }
                }
                tvName.setText("[" + category + "]" + item.getService().getName());
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                AutoLinearLayout layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);
                final EditText edAccount = (EditText) holder.getView(R.id.edCount);

                // Same whole-number display rule as for materials: 3.0 shows as "3", 2.5 as "2.5".
                String count = item.getService().getNum() + "";
                if (count.endsWith(".") || count.endsWith(".0")) {
                    edAccount.setText(count.substring(0, count.indexOf(".")));
                } else {
                    edAccount.setText(count);
                }
                edAccount.setSelection(edAccount.getText().length());

                final TextView remark = (TextView) holder.getView(R.id.remark);
                if (item.getService().getRemarks() != null) {
                    remark.setText(item.getService().getRemarks().toString());
                } else {
                    remark.setText("");
                }

                // Same inline remark editor as the material row, writing to the service's remarks.
                remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {

                                    @Override
                                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                        final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                        final AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                        final AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                        if (!remark.getText().toString().equals("")) {
                                            remark_input.setText(remark.getText().toString());
                                            remark_input.setSelection(remark_input.getText().length());
                                        }

                                        ll_back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });

                                        ll_complete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                item.getService().setRemarks(remark_input.getText().toString());
                                                remark.setText(remark_input.getText().toString());
                                            }
                                        });
                                    }
                                })

                                .setShowBottom(false)
                                .show(getSupportFragmentManager());
                    }
                });

                // Same parse, fallback and lower limit as the material minus button, writing to
                // the service.
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        if (count > 1) {
                            count -= 1f;
                            item.getService().setNum(count);
                            String countStr = count + "";
                            if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                                edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                            } else {
                                edAccount.setText(countStr);
                            }
                        }
                        if (item.getService().isChoice()) {
                            initBottomData();
                        }
                        countChoiceItem();
                    }
                });
                // Same as the material plus button: adds 1 with no cap until the field loses
                // focus.
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        count += 1f;
                        item.getService().setNum(count);
                        String countStr = count + "";
                        if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                            edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                        } else {
                            edAccount.setText(countStr);
                        }
                        if (item.getService().isChoice()) {
                            initBottomData();
                        }
                        countChoiceItem();
                    }
                });

                // Records this field as the last touched service field for onLayoutChange.
                edAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numType = 2;
                        edAccountSer = edAccount;
                        positionSer = position;
                        edAccount.setCursorVisible(true);
                    }
                });


                // Restarts the shared 800 ms delayRun timer for this field, as for materials.
                edAccount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                        edAccountTemp = edAccount;
                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 800);
                    }
                });


                // Same normalisation as the material field: leading dot gets a zero, one decimal
                // kept, zero or blank becomes 1, above 999 is clamped, then the number is stored
                // and totals and counters refreshed.
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            numType = 2;
                            edAccountSer = edAccount;
                            positionSer = position;
                            edAccount.setCursorVisible(true);
                        } else {
                            String numStr = edAccount.getText().toString();
                            if (numStr.startsWith(".")) {
                                numStr = "0" + numStr;
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }

                            if (numStr.contains(".")) {
                                int index = numStr.indexOf(".");
                                if (numStr.length() > index + 2) {
                                    numStr = numStr.substring(0, index + 2);
                                    edAccount.setText(numStr);
                                    edAccount.setSelection(edAccount.getText().toString().trim().length());
                                }
                            }

                            if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                                edAccount.setText("1");
                            }

                            try {
                                if (!edAccount.getText().toString().equals("")) {
                                    if (Float.parseFloat(edAccount.getText().toString()) > 999) {
                                        Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                                        edAccount.setText("999");
                                        edAccount.setSelection(edAccount.getText().toString().trim().length());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("", "Exception:" + e.getMessage());
                            }

                            if (!edAccount.getText().toString().isEmpty()) {
                                float count = 1;
                                try {
                                    count = Float.parseFloat(edAccount.getText().toString().trim());
                                } catch (Exception e) {
                                }
                                item.getService().setNum(count);
                                if (item.getService().isChoice()) {
                                    initBottomData();
                                }
                                countChoiceItem();
                            }
                        }
                    }
                });

                // Unlike the material check box, a toggle here rebinds the whole service list
                // before recounting.
                if (item.getService().isShow()) {
                    imgCheck.setVisibility(View.VISIBLE);
                    if (item.getService().isChoiceTwo()) {
                        imgCheck.setImageResource(R.drawable.checked);
                    } else {
                        imgCheck.setImageResource(R.drawable.unchecked);
                    }
                    imgCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getService().isChoiceTwo()) {
                                imgCheck.setImageResource(R.drawable.unchecked);
                                item.getService().setChoiceTwo(false);
                            } else {
                                imgCheck.setImageResource(R.drawable.checked);
                                item.getService().setChoiceTwo(true);
                            }
                            adapterService.notifyDataSetChanged();
                            countChoiceItem();
                        }
                    });
                } else {
                    imgCheck.setVisibility(View.GONE);
                }
                if (item.getService() != null) {
                    // Row price is cusPrice, the same value initBottomData multiplies by the
                    // quantity.
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getService().getCusPrice()));
                } else {
                    tvPrice.setText("未定价");
                }

                String unitType = "";
                // Unit index is 1-based and checked against the unit list size; 0 or an index past
                // the end leaves the unit blank.
                if (item.getService().getUnitType() != 0 && item.getService().getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                    unitType = APP.baseInfo.getUnitTypeList().get(item.getService().getUnitType() - 1).getLabel();
                }
                TextView tvUnit = (TextView) holder.getView(R.id.tvUnit);
                tvUnit.setText(unitType);
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                // Null remarks read as not remarked, any other value as remarked.
                if (item.getService().getRemarks() != null) {
                    tvRemark.setText("已备注");
                } else {
                    tvRemark.setText("未备注");
                }
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bottom remark dialog for this row with type 2, so the result
                        // goes into mListChoiceSer.
                        showDialogRemark(item.getService().getName(), item.getService().getRemarks(), position, 2);
                    }
                });
            }
        };
        recyclerExecution.setAdapter(adapterService);
    }


    /**
     * Single click handler for the title bar, footer, site panels, select-all bars, add button and
     * delete button, dispatched by view id.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutSubmitOrder, R.id.layoutChoiceSite, R.id.layoutNoChoiceSite, R.id.layoutChoiceAll, R.id.layoutChoiceAllSer, R.id.imgAddMatOrSer, R.id.tvDeleteCount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                //返回
                finish();
                break;
            // Toggles edit mode; in both directions the delete button is first reset to its grey
            // zero state.
            case R.id.tv_title_right:
                //编辑
                tvDeleteCount.setTextColor(Color.parseColor("#B2B2B2"));
                tvDeleteCount.setBackgroundResource(R.drawable.bk_white_gray_round);
                tvDeleteCount.setText("删除项（0）");

                // Entering edit mode swaps the label to done, shows the delete footer in place of
                // the save footer, shows the current tab's select-all bar, and clears every
                // deletion mark, tab count and select-all state so editing starts with nothing
                // marked.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    isCompile = false;
                    isShow = true;
                    layoutCompile.setVisibility(View.VISIBLE);
                    layoutSave.setVisibility(View.GONE);
                    if (compileType == 0) {
                        layoutChoiceAll.setVisibility(View.VISIBLE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        mListChoiceMat.get(i).getMaterials().setChoiceTwo(false);
                    }
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        mListChoiceSer.get(i).getService().setChoiceTwo(false);
                    }
                    mList.get(0).setChoiceCountM(0);
                    mList.get(1).setChoiceCountS(0);
                    singleReAdpt.notifyDataSetChanged();
                    adapterMat.notifyDataSetChanged();
                    adapterService.notifyDataSetChanged();
                    imgCheckService.setImageResource(R.drawable.unchecked);
                    imgCheckMaterials.setImageResource(R.drawable.unchecked);
                    isChoiceAllM = false;
                    isChoiceAllS = false;

                } else {
                    // Leaving edit mode hides the delete footer and both select-all bars; deletion
                    // marks stay on the items, but their check boxes are hidden through isShow
                    // below.
                    layoutCompile.setVisibility(View.GONE);
                    layoutSave.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    isShow = false;
                    layoutChoiceAll.setVisibility(View.GONE);
                    layoutChoiceAllSer.setVisibility(View.GONE);
                }
                // Both directions then push isShow onto every item and every tab, so rows and tabs
                // rebind with or without check boxes and counts.
                for (int i = 0; i < mListChoiceMat.size(); i++) {
                    mListChoiceMat.get(i).getMaterials().setShow(isShow);
                }
                adapterMat.notifyDataSetChanged();
                for (int i = 0; i < mListChoiceSer.size(); i++) {
                    mListChoiceSer.get(i).getService().setShow(isShow);
                }
                adapterService.notifyDataSetChanged();
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCompile(isShow);
                }
                singleReAdpt.notifyDataSetChanged();
                break;
            // With no materials and no services it stops with a toast. With materials present it
            // stops when the footer shows the combination-failed label, that is with 1 or 2
            // distinct chosen materials; services alone skip that check.
            case R.id.layoutSubmitOrder:
                //提交订单
                if (mListChoiceMat.size() == 0) {
                    if (mListChoiceSer.size() == 0) {
                        ToastUtils.show("没有可下单的主材或施工！");
                        break;
                    }
                } else {
                    if (tvGroupPrice.getText().toString().equals("组合失败")) {
                        showTipDialog();
                        break;
                    }
                }

                // The order is only sent when PreventClickUtils.isFastClick(1500) returns true.
                // Without a site, the site picker opens with request code 1 instead, and nothing
                // is sent until the user submits again.
                if (PreventClickUtils.isFastClick(1500)) {
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                        break;
                    }
                    StringBuffer materialArr = new StringBuffer();
                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        if (i == mListChoiceMat.size() - 1) {
                            materialArr.append(mListChoiceMat.get(i).getId());
                        } else {
                            materialArr.append(mListChoiceMat.get(i).getId() + "|");
                        }
                    }
                    StringBuffer executionArr = new StringBuffer();
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        if (i == mListChoiceSer.size() - 1) {
                            executionArr.append(mListChoiceSer.get(i).getId());
                        } else {
                            executionArr.append(mListChoiceSer.get(i).getId() + "|");
                        }
                    }
                    // The pay amount is the double's string form, so 300 + 180 gives "480.0".
                    double allMoney = groupPrice + servicePrice;
                    getData(allMoney + "");
                }
                break;
            // Both site panels open the site picker with the current site; its result arrives in
            // onActivityResult under request code 1.
            case R.id.layoutChoiceSite:
                //修改客户工地信息
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.layoutNoChoiceSite:
                //修改客户工地信息
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            // Selecting marks every material and sets the tab count to their summed quantities,
            // each added into an int so fractions drop at each step: 2.5 then 1.5 gives 2, then 3.
            // Deselecting clears every mark and the count.
            case R.id.layoutChoiceAll:
                //全选主材

                if (isChoiceAllM) {
                    imgCheckMaterials.setImageResource(R.drawable.unchecked);
                    isChoiceAllM = false;
                    Log.e("layoutChoiceAll", "111");
                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        mListChoiceMat.get(i).getMaterials().setChoiceTwo(false);
                    }
                    mList.get(0).setChoiceCountM(0);
                } else {
                    Log.e("layoutChoiceAll", "222");
                    isChoiceAllM = true;
                    imgCheckMaterials.setImageResource(R.drawable.checked);
                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        mListChoiceMat.get(i).getMaterials().setChoiceTwo(true);
                    }
                    int choiceNum = 0;

                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        choiceNum += mListChoiceMat.get(i).getMaterials().getNum();

                    }
                    mList.get(0).setChoiceCountM(choiceNum);
                }


                // Rebinds and recounts only when materials exist; countChoiceItem then recomputes
                // the same count and select-all state from the item flags.
                if (mListChoiceMat.size() != 0) {
                    adapterMat.notifyDataSetChanged();
                    singleReAdpt.notifyDataSetChanged();
                    countChoiceItem();
                }

                break;
            // Same as the material select-all, for services and tab index 1.
            case R.id.layoutChoiceAllSer:
                //全选施工
                if (isChoiceAllS) {
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        mListChoiceSer.get(i).getService().setChoiceTwo(false);
                    }
                    mList.get(1).setChoiceCountS(0);
                    imgCheckService.setImageResource(R.drawable.unchecked);
                    isChoiceAllS = false;
                } else {
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        mListChoiceSer.get(i).getService().setChoiceTwo(true);
                    }
                    isChoiceAllS = true;
                    imgCheckService.setImageResource(R.drawable.checked);
                    int choiceSize = 0;
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        choiceSize += mListChoiceSer.get(i).getService().getNum();

                    }
                    mList.get(1).setChoiceCountS(choiceSize);
                }

                if (mListChoiceSer.size() != 0) {
                    adapterService.notifyDataSetChanged();
                    singleReAdpt.notifyDataSetChanged();
                    countChoiceItem();
                }

                break;
            // Opens the picker for the current tab with the ids already on the page. Request codes
            // 9 (materials) and 10 (services) are matched in onActivityResult, which appends what
            // comes back.
            case R.id.imgAddMatOrSer:
                mListChoiceId.clear();
                if (compileType == 0) {
                    for (int i = 0; i < mListChoiceMat.size(); i++) {
                        mListChoiceId.add(mListChoiceMat.get(i).getMaterials().getId());
                    }
                    BaseUtils.with(mContext).put("mListChoiceMat", (Serializable) mListChoiceId).into(ChoiceMaterialsOfCart.class, 9);
                } else {
                    for (int i = 0; i < mListChoiceSer.size(); i++) {
                        mListChoiceId.add(mListChoiceSer.get(i).getService().getId());
                    }
                    BaseUtils.with(mContext).put("mListChoiceSer", (Serializable) mListChoiceId).into(ChoiceServiceOfCart.class, 10);
                }
                break;
            // Counts items that are both shown in edit mode and marked; with none it only shows a
            // toast. Otherwise the marked items are removed through Iterator.remove, which avoids
            // the ConcurrentModificationException a for-each removal would raise, then both lists
            // are rebound.
            case R.id.tvDeleteCount:
                //删除项
                int size = 0;
                //筛选选中的主材
                for (NewCarListResult.DataBean dataBean : mListChoiceMat) {
                    if (dataBean.getMaterials().isShow() && dataBean.getMaterials().isChoiceTwo()) {
                        size++;

                    }
                }

                //筛选选中的施工
                for (NewCarListResult.DataBean dataBean : mListChoiceSer) {
                    if (dataBean.getService().isShow() && dataBean.getService().isChoiceTwo()) {
                        size++;
                    }
                }

                if (size == 0) {
                    ToastUtils.show("您还未选择！");
                } else {
                    //筛选选中的主材
                    Iterator<NewCarListResult.DataBean> itMat = mListChoiceMat.iterator();
                    while (itMat.hasNext()) {
                        NewCarListResult.DataBean dataBean = itMat.next();
                        if (dataBean.getMaterials().isShow() && dataBean.getMaterials().isChoiceTwo()) {
                            itMat.remove();
                        }
                    }

                    //筛选选中的施工
                    Iterator<NewCarListResult.DataBean> itSer = mListChoiceSer.iterator();
                    while (itSer.hasNext()) {
                        NewCarListResult.DataBean dataBean = itSer.next();
                        if (dataBean.getService().isShow() && dataBean.getService().isChoiceTwo()) {
                            itSer.remove();
                        }
                    }

                    adapterService.notifyDataSetChanged();
                    adapterMat.notifyDataSetChanged();
                    // updataView must follow the removals: it resets tab counts, recounts from the
                    // remaining items and updates the empty hint before initBottomData recomputes
                    // prices.
                    updataView();
                    initBottomData();
                }

                break;
        }
    }

    private void tipChoiceSiteDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager()).
                setLeftContest("取消")
                .setRightContest("去选择")
                .setTitle("", false)
                .setContest("未选择客户工地")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        //跳转到选择客户工地界面
                        BaseUtils.with(mContext).put("fromWhere", 3).put("sitePosition", sitePosition).into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);
    }


    /**
     * Shown when submit finds 1 or 2 distinct chosen materials. The message says at least 3
     * different materials are needed, or all materials must be removed to order services only; its
     * single button just dismisses.
     */
    private void showTipDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("保存失败", true)
                .setContest("如需购买主材至少选择3项不同主材（如需购买施工请删除所有主材）")
                .setShowBottom(true)
                .setShowChoiceBtn(false)
                .setBottomtest("确定")
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setBottomTextColor(getResources().getColor(R.color.colorWhite))
                .show(false);

    }

    /**
     * Converts both lists into order beans, wraps them with the store, account and site ids into
     * one JSON string, signs it and posts it. mDataSite must be non-null, which the submit handler
     * ensures first. Quantities go out as hundredths.
     */
    private void getData(String payMoney) {
        List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            NewCarListResult.DataBean matDataBean = mListChoiceMat.get(i);
            MaterialsOrderResult materialsOrderResult = new MaterialsOrderResult();
            if (matDataBean.getMaterials() != null) {
                materialsOrderResult.setMerchantId(matDataBean.getMaterials().getMerchantId());
                if (materialsOrderResult.getPackageCategory() == null) {
                    materialsOrderResult.setPackageCategory(materialsOrderResult.getCategory());
                } else {
                    materialsOrderResult.setPackageCategory(materialsOrderResult.getPackageCategory());
                }
                // Category is the deepest non-empty level: categoryc's id, else categoryb's, else
                // categorya's. When c's id is empty and b's is set, b's is sent; when all three
                // are null or empty no category is set.
                if (matDataBean.getMaterials().getCategoryc().getId() != null && !matDataBean.getMaterials().getCategoryc().getId().equals("")) {
                    materialsOrderResult.setCategory(matDataBean.getMaterials().getCategoryc().getId());
                } else {
                    if (matDataBean.getMaterials().getCategoryb().getId() != null && !matDataBean.getMaterials().getCategoryb().getId().equals("")) {
                        materialsOrderResult.setCategory(matDataBean.getMaterials().getCategoryb().getId());
                    } else {
                        if (matDataBean.getMaterials().getCategorya().getId() != null && !matDataBean.getMaterials().getCategorya().getId().equals("")) {
                            materialsOrderResult.setCategory(matDataBean.getMaterials().getCategorya().getId());
                        }
                    }
                }

                // Material lines are sent with package type "2".
                materialsOrderResult.setPackageType("2");
                materialsOrderResult.setId(matDataBean.getMaterials().getId());
                materialsOrderResult.setName(matDataBean.getMaterials().getName());
                // The quantity is scaled by 100 and truncated by the int cast, so 1.25 becomes
                // "125" and 2.5 becomes "250".
                materialsOrderResult.setCount((int) (matDataBean.getMaterials().getNum() * 100) + "");
                if (matDataBean.getMaterials().getRemarks() != null) {
                    materialsOrderResult.setRemarks(matDataBean.getMaterials().getRemarks().toString());
                }
                materialsOrderResult.setImageUrl(matDataBean.getMaterials().getImageUrl());
            }
            if (matDataBean.getMaterials() != null) {
                // Unit and all four prices are sent as their string forms, not only the priceShow
                // shown on screen.
                materialsOrderResult.setUnitType(matDataBean.getMaterials().getUnitType() + "");
                materialsOrderResult.setPriceShow(matDataBean.getMaterials().getPriceShow() + "");
                materialsOrderResult.setPriceCost(matDataBean.getMaterials().getPriceCost() + "");
                materialsOrderResult.setPriceCustom(matDataBean.getMaterials().getPriceCustom() + "");
                materialsOrderResult.setPriceSell(matDataBean.getMaterials().getPriceSell() + "");
                materialsOrderResult.setType(matDataBean.getMaterialsType());

                if (matDataBean.getMaterials().getYzbSpecification() != null) {
                    materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
                }

                if (matDataBean.getMaterials().getYzbSpecification() != null) {
                    if (matDataBean.getMaterials().getYzbSpecification().getId() != null) {
                        materialsOrderResult.setSizeType(matDataBean.getMaterials().getYzbSpecification().getId());
                    }
                }

                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchantBrandName());
            }
            // When the material has a merchant object, its id and brand name replace the merchant
            // id and brand copied above.
            if (matDataBean.getMaterials().getMerchant() != null) {
                materialsOrderResult.setMerchantId(matDataBean.getMaterials().getMerchant().getId());
                materialsOrderResult.setBrandName(matDataBean.getMaterials().getMerchant().getBrandName());
            }
            materialsOrderList.add(materialsOrderResult);
        }

        List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            NewCarListResult.DataBean dataBean = mListChoiceSer.get(i);
            ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
            serviceOrderResult.setId(dataBean.getService().getId());
            // Service quantities use the same hundredths scaling as materials.
            serviceOrderResult.setCount((int) (dataBean.getService().getNum() * 100) + "");
            serviceOrderResult.setUnitType(dataBean.getService().getUnitType() + "");
            // Missing or empty remarks are sent as "无" (none); material lines leave the remark
            // unset instead.
            if (dataBean.getService().getRemarks() != null && !dataBean.getService().getRemarks().toString().equals("")) {
                serviceOrderResult.setRemarks(dataBean.getService().getRemarks().toString());
            } else {
                serviceOrderResult.setRemarks("无");
            }
            serviceOrderResult.setName(dataBean.getService().getName());
            serviceOrderResult.setPrice(dataBean.getService().getCusPrice() + "");
            serviceOrderResult.setType("2");
            serviceOrderResult.setCatagory(dataBean.getService().getCategory());
            serviceOrderList.add(serviceOrderResult);
        }
        List<String> roomList = new ArrayList<>();
        // The room list passed to createOrderJson holds one empty string.
        roomList.add("");
        Log.e("roomListSize", roomList.size() + "  " + materialsOrderList.size() + "   " + serviceOrderList.size());
        // Store id and account id come from APP.accountResult and the site id from mDataSite;
        // payMoney is the string built by the submit handler.
        String orderData = CreateOrdenJSONUtils.createOrderJson("1", "1", APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), mDataSite.getId(), "", "", payMoney, roomList, materialsOrderList, serviceOrderList, null);

        // The signed map holds the same values passed to the request below: data, key, order
        // status 1, order type 1 and timestamp. Changing a request argument without changing the
        // map makes the signature cover different values.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);

        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "1")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {

                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // On success a confirmation dialog is shown; its confirm button dismisses
                        // it and finishes the activity, returning to the caller.
                        SweetAlertDialog dialog = new SweetAlertDialog(NewCommitOrderAct.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("保存订单成功");
                        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                NewCommitOrderAct.this.finish();
                            }
                        });
                        dialog.show();

                    }


                    @Override
                    protected void errorKey() {
                        // errorKey shows the offline notice dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }


    private void deleteCarList() {
        size = mListChoiceSer.size() + mListChoiceMat.size();
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            if (mListChoiceSer.get(i).isAdd()) {
                size--;
                continue;
            }
            deleteCar(mListChoiceSer.get(i).getId(), 1);
        }
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            if (mListChoiceMat.get(i).isAdd()) {
                size--;
                continue;
            }
            deleteCar(mListChoiceMat.get(i).getId(), 1);

        }
    }

    private void deleteCar(String id, final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getDeleteShoppingCarInfo(id, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {

                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        if (type == 1) {
                            size--;
                            if (size == 0) {
                                finish();
                            }
                        }


                    }


                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }


    /**
     * Resets both tab counts and lets countChoiceItem recount from what is left. The empty hint
     * and select-all flag are updated only for the current tab, and both select-all icons end
     * unchecked, overriding what countChoiceItem set.
     */
    private void updataView() {
        mList.get(0).setChoiceCountM(0);
        mList.get(1).setChoiceCountS(0);
        singleReAdpt.notifyDataSetChanged();
        countChoiceItem();

        if (compileType == 0) {
            if (mListChoiceMat.size() == 0) {
                tvRemark.setText("没有可下单的主材哦，赶紧去添加吧");
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            isChoiceAllM = false;
        } else {
            if (mListChoiceSer.size() == 0) {
                tvRemark.setText("没有可下单的施工哦，赶紧去添加吧");
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            isChoiceAllS = false;
        }

        imgCheckService.setImageResource(R.drawable.unchecked);
        imgCheckMaterials.setImageResource(R.drawable.unchecked);
    }

    /**
     * Recomputes the footer from the chosen (isChoice) items. Materials are de-duplicated by id
     * before summing num × priceCustom; services sum num × cusPrice with no de-duplication. One or
     * two distinct materials show the combination-failed label in place of the material and grand
     * totals, which submit checks.
     */
    private void initBottomData() {
        groupPrice = 0;
        servicePrice = 0;

        List<String> idList = new ArrayList<>();
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            if (mListChoiceMat.get(i).getMaterials().isChoice()) {//选中
                if (!idList.contains(mListChoiceMat.get(i).getMaterials().getId())) {//主材去重
                    double priceCustom = mListChoiceMat.get(i).getMaterials().getPriceCustom();
                    groupPrice += mListChoiceMat.get(i).getMaterials().getNum() * priceCustom;
                    idList.add(mListChoiceMat.get(i).getMaterials().getId());
                }
            }
        }

        for (int i = 0; i < mListChoiceSer.size(); i++) {
            if (mListChoiceSer.get(i).getService().isChoice()) {//选中
                float servicePriceTemp = mListChoiceSer.get(i).getService().getCusPrice();
                servicePrice += mListChoiceSer.get(i).getService().getNum() * servicePriceTemp;
            }
        }

        // A 2 × 100, B 1 × 50 and C 3 × 10 give three ids and a material total of 280; with one
        // service at 1 × 200 the grand total is 480. Dropping C leaves two ids, so only the
        // service total shows as a price. No chosen material at all takes the normal branch.
        if (idList.size() > 0 && idList.size() < 3) {
            tvGroupPrice.setText("组合失败");
            tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
            tvMaterialsPrice.setText("组合失败");
        } else {
            tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(groupPrice));
            tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
            // allPrice is only refreshed in this branch.
            allPrice = groupPrice + servicePrice;
            tvGroupPrice.setText("¥" + PriceNumberFormatUtils.getPrice(allPrice));
        }
    }


    /**
     * Recomputes everything that depends on deletion marks (isChoiceTwo): the delete button text
     * and style, both select-all icons and flags, and both tab counts, then rebinds the tab list.
     * Quantities are added into int counters, so each addition drops the fraction: 2.5 then 1.5
     * gives 2, then 3.
     */
    private void countChoiceItem() {
        int count = 0;
        if (mListChoiceMat != null) {
            for (int i = 0; i < mListChoiceMat.size(); i++) {
                if (mListChoiceMat.get(i).getMaterials().isChoiceTwo()) {
                    count += mListChoiceMat.get(i).getMaterials().getNum() * 1;
                }
            }
        }
        if (mListChoiceSer != null) {
            for (int i = 0; i < mListChoiceSer.size(); i++) {
                if (mListChoiceSer.get(i).getService().isChoiceTwo()) {
                    count += mListChoiceSer.get(i).getService().getNum() * 1;
                }
            }
        }

        // A total that truncates to 0 leaves the delete button grey; any higher total makes it
        // dark.
        if (count == 0) {
            tvDeleteCount.setTextColor(Color.parseColor("#B2B2B2"));
            tvDeleteCount.setBackgroundResource(R.drawable.bk_white_gray_round);
        } else {
            tvDeleteCount.setTextColor(Color.parseColor("#4D4D4D"));
            tvDeleteCount.setBackgroundResource(R.drawable.bk_black_gray_round);
        }
        Log.e("删除项", count + "");
        tvDeleteCount.setText("删除项（" + count + "）");

        // size starts at the list length, drops by one per marked item and rises by one per
        // unmarked one, so it reaches 0 only when every item is marked: 3 items with 2 marked give
        // 3 − 2 + 1 = 2, all 3 marked give 0. An empty list is excluded explicitly.
        int size = mListChoiceMat.size();
        int countChoice = 0;
        for (int i = 0; i < mListChoiceMat.size(); i++) {
            if (mListChoiceMat.get(i).getMaterials().isChoiceTwo()) {
                size--;
                countChoice += mListChoiceMat.get(i).getMaterials().getNum() * 1;
            } else {
                size++;
            }
        }
        if (mListChoiceMat.size() > 0 && size == 0) {
            imgCheckMaterials.setImageResource(R.drawable.checked);
            isChoiceAllM = true;
        } else {
            imgCheckMaterials.setImageResource(R.drawable.unchecked);
            isChoiceAllM = false;
        }

        mList.get(0).setChoiceCountM(countChoice);


        // Same all-marked test for services: sizeSer reaches 0 only when every service is marked,
        // and an empty list keeps the icon unchecked.
        int sizeSer = mListChoiceSer.size();
        int countChoiceSer = 0;
        for (int i = 0; i < mListChoiceSer.size(); i++) {
            if (mListChoiceSer.get(i).getService().isChoiceTwo()) {
                sizeSer--;
                countChoiceSer += mListChoiceSer.get(i).getService().getNum() * 1;
            } else {
                sizeSer++;
            }
        }
        if (mListChoiceSer.size() > 0 && sizeSer == 0) {
            imgCheckService.setImageResource(R.drawable.checked);
            isChoiceAllS = true;
        } else {
            imgCheckService.setImageResource(R.drawable.unchecked);
            isChoiceAllS = false;
        }

        mList.get(1).setChoiceCountS(countChoiceSer);
        singleReAdpt.notifyDataSetChanged();

    }

    //current-------当前
    //old-----------旧的
    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {

        //current - old > keyHeight 说明键盘收起
        if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
            // Only a root-view growth larger than keyHeight counts as the keyboard closing, e.g.
            // bottom moving from 1100 to 1800 with keyHeight 640. The field named by numType loses
            // its cursor; if left blank it is reset to 1 with its item's num at the recorded
            // position. Totals are then recomputed, even when numType is still 0.
            if (numType == 1) {
                edAccountMat.setCursorVisible(false);
                if (edAccountMat.getText().toString().trim().isEmpty()) {
                    edAccountMat.setText("1");
                    edAccountMat.setSelection(edAccountMat.getText().length());
                    mListChoiceMat.get(positionMat).getMaterials().setNum(1);
                }
            } else if (numType == 2) {
                edAccountSer.setCursorVisible(false);
                if (edAccountSer.getText().toString().trim().isEmpty()) {
                    edAccountSer.setText("1");
                    edAccountSer.setSelection(edAccountSer.getText().toString().trim().length());
                    mListChoiceSer.get(positionSer).getService().setNum(1);
                }
            }
            initBottomData();
        }

    }


    /**
     * Bottom-sheet remark editor behind the remarked / not remarked labels; remark is the value
     * captured when the label was tapped. Save trims the text, rejects empty input with a toast
     * and keeps the dialog open, otherwise writes to the item at position in the list chosen by
     * type (1 materials, 2 services) and rebinds that list.
     */
    private void showDialogRemark(final String titlem, final String remark, final int position, final int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.remark_dialog_layout)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        final EditText edRemark = (EditText) holder.getView(R.id.edRemark);
                        ImageView imgBack = (ImageView) holder.getView(R.id.imgBack);
                        ImageView imgSave = (ImageView) holder.getView(R.id.imgSave);
                        tvTitle.setText(titlem);
                        if (remark != null && !remark.isEmpty()) {
                            edRemark.setText(remark);
                            edRemark.setSelection(remark.length());
                        } else {
                            edRemark.setText("");
                        }
                        imgBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        imgSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String remark = edRemark.getText().toString().trim();
                                if (remark == null || remark.isEmpty()) {
                                    ToastUtils.show("备注不能为空！");
                                } else {
                                    if (type == 1) {
                                        mListChoiceMat.get(position).getMaterials().setRemarks(remark);
                                        adapterMat.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        mListChoiceSer.get(position).getService().setRemarks(remark);
                                        adapterService.notifyDataSetChanged();
                                    }

                                    dialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Handles results from the site picker (request 1) and the two item pickers (9 materials, 10
     * services). Whatever the request or result, initBottomData runs at the end so totals match
     * the lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 from the site picker carries the chosen site and its list position.
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
            sitePosition = bundle.getInt("position");
            initCustom();
        }

        // Result 100 carries a hasSelect flag: false shows the no-site panel without changing
        // mDataSite, true takes the returned site without updating sitePosition.
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoiceSite.setVisibility(View.VISIBLE);
                layoutChoiceSite.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        if (requestCode == 9 && resultCode == 9) {
            // The local mList here holds the picked items, not the tab list field. In edit mode
            // the new items get check boxes and start unmarked, and the select-all icon is set
            // unchecked because unmarked items now exist.
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) data.getBundleExtra("bundle").getSerializable("dataList");
            if (!isCompile) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).getMaterials().setShow(true);
                    mList.get(i).getMaterials().setChoiceTwo(false);
                }
            }

            if (mList.size() != 0) {
                imgCheckMaterials.setImageResource(R.drawable.unchecked);
            }
            // New items are appended after the existing ones with no duplicate check;
            // initBottomData de-duplicates materials by id only when summing totals.
            mListChoiceMat.addAll(mList);
            if (mListChoiceMat.size() == 0) {
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            adapterMat.notifyDataSetChanged();
        }
        if (requestCode == 10 && resultCode == 10) {
            // Same handling as the material result, appending picked services to mListChoiceSer.
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) data.getBundleExtra("bundle").getSerializable("dataList");
            if (!isCompile) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).getService().setShow(true);
                    mList.get(i).getService().setChoiceTwo(false);
                }
            }

            if (mList.size() != 0) {
                imgCheckService.setImageResource(R.drawable.unchecked);
            }
            mListChoiceSer.addAll(mList);
            adapterService.notifyDataSetChanged();

            if (mListChoiceSer.size() == 0) {
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
        }

        initBottomData();
    }

    /**
     * Shows the chosen site's customer name and phone when a customer object is present, the area
     * formatted by PriceNumberFormatUtils plus the square-metre sign, and the plot name followed
     * by the room number; with no site the empty panel is shown instead.
     */
    private void initCustom() {
        //重新刷新布局
        if (mDataSite != null) {
            layoutNoChoiceSite.setVisibility(View.GONE);
            layoutChoiceSite.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            tvArea.setText(PriceNumberFormatUtils.getPrice(mDataSite.getSpace()) + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
        } else {
            layoutNoChoiceSite.setVisibility(View.VISIBLE);
            layoutChoiceSite.setVisibility(View.GONE);
        }
    }
}
