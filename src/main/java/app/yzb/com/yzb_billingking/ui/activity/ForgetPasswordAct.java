/*
 * Password reset screen: the phone number is prefilled from the loaded account, a send-code tap
 * validates it, starts a 60 s countdown on the code button, and requests an SMS code whose
 * returned codeKey is kept in CodeKey. Save checks the inputs, transforms the password with
 * CreateSignUtils, signs the parameters with a timestamp, and posts the reset together with
 * CodeKey. On success, a dialog's confirm button stops the countdown, closes PassWordAct if it is
 * still open, reloads account info from shared preferences, and finishes the screen. Focus
 * listeners swap each input row's background between orange and white, and text watchers show a
 * clear icon while its field has text.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import app.yzb.com.yzb_billingking.ui.bean.CodeResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;
import app.yzb.com.yzb_billingking.widget.PasswordTextWatcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordAct extends BaseActivity {
    /**
     * Filled by the generated binder during ButterKnife.bind, which assigns these package-private
     * fields directly; they are null again after unbind.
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
    @Bind(R.id.ll_phone)
    AutoLinearLayout ll_phone;
    @Bind(R.id.ll_password)
    AutoLinearLayout ll_password;
    @Bind(R.id.ll_code)
    AutoLinearLayout ll_code;
    /**
     * Typed as TextView; only its text is read, and its focus listener restyles ll_phone.
     */
    @Bind(R.id.edPhone)
    TextView edPhone;//手机号码
    @Bind(R.id.edPassword)
    EditText edPassword;//输入新密码
    @Bind(R.id.edCode)
    EditText edCode;//验证码
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;//确认保存
    @Bind(R.id.tvCode)
    TextView tvCode;//获取验证码
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;//取消一
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;//取消二
    /**
     * Created in init, and used by the send-code path, the success dialog and onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Starts empty and is replaced by the codeKey from the latest successful SMS response;
     * savePassWord sends whatever it holds at that moment.
     */
    private String CodeKey="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        // Binding must follow setContentView so the ids exist in the inflated layout, and init and
        // initTitle come after it because both use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }
    @Override
    public void init() {
        // A 60000 ms total with 1000 ms ticks, so the code button shows a seconds countdown for
        // one minute.
        timeCount = new TimeCount(60000, 1000);
        // Index 0 makes the focus listener restyle ll_password and index 1 restyle ll_code; the
        // clear-icon behaviour is the same for both.
        initAllEditText(edPassword,imgCanceOne,0);//密码
        initAllEditText(edCode,imgCanceTwo,1);//验证码
        // The phone row only toggles its highlight; it has no clear icon.
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ll_phone.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    ll_phone.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });

        // Adds a second watcher to edPassword beside the one from initAllEditText, so both run on
        // every edit.
        initPasswordTextWatcher(edPassword);//密码监听
    }

    /**
     * BaseActivity hook that does nothing on this screen.
     */
    @Override
    public void refreshData() {

    }
    /**
     * Each override only calls super, so the behaviour is exactly that of PasswordTextWatcher.
     */
    private void initPasswordTextWatcher(EditText passwordEditText) {
        passwordEditText.addTextChangedListener(new PasswordTextWatcher(passwordEditText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
    }
    @Override
    protected void initTitle() {
        tvTitle.setText("重置密码");
        // Prefills the phone only when an account is loaded; getData() is then dereferenced
        // without a further check.
        if (APP.accountResult != null){
            edPhone.setText(APP.accountResult.getData().getMobile());
        }
    }

    @OnClick({R.id.layoutSave, R.id.btn_left_back, R.id.tvCode,R.id.imgCanceOne,R.id.imgCanceTwo})
    public void onViewClicked(View view) {
        // All five click listeners from the binder land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.layoutSave://保存密码
                // Values are trimmed, so whitespace-only input counts as empty in the checks.
                savePassWord(edPhone.getText().toString().trim(),edPassword.getText().toString().trim(),edCode.getText().toString().trim());
                break;
            case R.id.btn_left_back://返回
                finish();
                break;
            case R.id.tvCode://获取验证码
                setSmSCode(edPhone.getText().toString().trim());
                break;
            case R.id.imgCanceOne://输入密码取消
                edPassword.setText("");
                break;
            case R.id.imgCanceTwo://输入验证码取消
                edCode.setText("");
                break;
        }
    }
    /**
     * Attaches a focus listener that highlights the row chosen by index and hides the clear icon
     * on blur, plus a watcher that shows the icon whenever the field has text.
     */
    private void initAllEditText(final EditText editText, final ImageView imgCance,final int index) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                   switch (index){
                       case 0://密码
                           ll_password.setBackgroundResource(R.drawable.shape_orange_round_bk);
                           break;
                       case 1://验证码
                           ll_code.setBackgroundResource(R.drawable.shape_orange_round_bk);
                           break;
                   }
                } else {
                   // The icon is hidden on blur even if text remains; it only comes back after the
                   // next edit fires afterTextChanged.
                   imgCance.setVisibility(View.GONE);
                    switch (index){
                        case 0://密码
                            ll_password.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                        case 1://验证码
                            ll_code.setBackgroundResource(R.drawable.shape_white_round_bk);
                            break;
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tapping the clear icon sets the text to empty, which fires this watcher and
                // hides the icon again.
                if (editable.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
    }

    //    手机验证码
    private void setSmSCode(String phones) {
        // Checks run in order: empty, then mobile format via StringUtil. Only a number passing
        // both starts the countdown and the request.
        if (phones.isEmpty()) {
            ToastUtils.show("请输入手机号！");
        } else if (StringUtil.isNotMobileNO(phones)) {
            ToastUtils.show("请输入正确的手机号！");
        } else {
            // The countdown starts and the button is disabled before the request goes out, so
            // repeat taps cannot resend; only TimeCount.onFinish makes it clickable again.
            timeCount.start();
            tvCode.setClickable(false);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("mobile", phones);
            paramsMap.put("type","2");
            String time = DateUtils.getTimestamp() + "";
            paramsMap.put("timeStamp", time);
            // The sign is computed from the same mobile, type and timeStamp values that are passed
            // to getSmsCodeForPassWord below.
            String sign = CreateSignUtils.validateParam(paramsMap);
            Log.e("codeSign", sign);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getSmsCodeForPassWord(phones,"2", sign, time)
                    .compose(RxSchedulers.<CodeResult>io_main())
                    .subscribe(new RxSubject<CodeResult>() {
                        @Override
                        protected void _onNext(CodeResult data, String key, String errorKey) {
                            // Keeps the key that savePassWord must send back with the typed code.
                            CodeKey = data.getCodeKey();
                            ToastUtils.show("发送成功，请查收");
                            tvCode.setClickable(false);
                        }

                        @Override
                        protected void errorKey() {
                            // The error-key callback shows the offline notice dialog instead of a
                            // toast.
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }


    }
    //    保存密码
    private void savePassWord(String edPhone,String password,String vioce){
       // Checks in order: phone empty, password empty, password length outside 6 to 20, code
       // empty. For example, a 5-character password stops at the length check with the same
       // message as an empty one.
       if (edPhone.isEmpty()){
           ToastUtils.show("请输入手机号");
           return;
       }else if(password.isEmpty()){
           ToastUtils.show("请输入6-20位新密码");
           return;
       }else if (password.length()<6||password.length()>20){
           ToastUtils.show("请输入6-20位新密码");
           return;
       }
        else if (vioce.isEmpty()){
           ToastUtils.show("请输入4位数验证码");
           return;
       }
    else if (password.length()<6){
           ToastUtils.show("密码等级太低，长度最少要6位");
           return;
       }
        // The password is transformed by CreateSignUtils.passWord, and only the transformed value
        // goes into the map and the request.
        String newPassWord = CreateSignUtils.passWord(password);
        Map<String, String> paramsMap = new HashMap<>();
        // Requires APP.accountResult to be loaded, because its id is read here without a null
        // check.
        paramsMap.put("id", APP.accountResult.getData().getId());
        paramsMap.put("newPassword", newPassWord);
        paramsMap.put("mobile", edPhone);
        paramsMap.put("codeKey", CodeKey);
        paramsMap.put("validateCode", vioce);
        paramsMap.put("key", APP.key);
        String timestamp = String.valueOf(DateUtils.getTimestamp());
        paramsMap.put("timeStamp", timestamp);
        // The sign covers all seven map entries, which match the values passed to
        // getResetPassWord.
        String sign = CreateSignUtils.validateParam(paramsMap);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getResetPassWord(APP.accountResult.getData().getId(), newPassWord,edPhone,CodeKey,vioce, APP.key, sign, timestamp)
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ForgetPasswordAct.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("成功");
                        sweetAlertDialog.setContentText("您已成功修改密码");
                        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // onFinish restores the button label and clickability, then cancel
                                // stops any further ticks.
                                timeCount.onFinish();
                                timeCount.cancel();
                                // Prepares the "loginType" preferences before isLoginType, id and
                                // key are read from them below.
                                SharedUtils.init(mContext, "loginType");
                                // PassWordAct.passWordAct is null once that screen is destroyed.
                                if (PassWordAct.passWordAct != null) {
                                    PassWordAct.passWordAct.finish();
                                }
                                // Reloads account info with the stored login type, id and key
                                // before this screen closes.
                                ReGetUserInfo.getAppstartAccountInfo(ForgetPasswordAct.this, SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), 0, mContext, 0, null);
                                finish();
                            }
                        });
                        sweetAlertDialog.show();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Inner class so its callbacks can update tvCode directly: it ticks down the label and
     * re-enables the button when done.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left. For example, 37500 ms shows 37 because 37500 / 1000 = 37
            // in integer division.
            tvCode.setText("获取验证码(" + (millisUntilFinished / 1000) + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and resets the button label, and catches any exception from these
        // calls so onDestroy still completes.
        try {
            timeCount.cancel();
            timeCount.onFinish();
        } catch (Exception e) {

        }
    }
}
