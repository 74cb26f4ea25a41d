/*
 * Screen where the user enters a custom service item (name, unit price, remark), picks its service
 * category and unit type from bottom dialog lists, and hands the entry back to the caller as an
 * activity result. onCreate binds views, seeds both pickers with the first entry of the global
 * APP.baseInfo lists and sets the title from the launching intent. Both picker dialogs read and
 * write the choice flags on those shared list beans, together with the activity's position fields,
 * to decide which row shows a check mark. Saving validates the text fields, packs a
 * LocialyServiceResult into the launching intent and finishes. onDestroy clears the shared choice
 * flags so later screens start unmarked.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo.ServiceCategoryListBean;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo.UnitTypeListBean;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddCustomServiceAct extends BaseActivity {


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
    @Bind(R.id.edMaterialName)
    EditText edMaterialName;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.edretailPrice)
    EditText edretailPrice;
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvUnitType)
    TextView tvUnitType;
    @Bind(R.id.layoutUnitType)
    AutoRelativeLayout layoutUnitType;
    @Bind(R.id.edRemark)
    EditText edRemark;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    private String yzbSpecification;
    private String catagory;
    /**
     * Zero-based index of the last unit row picked on this screen. While it is 0, the first row is
     * drawn checked even without a choice flag.
     */
    private int currentUnit = 0 ;
    /**
     * Zero-based index of the last category row picked. It follows the same first-row-checked rule
     * as currentUnit.
     */
    private int currenCatergory = 0 ;
    /**
     * One-based position of the chosen unit type (picked index plus one). 0 means nothing was
     * picked yet, and saving then sends 1, the same value as picking the first row.
     */
    private int UnitTypePosition = 0;
    /**
     * One-based position of the chosen category. Saving sends it as a string, with 0 falling back
     * to "1".
     */
    private int serviceTypePosition = 0 ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before init and initTitle, because both write into them. init also
        // expects APP.baseInfo to be loaded already.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_custom_service);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();

    }

    @Override
    public void init() {
        // Shows the first unit type and the first category as defaults. get(0) on an empty list
        // fails, so both lists need at least one entry before this screen opens.
        tvUnitType.setText(APP.baseInfo.getUnitTypeList().get(0).getLabel());
        tvOneScreen.setText(APP.baseInfo.getServiceCategoryList().get(0).getLabel());
        // Resets the zero-based picks so the pickers treat the first row as the default. The
        // shared choice flags are not touched here.
        currentUnit = 0 ;
        currenCatergory = 0 ;
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // A non-empty title extra is shown in the header and also prefilled as the remark. When it
        // is missing or empty, the fixed default header text is used and the remark stays blank.
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.equals("")) {
            tvTitle.setText(title);
            edRemark.setText(title);
        } else {
            tvTitle.setText("新增自定义施工");
        }
    }

    @OnClick({R.id.layoutSave, R.id.btn_left_back, R.id.layoutOneScreen, R.id.layoutUnitType})
    public void onViewClicked(View view) {
        // Dispatches on view id for the four views the binder wires to this method.
        switch (view.getId()) {
            case R.id.layoutSave:
                // Name is checked before price, so when both are blank only the name message
                // appears. Whitespace-only input counts as blank because of trim.
                if (edMaterialName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("施工名称为空");
                } else if (edretailPrice.getText().toString().trim().isEmpty()){
                    ToastUtils.show("施工单价为空");
                } else {
                    LocialyServiceResult locialyServiceResult = new LocialyServiceResult();
                    locialyServiceResult.setName(edMaterialName.getText().toString().trim());
                    // Price is stored as the trimmed text, with no numeric parsing or range check.
                    locialyServiceResult.setPrice(edretailPrice.getText().toString().trim());
                    locialyServiceResult.setRemark(edRemark.getText().toString().trim());
                    // Example: picking the third category row makes serviceTypePosition 3, so the
                    // category is "3". With no pick it is 0 and falls back to "1", the same as
                    // choosing the first row.
                    if (serviceTypePosition == 0){
                        locialyServiceResult.setCatagory("1");
                    } else {
                        locialyServiceResult.setCatagory(""+serviceTypePosition);
                    }
                    // The displayed label is stored as the name, so it matches whichever row the
                    // picker last set, or the default from init.
                    locialyServiceResult.setCatagoryName(tvOneScreen.getText().toString());
                    if (UnitTypePosition == 0 ) {
                        locialyServiceResult.setUnitType(1 );
                    } else {
                        locialyServiceResult.setUnitType(UnitTypePosition);
                    }
                    locialyServiceResult.setUnitTypeName(tvUnitType.getText().toString().trim());
                    // The result reuses the intent that launched this screen, so its extras, such
                    // as title, travel back with it. The caller finds the entry under "data"
                    // inside the "bundle" extra, with result code 5.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",locialyServiceResult);
                    intent.putExtra("bundle",bundle);
                    setResult(5,intent);
                    finish();
                }
                break;
            case R.id.btn_left_back:
                // Back finishes without setting a result, so the caller receives no entry.
                finish();
                break;
            case R.id.layoutOneScreen:
                initServiceTypeDoialog();
                break;
            case R.id.layoutUnitType:
                initUnitTypeDoialog();
                break;
        }
    }

    /**
     * Opens the unit picker as a bottom dialog over APP.baseInfo's unit types. The adapter works
     * on the shared beans themselves, so check marks from earlier picks on this screen come from
     * their choice flags.
     */
    private void initUnitTypeDoialog() {
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance =  holder.getView(R.id.tvCance);
                        tvTitle.setText("单位");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // The adapter is final so the click listener below can refresh it after
                        // the flags change.
                        final SingleReAdpt<UnitTypeListBean> singleReAdpt = new SingleReAdpt <UnitTypeListBean>(AddCustomServiceAct.this,APP.baseInfo.getUnitTypeList(), R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, final int position, UnitTypeListBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getLabel());
                                // Before any choice, only the first entry is shown as checked
                                if (item.isChoice()||(currentUnit == 0 && currentUnit == position)) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }

                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Example: tapping the second row (position 1) stores 2 in
                                // UnitTypePosition, which save sends as the unit type, and stores
                                // 1 in currentUnit for the check mark rule.
                                UnitTypePosition = position + 1 ;
                                currentUnit = position ;
                                tvUnitType.setText(APP.baseInfo.getUnitTypeList().get(position).getLabel());
                                yzbSpecification = APP.baseInfo.getUnitTypeList().get(position).getValue();
                                // The dialog is dismissed first, but the flags are still updated
                                // afterwards, so the next opening of the picker shows this row
                                // checked.
                                dialog.dismiss();
                                // Marks only the tapped row as chosen and clears every other, so
                                // at most one flag stays set in the shared list.
                                for (int i = 0; i < APP.baseInfo.getUnitTypeList().size(); i++) {
                                    if (position==i) {
                                       APP.baseInfo.getUnitTypeList().get(i).setChoice(true);
                                    } else {
                                        APP.baseInfo.getUnitTypeList().get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }

                        });
                        // Cancel only closes the dialog; the current pick and the flags stay as
                        // they were.
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }



    /**
     * Same flow as the unit picker, but over the service category list, driving
     * serviceTypePosition, currenCatergory and the category label.
     */
    private void initServiceTypeDoialog() {
        NiceDialog.init().setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance =  holder.getView(R.id.tvCance);
                        tvTitle.setText("施工类型");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        final SingleReAdpt<ServiceCategoryListBean> singleReAdpt = new SingleReAdpt <ServiceCategoryListBean>(AddCustomServiceAct.this,APP.baseInfo.getServiceCategoryList(), R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, final int position, ServiceCategoryListBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getLabel());
                                // Before any choice, only the first entry is shown as checked
                                if (item.isChoice()||(currenCatergory == position && currenCatergory == 0)) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }

                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Example: tapping the first row gives serviceTypePosition 1,
                                // which save sends as "1", the same as the unpicked default.
                                serviceTypePosition = position +1 ;
                                currenCatergory = position ;
                                tvOneScreen.setText(APP.baseInfo.getServiceCategoryList().get(position).getLabel());
                                catagory = APP.baseInfo.getServiceCategoryList().get(position).getValue();
                                dialog.dismiss();
                                // Same single-choice update as the unit picker, applied to the
                                // category beans.
                                for (int i = 0; i < APP.baseInfo.getServiceCategoryList().size(); i++) {
                                    if (position==i) {
                                        APP.baseInfo.getServiceCategoryList().get(i).setChoice(true);
                                    } else {
                                        APP.baseInfo.getServiceCategoryList().get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }

                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setShowBottom(true)
                .show(getSupportFragmentManager());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The choice flags live on the global baseInfo beans and outlive this activity, so they
        // are cleared here. Without this, a later instance would show a stale checked row
        // alongside the default first row.
        for (int i = 0; i < APP.baseInfo.getServiceCategoryList().size(); i++) {
            APP.baseInfo.getServiceCategoryList().get(i).setChoice(false);
        }
        for (int i = 0; i < APP.baseInfo.getUnitTypeList().size(); i++) {
            APP.baseInfo.getUnitTypeList().get(i).setChoice(false);
        }

    }


}
