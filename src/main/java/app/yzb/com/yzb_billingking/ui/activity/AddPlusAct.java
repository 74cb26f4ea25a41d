/*
 * Screen where the user names a material package and picks a category from a tree of up to three
 * levels, then returns the choice to the caller. init loads the top level (parent "0") and
 * preselects its first entry; tapping a level row calls getOneScreen, which fetches that parent's
 * children and hands them to initScreenDialog to show as a bottom-sheet list. A pick in the dialog
 * writes into fields shared by all three levels (selected ids, parent ids for the next query, last
 * picked index, display name) and resets the levels below it. Save returns result code 0 with a
 * bundle holding the deepest selected id; back returns 9.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPlusAct extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and must be bound before init runs,
     * because init's network callback writes tvOneScreen.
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
    @Bind(R.id.tvOneScreen)
    TextView tvOneScreen;
    @Bind(R.id.layoutOneScreen)
    AutoRelativeLayout layoutOneScreen;
    @Bind(R.id.tvTwoScreen)
    TextView tvTwoScreen;
    @Bind(R.id.layoutTwoScreen)
    AutoRelativeLayout layoutTwoScreen;
    @Bind(R.id.tvThreeScreen)
    TextView tvThreeScreen;
    @Bind(R.id.layoutThreeScreen)
    AutoRelativeLayout layoutThreeScreen;
    @Bind(R.id.tvSave)
    AutoLinearLayout tvSave;
    @Bind(R.id.viewline)
    View viewLine;
    @Bind(R.id.edpackName)
    EditText edpackName;
    /**
     * Selected category id at level one, two and three; null means that level has not been picked,
     * and save uses the deepest non-null one.
     */
    private String categorya,categoryb,categoryc;
    /**
     * Parent id used to query level two; "0" means no level-one pick has been made through the
     * dialog yet.
     */
    private String mParentTwo = "0";
    /**
     * Parent id used to query level three; it stays "0" until a level-two entry is picked.
     */
    private String mParentThree = "0";
    /**
     * Name returned with the saved category; it follows the deepest pick, falling back to the
     * level above when the "无" row is chosen.
     */
    private String categoryName = null;
    /**
     * Index of the last picked row in each level's dialog. 0 means the first row, which for levels
     * two and three is the "无" placeholder, and 0 also skips restoring the checkmark.
     */
    private int mPosition = 0;
    private int mPositionTwo = 0;
    private int mPositionThree = 0;
    /**
     * Launching intent, kept so it can carry the result back through setResult.
     */
    Intent intent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind and bind before init and initTitle,
        // since both read or write the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_plus);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }


    @Override
    public void init() {
        intent = getIntent();
        // The sign covers the same parameters as the request (page size, parent id, timestamp), so
        // the map values must match the call arguments exactly.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", 500 + "");
        map.put("parent.id", 0 + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // pageSize 500 with parent "0" requests the top-level categories in a single page.
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getMaterialClassifyResult(500, 0 + "", sign, timeStamp)
                .compose(RxSchedulers.<ClassifyResult>io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        // The first top-level entry becomes the default level-one selection and
                        // display name before the user opens any dialog.
                        categorya=data.getData().get(0).getId();
                        categoryName = data.getData().get(0).getName();
                        tvOneScreen.setText(data.getData().get(0).getName());
                    }

                    @Override
                    protected void errorKey() {
                        // Any failure reported through errorKey shows the offline notice dialog
                        // instead of updating the screen.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }



    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // A caller-supplied "title" extra replaces the default heading; a null or empty extra
        // keeps the default.
        String titleName=getIntent().getStringExtra("title");
        if (titleName!=null&&!titleName.equals("")){
            tvTitle.setText(titleName);
        }else {
            tvTitle.setText("新增套餐项");
        }
    }
    @OnClick({R.id.btn_left_back, R.id.liean_title,
            R.id.layoutOneScreen, R.id.layoutTwoScreen,R.id.layoutThreeScreen,R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back returns result code 9 with the unchanged intent, which the caller can tell
            // apart from a save (code 0).
            case R.id.btn_left_back:
                setResult(9,intent);
                finish();
                break;
            case R.id.layoutOneScreen:
                // Level one always queries the root, parent "0".
                getOneScreen("0",1);
                break;
            case R.id.layoutTwoScreen:
                // Until the user picks in the level-one dialog, mParentTwo is still "0", so the
                // level-one id chosen by init's default is used as the parent; that id is null if
                // init's request has not returned yet.
                if (mParentTwo.equals("0")){
                    mParentTwo=categorya;
                }
                getOneScreen(mParentTwo,2);
                break;
            case R.id.layoutThreeScreen:
                // mParentThree is the id of the last level-two pick, or "0" if none has been made.
                getOneScreen(mParentThree,3);
                break;
            case R.id.tvSave:
                Bundle bundle =new Bundle();
                // The deepest selected category level is the one that is saved
                String category="";
                // Example: categorya "12", categoryb "34" and categoryc null save "34".
                if (categorya!=null){
                    category=categorya;
                }
                if (categoryb!=null){
                    category=categoryb;
                }
                if (categoryc!=null){
                    category=categoryc;
                }
                String packageName =edpackName.getText().toString().trim();
                // A blank or whitespace-only name shows a toast and returns without saving,
                // leaving the screen open.
                if (packageName.isEmpty()){
                    ToastUtils.show("请输入主材包名");
                    return;
                }
                // The "categorya" key carries the deepest chosen id, not necessarily the level-one
                // id.
                bundle.putString("categorya",category);
                bundle.putString("packageName",packageName);
                bundle.putString("categoryName",categoryName);
                intent.putExtra("data",bundle);
                setResult(0,intent);
                finish();
                break;
        }
    }

    /**
     * Fetches the children of parent and opens the picker for screenType (1, 2 or 3); each call
     * sends a fresh signed request.
     */
    private void getOneScreen(String parent, final int screenType) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", 500 + "");
        // The parent passes through CheckStringIsEmpty in both the signed map and the request, so
        // the signature covers the value actually sent.
        map.put("parent.id", CheckStringIsEmpty.checkIsEmpty(parent));
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getMaterialClassifyResult(500, CheckStringIsEmpty.checkIsEmpty(parent), sign, timeStamp)
                .compose(RxSchedulers.<ClassifyResult>io_main())
                .subscribe(new RxSubject<ClassifyResult>() {
                    @Override
                    protected void _onNext(ClassifyResult data, String key, String errorKey) {
                        List<ClassifyResult.DataBean> mList = new ArrayList<>();
                            // Levels two and three start with a "无" row that has only a name set,
                            // so index 0 means no choice at that level and server entries start at
                            // index 1.
                            if (screenType==2||screenType==3){
                                ClassifyResult.DataBean dataBean = new ClassifyResult.DataBean();
                                dataBean.setName("无");
                                mList.add(dataBean);
                            }
                        if (data.getData().size()>0){
                            // Opening the level-1 picker makes the first entry the default
                            // selection when no level-1 category is set yet.
                            if (screenType==1&&categorya==null){
                                categorya = data.getData().get(0).getId();
                                categoryName = data.getData().get(0).getName();
                            }
                        }
                        // Example: a level-two parent with 3 children gives a 4-row list, and the
                        // second child sits at index 2.
                        mList.addAll(data.getData());
                        initScreenDialog(mList, screenType);
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Shows a bottom-sheet list for one level with a checkmark on the current choice; tapping a
     * row stores that selection in the activity's shared fields, resets the levels below and
     * closes the dialog.
     */
    private void initScreenDialog(final List<ClassifyResult.DataBean> mList, final int screenType) {
        NiceDialog.init()
                .setLayoutId(R.layout.brand_screen_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        RecyclerView recyclerView = holder.getView(R.id.recycler);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        if (screenType==1){
                            tvTitle.setText("一级分类");
                        }else if (screenType==2){
                            tvTitle.setText("二级分类");
                        }else if (screenType==3){
                            tvTitle.setText("三级分类");
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        // Row 0 is checked by default; the restore step below moves the mark when
                        // an earlier pick at this level is remembered.
                        if (mList.size()!=0) {
                            mList.get(0).setChoice(true);
                        }
                        final SingleReAdpt<ClassifyResult.DataBean> singleReAdpt = new SingleReAdpt<ClassifyResult.DataBean>(AddPlusAct.this, mList, R.layout.item_brand_screen) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, ClassifyResult.DataBean item) {
                                TextView tvScreenName = holder.getView(R.id.tvScreenName);
                                ImageView imgIsCheck = holder.getView(R.id.imgIsCheck);
                                tvScreenName.setText(item.getName());
                                if (item.isChoice()) {
                                    imgIsCheck.setVisibility(View.VISIBLE);
                                } else {
                                    imgIsCheck.setVisibility(View.GONE);
                                }
                            }
                        };
                        recyclerView.setAdapter(singleReAdpt);
                        // A stored nonzero index re-marks that row and clears the rest. If the
                        // index is not below the new list's size, every row is cleared and none
                        // shows a check.
                        if (screenType==1){
                            if (mPosition!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPosition){
                                        mList.get(i).setChoice(true);
                                    }else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }else if (screenType==2){
                            if (mPositionTwo!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPositionTwo){
                                        mList.get(i).setChoice(true);
                                    }else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }else if (screenType==3){
                            if (mPositionThree!=0){
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i==mPositionThree){
                                        mList.get(i).setChoice(true);
                                    }else {
                                        mList.get(i).setChoice(false);
                                    }
                                }
                                singleReAdpt.notifyDataSetChanged();
                            }
                        }
                        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                if (screenType==1){
                                    // A level-one pick resets level two: its index, its id and its
                                    // label go back to the placeholder, and mParentTwo becomes the
                                    // new parent. mParentThree is not cleared here, but the
                                    // level-three row is hidden until a new level-two pick
                                    // overwrites it.
                                    mPosition=position;
                                    mPositionTwo=0;
                                    mParentTwo=mList.get(position).getId();
                                    categorya = mList.get(position).getId();
                                    categoryb = null;
                                    categoryc = null;
                                    categoryName = mList.get(position).getName();
                                    tvOneScreen.setText(mList.get(position).getName());
                                    tvTwoScreen.setText("无");
                                    // mPositionTwo was set to 0 just above, so this branch always
                                    // hides the level-three row and its divider.
                                    if (mPositionTwo!=0){
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    }else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                }else if (screenType==2){
                                    mPositionTwo=position;
                                    mPositionThree=0;
                                    mParentThree=mList.get(position).getId();
                                    // Picking the "无" row at index 0 stores the placeholder's id,
                                    // which comes from a bean with only its name set.
                                    categoryb = mList.get(position).getId();
                                    categoryc = null;
                                    // At index 0 the name falls back to the level-one label, so
                                    // picking "无" under "A" saves the name "A".
                                    categoryName = position==0 ? tvOneScreen.getText().toString() : mList.get(position).getName();
                                    tvTwoScreen.setText(mList.get(position).getName());
                                    tvThreeScreen.setText("无");
                                    // The level-three row appears only after a real level-two
                                    // entry, at index 1 or above, is picked.
                                    if (mPositionTwo!=0){
                                        layoutThreeScreen.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                    }else {
                                        layoutThreeScreen.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                    }
                                }else if (screenType==3){
                                    mPositionThree=position;
                                    categoryc = mList.get(position).getId();
                                    // At index 0 the name falls back to the level-two label
                                    // currently shown.
                                    categoryName = position==0 ? tvTwoScreen.getText().toString() : mList.get(position).getName();
                                    tvThreeScreen.setText(mList.get(position).getName());
                                }
                                // Every pick closes the dialog; the next open of any level builds
                                // a new list from a fresh request.
                                dialog.dismiss();
                            }
                        });
                        // Cancel closes the dialog and leaves all selections unchanged.
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(1)
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same code 9 as the on-screen back button. Any other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(9,intent);
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
