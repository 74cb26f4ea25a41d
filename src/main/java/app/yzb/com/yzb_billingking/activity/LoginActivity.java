/*
 * Runs a login screen with two modes, username plus password and phone plus SMS code, on top of an
 * MVP base activity whose presenter performs the requests. Taps arrive through onViewClicked,
 * which validates the visible inputs and calls the presenter. Results come back through the
 * ILoginView callbacks, where loginSuccuss branches first on the error code and then on the
 * account's check state. Usernames from successful logins are kept as a string set in
 * SharedPreferences, read back in initData and offered in a popup list under the account row. A
 * 60-second TimeCount drives the send-code button's countdown after a code is sent.
 */
package app.yzb.com.yzb_billingking.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.CodeResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.presenter.LoginPresenter;
import app.yzb.com.yzb_billingking.ui.activity.CheckNotAct;
import app.yzb.com.yzb_billingking.ui.activity.RegisterAct;
import app.yzb.com.yzb_billingking.ui.activity.WaitCheckAct;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckMobileUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.view.ILoginView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.RadiusView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The click handlers, the callbacks and onDestroy rely on initData having bound the views and
 * created timeCount, editor and the name collections.
 */
public class LoginActivity extends MvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.edAccount)
    EditText edAccount;
    @Bind(R.id.imgDown)
    ImageView imgDown;
    @Bind(R.id.layoutAccount)
    AutoLinearLayout layoutAccount;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.tvSureLogin)
    TextView tvSureLogin;
    @Bind(R.id.layoutPassword)
    AutoLinearLayout layoutPassword;
    @Bind(R.id.edAccountCode)
    EditText edAccountCode;
    @Bind(R.id.imgDownCode)
    ImageView imgDownCode;
    @Bind(R.id.layoutAccountCode)
    AutoLinearLayout layoutAccountCode;
    @Bind(R.id.ll_pop_hide)
    AutoLinearLayout ll_pop_hide;
    @Bind(R.id.tvLoginSwitch)
    TextView tvLoginSwitch;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.cardView)
    CardView cardView;
    @Bind(R.id.layoutGode)
    AutoLinearLayout layoutGode;
    @Bind(R.id.imgRegister)
    TextView imgRegister;
    @Bind(R.id.fragmentAccount)
    AutoFrameLayout fragmentAccount;
    @Bind(R.id.title_rl)
    AutoRelativeLayout title_rl;
    @Bind(R.id.layoutLoginAccount)
    AutoLinearLayout layoutLoginAccount;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.edInputCode)
    EditText edInputCode;
    @Bind(R.id.btnSendCode)
    TextView btnSendCode;
    /**
     * Selects which branch of the login button runs and which input rows the switch button shows;
     * false means username and password.
     */
    private boolean isCodeLogin = false;
    /**
     * Created once in initData and reused for every code request; onDestroy cancels it.
     */
    private TimeCount timeCount;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Replaced in initData by the set stored under "userNameSets"; a successful login adds the
     * used name to it and writes it back.
     */
    private Set<String> userNameSets = new HashSet<>();
    /**
     * Ordered copy of the stored names that backs the popup list; it is filled only in initData,
     * and popup item positions index into it.
     */
    private List<String> userNameList = new ArrayList<>();
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    /**
     * Key returned by a successful code request; it stays null until then, and code login refuses
     * to proceed while it is null.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Binding has to come first because the visibility calls below use imgDown.
        ButterKnife.bind(this);
        // 60000 ms in 1000 ms steps, so the countdown runs for about a minute with one tick per
        // second.
        timeCount = new TimeCount(60000, 1000);
        // Mode 0 is MODE_PRIVATE; the editor is taken once here and reused when a login succeeds.
        sharedPreferences = getSharedPreferences("loginUserName", 0);
        editor = sharedPreferences.edit();
        // The empty default means a first launch yields size 0, which hides the dropdown arrow
        // below.
        userNameSets = sharedPreferences.getStringSet("userNameSets", new HashSet<String>());
        if (userNameSets.size() > 0) {
            imgDown.setVisibility(View.VISIBLE);
            // Set iteration order is not guaranteed, so the popup order need not match the order
            // in which names were saved.
            for (String s : userNameSets) {
                userNameList.add(s);
            }
        } else {
            imgDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 创建P对象
     */
    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * One handler for all the listened views; the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.btn_left_back, R.id.imgDown, R.id.imgRegister, R.id.edAccount, R.id.imgDownCode, R.id.btnSendCode, R.id.tvSureLogin, R.id.tvLoginSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back://返回
                // Posts an event with code 34 and a true flag before closing; the hardware back
                // key in onKeyDown posts the same code without the flag.
                EventBus.getDefault().post(new EventCenter<>(34, true));
                finish();
                break;
            case R.id.imgDown://下拉
                // Acts as a toggle: a showing popup is closed, otherwise a new popup is built, and
                // the arrow icon flips to match.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    imgDown.setImageResource(R.mipmap.arrows_down_login);
                } else {
                    showPopupWindow();
                    imgDown.setImageResource(R.mipmap.arrows_up_login);
                }
                break;
            case R.id.imgRegister://注册
                BaseUtils.with(this).into(RegisterAct.class);
                break;
            case R.id.edAccount://账号
                // Tapping the account field only closes an open name list and resets the arrow; it
                // never opens one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    imgDown.setImageResource(R.mipmap.arrows_down_login);
                }

                break;
            case R.id.btnSendCode://获取验证码
                // The phone text is passed exactly as typed, without the checks that the login
                // branch applies.
                presenter.getSMSCode(edAccountCode.getText().toString());
                break;
            case R.id.tvSureLogin://确定登录
                // Disabled against repeated submission. Every early return below re-enables it,
                // and after a request loginSuccuss or loginFail re-enables it.
                tvSureLogin.setClickable(false);
                if (isCodeLogin) {
                    if (edAccountCode.getText().toString().isEmpty()) {
                        ToastUtils.show("请输入手机号！");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    // The number must be exactly 11 characters long and must also pass the pattern
                    // check. For example, a 10-character entry is rejected on length before the
                    // pattern check runs.
                    if (edAccountCode.getText().toString().length() != 11 || !CheckMobileUtils.isPhoneNumber(edAccountCode.getText().toString())) {
                        ToastUtils.show("您输入的手机号有误");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    // The code must be exactly 4 characters, so "123" or "12345" stops here.
                    if (edInputCode.getText().toString() == null || edInputCode.getText().toString().isEmpty() || edInputCode.getText().toString().length() != 4) {
                        ToastUtils.show("请输入4位数验证码");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    // The key from getCodeSuccuss must exist, so a user who typed a code without
                    // requesting one is stopped here.
                    if (code == null) {
                        ToastUtils.show("请获取验证码");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    // Sends the phone, the typed code and the server-issued key together.
                    presenter.codeLogin(edAccountCode.getText().toString(), edInputCode.getText().toString(), code);
                } else {
                    if (edAccount.getText().toString().isEmpty()) {
                        ToastUtils.show("请输入用户名！");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    // The password is trimmed for both the empty check and the request, while the
                    // username is sent untrimmed.
                    if (edPassword.getText().toString().trim().isEmpty()) {
                        ToastUtils.show("请输入密码！");
                        tvSureLogin.setClickable(true);
                        return;
                    }
                    presenter.userNameLogin(edAccount.getText().toString(), edPassword.getText().toString().trim());
                }
                break;
            case R.id.tvLoginSwitch://登录切换
                // The arrow is reset on every mode change, and the card view is hidden in both
                // directions.
                imgDown.setImageResource(R.mipmap.arrows_down_login);
                // Each branch flips isCodeLogin and swaps the paired rows, password row with code
                // row and account row with phone row. The switch button's text then names the
                // other mode.
                if (!isCodeLogin) {
                    isCodeLogin = true;
                    cardView.setVisibility(View.GONE);
                    tvLoginSwitch.setText("密码登录");
                    layoutPassword.setVisibility(View.GONE);
                    layoutGode.setVisibility(View.VISIBLE);

                    layoutAccount.setVisibility(View.GONE);
                    layoutAccountCode.setVisibility(View.VISIBLE);
                    edInputCode.setVisibility(View.VISIBLE);
                } else {
                    isCodeLogin = false;
                    cardView.setVisibility(View.GONE);
                    tvLoginSwitch.setText("验证码登录");
                    layoutPassword.setVisibility(View.VISIBLE);
                    layoutGode.setVisibility(View.GONE);

                    layoutAccount.setVisibility(View.VISIBLE);
                    layoutAccountCode.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 弹出pop
     */
    public void showPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new content view and popup are built on every call, so popupWindow always refers to
        // the latest one.
        View contentView = layoutInflater.inflate(R.layout.login_down_layout, null);
        RadiusView radiview = (RadiusView) contentView.findViewById(R.id.radiusview);
        radiview.setRadius(getResources().getDimension(R.dimen.dp_20), getResources().getDimension(R.dimen.dp_20), getResources().getDimension(R.dimen.dp_20), getResources().getDimension(R.dimen.dp_20));

        int color = Color.parseColor("#FFB89C");
        radiview.setShadow(0, 0, 12, color);
        // measure(0, 0) passes unspecified specs, letting the content size itself before the popup
        // is created.
        contentView.measure(0, 0);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        // The width follows the account row's current width so the list lines up with it; the
        // height wraps the content.
        popupWindow = new PopupWindow(contentView, layoutLoginAccount.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Requests that the popup work with the soft keyboard while the keyboard is shown.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Anchored directly below layoutLoginAccount with no offset.
        popupWindow.showAsDropDown(layoutLoginAccount, 0, 0);
        // Resetting the arrow on dismiss also covers closures that do not go through
        // onViewClicked, such as picking an item.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgDown.setImageResource(R.mipmap.arrows_down_login);
            }
        });
        initRecyclerView(userNameList, recyclerView, popupWindow);
    }

    /**
     * 账号下拉列表初始化
     *
     * @param mList
     * @param mRecyclerView
     * @param popupWindow
     */
    private void initRecyclerView(final List<String> mList, RecyclerView mRecyclerView, final PopupWindow popupWindow) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // A divider decoration is added on each call; because the RecyclerView is new each time,
        // the decorations do not pile up.
        mRecyclerView.addItemDecoration(new ReItemDivider(this, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        SingleReAdpt<String> stringSingleReAdpt = new SingleReAdpt<String>(this,
                mList, R.layout.item_account_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                TextView textView = (TextView) holder.getView(R.id.tvAccount);
                textView.setText(item);
                View line = holder.getView(R.id.line);
                // The separator is hidden on the last row only: with three names, rows 0 and 1
                // show it and row 2 does not.
                if (position == mList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

            }
        };
        stringSingleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes userNameList, the same list the adapter shows, so the
                // picked name goes into the account field before the popup closes.
                edAccount.setText(userNameList.get(position));
                popupWindow.dismiss();
            }
        });
        mRecyclerView.setAdapter(stringSingleReAdpt);
    }

    @Override
    public void loginSuccuss(final LoginResult result, String userName) {
        // Re-enabled first so that every branch below leaves the login button usable again.
        tvSureLogin.setClickable(true);
        // Codes 008, 007, 018 and 019 each end with a message. Any other code is treated as a
        // completed login, and the account's check state decides the next step.
        if (result.getErrorCode().equals("008")) {
            ToastUtils.show("当前账号为注册！");
        } else if (result.getErrorCode().equals("007")) {
            ToastUtils.show("用户名或密码错误！");
            dissLoading();
        } else if (result.getErrorCode().equals("018")) {
            dissLoading();
            TipDialogUtils
                    .init(this, getSupportFragmentManager())
                    .setTitle("提示", true).setContest("您的公司会员已过期，请联系管理员前往后台续费！").setBottomtest("确定").setShowBottom(true).setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else if (result.getErrorCode().equals("019")) {
            dissLoading();
            TipDialogUtils
                    .init(this, getSupportFragmentManager())
                    .setTitle("提示", true).setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + result.getBody().getData().getCityMobile() + ")").setBottomtest("确定").setShowBottom(true).setShowChoiceBtn(false)
                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                        @Override
                        public void bottomListen(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        } else {
            // SharedUtils is initialised with the "loginType" name before any put call in the
            // branches below.
            SharedUtils.init(this, "loginType");
            // Only states 1 to 4 are handled; any other value leaves the screen as it is, with no
            // message.
            int isCheck = result.getBody().getData().getIsCheck();
            if (isCheck == 1) {
                // The account body and key are stored in static fields on APP and are also
                // persisted further down.
                APP.accountResult = result.getBody();
                APP.key = result.getKey();
                // Hides the soft keyboard for this window before the screen finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                saveObjectUtils.putBean(this, "userData", result.getBody(), "user");
                // Adds the name passed with this result to the remembered set; a repeated name
                // adds nothing new.
                userNameSets.add(userName);
                // Both commits write synchronously; the key is removed first and then the whole
                // set is written again.
                editor.remove("userNameSets").commit();
                editor.putStringSet("userNameSets", userNameSets).commit();
                // isLogin true and isLoginType 0 are stored together with the phone, key and id of
                // this account.
                SharedUtils.put("isLogin", true);
                SharedUtils.put("isLoginType", 0);
                SharedUtils.put("phone", result.getBody().getData().getMobile());
                SharedUtils.put("key", result.getKey());
                SharedUtils.put("id", result.getBody().getData().getId());
                // Two events, codes 34 and 153, are posted before the screen closes.
                EventBus.getDefault().post(new EventCenter<>(34));
                EventBus.getDefault().post(new EventCenter<>(153));
                finish();
            } else if (isCheck == 2) {
                // States 2, 3 and 4 each open a different follow-up screen and store isLogin
                // false; finish is not called, so this screen stays open behind them.
                BaseUtils.with(this).into(CheckNotAct.class);
                SharedUtils.put("isLogin", false);
            } else if (isCheck == 3) {
                BaseUtils.with(this).into(WaitCheckAct.class);
                SharedUtils.put("isLogin", false);
            } else if (isCheck == 4) {
                // The extra "type" with value 1 is passed along to CompletionDataActivity.
                BaseUtils.with(this).put("type", 1).into(CompletionDataActivity.class);
                SharedUtils.put("isLogin", false);
            }
        }
    }

    @Override
    public void loginFail(String errorCode) {
        // Re-enabled so the user can retry; the message is shown exactly as received.
        tvSureLogin.setClickable(true);
        ToastUtils.show(errorCode);
    }

    @Override
    public void getCodeSuccuss(CodeResult codeResult) {
        // Starts the 60-second countdown; the send button stays disabled until TimeCount.onFinish
        // re-enables it.
        timeCount.start();
        // Overwrites any earlier key, so a code login uses the key from the latest request.
        code = codeResult.getBody().getCodeKey();
        ToastUtils.show("发送成功，请查收");
        btnSendCode.setClickable(false);
    }

    @Override
    public void getCodeFail(String msg) {
        // On failure the timer is not started and the send button stays clickable.
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling onFinish restores the button's text, color and clickability, and cancel then
        // stops any further ticks.
        timeCount.onFinish();
        timeCount.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled here, and the default back handling is
        // skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Posts code 34 without the flag that the title back button adds.
            EventBus.getDefault().post(new EventCenter<>(34));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Counts down the wait before the next code request on btnSendCode; getCodeSuccuss starts it,
     * and onFinish hands the button back.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left by integer division, so 42500 ms shows 42, in a grey
            // text color.
            btnSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setTextColor(Color.parseColor("#b2b2b2"));
        }

        @Override
        public void onFinish() {
            // The null check lets onFinish run even after the binder's unbind has set btnSendCode
            // to null.
            if (btnSendCode != null) {
                btnSendCode.setText("获取验证码");
                btnSendCode.setTextColor(Color.parseColor("#42a5f5"));
                btnSendCode.setClickable(true);
            }
        }
    }
}
