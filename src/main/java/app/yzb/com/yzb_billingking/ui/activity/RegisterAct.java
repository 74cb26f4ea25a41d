/*
 * Runs the account registration screen: the user enters a name, the password twice, a city, a
 * phone number and a texted code, then submits a signed request. onCreate binds the views, starts
 * loading the city list, installs focus and text listeners, and prefills fields from
 * APP.accountResult when it is present. All clicks go through onViewClicked. Fetching a code fills
 * codeKey and starts a countdown on the code button, the city dialog writes cityId, and saveResult
 * later reads both. Nothing is sent unless the agreement toggle is on and every local check
 * passes; on success the returned data replaces APP.accountResult and CompletionDataAct opens.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.CityResult;
import app.yzb.com.yzb_billingking.ui.bean.CodeResult;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckAccoutUtils;
import app.yzb.com.yzb_billingking.utils.CheckMobileUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.PasswordTextWatcher;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.wheelView.WheelView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterAct extends BaseActivity {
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
    @Bind(R.id.ll_account)
    AutoLinearLayout ll_account;
    @Bind(R.id.ll_password)
    AutoLinearLayout ll_password;
    @Bind(R.id.ll_surepass)
    AutoLinearLayout ll_surepass;
    @Bind(R.id.layoutChoiceCity)
    AutoLinearLayout layoutChoiceCity;
    @Bind(R.id.ll_phone)
    AutoLinearLayout ll_phone;
    @Bind(R.id.ll_code)
    AutoLinearLayout ll_code;
    @Bind(R.id.edAccount)
    EditText edAccount;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.edSurePassword)
    EditText edSurePassword;
    @Bind(R.id.edPhone)
    EditText edPhone;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.imgRegister)
    ImageView imgRegister;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;
    @Bind(R.id.tvRegister)
    TextView tvRegister;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;
    @Bind(R.id.imgCanceThree)
    ImageView imgCanceThree;
    @Bind(R.id.imgCanceFour)
    ImageView imgCanceFour;
    @Bind(R.id.imgCanceFive)
    ImageView imgCanceFive;
    @Bind(R.id.tvChoiceCity)
    TextView tvChoiceCity;
    /**
     * Created in init with a 60000 ms span and 1000 ms ticks. It is started only after a code
     * request succeeds and is stopped in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Constructed in onCreate before init, because init calls mPicker.init on it.
     */
    CityPickerView mPicker;
    /**
     * Sent in the registration request and in the signed map. Only cityId is ever assigned in this
     * class, so provinceId and districtId go out as empty strings.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Mirrors the agreement checkbox image. It starts false, so registration is refused until the
     * user taps imgRegister once.
     */
    private boolean isRegister = false;
    /**
     * Filled from the SMS response and sent back with the code at registration. It stays empty if
     * no code request has succeeded.
     */
    private String codeKey = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout_act);
        // Order matters here: views must be bound before init touches them, and mPicker must exist
        // before init uses it. The prefill comes after init, so setText triggers the new text
        // watchers and shows the clear icons.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mPicker = new CityPickerView();
        // The city list loads asynchronously. mlist is replaced with an empty list first, so the
        // dialog can open before the response arrives.
        getCityResult();
        init();
        initTitle();
        // When an account is already stored, its name, phone and store city are copied in. cityId
        // is taken as well, so the city check in saveResult passes without opening the dialog.
        if (APP.accountResult!=null&&APP.accountResult.getData()!=null){
            LoginResult.DataBean bean = APP.accountResult.getData();
            edAccount.setText(bean.getRealName());
            edPhone.setText(bean.getMobile());
            if (bean.getStore() != null && bean.getStore().getCity() != null) {
                tvChoiceCity.setText(bean.getStore().getCity().getName());
                tvChoiceCity.setTextColor(getResources().getColor(R.color.black));
                cityId = bean.getStore().getCity().getId();
            }
        }
    }

    @Override
    public void init() {
        // Sixty seconds in one-second ticks; onTick writes the whole seconds left on the code
        // button.
        timeCount = new TimeCount(60000, 1000);
        mPicker.init(this);
        // The index ties each field to its row container in initAllEditText: 0 account, 1
        // password, 2 confirmation, 3 phone, 4 code.
        initAllEditText(edAccount,imgCanceOne,0);
        initAllEditText(edPassword,imgCanceTwo,1);
        initAllEditText(edSurePassword,imgCanceThree,2);
        initAllEditText(edPhone,imgCanceFour,3);
        initAllEditText(edCode,imgCanceFive,4);
        initPasswordTextWatcher(edPassword);
        initPasswordTextWatcher(edSurePassword);
    }

    @Override
    public void refreshData() {

    }

    private void initPasswordTextWatcher(EditText editText){
            // Each override only calls super, so input behaviour on both password fields comes
            // entirely from PasswordTextWatcher.
            editText.addTextChangedListener(new PasswordTextWatcher(editText){
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    super.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }
            });
    }
    @Override
    protected void initTitle() {
        tvTitle.setText("注册");
    }

    @OnClick({R.id.btn_left_back, R.id.imgCanceOne, R.id.imgCanceTwo, R.id.tvGetCode, R.id.imgRegister, R.id.imgCanceThree, R.id.layoutChoiceCity, R.id.imgCanceFour, R.id.imgCanceFive, R.id.tvAgreement, R.id.tvRegister})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case. Other views never reach here, because only the
        // listed views get the forwarding listener.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.imgCanceOne:
                edAccount.setText("");
                break;
            case R.id.imgCanceTwo:
                edPassword.setText("");
                break;
            case R.id.tvGetCode:
                // Checks run in order and stop at the first failure: empty, then a trimmed length
                // other than 11 (a 10-character entry fails here), then the CheckMobileUtils test.
                // Only a number that passes all three is sent.
                if (edPhone.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入手机号");
                }else if (edPhone.getText().toString().trim().length()!=11){
                    ToastUtils.show("手机号有误");
                }else if (!CheckMobileUtils.isPhoneNumber(edPhone.getText().toString().trim())){
                    ToastUtils.show("手机号有误");
                } else {
                    getSMSCode(edPhone.getText().toString().trim());
                }
                break;
            case R.id.imgRegister:
                // The flag and the checkbox image are switched together, so the image always
                // matches isRegister.
                if (isRegister) {
                    imgRegister.setImageResource(R.drawable.register_disagree);
                    isRegister = false;
                } else {
                    imgRegister.setImageResource(R.drawable.register_agreen);
                    isRegister = true;
                }
                break;
            case R.id.imgCanceThree:
                edSurePassword.setText("");
                break;
            case R.id.layoutChoiceCity:
                // Opens the bottom dialog, then highlights the city row. resetBackground first
                // clears any highlight left on the text field rows.
                showCityDialog();
                resetBackground();
                layoutChoiceCity.setBackgroundResource(R.drawable.shape_orange_round_bk);
                break;
            case R.id.imgCanceFour:
                edPhone.setText("");
                break;
            case R.id.imgCanceFive:
                edCode.setText("");
                break;
            case R.id.tvAgreement:
                BaseUtils.with(this).into(YzbAgreementAct.class);
                break;
            case R.id.tvRegister:
                // The agreement flag is checked first, then the account name via
                // CheckAccoutUtils.CheckString. The remaining fields are validated inside
                // saveResult, and every value is passed trimmed.
                if (isRegister) {
                    if (CheckAccoutUtils.CheckString(edAccount.getText().toString().trim())) {
                        saveResult(edAccount.getText().toString().trim(),
                                edPassword.getText().toString().trim(),
                                edSurePassword.getText().toString().trim(),
                                edPhone.getText().toString().trim(),
                                edCode.getText().toString().trim()
                        );
                    }else {
                        // The empty test uses the untrimmed text, so an entry of only spaces
                        // reports a format problem rather than a missing name.
                        if (edAccount.getText().toString().isEmpty()){
                            ToastUtils.show("请输入用户名");
                        }else {
                            ToastUtils.show("用户名格式不对");
                        }
                    }
                } else {
                    ToastUtils.show("请同意并勾选示例应用服务协议");
                }
                break;
        }
    }
    /**
     * Turns all six row containers white, the city row included. Callers then turn one row orange,
     * so at most one row stays highlighted.
     */
    private void resetBackground(){
        ll_account.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_surepass.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
        ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
        layoutChoiceCity.setBackgroundResource(R.drawable.shape_white_round_bk);
    }
    //各个editext焦点与输入事件
    private void initAllEditText(EditText editText,ImageView imgCance,int index){
        // Any focus change first whitens every row, so moving focus between fields leaves only the
        // new field's row orange. An index outside 0 to 4 just whitens everything.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                resetBackground();
                if (hasFocus){
                    switch (index){
                        case 0:
                            ll_account.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 1:
                            ll_password.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 2:
                            ll_surepass.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 3:
                            ll_phone.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                        case 4:
                            ll_code.setBackgroundResource(R.drawable.shape_orange_round_bk);
                            break;
                    }
                }else {
                    // Losing focus hides the clear icon even if text remains; only a later text
                    // change makes it visible again.
                    imgCance.setVisibility(View.GONE);
                    switch (index){
                        case 0:
                            ll_account.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 1:
                            ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 2:
                            ll_surepass.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 3:
                            ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 4:
                            ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the field has any text. Tapping the icon sets
                // empty text, which hides the icon again here.
                if (s.length()>0){
                    imgCance.setVisibility(View.VISIBLE);
                }else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });

    }
    private void saveResult(String accoutn,
                            String passWord,
                            String surePassWord,
                            String phone,
                            String inputCode) {
        // Checks run in this order, and the first failure shows its message and sends nothing. The
        // password must be present and at least 6 characters (abc12 stops here). The confirmation
        // must be present and equal, and a city must be chosen. The phone must be present, 11
        // characters and accepted by CheckMobileUtils. The code must be exactly 4 characters.
        if (passWord == null || passWord.isEmpty()) {
           ToastUtils.show("请输入6-20位密码");
        } else if (passWord.length()<6){
            ToastUtils.show("请输入6-20位密码");
        }else if (surePassWord.isEmpty()) {
            ToastUtils.show("请确认密码");
        } else if (!passWord.equals(surePassWord)) {
            ToastUtils.show("两次输入密码不一致");
        } else if (cityId.isEmpty()) {
            ToastUtils.show("请选择地区");
        } else if (edPhone.getText().toString()==null||edPhone.getText().toString().isEmpty()) {
            ToastUtils.show("请输入手机号");
        }else if (edPhone.getText().toString().trim().length()!=11){
            ToastUtils.show("手机号有误");
        }else if (!CheckMobileUtils.isPhoneNumber(edPhone.getText().toString().trim())){
            ToastUtils.show("手机号有误");
        }else if (inputCode == null || inputCode.isEmpty() || inputCode.length()!=4) {
            ToastUtils.show("请输入四位数验证码");
        } else {
            // The map holds the same values the call sends below, with the password already passed
            // through CreateSignUtils.passWord. The signature is computed over these entries and
            // sent with the request.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("userName", accoutn);
            map.put("password", CreateSignUtils.passWord(passWord));
            map.put("validateCode", inputCode);
            map.put("codeKey", codeKey);
            map.put("province.id", provinceId);
            map.put("city.id", cityId);
            map.put("district.id", districtId);
            // The timestamp is taken once and used both in the signed map and in the call, so the
            // two agree.
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getCompanyRegister(phone,
                            accoutn,
                            CreateSignUtils.passWord(passWord),
                            inputCode,
                            codeKey,
                            provinceId,
                            cityId,
                            districtId,
                            sign,
                            timeStamp)
                    .compose(RxSchedulers.<LoginResult>io_main())
                    .subscribe(new RxSubject<LoginResult>() {
                        // On success the returned login data replaces APP.accountResult,
                        // CompletionDataAct opens with type 1, and this screen closes.
                        @Override
                        protected void _onNext(LoginResult data, String key, String errorKey) {
                            ToastUtils.show("注册成功");
                            APP.accountResult = data;
                            BaseUtils.with(RegisterAct.this)
                                    .put("type", 1)
                                    .into(CompletionDataAct.class);
                            finish();
                        }

                        // The error hook shows the offline notice dialog; the code and city
                        // requests handle errors the same way.
                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }
    //获取验证码
    private void getSMSCode(String phone) {
        // The only caller already rejects empty and malformed numbers, so this empty check is a
        // second guard.
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            // The type value appears both in the signed map and in the request arguments, so the
            // two must be changed together.
            map.put("type", "3");
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getSmsCode(phone, "3", sign, timeStamp)
                    .compose(RxSchedulers.<CodeResult>io_main())
                    .subscribe(new RxSubject<CodeResult>() {
                        @Override
                        protected void _onNext(CodeResult data, String key, String errorKey) {
                            ToastUtils.show("发送验证码成功，请注意查收");
                            // The countdown starts and the button becomes unclickable only after a
                            // response succeeds, so a failed request leaves the button usable.
                            // TimeCount.onFinish makes it clickable again.
                            timeCount.start();
                            codeKey = data.getCodeKey();
                            tvGetCode.setClickable(false);
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called directly to restore the button label and clickability, then cancel
        // stops any pending ticks.
        timeCount.onFinish();
        timeCount.cancel();
    }

    /**
     * Drives the code button label during the wait; tvGetCode is the only view it touches.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division gives whole seconds left; for example, 45999 ms shows 45.
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The null check covers tvGetCode having been cleared by the binder's unbind.
            if (tvGetCode != null) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }
        }
    }
    /**
     * wheel组件
     */
    private List<CityResult.DataBean> mlist;

    /**
     * Builds a bottom dialog holding a wheel of the loaded cities. Selecting, cancelling and
     * confirming all write tvChoiceCity and cityId directly.
     */
    private void showCityDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.city_dialog_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        WheelView wheelView = holder.getView(R.id.wheel_view);
                        // The wheel starts at index 0. If the city request has not answered yet,
                        // mlist may still be empty here.
                        wheelView.setItems(mlist, 0);
                        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int selectedIndex, CityResult.DataBean item) {
                                tvChoiceCity.setText(item.getName());
                                tvChoiceCity.setTextColor(getResources().getColor(R.color.black));
                                // Each selection event sets cityId at once, before Sure is tapped.
                                cityId = item.getId();
                            }
                        });
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvSure = holder.getView(R.id.tvSure);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel undoes any choice, including a prefilled city, and
                                // restores the gray placeholder.
                                tvChoiceCity.setText("请选择地区");
                                cityId = "";
                                tvChoiceCity.setTextColor(getResources().getColor(R.color.text_gray));
                                dialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If no selection has set cityId, Sure takes the first city, which
                                // matches the wheel's start position. With an empty list it just
                                // closes; cityId stays empty, and saveResult will still ask for a
                                // city.
                                if (cityId.isEmpty() && mlist.size() != 0) {
                                    tvChoiceCity.setText(mlist.get(0).getName());
                                    tvChoiceCity.setTextColor(getResources().getColor(R.color.black));
                                    cityId = mlist.get(0).getId();
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setShowBottom(true)
                .setHeight(0)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    private void getCityResult() {
        // A fresh list is assigned before the request, so showCityDialog never sees null even if
        // the request fails.
        mlist = new ArrayList<>();
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCityListResult("")
                .compose(RxSchedulers.<CityResult>io_main())
                .subscribe(new RxSubject<CityResult>() {
                    @Override
                    protected void _onNext(CityResult data, String key, String errorKey) {
                        if (data != null && data.getData() != null) {
                            // Items are appended into the existing list object that showCityDialog
                            // reads.
                            for (int i = 0; i < data.getData().size(); i++) {
                                mlist.add(data.getData().get(i));
                            }
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }
}
