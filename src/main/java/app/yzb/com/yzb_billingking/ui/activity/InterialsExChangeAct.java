/*
 * Spends points on one goods item and sends it to a delivery contact, phone and address entered
 * here. onCreate binds the views and wires back and confirm, then init reads the "goodId" and
 * "money" extras and prefills the form from the shared account in APP.accountResult. sureExchange
 * checks the fields, builds a parameter map that CreateSignUtils turns into a sign, and passes the
 * same values to getExchangeGoodsResult. The exchanging flag blocks repeat submits while a call is
 * open. On success the account is fetched again, and only that fetch's callback shows the toast
 * and closes the screen.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.utils.CheckMobileUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.ReGetUserInfo;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换: exchanges points for one goods item ("goodId", its cost "money") once the VIP center's
 * confirm dialog has been accepted. The goods go to the contact, phone and address entered here
 * (prefilled from the account); the exchange (yzb_port/exchangeGoods) spends the points, the
 * account is then reloaded so the new balance shows, and the screen closes.
 */
public class InterialsExChangeAct extends BaseActivity {
    /** The exchange form of yzb_port/exchangeGoods; the withdrawal form is type 2. */
    private static final int TYPE_GOODS = 1;

    private TextView tvTitle;
    private TextView tvMoney;
    private EditText edContact;
    private EditText edTel;
    private EditText edAddress;
    private TextView tvSure;
    /**
     * Both come from the intent in init and are sent unchanged; money is never parsed, only shown
     * and passed as text.
     */
    private String goodId;
    private String money;
    /**
     * Set when a request goes out and cleared only on an error or an offline key, so taps during a
     * call, or after a success, send nothing more.
     */
    private boolean exchanging;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after the views are bound below, because it writes into tvMoney and the
        // edit fields.
        setContentView(R.layout.interials_exchange_act);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        edContact = (EditText) findViewById(R.id.edContact);
        edTel = (EditText) findViewById(R.id.edTel);
        edAddress = (EditText) findViewById(R.id.edAddress);
        tvSure = (TextView) findViewById(R.id.tvSure);
        findViewById(R.id.btn_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureExchange();
            }
        });
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        // getStringExtra gives null for an absent extra, and that null is then shown and sent as
        // it is.
        goodId = getIntent().getStringExtra("goodId");
        money = getIntent().getStringExtra("money");
        // Assumes a login has already filled APP.accountResult; the name, mobile and points shown
        // here all come from it.
        LoginResult.DataBean account = APP.accountResult.getData();
        // With money "500" and 1200 points held, this reads 兑换所需积分：500（现有积分：1200）.
        tvMoney.setText("兑换所需积分：" + money + "（现有积分：" + account.getIntegration() + "）");
        edContact.setText(account.getRealName());
        edTel.setText(account.getMobile());
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分兑换");
    }

    @Override
    public void refreshData() {

    }

    /**
     * Checks contact, then phone, then address, and stops at the first failure with its own toast,
     * so each tap shows at most one message.
     */
    private void sureExchange() {
        final String contact = edContact.getText().toString().trim();
        final String tel = edTel.getText().toString().trim();
        final String address = edAddress.getText().toString().trim();
        if (contact.isEmpty()) {
            ToastUtils.show("请输入收货人");
            return;
        } else if (!CheckMobileUtils.isPhoneNumber(tel)) {
            ToastUtils.show("请输入正确的联系电话");
            return;
        } else if (address.isEmpty()) {
            ToastUtils.show("请输入收货地址");
            return;
        }
        // Placed after validation, so a rejected form never sets the flag; a second tap while a
        // request is open returns here.
        if (exchanging) {
            return;
        }
        exchanging = true;
        String workerId = APP.accountResult.getData().getId();
        // The sign is computed from these pairs, so each value here must match the argument passed
        // to the call below, or the signed set and the sent set differ.
        Map<String, String> map = new HashMap<>();
        map.put("goods.id", goodId);
        map.put("worker.id", workerId);
        map.put("contact", contact);
        map.put("address", address);
        map.put("tel", tel);
        // The map holds type as the text "1", while the call below takes the int TYPE_GOODS.
        map.put("type", "" + TYPE_GOODS);
        map.put("money", money);
        map.put("key", APP.key);
        // One item per exchange; the call passes the same "1" as its last argument.
        map.put("goodsCount", "1");
        // Read once so the signed timestamp and the sent one are the same value.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getExchangeGoodsResult(goodId, workerId, contact, address, tel, TYPE_GOODS, money, APP.key, sign, timeStamp, "1")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // As after a withdrawal, the account is reloaded from the stored login
                        // values before the result is shown.
                        SharedUtils.init(mContext, "loginType");
                        // Reads from the "loginType" preferences opened on the line above, which
                        // must be opened first; id and key come from the same store.
                        int loginType = SharedUtils.getInteger("isLoginType");
                        ReGetUserInfo userInfo = ReGetUserInfo.getAppstartAccountInfo(InterialsExChangeAct.this, loginType,
                                SharedUtils.getString("id"), SharedUtils.getString("key"), 0, mContext, 0, null);
                        // The toast and finish wait for the reload, so the screen closes only
                        // after the account has been fetched again.
                        userInfo.setGetResultListen(new ReGetUserInfo.successListen() {
                            @Override
                            public void Listen() {
                                ToastUtils.show("兑换成功");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared before the base handling so the form can be sent again after a
                        // failed call.
                        exchanging = false;
                        super.onError(e);
                    }

                    @Override
                    protected void errorKey() {
                        exchanging = false;
                        // A rejected key shows the offline notice instead of a toast; the flag is
                        // cleared so the form can be sent again.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }
}
