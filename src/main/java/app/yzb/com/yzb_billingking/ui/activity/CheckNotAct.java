/*
 * Shows the "review not passed" screen and offers three actions: back closes it, look-details
 * shows the review remarks in a dialog, and update-info hands CompletionDataAct with type 2 to
 * BaseUtils. onCreate sets the layout, binds the views, stores the instance in a static field,
 * then runs init and initTitle. initTitle writes to tvTitle, so it must stay after
 * ButterKnife.bind.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

public class CheckNotAct extends BaseActivity {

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
    @Bind(R.id.tvLookDetails)
    TextView tvLookDetails;
    @Bind(R.id.tvUpdataInfo)
    TextView tvUpdataInfo;

    /**
     * Holds the most recently created instance. onCreate sets it and onDestroy clears it when it
     * still refers to that instance.
     */
    public static CheckNotAct checkNotAct;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_check_layout);
        ButterKnife.bind(this);
        checkNotAct = this;
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second instance created before this one is destroyed has already replaced the static
        // field, and the identity check keeps that newer reference from being wiped.
        if (checkNotAct == this) {
            checkNotAct = null;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // The title text reads "review not passed".
        tvTitle.setText("审核未通过");
    }


    /**
     * The binder also wires these three ids to this method, so each id needs a case here or its
     * click does nothing.
     */
    @OnClick({R.id.btn_left_back, R.id.tvLookDetails, R.id.tvUpdataInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvLookDetails:

                // Stays empty when the account has no register record, so the dialog then opens
                // with no remarks. APP.accountResult and getData() are not checked and must be
                // non-null here.
                String contest = "";
                if (APP.accountResult.getData().getYzbRegister()!=null){
                    contest = APP.accountResult.getData().getYzbRegister().getRemarks();
                }

                showCheckDetails(contest);

                break;
            case R.id.tvUpdataInfo:
                // Unlike the back case, this does not call finish, so this screen stays in place.
                BaseUtils.with(this).put("type", 2).into(CompletionDataAct.class);
                break;
        }
    }


    /**
     * Opens a tip dialog titled "review details" that shows the given text, with its bottom area
     * shown and no choice buttons. The bottom listener only dismisses the dialog.
     */
    private void showCheckDetails(String context) {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("审核详情", true).setContest(context)
                .setShowBottom(true)
                .setShowChoiceBtn(false).setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).show(true);
    }
}
