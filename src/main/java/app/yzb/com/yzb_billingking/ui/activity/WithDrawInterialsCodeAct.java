/*
 * Second step of a points withdrawal: it shows the phone number passed in, requests an SMS code as
 * soon as it opens and sends the withdrawal once the user types a code. setSmSCode stores the
 * CodeKey from the SMS reply, and sureWithDraw later sends it with the typed code, so the confirm
 * request depends on that earlier reply. A 60-second TimeCount disables the get-code text and
 * shows the seconds left. After a successful withdrawal the account info is fetched again, and the
 * screen closes only when that fetch reports back.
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
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class WithDrawInterialsCodeAct extends BaseActivity {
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
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.edCode)
    EditText edCode;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    @Bind(R.id.tvSureWithDraw)
    TextView tvSureWithDraw;
    /**
     * phone and money come from intent extras, CodeKey is filled by the SMS reply and code is read
     * when confirm is tapped. Each stays null until it is set.
     */
    private String phone, money, CodeKey, code;
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_code_interials_layout);
        // Binding must come before init, because init writes to tvPhone, tvGetCode and edCode.
        ButterKnife.bind(this);
        init();
        initTitle();
    }

    @Override
    public void init() {
        // The timer must exist before setSmSCode runs at the end of init, which starts it. It
        // covers 60 s and ticks every 1 s.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        phone = getIntent().getStringExtra("tel");
        money = getIntent().getStringExtra("money");
        tvPhone.setText(phone);
        tvGetCode.setFocusable(false);
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text, for example after the first
                // digit is typed.
                if (s.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
        // Asks for a code as soon as the screen opens, so the user does not need to tap first.
        setSmSCode();
    }


    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分提现");
    }

    @OnClick({R.id.btn_left_back, R.id.imgCance, R.id.tvGetCode, R.id.tvSureWithDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.imgCance:
                // Clearing the text also fires afterTextChanged with length 0, which hides the
                // icon as well.
                edCode.setText("");
                imgCance.setVisibility(View.GONE);
                break;
            case R.id.tvGetCode:
                setSmSCode();
                break;
            case R.id.tvSureWithDraw:
                code = edCode.getText().toString().trim();
                // Any code shorter than four characters, including an empty one, gets the toast.
                // "1234" and longer codes go on to sureWithDraw.
                if (code.isEmpty() || code.length() < 4) {
                    ToastUtils.show("请输入四位数验证码");
                } else {
                    sureWithDraw();
                }
                break;
        }
    }

    private void setSmSCode() {
        // Tapping stays blocked until TimeCount.onFinish makes the text clickable again, 60 s
        // later or on destroy.
        tvGetCode.setClickable(false);
        timeCount.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "tx");
        // The same timestamp is signed and also sent with the request, so both sides sign
        // identical values.
        String timestamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timestamp);
        String codeSign = CreateSignUtils.validateParam(map);
        Log.e("codeSign", codeSign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getSmsCodeForPassWord(phone, "tx", codeSign, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<CodeResult>() {
                    @Override
                    protected void _onNext(CodeResult data, String key, String errorKey) {
                        // Keeps the server's key for this code; sureWithDraw sends it back next to
                        // the typed code.
                        CodeKey = data.getCodeKey();
                        ToastUtils.show("发送成功，请查收");
                        tvGetCode.setClickable(false);
                    }

                    @Override
                    protected void errorKey() {
                        // The errorKey callback shows the offline notice dialog instead of a
                        // toast.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                });
    }

    private void sureWithDraw() {
        Map<String, String> map = new HashMap<>();
        // APP.accountResult must already hold the logged-in worker. Its id is both signed and
        // sent.
        map.put("worker.id", APP.accountResult.getData().getId());
        // contact and address are signed as empty strings, matching the two empty arguments in the
        // request.
        map.put("contact", "");
        map.put("address", "");
        map.put("tel", phone);
        map.put("type", "2");
        map.put("money", money);
        map.put("key", APP.key);
        // CodeKey is null if no SMS reply has arrived yet.
        map.put("codeKey", CodeKey);
        map.put("validateCode", code);
        map.put("mobile", phone);
        String timestamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timestamp);
        String signParam = CreateSignUtils.validateParam(map);
        // The arguments carry the same values as the signed map: 2 as an int here and "2" in the
        // map, with the phone sent twice as tel and mobile.
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getWithDrawInterials(APP.accountResult.getData().getId(),
                        "", "", phone, 2, money, code, APP.key, CodeKey, signParam, timestamp, phone)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // Reads the stored login type, id and key from the "loginType" preferences
                        // so the account can be fetched again with them.
                        SharedUtils.init(mContext, "loginType");
                        int loginType = SharedUtils.getInteger("isLoginType");
                        String appstartId = SharedUtils.getString("id");
                        String appstartKey = SharedUtils.getString("key");
                        ReGetUserInfo userInfo = ReGetUserInfo.getAppstartAccountInfo(WithDrawInterialsCodeAct.this, loginType,
                                appstartId, appstartKey, 0, mContext, 0, null);
                        // The success toast and finish wait for the account refresh listener, so
                        // the next screen sees the updated balance.
                        userInfo.setGetResultListen(new ReGetUserInfo.successListen() {
                            @Override
                            public void Listen() {
                                ToastUtils.show("提现成功");
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // For example, 60000 and 1000 give about sixty onTick calls followed by one onFinish.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            // The null check guards against the timer firing when the view field is not set.
            if (tvGetCode != null) {
                tvGetCode.setFocusable(true);
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetCode != null) {
                // Integer division drops the fraction: 45,300 ms left shows as 45.
                tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            // Calling onFinish restores the label and clickability; cancel then stops any further
            // ticks.
            timeCount.onFinish();
            timeCount.cancel();
        }
        // Also closes the amount-entry screen kept in a static field, if it still exists, so back
        // does not return to it.
        if (InterialsWithDrawAct.interialsWithDrawAct != null) {
            InterialsWithDrawAct.interialsWithDrawAct.finish();
        }
    }
}
