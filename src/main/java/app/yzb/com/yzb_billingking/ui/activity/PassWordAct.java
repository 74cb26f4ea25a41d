/*
 * Screen for changing the logged-in user's password, with inputs for the old, new and confirmation
 * password. Each input has a clear icon and a border that is highlighted while it has focus.
 * Clicks come in through onViewClicked, which on save passes the trimmed texts to updataPassword.
 * That method checks them in a fixed order, signs the request fields with CreateSignUtils and
 * sends them through RetrofitUtils. On success, the confirm button of a dialog reloads the account
 * info from the stored login data and closes the screen. onCreate must inflate and bind before
 * init and initTitle, because both use the bound fields.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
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
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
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
 * If a bound field is renamed or its id changes, PassWordAct$$ViewBinder must change to match,
 * because it assigns these fields by name.
 */
public class PassWordAct extends BaseActivity {

    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.edOldPassword)
    EditText edOldPassword;
    @Bind(R.id.edNewPassword)
    EditText edNewPassword;
    @Bind(R.id.edSurePassword)
    EditText edSurePassword;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.imgCanceOne)
    ImageView imgCanceOne;
    @Bind(R.id.imgCanceTwo)
    ImageView imgCanceTwo;
    @Bind(R.id.imgCanceThree)
    ImageView imgCanceThree;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.ll_newPassword)
    AutoLinearLayout ll_newPassword;
    @Bind(R.id.ll_OldPassword)
    AutoLinearLayout ll_OldPassword;
    @Bind(R.id.ll_surePassword)
    AutoLinearLayout ll_surePassword;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy
     * when it still refers to this instance.
     */
    public static Activity passWordAct=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_password);
        // Binding must come after setContentView, because the binder looks up the ids in the
        // inflated layout and fails on any that are missing.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        passWordAct=this;
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        // This check keeps an older instance from clearing the reference after onCreate of a newer
        // instance has replaced it.
        if (passWordAct == this) {
            passWordAct = null;
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        // The index ties each input to its container: 0 to ll_OldPassword, 1 to ll_newPassword, 2
        // to ll_surePassword. initAllEditText switches on it to choose which border to change.
        initAllEditText(edOldPassword,imgCanceOne,0);
        initAllEditText(edNewPassword,imgCanceTwo,1);
        initAllEditText(edSurePassword,imgCanceThree,2);
        // Each input gets a second watcher after the one added by initAllEditText. The overrides
        // below only call super, so the watcher behaves exactly like PasswordTextWatcher itself.
        initPasswordTextWatcher(edOldPassword);
        initPasswordTextWatcher(edNewPassword);
        initPasswordTextWatcher(edSurePassword);
    }

    @Override
    public void refreshData() {

    }
    private void initPasswordTextWatcher(EditText editText) {
        editText.addTextChangedListener(new PasswordTextWatcher(editText) {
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
    protected void initTitle(){
        // Making the right-hand text visible is what lets the tv_title_right click reach
        // onViewClicked, because a hidden view takes no clicks.
        tvTitle.setText("修改密码");
        tvTitleRight.setText("忘记密码");
        tvTitleRight.setTextColor(Color.parseColor("#4c4c4c"));
        tvTitleRight.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.layoutSave,R.id.btn_left_back,R.id.tv_title_right,
                  R.id.imgCanceOne,R.id.imgCanceTwo,R.id.imgCanceThree})
    public void onViewClicked(View view) {
        // The id says which of the six views wired by the binder was tapped. Any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.layoutSave:
                // The texts are trimmed first, so leading and trailing spaces are never part of
                // the password and an input of only spaces counts as empty.
                updataPassword(edOldPassword.getText().toString().trim(), edNewPassword.getText().toString().trim(),
                        edSurePassword.getText().toString().trim());
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                BaseUtils.with(this).into(ForgetPasswordAct.class);
                break;


            // Setting empty text fires the watcher from initAllEditText, which hides the tapped
            // clear icon because the length is now zero.
            case R.id.imgCanceOne: edOldPassword.setText("");break;
            case R.id.imgCanceTwo: edNewPassword.setText("");break;
            case R.id.imgCanceThree: edSurePassword.setText("");break;
        }
    }

    /**
     * 初始化所有的输入框
     */
    private void  initAllEditText(final EditText  editText, final ImageView   imgCance, final int index){
        // Focus changes only the border and, when focus is lost, hides the clear icon. Gaining
        // focus does not show the icon again; it comes back only after the text changes.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void  onFocusChange(View    v, boolean  hasFocus) {
                if (hasFocus) {
                    // An index other than 0, 1 or 2 leaves every border as it is.
                    switch (index){
                        case 0: ll_OldPassword.setBackgroundResource(R.drawable.shape_orange_round_bk);break;
                        case 1: ll_newPassword.setBackgroundResource(R.drawable.shape_orange_round_bk);break;
                        case 2: ll_surePassword.setBackgroundResource(R.drawable.shape_orange_round_bk);break;
                    }
                } else {
                    imgCance.setVisibility(View.GONE);
                    switch (index){
                        case 0: ll_OldPassword.setBackgroundResource(R.drawable.shape_white_round_bk);break;
                        case 1: ll_newPassword.setBackgroundResource(R.drawable.shape_white_round_bk);break;
                        case 2: ll_surePassword.setBackgroundResource(R.drawable.shape_white_round_bk);break;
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
                // The icon follows the current length: typing the first character shows it, and
                // deleting the last character hides it.
                if (s.length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                } else {
                    imgCance.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 校验输入并提交修改密码请求
     */
    private void updataPassword(String oldPassword, String newPassword, String surePassword) {
        // The checks run in order, and the first one that fails shows a toast and stops. For
        // example, old "abc123" with new "abc12" fails the length check at 5 characters, and new
        // "abc123" fails for being equal to the old password.
        if (oldPassword.isEmpty()) {
            ToastUtils.show("请输入旧密码！");
        } else if (newPassword.isEmpty() || newPassword.length()<6 || newPassword.length()>20) {
            ToastUtils.show("请输入6-20位新密码！");
        } else if (newPassword.equals(oldPassword)) {
            ToastUtils.show("新密码与旧密码一样！");
        }else if (surePassword.isEmpty()) {
            ToastUtils.show("请确认新密码！");
        }else if (!newPassword.equals(surePassword)) {
            ToastUtils.show("两次输入的新密码不一致！");
        }else if (newPassword.length()<6) {
            ToastUtils.show("密码等级太低，密码长度至少要6位");
        } else {
            // By this point surePassword equals newPassword, so signing surePassword gives the
            // value that is sent as the new password.
            String  oldPasswordSign= CreateSignUtils.passWord(oldPassword);
            String  surePasswordSign=CreateSignUtils.passWord(surePassword);

            // The map holds exactly the values passed to getRechangePassWord below, so the sign
            // covers the same fields as the request.
            Map<String,String>  map=new HashMap<>();
            // APP.accountResult and its data must already be set, otherwise this line throws a
            // NullPointerException.
            map.put("id",APP.accountResult.getData().getId());
            map.put("oldPassword",oldPasswordSign);
            map.put("newPassword",surePasswordSign);

            map.put("key", APP.key);
            // The timestamp is read only once and reused, so the value inside the sign and the
            // value passed to the request cannot differ.
            String  timeStamp=DateUtils.getTimestamp()+"";
            map.put("timeStamp",timeStamp);
            String sign = CreateSignUtils.validateParam(map);

            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRechangePassWord(APP.accountResult.getData().getId(),
                    oldPasswordSign,surePasswordSign,APP.key,sign,timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<Object>() {
            @Override
            protected void _onNext(Object obj, String successKey, String errorKey) {
                // Success is shown only through this dialog. The screen stays open until the
                // confirm button is pressed.
                SweetAlertDialog  sweetAlertDialog=new SweetAlertDialog(PassWordAct.this, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("成功");
                sweetAlertDialog.setContentText("您已成功修改密码");
                sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // SharedUtils.init selects the loginType store before the reads below,
                        // which supply the stored login type, id and key used to fetch the account
                        // info again.
                        SharedUtils.init(mContext,"loginType");
                        ReGetUserInfo.getAppstartAccountInfo(PassWordAct.this, SharedUtils.getInteger("isLoginType"),
                                SharedUtils.getString("id"), SharedUtils.getString("key"), 0,mContext,0,null);
                        // finish is called right after the ReGetUserInfo call returns.
                        finish();
                    }
                });
                sweetAlertDialog.show();
            }
            @Override
            protected void errorKey() {
                // On this path no success dialog appears. Instead, OffLineNoticeDialog.getInstance
                // receives the context and the fragment manager.
                OffLineNoticeDialog.getInstance(mContext,getSupportFragmentManager());
            }
        });
    }
      
    }
}
