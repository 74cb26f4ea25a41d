/*
 * Runs the login screen, which switches between an account-or-phone plus password form and a phone
 * plus SMS code form, tracked by loginType and loginTypeBool. Typing in either account field opens
 * a history suggestion popup through AccountDownUtils, and the arrow icons toggle that popup with
 * a 500 ms guard based on startDate. The login button validates input and sends one of three
 * signed Retrofit requests. Each response is dispatched by errorKey to a toast or tip dialog, or,
 * on success, stored in APP and SharedUtils and routed by isCheck to a follow-up screen or to
 * HomeAct. The SMS request supplies codeKey for the code login and starts the 60-second TimeCount
 * that locks btnSendCode, while two SQLite helpers hold the names of successful logins for each
 * mode.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.sqlite.DBHelper;
import app.yzb.com.yzb_billingking.sqlite.MySqlite;
import app.yzb.com.yzb_billingking.ui.bean.CodeResult;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.utils.AccountDownUtils;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckMobileUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ShowDrawDilaog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页面
 */

public class LoginAct extends BaseActivity {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.title_rl)
    AutoRelativeLayout title_rl;
    @Bind(R.id.layoutPassword)
    AutoLinearLayout layoutPassword;
    @Bind(R.id.layoutGode)
    AutoLinearLayout layoutGode;
    @Bind(R.id.edAccount)
    EditText edAccount;
    @Bind(R.id.imgDown)
    ImageView imgDown;
    @Bind(R.id.edPassword)
    EditText edPassword;
    @Bind(R.id.tvSureLogin)
    TextView tvSureLogin;
    @Bind(R.id.layoutAccount)
    AutoLinearLayout layoutAccount;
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
    @Bind(R.id.imgRegister)
    TextView imgRegister;
    @Bind(R.id.fragmentAccount)
    AutoFrameLayout fragmentAccount;
    @Bind(R.id.layoutLoginAccount)
    AutoLinearLayout layoutLoginAccount;
    private int loginType = 1;//1-账号/手机号密码登录 0-验证码登录
    /**
     * Mirrors loginType: it is true while loginType is 1. tvLoginSwitch flips both together, so
     * they must never be changed separately.
     */
    private boolean loginTypeBool = true;
    /**
     * There is one helper and one database per history table. sql receives names from both
     * password logins, and sqlMobile receives phones from code logins; getPopList chooses between
     * them by type.
     */
    private DBHelper dbHelper;
    private SQLiteDatabase sql;
    private DBHelper dbHelperMobile;
    private SQLiteDatabase sqlMobile;
    /**
     * Created once in init. The login success paths and onDestroy call onFinish and then cancel on
     * it, so it must exist before any request can return.
     */
    private TimeCount timeCount;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.edInputCode)
    EditText edInputCode;
    @Bind(R.id.btnSendCode)
    TextView btnSendCode;
    /**
     * Captured by the watcher once the field reaches 4 characters, and re-read when login is
     * pressed, so it holds the code that getLoginResult sends.
     */
    private String inputCode;//输入的验证码
    private SimpleDateFormat df;//设置日期格式



    /**
     * ButterKnife.bind must follow setContentView because it looks views up in the inflated
     * layout. init must follow bind because every listener it adds uses a bound field. On API 21
     * and above, the status bar gets the light-icon flag and a fixed color before StatusBarUtil
     * applies its own light mode.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        setImmerseLayout(title_rl);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#66b7e3"));
        }
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
    }

    @Override
    public void init() {

        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        // startDate starts at creation time, so an arrow tap within 500 ms of opening the screen
        // leaves the popup closed.
        startDate = new Date(System.currentTimeMillis());
        curDate = new Date(System.currentTimeMillis());

        dbHelper = new DBHelper(this, "user", null, 1);
        // getWritableDatabase opens or creates the database. Both handles stay open until
        // onDestroy closes their helpers.
        sql = dbHelper.getWritableDatabase();

        dbHelperMobile = new DBHelper(this, "userMobile", null, 1);
        sqlMobile = dbHelperMobile.getWritableDatabase();

        // The page starts in password mode, so only the type-1 history decides whether imgDown
        // shows. INVISIBLE keeps the arrow's space in the row, so the layout does not shift.
        List<String> popList = getPopList(1, "");
        if (popList != null && popList.size() > 0) {
            imgDown.setVisibility(View.VISIBLE);
        } else {
            imgDown.setVisibility(View.INVISIBLE);
        }

        // Counts down 60000 ms in 1000 ms steps. onTick fires about once a second with the time
        // left, and onFinish fires after a minute unless cancel runs first.
        timeCount = new TimeCount(60000, 1000);


        edInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the trimmed text is exactly 4 characters, for example when the
                // fourth digit is typed. toggleSoftInput with HIDE_NOT_ALWAYS then toggles the
                // soft keyboard, which hides it while it is showing.
                if (s.toString().trim().length() == 4) {
                    inputCode = edInputCode.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                }
            }
        });

        // Returning false leaves the touch to the EditText's own handling, so focus and cursor
        // placement still work; this listener only makes the cursor visible.
        edInputCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edInputCode.setCursorVisible(true);
                return false;
            }
        });

        // While a field has focus, its container gets the orange outline; otherwise it gets the
        // white one. The same pattern repeats below for the account, phone and password fields.
        edInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutGode.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    layoutGode.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });
        edAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new popup helper is built for layoutLoginAccount on every text change. This
                // field uses type 1 and the phone field's watcher uses type 2.
                AccountDownUtils downUtils = AccountDownUtils.initPopWindow(mContext, layoutLoginAccount, 1);
                // The dismiss listener is registered before showing, so closing the popup in any
                // way resets the arrow and brings ll_pop_hide back.
                downUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (imgDown != null) {
                            imgDown.setImageResource(R.drawable.arrows_down_login);
                        }
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                });
                // Non-empty text filters the list by what was typed and shows the popup. isShowing
                // then decides the arrow image and ll_pop_hide, so the icons follow the popup's
                // actual state rather than assuming it opened.
                if (s.toString().length() > 0) {
                    downUtils.setDataAndUpdata(edAccount.getText().toString());
                    downUtils.setItemListen(new ShowDrawDilaog.ItemListen() {
                        @Override
                        public void itemListen(String contest) {
                            // Setting the text from a picked suggestion runs this watcher again.
                            // The selection then moves the cursor to the trimmed length of the new
                            // text.
                            edAccount.setText(contest);
                            edAccount.setSelection(edAccount.getText().toString().trim().length());
                        }
                    });
                    downUtils.showPopWindow();
                    if (downUtils.getPopWindow().isShowing()) {
                        if (imgDown != null) {
                            imgDown.setImageResource(R.drawable.arrows_up_login);
                        }
                        ll_pop_hide.setVisibility(View.INVISIBLE);
                    } else {
                        if (imgDown != null) {
                            imgDown.setImageResource(R.drawable.arrows_down_login);
                        }
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the field is cleared, the popup is hidden and ll_pop_hide is shown
                    // again.
                    ll_pop_hide.setVisibility(View.VISIBLE);
                    downUtils.dimissWindow();
                }
            }
        });

        edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutAccount.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    layoutAccount.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });

        edAccountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the account watcher, but with type 2, imgDownCode and the phone
                // field.
                AccountDownUtils downUtils = AccountDownUtils.initPopWindow(mContext, layoutLoginAccount, 2);
                downUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (imgDownCode != null) {
                            imgDownCode.setImageResource(R.drawable.arrows_down_login);
                        }
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                });
                if (s.toString().length() > 0) {
                    downUtils.setDataAndUpdata(edAccountCode.getText().toString());
                    downUtils.setItemListen(new ShowDrawDilaog.ItemListen() {
                        @Override
                        public void itemListen(String contest) {
                            edAccountCode.setText(contest);
                            edAccountCode.setSelection(edAccountCode.getText().toString().trim().length());
                        }
                    });
                    downUtils.showPopWindow();
                    if (downUtils.getPopWindow().isShowing()) {
                        if (imgDownCode != null) {
                            imgDownCode.setImageResource(R.drawable.arrows_up_login);
                        }
                        ll_pop_hide.setVisibility(View.INVISIBLE);
                    } else {
                        if (imgDownCode != null) {
                            imgDownCode.setImageResource(R.drawable.arrows_down_login);
                        }
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_pop_hide.setVisibility(View.VISIBLE);
                    downUtils.dimissWindow();
                }
            }
        });

        edAccountCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutAccountCode.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    layoutAccountCode.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the password has at least one character; GONE
                // removes its space when the field is empty.
                if (s.toString().length() > 0) {
                    imgCanceOne.setVisibility(View.VISIBLE);
                } else {
                    imgCanceOne.setVisibility(View.GONE);
                }
            }
        });

        edPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutPassword.setBackgroundResource(R.drawable.shape_orange_round_bk);
                } else {
                    layoutPassword.setBackgroundResource(R.drawable.shape_white_round_bk);
                }
            }
        });

        // Clearing the text also fires the password watcher, which hides the icon as well; both
        // routes end with the icon GONE.
        imgCanceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edPassword.setText("");
                imgCanceOne.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshData() {

    }


    //查询本地保存的历史账号
    private List<String> getPopList(int mType, String text) {
        List<String> mList = null;
        if (mType == 1) {
            mList = MySqlite.queryUserData(sql, text);
        } else {
            mList = MySqlite.queryUserMobileData(sqlMobile, text);
        }
        return mList;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitle() {

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.btn_left_back, R.id.btnSendCode, R.id.imgDownCode, R.id.imgDown, R.id.tvSureLogin, R.id.tvLoginSwitch, R.id.imgRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // The back arrow finishes every activity tracked by ActivityCollector and opens
                // HomeAct, the same as the hardware back key in onKeyDown.
                ActivityCollector.finishAll();
                BaseUtils.with(mContext).into(HomeAct.class);
                finish();

                break;
            case R.id.imgDown:
                // The list is refreshed through setDataAndUpdata before getList decides anything,
                // so the checks below see current history.
                AccountDownUtils accountDownUtils = AccountDownUtils.initPopWindow(mContext, layoutLoginAccount, 1);
                accountDownUtils.setDataAndUpdata("");
                if (accountDownUtils.getList() != null && accountDownUtils.getList().size() > 0) {
                    curDate = new Date(System.currentTimeMillis());
                    // A tap is allowed to open the popup only when more than 500 ms have passed
                    // since startDate. For example, if the popup was dismissed at 10000 ms and the
                    // arrow was tapped at 10300 ms, the difference is 300, so isShowDraw becomes
                    // false. The popup then stays closed instead of reopening right after its
                    // dismissal.
                    if (curDate.getTime() - startDate.getTime() > 500) {
                        isShowDraw = true;
                    } else {
                        isShowDraw = false;
                    }
                }

                // Dismissal records the time in startDate, which feeds the 500 ms check on the
                // next tap, and resets the arrow and ll_pop_hide.
                accountDownUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        startDate = new Date(System.currentTimeMillis());
                        if (imgDown != null) {
                            imgDown.setImageResource(R.drawable.arrows_down_login);
                        }
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                });
                accountDownUtils.setItemListen(new ShowDrawDilaog.ItemListen() {
                    @Override
                    public void itemListen(String contest) {
                        imgDown.setImageResource(R.drawable.arrows_down_login);
                        edAccount.setText(contest);
                        edAccount.setSelection(edAccount.getText().toString().trim().length());
                    }
                });
                // Toggle step: when isShowDraw is true, the popup opens and the flag flips to
                // false, so the next tap closes it. Otherwise the popup closes and the flag
                // returns to true. With a null or empty list, nothing here runs.
                if (accountDownUtils.getList() != null && accountDownUtils.getList().size() > 0) {
                    if (isShowDraw) {
                        imgDown.setImageResource(R.drawable.arrows_up_login);
                        accountDownUtils.showPopWindow();
                        isShowDraw = false;
                        ll_pop_hide.setVisibility(View.INVISIBLE);
                    } else {
                        imgDown.setImageResource(R.drawable.arrows_down_login);
                        accountDownUtils.dimissWindow();
                        isShowDraw = true;
                    }
                }

                break;
            case R.id.imgRegister:
                BaseUtils.with(mContext).into(RegisterAct.class);

                break;

            case R.id.imgDownCode:
                // Mirrors the imgDown branch for the phone field. It has its own flag,
                // isShowDrawCode, but shares startDate, so dismissing either popup also delays the
                // other arrow.
                AccountDownUtils accountDownUtils2 = AccountDownUtils.initPopWindow(mContext, layoutLoginAccount, 2);
                accountDownUtils2.setDataAndUpdata("");
                if (accountDownUtils2.getList() != null && accountDownUtils2.getList().size() > 0) {
                    curDate = new Date(System.currentTimeMillis());
                    if (curDate.getTime() - startDate.getTime() > 500) {
                        isShowDrawCode = true;
                    } else {
                        isShowDrawCode = false;
                    }
                }
                accountDownUtils2.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        startDate = new Date(System.currentTimeMillis());
                        imgDownCode.setImageResource(R.drawable.arrows_down_login);
                        ll_pop_hide.setVisibility(View.VISIBLE);
                    }
                });
                accountDownUtils2.setItemListen(new ShowDrawDilaog.ItemListen() {
                    @Override
                    public void itemListen(String contest) {
                        edAccountCode.setText(contest);
                        edAccountCode.setSelection(edAccountCode.getText().toString().trim().length());
                    }
                });

                if (accountDownUtils2.getList() != null && accountDownUtils2.getList().size() > 0) {
                    if (isShowDrawCode) {
                        imgDownCode.setImageResource(R.drawable.arrows_up_login);
                        accountDownUtils2.showPopWindow();
                        isShowDrawCode = false;
                        ll_pop_hide.setVisibility(View.INVISIBLE);
                    } else {
                        imgDownCode.setImageResource(R.drawable.arrows_down_login);
                        accountDownUtils2.dimissWindow();
                        isShowDrawCode = true;
                    }
                }
                break;
            case R.id.btnSendCode:
                // Only a value accepted by CheckMobileUtils.isPhoneNumber reaches the SMS request;
                // anything else shows a wrong-number toast.
                if (CheckMobileUtils.isPhoneNumber(edAccountCode.getText().toString())) {
                    setSmSCode(edAccountCode.getText().toString());
                } else {
                    ToastUtils.show("您输入的手机号有误");
                }

                break;
            case R.id.tvSureLogin:
                // In password mode, the account text chooses the endpoint: a phone number goes to
                // getMobilePasswordLoginResult and anything else to
                // getLoginUserNamePasswordResult. Both the account and the trimmed password must
                // be non-empty, and the toast names the first missing one.
                String inputString = edAccount.getText().toString().trim();
                if (loginType == 1) {
                    if (!inputString.isEmpty() && !edPassword.getText().toString().trim().isEmpty()) {
                        if (CheckMobileUtils.isPhoneNumber(inputString)) {
                            getMobilePasswordLoginResult(inputString, edPassword.getText().toString().trim());
                        } else {
                            getLoginUserNamePasswordResult(inputString, edPassword.getText().toString().trim());
                        }
                    } else {
                        if (inputString.isEmpty()) {
                            ToastUtils.show("请输入账号/手机号！");
                        } else if (edPassword.getText().toString().trim().isEmpty()) {
                            ToastUtils.show("请输入密码！");
                        }
                    }
                } else if (loginType == 0) {

                    // Re-read here so an edited or shortened code is what gets checked, not a
                    // stale value the watcher captured earlier.
                    inputCode = edInputCode.getText().toString().trim();

                    if (edAccountCode.getText().toString().isEmpty()) {
                        ToastUtils.show("请输入手机号！");
                    } else if (edAccountCode.getText().toString().length() == 11 && CheckMobileUtils.isPhoneNumber(edAccountCode.getText().toString())) {
                        if (inputCode == null || inputCode.isEmpty() || (inputCode.length() != 4)) {
                            ToastUtils.show("请输入4位数验证码");
                        } else {
                            getLoginResult(edAccountCode.getText().toString());
                        }
                    } else {
                        ToastUtils.show("您输入的手机号有误");
                    }

                }

                break;
            case R.id.tvLoginSwitch:
                // Switching resets the password-mode arrow, hides cardView and swaps which input
                // rows are visible. The history check sets the arrow visibility for the mode being
                // entered.
                imgDown.setImageResource(R.drawable.arrows_down_login);
                if (loginTypeBool) {

                    List<String> popList = getPopList(2, "");
                    if (popList != null && popList.size() > 0) {
                        imgDownCode.setVisibility(View.VISIBLE);
                    } else {
                        imgDownCode.setVisibility(View.INVISIBLE);
                    }
                    cardView.setVisibility(View.GONE);
                    // loginType decides the branch in the login handler, so it changes in the same
                    // step as loginTypeBool and the visible rows.
                    loginType = 0;
                    tvLoginSwitch.setText("密码登录");
                    layoutPassword.setVisibility(View.GONE);
                    layoutGode.setVisibility(View.VISIBLE);
                    layoutAccount.setVisibility(View.GONE);
                    layoutAccountCode.setVisibility(View.VISIBLE);
                    loginTypeBool = false;
                } else {
                    List<String> popList = getPopList(1, "");
                    if (popList != null && popList.size() > 0) {
                        imgDown.setVisibility(View.VISIBLE);
                    } else {
                        imgDown.setVisibility(View.INVISIBLE);
                    }
                    loginTypeBool = true;
                    loginType = 1;
                    cardView.setVisibility(View.GONE);
                    tvLoginSwitch.setText("验证码登录");
                    layoutPassword.setVisibility(View.VISIBLE);
                    layoutGode.setVisibility(View.GONE);
                    layoutAccount.setVisibility(View.VISIBLE);
                    layoutAccountCode.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 登录验证
     *
     * @param phone
     */
    private void getLoginResult(String phone) {

        // The sign is computed from mobile, validateCode, codeKey and timeStamp, the same values
        // the request sends next to it. Any parameter change must be made in both the map and the
        // call.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("validateCode", inputCode);
        map.put("codeKey", codeKey);
        // The timestamp string is computed once and used for both the sign and the request, so the
        // two always match.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getLoginMobileCode(phone, inputCode, sign, codeKey, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<LoginResult>() {
                    @Override
                    protected void _onNext(LoginResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();

                        // errorKey picks the outcome. 008 or 001 gives the not-registered toast,
                        // 018 and 019 open a tip dialog whose single button closes it (019 adds
                        // the city phone from data), and any other key is treated as success.
                        if (errorKey.equals("008") || errorKey.equals("001")) {
                            ToastUtils.show("当前账号未注册！");
                        } else if (errorKey.equals("018")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                        } else if (errorKey.equals("019")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + data.getData().getCityMobile() + ")")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);

                        } else {
                            // Success stores the result in APP and a saved bean, then routes by
                            // isCheck. 2 opens CheckNotAct, 3 opens WaitCheckAct and 4 opens
                            // CompletionDataAct with type 1, each with isLogin false. Any other
                            // value marks the user logged in with isLoginType 0, records the phone
                            // in the code-login history, finishes all tracked activities and opens
                            // HomeAct.
                            APP.accountResult = data;
                            saveObjectUtils.putBean(mContext, "userData", data, "user");
                            APP.key = key;
                            SharedUtils.init(mContext, "loginType");
                            int isCheck = data.getData().getIsCheck();
                            if (isCheck == 2) {
                                SharedUtils.put("isLogin", false);
                                BaseUtils.with(mContext).into(CheckNotAct.class);
                                // onFinish restores btnSendCode at once and cancel stops further
                                // ticks, so the countdown does not outlive the screen.
                                timeCount.onFinish();
                                timeCount.cancel();
                                finish();
                            } else if (isCheck == 3) {
                                SharedUtils.put("isLogin", false);
                                BaseUtils.with(mContext).into(WaitCheckAct.class);
                            } else if (isCheck == 4) {
                                BaseUtils.with(mContext).put("type", 1).into(CompletionDataAct.class);
                                SharedUtils.put("isLogin", false);
                            } else {
                                SharedUtils.put("isLogin", true);
                                SharedUtils.put("isLoginType", 0);
                                SharedUtils.put("phone", data.getData().getMobile());
                                SharedUtils.put("key", key);
                                SharedUtils.put("id", data.getData().getId());
                                MySqlite.insertUserMobileData(sqlMobile, phone);
                                timeCount.onFinish();
                                timeCount.cancel();
                                ActivityCollector.finishAll();
                                BaseUtils.with(mContext).into(HomeAct.class);
                                finish();
                            }
                        }

                    }

                    // RxSubject hook for its error-key case; here it shows OffLineNoticeDialog.
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }


                    // Keeps the base error handling and closes the loading dialog, so a failed
                    // request does not leave the spinner up.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dissmiss();
                    }
                });
    }

    /**
     * 账号密码登录
     */
    private void getLoginUserNamePasswordResult(String useName, String password) {
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        // The password goes through CreateSignUtils.passWord first, and that result, not the raw
        // text, is both signed and passed to the request.
        String sginPassWord = CreateSignUtils.passWord(password);
        final Map<String, String> map = new HashMap<>();
        map.put("loginName", useName);
        map.put("password", sginPassWord);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        Log.e("Login", useName);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getLoginUserNamePassWord(useName, sginPassWord, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<LoginResult>() {
                    @Override
                    protected void _onNext(LoginResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();
                        if (errorKey.equals("008")) {
                            ToastUtils.show("当前账号未注册！");
                        } else if (errorKey.equals("007")) {
                            ToastUtils.show("用户名或密码错误！");
                            LoadingDialog.dissmiss();
                        } else if (errorKey.equals("018")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                        } else if (errorKey.equals("019")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + data.getData().getCityMobile() + ")")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                        } else {
                            APP.accountResult = data;
                            // Here a null data.getData() stops with an account-error toast before
                            // isCheck is read.
                            if (data.getData() == null) {
                                ToastUtils.show("账号异常，请联系管理员！");
                            } else {

                                saveObjectUtils.putBean(mContext, "userData", data, "user");
                                APP.key = key;
                                Log.e("APP.key", (key != null) + "  ");
                                SharedUtils.init(mContext, "loginType");
                                int isCheck = data.getData().getIsCheck();
                                Log.e("zhuce", isCheck + "" + data.getData().getRemarks());
                                // isCheck 2 and 3 route as in the code login. isCheck 4 opens
                                // CompletionDataAct without touching isLogin. Otherwise, a
                                // non-null key completes login with isLoginType 1, saves the real
                                // name, id and key, and records the typed account name. A null key
                                // also falls back to CompletionDataAct.
                                if (isCheck == 2) {
                                    SharedUtils.put("isLogin", false);
                                    BaseUtils.with(mContext).into(CheckNotAct.class);
                                } else if (isCheck == 3) {
                                    SharedUtils.put("isLogin", false);
                                    BaseUtils.with(mContext).into(WaitCheckAct.class);
                                } else if (isCheck == 4) {
                                    BaseUtils.with(LoginAct.this).put("type", 1).into(CompletionDataAct.class);
                                } else {
                                    if (APP.key != null) {
                                        SharedUtils.put("isLogin", true);
                                        SharedUtils.put("isLoginType", 1);
                                        SharedUtils.put("useName", data.getData().getRealName());
                                        SharedUtils.put("id", data.getData().getId());
                                        SharedUtils.put("key", key);
                                        timeCount.onFinish();
                                        timeCount.cancel();
                                        MySqlite.insertUserData(sql, useName);
                                        BaseUtils.with(mContext).into(HomeAct.class);
                                        finish();
                                    } else {
                                        BaseUtils.with(LoginAct.this).put("type", 1).into(CompletionDataAct.class);
                                    }

                                }
                            }

                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dissmiss();
                    }
                });
    }


    /**
     * 手机号密码登录
     *
     * @param phone
     * @param passWord
     */
    private void getMobilePasswordLoginResult(String phone, String passWord) {

        // Same password transform, signing and errorKey dispatch as the account-password login,
        // but with mobile as the parameter name.
        String sginPassWord = CreateSignUtils.passWord(passWord);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", sginPassWord);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getLoginPhonePassWord(phone, sginPassWord, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<LoginResult>() {
                    @Override
                    protected void _onNext(LoginResult data, String key, String errorKey) {
                        LoadingDialog.dissmiss();
                        if (errorKey.equals("008")) {
                            ToastUtils.show("当前账号为注册！");
                        } else if (errorKey.equals("007")) {
                            ToastUtils.show("手机号或密码错误！");
                            LoadingDialog.dissmiss();
                        } else if (errorKey.equals("018")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司会员已过期，请联系管理员前往后台续费！")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                        } else if (errorKey.equals("019")) {
                            LoadingDialog.dissmiss();
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", true)
                                    .setContest("您的公司暂未开通会员，请前往后台交费后使用，详情请咨询当地运营商(电话:" + data.getData().getCityMobile() + ")")
                                    .setBottomtest("确定")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                        } else {
                            APP.accountResult = data;
                            saveObjectUtils.putBean(mContext, "userData", data, "user");
                            APP.key = key;
                            SharedUtils.init(mContext, "loginType");
                            int isCheck = data.getData().getIsCheck();
                            if (isCheck == 2) {
                                SharedUtils.put("isLogin", false);
                                BaseUtils.with(mContext).into(CheckNotAct.class);
                            } else if (isCheck == 3) {
                                SharedUtils.put("isLogin", false);
                                BaseUtils.with(mContext).into(WaitCheckAct.class);
                            } else if (isCheck == 4) {
                                SharedUtils.put("isLogin", false);
                                BaseUtils.with(mContext).put("type", 1).into(CompletionDataAct.class);
                            } else {
                                // Success is stored as isLoginType 1, like the account-password
                                // login, and the phone is written into the sql history that
                                // password mode reads, not the code-login table.
                                SharedUtils.put("isLogin", true);
                                SharedUtils.put("isLoginType", 1);
                                SharedUtils.put("useName", data.getData().getRealName());
                                SharedUtils.put("id", data.getData().getId());
                                SharedUtils.put("key", key);
                                timeCount.onFinish();
                                timeCount.cancel();
                                MySqlite.insertUserData(sql, phone);
                                ActivityCollector.finishAll();
                                BaseUtils.with(mContext).into(HomeAct.class);
                                finish();
                            }

                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dissmiss();
                    }
                });
    }

    /**
     * Starts empty and is replaced by each successful SMS request; getLoginResult signs and sends
     * whichever value is current.
     */
    private String codeKey = "";

    /**
     * Requests an SMS code with type 1, signing mobile, type and timeStamp like the logins. On
     * _onNext it starts the 60-second countdown, saves codeKey and makes btnSendCode unclickable
     * until TimeCount.onFinish restores it.
     */
    private void setSmSCode(String phone) {
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号！");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("type", "1");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);

            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getSmsCode(phone, "1", sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<CodeResult>() {
                        @Override
                        protected void _onNext(CodeResult data, String key, String errorKey) {
                            timeCount.start();
                            ToastUtils.show("发送成功，请查收");
                            codeKey = data.getCodeKey();
                            btnSendCode.setClickable(false);
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialog.dissmiss();
                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.onFinish();
        timeCount.cancel();
        dbHelper.close();
        dbHelperMobile.close();
    }

    /**
     * Shared timing for the arrow toggles. startDate is reset when either arrow-opened popup is
     * dismissed, curDate is the time of the click, and each flag says whether the next tap on its
     * arrow should open the popup.
     */
    private Date curDate;
    private Date startDate;
    private boolean isShowDraw = true;
    private boolean isShowDrawCode = true;

    /**
     * 显示下拉框
     */
    private void showDrawable() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_down_layout, null);
        int popupWidth = layoutLoginAccount.getMeasuredWidth();    //  获取下拉Layout的宽度
        int popupHeight = layoutLoginAccount.getMeasuredHeight();  //  获取下拉Layout的高度
        final PopupWindow popupWindow = new PopupWindow(view, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.measure(0, 0);
        int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());      //要为popupWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);                    //点击popupWindow外部可关闭
        popupWindow.setFocusable(true);                          //设置popupWindow获取焦点
        layoutLoginAccount.getLocationOnScreen(location);
        popupWindow.showAsDropDown(layoutLoginAccount);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
            BaseUtils.with(mContext).into(HomeAct.class);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Drives the send-code button label and color while the resend lock is on; the constructor
     * arguments are the total time and the tick interval in milliseconds.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds; for example, 59500 ms left shows 59 and 4999 ms
            // left shows 4.
            btnSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setTextColor(Color.parseColor("#b2b2b2"));
        }

        @Override
        public void onFinish() {
            // onFinish is also called directly by the login success paths and onDestroy. It checks
            // btnSendCode for null because the binder's unbind sets that field to null, and it
            // turns clicking back on so a new code can be requested.
            if (btnSendCode != null) {
                btnSendCode.setText("获取验证码");
                btnSendCode.setTextColor(Color.parseColor("#42a5f5"));
                btnSendCode.setClickable(true);
            }
        }
    }

}
