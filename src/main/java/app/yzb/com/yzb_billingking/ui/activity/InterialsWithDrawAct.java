/*
 * Lets a worker turn points into a cash payout. The screen shows the available balance and the
 * points-to-yuan rate from global app data, and a text watcher recomputes the money amount as the
 * points field changes. The confirm button runs local checks, then asks the server whether this
 * month's withdrawal is still open. When the server allows it and the amount fits the cap for the
 * worker's level, control passes to WithDrawInterialsCodeAct with the account and the points.
 * Everything reads the shared APP.accountResult and APP.baseInfo, which must be filled before this
 * activity starts.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import app.yzb.com.yzb_billingking.ui.bean.CanWithDrawResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckMobileUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分提现
 */

public class InterialsWithDrawAct extends BaseActivity {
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
    /**
     * Holds the payout account typed by the user; the confirm step requires it to pass
     * CheckMobileUtils.isPhoneNumber.
     */
    @Bind(R.id.tvApiAccount)
    EditText tvApiAccount;
    @Bind(R.id.edInterials)
    EditText edInterials;
    @Bind(R.id.tvWithDrawAll)
    TextView tvWithDrawAll;
    @Bind(R.id.tvCanUserInterials)
    TextView tvCanUserInterials;
    @Bind(R.id.tvSureWithDraw)
    TextView tvSureWithDraw;
    @Bind(R.id.edRealName)
    EditText edRealName;
    @Bind(R.id.layoutContent)
    AutoLinearLayout layoutContent;
    @Bind(R.id.tvConversion)
    TextView tvConversion;
    @Bind(R.id.tvCanWithDrawMoney)
    TextView tvCanWithDrawMoney;

    /**
     * Points at the live instance so other code can reach this screen; it is set in onCreate and
     * cleared in onDestroy.
     */
    public static InterialsWithDrawAct interialsWithDrawAct;

    /**
     * ButterKnife.bind has to run before init and initTitle, because both write to bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interials_withdraw_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        interialsWithDrawAct = this;
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (interialsWithDrawAct == this) {
            interialsWithDrawAct = null;
        }
        super.onDestroy();
    }

    /**
     * Fills the balance labels and the rate text, then installs the watcher. It dereferences
     * APP.accountResult.getData() with no null check.
     */
    @Override
    public void init() {
        edInterials.setHint(APP.accountResult.getData().getIntegration()+"");
        tvCanUserInterials.setText("可用积分：" + APP.accountResult.getData().getIntegration() + "分");

        // The rate line is written only when the base info has at least one rate entry; otherwise
        // tvConversion is left untouched.
        if (APP.baseInfo != null && APP.baseInfo.getYzbIntegralRateList()!=null &&
                APP.baseInfo.getYzbIntegralRateList().size()!=0) {
            tvConversion.setText("提现积分：" + APP.baseInfo.getYzbIntegralRateList().get(0).getValue() + "积分=1元人民币");
        }

        edInterials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input clears the money preview and restores the grey color; any other text
                // is parsed and compared with the balance.
                if (s.toString().trim().length() > 0) {
                    long count;
                    try {
                        // Non-numeric or too-long input falls back to Long.MAX_VALUE, so "12a",
                        // for example, is shown as exceeding the balance instead of crashing.
                        count = Long.parseLong(s.toString().trim());
                    } catch (NumberFormatException e) {
                        count = Long.MAX_VALUE;
                    }
                    // With a balance of 300, typing 400 shows the over-limit message in #C24E3E,
                    // while typing 250 restores the grey color and previews the money through
                    // countCanWithDrawMoney.
                    if (count > APP.accountResult.getData().getIntegration()) {
                        tvCanWithDrawMoney.setText("提现积分超出可用积分");
                        tvCanWithDrawMoney.setTextColor(Color.parseColor("#C24E3E"));
                    } else {
                        tvCanUserInterials.setText("可用积分：" + APP.accountResult.getData().getIntegration() + "分");
                        tvCanWithDrawMoney.setTextColor(Color.parseColor("#999999"));
                        countCanWithDrawMoney(s.toString().trim());
                    }
                } else {
                    tvCanUserInterials.setText("可用积分：" + APP.accountResult.getData().getIntegration() + "分");
                    tvCanWithDrawMoney.setText("");
                    tvCanWithDrawMoney.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分提现");
    }

    @OnClick({R.id.btn_left_back, R.id.tvWithDrawAll, R.id.tvSureWithDraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvWithDrawAll:
                // Clearing first means a zero balance leaves the box empty, which the watcher
                // turns into an empty preview, before the toast and the early return.
                edInterials.setText("");
                if (APP.accountResult.getData().getIntegration() == 0) {
                    ToastUtils.show("您现在的积分为0");
                    return;
                }
                // Setting the full balance fires the text watcher, so the money preview updates at
                // once.
                edInterials.setText(APP.accountResult.getData().getIntegration() + "");
                break;
            case R.id.tvSureWithDraw:

                // The whole confirm path runs only when PreventClickUtils.isFastClick(1500)
                // returns true; otherwise the tap does nothing.
                if (PreventClickUtils.isFastClick(1500)) {
                    String apiAccount = tvApiAccount.getText().toString().trim();  //支付宝账号
                    if(apiAccount == null || apiAccount.isEmpty()){
                        ToastUtils.show("请填写支付宝账号");
                        return;
                    }
                    //判断是否是电话号码
                    if(!CheckMobileUtils.isPhoneNumber(apiAccount)){
                        ToastUtils.show("手机号格式有问题");
                        return;
                    }
                    String interials = edInterials.getText().toString().trim(); //提现积分
                    if(interials == null || interials.isEmpty()){
                        ToastUtils.show("请输入提现积分");
                        return;
                    }
                    // Text that is not a valid int leaves interialsInt at 0, so the zero check
                    // below rejects it instead of an error being raised.
                    int interialsInt = 0;
                    try{
                        interialsInt =  Integer.parseInt(interials);
                    }
                    catch (Exception e){
                    }

                    // The order of the checks decides which message appears. With a balance of 50
                    // and input 80, the over-limit toast wins. With a balance of 200 and input 60,
                    // the checks pass until the under-100 rule stops it.
                    if(APP.accountResult.getData().getIntegration()<interialsInt){
                        ToastUtils.show("积分超限");
                        return;
                    }

                    if(APP.accountResult.getData().getIntegration()==0){
                        ToastUtils.show("您当前积分不够");
                        return;
                    }

                    if(interialsInt == 0 ){
                        ToastUtils.show("提现积分不能为0");
                        return;
                    }

                    if(interialsInt< 100){
                        ToastUtils.show("提现积分不能小于100");
                        return;
                      }

                    // An empty string goes in as the real name; apiAccount and the trimmed points
                    // text are what reach the next screen.
                    canWithDraw(interialsInt,"",apiAccount,interials);
                }
                break;
        }
    }


    /**
     * 每月只有一次提现机会，单次提现积分按会员等级分别不能超过500、1000、2000、3000
     */
    private void canWithDraw(final int interialsInt, final String realName,final String apiAccount,final String interials){
        // Shows a loading dialog, signs a request with the worker id, the key and a fresh
        // timestamp, and asks the server whether a withdrawal is still allowed. The dialog is
        // dismissed in the response callback or by sureWithDraw.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("workerId", APP.accountResult.getData().getId());
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The signature is computed over exactly these three map entries, and the same id, key and
        // timestamp are then sent alongside it, so they must stay identical between the map and
        // the call.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getWithDrawInterialsLimit(APP.accountResult.getData().getId(), APP.key, sign, timeStamp)
                .compose(RxSchedulers.<CanWithDrawResult>io_main())
                .subscribe(new RxSubject<CanWithDrawResult>() {
                    @Override
                    protected void _onNext(CanWithDrawResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();
                        // A response value of "N" means this month's single withdrawal is used up;
                        // any other value goes on to the level cap check.
                        if(data.getData().equals("N")){
                            LoadingDialog.dissmiss();
                            ToastUtils.show("您本月已提现，请下个月再提现");
                        }else{
                            if(APP.accountResult.getData().getYzbWorkerLv() != null){
                                int lv = APP.accountResult.getData().getYzbWorkerLv().getLv();
                                // The caps per withdrawal are 500 points for level 1, 1000 for
                                // level 2, 2000 for level 3 and 3000 for level 4. For example, a
                                // level-2 worker asking for 1200 gets the cap toast and stays on
                                // this screen.
                                switch (lv){
                                    case 1:
                                        if(interialsInt>500){
                                            ToastUtils.show("您当前会员等级单次提现积分不能超过500分");
                                        }else{
                                            sureWithDraw(realName,apiAccount,interials);
                                        }
                                        break;
                                    case 2:
                                        if(interialsInt>1000){
                                            ToastUtils.show("您当前会员等级单次提现积分不能超过1000分");
                                        }else{
                                            sureWithDraw(realName,apiAccount,interials);
                                        }
                                        break;
                                    case 3:
                                        if(interialsInt>2000){
                                            ToastUtils.show("您当前会员等级单次提现积分不能超过2000分");
                                        }else{
                                            sureWithDraw(realName,apiAccount,interials);
                                        }
                                        break;
                                    case 4:
                                        if(interialsInt>3000){
                                            ToastUtils.show("您当前会员等级单次提现积分不能超过3000分");
                                        }else{
                                            sureWithDraw(realName,apiAccount,interials);
                                        }
                                        break;
                                    // Levels outside 1 to 4 have no cap here and go straight to
                                    // the next screen.
                                    default:
                                        sureWithDraw(realName,apiAccount,interials);

                                }
                            }

                        }
                    }

                    // On the errorKey callback, this screen only shows the offline notice dialog
                    // through OffLineNoticeDialog.getInstance.
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

                    }
                });


    }






    /**
     * Starts WithDrawInterialsCodeAct with the account as the "tel" extra and the points text as
     * the "money" extra.
     */
    private void sureWithDraw(String contact, String tel, String interials) {
        BaseUtils.with(mContext)
                .put("tel", tel)
                .put("money", interials)
                .into(WithDrawInterialsCodeAct.class);
        // Closes the loading dialog that canWithDraw left open.
        LoadingDialog.dissmiss();
    }


    /**
     * 计算当前能提现的金额
     */
    private void countCanWithDrawMoney(String interials) {
        // Any failure, such as missing base info, an empty rate list or a non-numeric rate, is
        // swallowed and leaves the preview text as it was.
        try {
            // The first rate entry gives how many points make one yuan.
            int aloneRate = Integer.parseInt(APP.baseInfo.getYzbIntegralRateList().get(0).getValue());
            int totalInterials = Integer.parseInt(interials);
            double withDrawMoney = 0;
            // A zero rate would divide by zero, so in that case the amount stays 0. For example, a
            // rate of 100 and 250 points gives 2.5 before PriceNumberFormatUtils formats it.
            if (interials != null && aloneRate != 0) {
                withDrawMoney = (double) totalInterials / aloneRate;
            }
            tvCanWithDrawMoney.setText("提现金额：" + PriceNumberFormatUtils.getPrice(withDrawMoney) + "元");
        } catch (Exception e) {

        }
    }
}
