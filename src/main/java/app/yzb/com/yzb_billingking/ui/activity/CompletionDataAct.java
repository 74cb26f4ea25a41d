/*
 * Shows a form that collects a company's registration details (name, contact, ID card number,
 * setup time, annual output, designer count, region and address) into a RegisterUtils. The form
 * opens blank when the "type" extra is 1 and is prefilled from the logged-in account's stored
 * registration otherwise. onCreate binds the views, init reads the type, and initTitle then sets
 * the title and any prefill. The Next button checks the fields in a fixed order and forwards the
 * type and the filled object to UploadRegisterPicture. The back button asks for confirmation
 * before finishing.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.ui.bean.RegisterUtils;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

public class CompletionDataAct extends BaseActivity {

    /**
     * Holds the most recently created instance; assigned in onCreate and cleared in onDestroy.
     */
    public static Activity completionDataAct;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack; //返回按钮
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle; //标题文字
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;//导航栏
    @Bind(R.id.edCompany)
    EditText edCompany;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edCard)
    EditText edCard;
    @Bind(R.id.edDate)
    EditText edDate;
    @Bind(R.id.edYearMoney)
    EditText edYearMoney;
    @Bind(R.id.edDesignCount)
    EditText edDesignCount;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.layoutCity)
    AutoLinearLayout layoutCity;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.tvNext)
    TextView tvNext;
    /**
     * Collects values as they pass checks: region ids come from the prefill, and text fields are
     * set by the Next handler. The same object is handed to the next screen.
     */
    private RegisterUtils dataRegister = new RegisterUtils();
    /**
     * Mode of the screen: 1 means first-time completion, and any other value means editing
     * existing data.
     */
    private int fromType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completion_data_act);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        completionDataAct = this;
        // init must run before initTitle, because initTitle branches on the fromType that init
        // reads.
        init();
        initTitle();
    }

    @Override
    public void init() {
        // An intent without the "type" extra is treated as first-time completion.
        fromType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // Type 1 only sets the title, so every field starts empty.
        if (fromType == 1) {
            tvTitle.setText("资料补全");
        } else {
            tvTitle.setText("修改信息");
            // Prefill only runs when the account data carries a registration record; without one
            // the edit form starts empty.
            if (APP.accountResult.getData().getYzbRegister() != null) {
                LoginResult.DataBean.YzbRegisterBean dataBean = APP.accountResult.getData().getYzbRegister();
                edCompany.setText(dataBean.getComName());
                // Moves the cursor to the end of the inserted text; for this field the length of
                // the trimmed text is used.
                edCompany.setSelection(edCompany.getText().toString().trim().length());
                edPhone.setText(dataBean.getContacts());
                edPhone.setSelection(edPhone.getText().toString().trim().length());
                edCard.setText(dataBean.getIdcardNo());
                edCard.setSelection(edCard.getText().toString().length());
                edDate.setText(dataBean.getSetUpTime());
                edDate.setSelection(edDate.getText().toString().length());
                edYearMoney.setText(dataBean.getOutput());
                edYearMoney.setSelection(edYearMoney.getText().toString().length());
                edDesignCount.setText(dataBean.getSize());
                edDesignCount.setSelection(edDesignCount.getText().toString().trim().length());
                // Builds a "province-city-district" label from the parts that are present, e.g.
                // province A and city B without a district gives "A-B". The ids go into
                // dataRegister because the Next handler never sets region values from the UI.
                StringBuffer strDis = new StringBuffer();
                if (dataBean.getProvince() != null) {
                    strDis.append(dataBean.getProvince().getName());
                    dataRegister.setProvince(dataBean.getProvince().getId());
                }
                if (dataBean.getCity() != null) {
                    strDis.append("-" + dataBean.getCity().getName());
                    dataRegister.setCity(dataBean.getCity().getId());
                }
                if (dataBean.getDistrict() != null) {
                    strDis.append("-" + dataBean.getDistrict().getName());
                    dataRegister.setDistrict(dataBean.getDistrict().getId());
                }
                edAddress.setText(dataBean.getComAddress());
                edAddress.setSelection(edAddress.getText().toString().length());
                tvCity.setText(strDis);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance is not
        // dropped.
        if (completionDataAct == this) {
            completionDataAct = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_left_back, R.id.layoutCity, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back: {  //返回按钮
                // "退出" dismisses the dialog and finishes the activity, while "取消" only dismisses
                // it.
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("提示", true)
                        .setContest("您的资料不完整，退出后可在下次登录时继续补全，是否继续退出？")
                        .setRightContest("取消")
                        .setLeftContest("退出")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(false);
            }
            break;

            case R.id.tvNext: {  //下一步
                // Checks run in this order: company, address, ID card, setup time, designer count,
                // contact, output. The first empty field shows a toast and returns, and values
                // stored by earlier passing checks stay in dataRegister.
                if (edCompany.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司名不能为空！");
                    return;
                } else {
                    // The company name is stored untrimmed, like setup time and designer count;
                    // address, ID card, contact and output are stored trimmed.
                    dataRegister.setComName(edCompany.getText().toString());
                }
                if (edAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("地址不能为空！");
                    return;
                } else {
                    dataRegister.setComAddress(edAddress.getText().toString().trim());
                }
                if (edCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("身份证为空");
                    return;
                } else if(edCard.getText().toString().trim().length()!=18){
                    ToastUtils.show("身份证格式错误");
                    return;
                } else {
                    dataRegister.setIdcardNo(edCard.getText().toString().trim());
                }
                if (edDate.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司营业时长不能为空！");
                    return;
                } else {
                    dataRegister.setSetUpTime(edDate.getText().toString());
                }
                if (edDesignCount.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("设计师数量不能为空！");
                    return;
                } else {
                    dataRegister.setSize(edDesignCount.getText().toString());
                }
                if (edPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("联系人不能为空！");
                    return;
                } else {
                    dataRegister.setContacts(edPhone.getText().toString().trim());
                }
                if (edYearMoney.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司年产值不能为空！");
                    return;
                } else {
                    dataRegister.setOutput(edYearMoney.getText().toString().trim());
                }
                // Reached only when all seven checks pass. fromType goes along with the data so
                // the next screen knows which mode it is in.
                BaseUtils.with(this).put("type", fromType).put("dataBean", dataRegister).into(UploadRegisterPicture.class);
            }
            break;
            case R.id.layoutCity: {  //选择地区

            }
            break;
        }

    }

}
