/*
 * Shows the signed-in user's profile tab. When the global account object is set it fills in store,
 * job, experience, name, phone and an avatar; when it is null it shows the login panel instead.
 * Taps are routed by view id to other screens, and the avatar opens the personal page only for a
 * signed-in user. Views are bound in onCreateView and released in onDestroyView, and a handler can
 * reload the account from stored credentials and then refresh the same views.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.MoreAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCenterAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderRecordAct;
import app.yzb.com.yzb_billingking.ui.activity.PersonalAct;
import app.yzb.com.yzb_billingking.ui.activity.VipCenterAct;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CountDay;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.getAccoutResult;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

public class MineFragment extends BaseFragment {
    @Bind(R.id.tvStore)
    TextView tvStore;
    @Bind(R.id.tvJob)
    TextView tvJob;
    @Bind(R.id.tvExperience)
    TextView tvExperience;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.layoutMine)
    AutoLinearLayout layoutMine;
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
    @Bind(R.id.layoutLogin2)
    AutoLinearLayout layoutLogin2;
    @Bind(R.id.layoutLogin)
    AutoLinearLayout layoutLogin;
    @Bind(R.id.imgHead)
    ImageButton imgHead;
    @Bind(R.id.imgHeadRound)
    ImageView imgHeadRound;

    /**
     * Layout id that the base fragment uses for this tab; every id bound below must exist in it.
     */
    @Override
    public int setLayout() {
        return R.layout.mine_fragment;
    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // mutate() gives this view its own copy of the background, so the 220 of 255 alpha (about
        // 86% opaque) does not spread to other views that share the same drawable.
        layoutMine.getBackground().mutate().setAlpha(220);
    }

    @Override
    public void init() {
    }

    /**
     * Reads only the global account and base info, so calling it again after those change redraws
     * the tab; the reload handler relies on this.
     */
    @Override
    protected void initData() {
        btnLeftBack.setVisibility(View.GONE);
        tvTitle.setText("我的");
        // The right title button is switched on here with a fixed image; its taps go to
        // onViewClicked.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.mine_center_img);

        if (APP.accountResult == null) {//未登录
            layoutLogin.setVisibility(View.VISIBLE);
        } else {
            layoutLogin.setVisibility(View.GONE);
        }

        SharedUtils.init(mActivity, "loginType");

        if (APP.accountResult != null) {
            tvStore.setText("店铺：" + APP.accountResult.getData().getStore().getName());
            // Job types are 1-based. The label at index jobType - 1 is used when jobType is from 1
            // to the list size: with 3 labels, jobType 3 reads get(2).
            if (APP.baseInfo != null && APP.accountResult.getData() != null && APP.accountResult.getData().getJobType() >= 1 && (APP.accountResult.getData().getJobType() < APP.baseInfo.getJobTypeList().size() || APP.accountResult.getData().getJobType() == APP.baseInfo.getJobTypeList().size())) {
                tvJob.setText("职位：" + APP.baseInfo.getJobTypeList().get(APP.accountResult.getData().getJobType() - 1).getLabel());
            } else if (APP.accountResult.getData().getJobType() == 999) {
                tvJob.setText("职位：管理员");
            }
            Log.e("CountDay", APP.accountResult.getData().getIntoDate() + "");
            // The entry date is passed to CountDay.dag and its result is appended after the label.
            tvExperience.setText("经验：" + CountDay.dag(APP.accountResult.getData().getIntoDate()));
            tvName.setText("姓名：" + APP.accountResult.getData().getRealName());
            tvPhone.setText("电话：" + APP.accountResult.getData().getMobile());




            // Sex 1 picks the male default image and any other value the female one. The same
            // drawable is used as the placeholder while loading and as the fallback when the load
            // fails.
            int sex;
            if (APP.accountResult.getData().getSex() == 1) {
                sex = R.drawable.header_image_man;
            } else {
                sex = R.drawable.header_image_woman;
            }
            // The avatar URL is the U.ImgOSS prefix followed by the account's stored head path.
            Glide.with(mActivity).load(U.ImgOSS + APP.accountResult.getData().getHeadUrl()).error(sex).placeholder(sex).into(imgHead);
        }
    }


    /**
     * One handler serves all six ids and tells them apart by view id.
     */
    @OnClick({R.id.btn_right, R.id.imgHead, R.id.layoutLogin2, R.id.layoutVipCenter, R.id.layoutNewsCenter, R.id.layoutOrderCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                BaseUtils.with(mActivity).into(MoreAct.class);
                break;
            case R.id.layoutLogin2:
                // Opens the login screen through BaseUtils, passing 999 along with the target
                // class.
                BaseUtils.with(getActivity()).into(LoginAct.class, 999);
                break;
            case R.id.layoutVipCenter:

                BaseUtils.with(getActivity()).into(VipCenterAct.class);

                break;
            case R.id.layoutNewsCenter:

                BaseUtils.with(getActivity()).into(NewCenterAct.class);

                break;
            case R.id.layoutOrderCenter:
                BaseUtils.with(getActivity()).into(OrderRecordAct.class);

                break;

            // The avatar needs a signed-in account; without one a toast asks the user to log in
            // and nothing opens.
            case R.id.imgHead:
                if (APP.accountResult == null) {
                    ToastUtils.show("您还未登录，请先登录！");
                } else {
                    BaseUtils.with(mActivity).into(PersonalAct.class);
                }
        }

    }

    /**
     * Builds a warning dialog asking whether to log out; it only takes effect when shown at the
     * end.
     */
    private void ExitAPP() {
        final SweetAlertDialog alertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE);

        alertDialog.setTitleText("退出登录");
        alertDialog.setContentText("是否确定退出登录？");

        alertDialog
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alertDialog.dismiss();
                    }
                });

        // On confirm the dialog closes, the stored isLogin flag is set to false, the global
        // account is cleared, the login screen opens and the host activity finishes.
        alertDialog
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alertDialog.dismiss();
                        SharedUtils.init(mActivity, "loginType");
                        SharedUtils.put("isLogin", false);
                        APP.accountResult = null;
                        BaseUtils.with(mActivity).into(LoginAct.class, 999);
                        mActivity.finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * Binds the annotated fields to the view returned by the base class, so they are usable once
     * this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Unbinding clears the view fields once the view is gone, so no code may touch them after this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The Handler() constructor ties it to the looper of the thread that creates the fragment, so
     * handleMessage runs there. The message content is ignored, and any message starts a reload.
     */
    private Handler mRotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingDialog.init(mActivity);
            LoadingDialog.show();
            // The loading dialog is shown first. If the login check fails it is simply dismissed
            // and the views stay as they are.
            final boolean isLgin = CheckIsLogin.checkLogin(mActivity);
            if (!isLgin) {
                LoadingDialog.dissmiss();
            } else {

                // The stored key is copied into the global before the account request, which reads
                // login type, id and key from the same preferences.
                APP.key = SharedUtils.getString("key");
                getAccoutResult.getUserResult(getActivity(), SharedUtils.getInteger("isLoginType"),
                        SharedUtils.getString("id"), SharedUtils.getString("key"), getActivity()).setBackListen(new getAccoutResult.backListen() {
                    @Override
                    public void listent() {
                        // When the account comes back, initData fills the views from it, and only
                        // then is the loading dialog dismissed.
                        initData();
                        LoadingDialog.dissmiss();
                    }
                });
            }
        }
    };
}
