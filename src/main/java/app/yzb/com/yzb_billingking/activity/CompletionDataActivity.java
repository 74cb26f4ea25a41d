/*
 * Collects company registration details in a form, either blank for first completion or prefilled
 * from the logged-in account for editing, chosen by the "type" intent extra. onCreate sets up the
 * window, binds the views, records the instance in a static field and calls initData. initData
 * sets the title and, in edit mode, copies account data into the fields and region IDs into
 * dataRegister. onViewClicked shows an exit confirmation for the back button. For the next button
 * it runs a chain of checks that fill dataRegister field by field, then hands it on with the type
 * toward UploadRegisterPicture.
 */
package app.yzb.com.yzb_billingking.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.ui.activity.UploadRegisterPicture;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.ui.bean.RegisterUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

public class CompletionDataActivity extends AppCompatActivity {
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.edCard)
    EditText edCard;
    /**
     * Accumulates the values that are handed on; region IDs are set only by initData in edit mode,
     * while the text values are written by the next-button checks.
     */
    private RegisterUtils dataRegister = new RegisterUtils();
    /**
     * 1 means first-time completion; any other value from the intent selects edit mode with
     * prefilled fields.
     */
    private int fromType = 1;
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
    @Bind(R.id.edCompany)
    EditText edCompany;
    @Bind(R.id.edPhone)
    EditText edPhone;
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
    @Bind(R.id.tvNext)
    TextView tvNext;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static CompletionDataActivity completionDataAct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completion_data_activity);

        // On API 21 and above the status bar is made fully transparent (ARGB 0x00000000) and the
        // layout extends behind it; on API 19 and 20 only the translucent-status flag is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede initData, which writes to those views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());

        completionDataAct = this;
        // Read before initData because it decides the title and whether the fields are prefilled;
        // a missing extra gives 1.
        fromType = getIntent().getIntExtra("type", 1);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points at this instance, so destroying an older instance
        // after a newer one has started does not wipe the newer reference.
        if (completionDataAct == this) {
            completionDataAct = null;
        }
        super.onDestroy();
    }

    private void initData() {
        if (fromType == 1) {
            tvTitle.setText("资料补全");
        } else {
            // Edit mode assumes APP.accountResult already holds a body with data; only a null
            // registration record is checked, and in that case the form stays empty.
            tvTitle.setText("修改信息");
            if (APP.accountResult.getBody().getData().getYzbRegister() != null) {
                LoginResult.BodyBean.DataBean.YzbRegisterBean dataBean = APP.accountResult.getBody().getData().getYzbRegister();
                edCompany.setText(dataBean.getComName());
                // setSelection puts the cursor at the end of the inserted text; the trimmed length
                // is never larger than the full length, so it stays in range, e.g. "Abc  " (5
                // chars) puts the cursor at 3, before the trailing spaces.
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

                // Builds the region label from whichever of province, city and district exist,
                // joined by "-", e.g. province A and city B with no district give "A-B"; each part
                // that is present also stores its ID into dataRegister.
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

    @OnClick({R.id.btn_left_back, R.id.tvNext, R.id.layoutCity})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's ID to the back-button and next-button cases.
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Back does not finish directly; a dialog warns that the data is incomplete. Its
                // left button (exit) dismisses the dialog and finishes, while its right button
                // (cancel) only dismisses it and keeps the form.
                TipDialogUtils.init(CompletionDataActivity.this, getSupportFragmentManager()).setTitle("提示", true)
                        .setContest("您的资料不完整，退出后可在下次登录时继续补全，是否继续退出？")
                        .setRightContest("取消")
                        .setLeftContest("退出")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.colorWhite))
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
                        }).show(false);
                break;
            // Checks run in form order and stop at the first failure with a toast, so only one
            // message shows per tap; values accepted before the failure are already written into
            // dataRegister and are overwritten on the next tap.
            case R.id.tvNext:
                if (edCompany.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("公司名不能为空！");
                } else {
                    // Company name, setup time and designer count are stored as typed, while
                    // contact, ID card, output and address are stored trimmed; every emptiness
                    // test uses the trimmed text.
                    dataRegister.setComName(edCompany.getText().toString());
                    if (edPhone.getText().toString().trim().isEmpty()) {
                        ToastUtils.show("联系人不能为空！");
                    } else {
                        dataRegister.setContacts(edPhone.getText().toString().trim());
                        if (edCard.getText().toString().trim().isEmpty()) {
                            ToastUtils.show("身份证为空");
                        } else {
                            // The ID card must be exactly 18 characters after trimming, with no
                            // check on which characters they are, so 17 or 19 characters are
                            // rejected while any 18-character text passes.
                            if (edCard.getText().toString().trim().length() != 18) {
                                ToastUtils.show("身份证格式错误");
                            } else {
                                dataRegister.setIdcardNo(edCard.getText().toString().trim());
                                if (edDate.getText().toString().trim().isEmpty()) {
                                    ToastUtils.show("公司营业时长不能为空！");
                                } else {
                                    dataRegister.setSetUpTime(edDate.getText().toString());
                                    if (edYearMoney.getText().toString().trim().isEmpty()) {
                                        ToastUtils.show("公司年产值不能为空！");
                                    } else {
                                        dataRegister.setOutput(edYearMoney.getText().toString().trim());
                                        if (edDesignCount.getText().toString().trim().isEmpty()) {
                                            ToastUtils.show("设计师数量不能为空！");
                                        } else {
                                            dataRegister.setSize(edDesignCount.getText().toString());
                                            if (edAddress.getText().toString().trim().isEmpty()) {
                                                ToastUtils.show("地址不能为空！");
                                            } else {
                                                dataRegister.setComAddress(edAddress.getText().toString().trim());
                                                // Reached only when all seven fields have passed;
                                                // fromType goes along under "type" and the filled
                                                // dataRegister under "dataBean" in the chain that
                                                // targets UploadRegisterPicture.
                                                BaseUtils.with(this).put("type", fromType).put("dataBean", dataRegister).into(UploadRegisterPicture.class);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
