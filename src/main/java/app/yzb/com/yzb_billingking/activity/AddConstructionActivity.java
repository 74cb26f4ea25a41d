/*
 * A screen for creating or editing a customer construction site. The user picks a customer and a
 * map location, fills in the address, plot name, building/room and area, and the presenter saves
 * the result. The fromWhere extra selects the mode: 0 starts empty with the address section
 * hidden, 1 fills the form from a site passed in the intent, and 2 loads the site by id through
 * the presenter and fills the form in getAloneSuccuss. Results from the customer picker and from
 * the map both return on request code 999 and are told apart by result code. The save button is
 * disabled while a save is pending and re-enabled on every failure path.
 */
package app.yzb.com.yzb_billingking.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.MapAct;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.ui.bean.AddressResult;
import app.yzb.com.yzb_billingking.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.CustomerResult;
import app.yzb.com.yzb_billingking.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.presenter.AddConstructionPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.AddConstructionView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as its own AddConstructionView, so the presenter created in createPresenter reports load
 * and save results back through getAloneSuccuss, saveSuccuss and saveFail.
 */
public class AddConstructionActivity extends MvpActivity<AddConstructionView, AddConstructionPresenter> implements AddConstructionView {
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
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.layoutChoiceCustom)
    AutoLinearLayout layoutChoiceCustom;
    @Bind(R.id.tvLatLog)
    TextView tvLatLog;
    @Bind(R.id.layoutMapAddress)
    AutoRelativeLayout layoutMapAddress;
    @Bind(R.id.ViewLine)
    View ViewLine;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.tvSiteDetails)
    TextView tvSiteDetails;
    @Bind(R.id.viewLineSite)
    View viewLineSite;
    @Bind(R.id.edPlot)
    EditText edPlot;
    @Bind(R.id.layoutPlot)
    AutoRelativeLayout layoutPlot;
    @Bind(R.id.edBuildRoom)
    EditText edBuildRoom;
    @Bind(R.id.edArea)
    EditText edArea;
    @Bind(R.id.layoutDetails)
    AutoLinearLayout layoutDetails;
    @Bind(R.id.viewLineArea)
    View viewLineArea;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    /**
     * Set only when the map returns a location. Null means no location was picked on this screen,
     * which blocks saving in mode 0.
     */
    private AddressResult addressResult;
    /**
     * Customer chosen in the picker. It stays null in modes 1 and 2 unless the user picks one, and
     * the save checks skip it in those modes.
     */
    private CustomerResult.BodyBean.DataBean customerResult;
    //  0:新建客户工地  1:编辑传入的客户工地  2：按id加载后编辑客户工地
    private int fromWhere = 0;
    /**
     * Site passed in the intent; filled only in mode 1, but handed to the presenter on every save.
     */
    private GetSiteListResult.BodyBean.DataBean dataBean;
    /**
     * Site loaded by id in mode 2; null until getAloneSuccuss runs.
     */
    private AloneSiteResult.BodyBean.DataBean aloneDataBean;
    private String idSite;
    /**
     * Latitude and longitude are kept as strings so they can be handed back to the map screen.
     * They are filled from the existing site in modes 1 and 2, overwritten by each map result, and
     * null in mode 0 until a location is picked.
     */
    private String lat;
    private String log;
    @NonNull
    @Override
    public AddConstructionPresenter createPresenter() {
        return new AddConstructionPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_construction;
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
        // fromWhere defaults to 0 (new site) when the extra is absent, and idSite is then null.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        idSite=getIntent().getStringExtra("id");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the title is set and before initViewData, because both use
        // bound views.
        ButterKnife.bind(this);
        // A fromWhere other than 0, 1 or 2 leaves the title text as laid out.
        if (fromWhere == 0) {
            tvTitle.setText("新增客户工地信息");
        } else if (fromWhere == 1 || fromWhere == 2) {
            tvTitle.setText("修改客户工地信息");
        }
        initViewData();
    }

    private void initViewData() {
        // The room field starts without focus; a tap gives it focus and shows its cursor.
        edBuildRoom.clearFocus();
        edBuildRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edBuildRoom.requestFocus();
                edBuildRoom.setCursorVisible(true);
            }
        });
        // The mode is read from the intent again here, so this branch depends on the extra itself
        // and not on the field's earlier value.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        if (fromWhere == 0) {
            // 8 is View.GONE: a new site keeps the address details hidden until a map location
            // comes back.
            showOrHind(8);
        } else if (fromWhere == 1) {
            // Mode 1 expects a dataBean extra. Its lat and lon become the starting values passed
            // to the map.
            dataBean = (GetSiteListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
            if (dataBean.getCustom() != null) {
                tvName.setText("客户：" + dataBean.getCustom().getRealName());
                tvPhone.setText("电话：" + dataBean.getCustom().getMobile());
                if (dataBean.getCustom().getSex() != 0) {
                    // Sex codes index the shared sex list from one: code 1 reads entry 0 and code
                    // 2 reads entry 1. Code 0 is shown as undisclosed.
                    tvSex.setText("性别：" + APP.baseInfo.getBody().getSexList().get(dataBean.getCustom().getSex() - 1).getLabel());
                } else {
                    tvSex.setText("性别：保密");
                }
            }
            // Coordinates are shown as latitude, a full-width comma, then longitude, and the same
            // values are kept in lat and log.
            tvLatLog.setText(dataBean.getLat() + "，" + dataBean.getLon());
            lat=dataBean.getLat();
            log=dataBean.getLon();
            edAddress.setText(dataBean.getAddress());
            edPlot.setText(dataBean.getPlotName());
            edBuildRoom.setText(dataBean.getRoomNo());
            // Concatenating with an empty string turns the space value into text for the field.
            edArea.setText("" + dataBean.getSpace());
            showOrHind(0);
        }
        else if (fromWhere==2){
            // In mode 2 the form is filled later, when the presenter reports the loaded site
            // through getAloneSuccuss.
            presenter.getAloneSiteInfo(idSite);
        }
    }

    /**
     * Shows or hides the address-detail views as one block. i is a View visibility constant, such
     * as 0 for VISIBLE or 8 for GONE.
     */
    private void showOrHind(int i) {
        ViewLine.setVisibility(i);
        edAddress.setVisibility(i);
        tvSiteDetails.setVisibility(i);
        layoutDetails.setVisibility(i);
        viewLineArea.setVisibility(i);
        viewLineSite.setVisibility(i);
    }

    @Override
    public void getAloneSuccuss(AloneSiteResult aloneSiteResult) {
        // Unlike mode 1, the location, address and plot name here come from the nested plot
        // object, while room number and area come from the site itself.
        aloneDataBean=aloneSiteResult.getBodyBean().getData();
        if (aloneDataBean.getCustom() != null) {
            tvName.setText("客户：" + aloneDataBean.getCustom().getRealName());
            tvPhone.setText("电话：" + aloneDataBean.getCustom().getMobile());
            if (aloneDataBean.getCustom().getSex() != 0) {
                tvSex.setText("性别：" + APP.baseInfo.getBody().getSexList().get(aloneDataBean.getCustom().getSex() - 1).getLabel());
            } else {
                tvSex.setText("性别：保密");
            }
        }
        tvLatLog.setText(aloneDataBean.getPlot().getLat() + "，" + aloneDataBean.getPlot().getLon());
        lat=aloneDataBean.getPlot().getLat();
        log=aloneDataBean.getPlot().getLon();
        edAddress.setText(aloneDataBean.getPlot().getAddress());
        edPlot.setText(aloneDataBean.getPlot().getName());
        edBuildRoom.setText(aloneDataBean.getRoomNo());
        edArea.setText("" + aloneDataBean.getSpace());
        showOrHind(0);
    }

    @Override
    public void saveSuccuss(Active active, int fromWhere) {
        // Only an error code of "000" counts as success. The fromWhere passed back from the
        // presenter picks the added or modified message.
        if (active.getErrorCode().equals("000")) {
            if (fromWhere == 0) {
                ToastUtils.show("添加成功");
            } else if (fromWhere == 1 || fromWhere == 2) {
                ToastUtils.show("修改成功");
            }
            // Posts event code 20 on the default EventBus before closing, so any subscriber can
            // react to the saved site.
            EventBus.getDefault().post(new EventCenter<>(20));
            finish();
        }else {
            // Any other code shows the server message and re-enables the save button so the user
            // can retry.
            ToastUtils.show(active.getMsg());
            layoutSave.setClickable(true);
        }
    }

    @Override
    public void saveFail(String msg) {
        ToastUtils.show(msg);
        // Re-enabling here pairs with the disable at the start of a save; without it, a failed
        // request would leave the button unclickable.
        layoutSave.setClickable(true);
    }


    @OnClick({R.id.btn_left_back, R.id.layoutSave, R.id.layoutChoiceCustom, R.id.layoutMapAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Back always asks for confirmation. The left button, labelled return, closes both
                // the dialog and the screen; the right button, labelled cancel, closes only the
                // dialog.
                TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("退出提示", true)
                        .setContest("当前信息未保存，是否返回上一页？").setRightContest("取消").setLeftContest("返回")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(false);
                break;
            case R.id.layoutSave:
                // Clicks are turned off first so a second tap cannot start another save. Every
                // early exit below turns them back on, and saveSuccuss or saveFail does so once
                // the presenter replies.
                layoutSave.setClickable(false);
                // Customer and location are required only outside modes 1 and 2, where the edited
                // site already comes from dataBean or aloneDataBean.
                if (customerResult == null && fromWhere != 1 && fromWhere != 2) {
                    ToastUtils.show("请选择客户！");
                    layoutSave.setClickable(true);
                    break;
                }
                if (addressResult == null && fromWhere != 1 && fromWhere != 2) {
                    ToastUtils.show("请选择位置！");
                    layoutSave.setClickable(true);
                    break;
                }
                // The four text fields are required in every mode and checked after trimming, so
                // input made only of whitespace is rejected.
                if (edAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写详细地址");
                    layoutSave.setClickable(true);
                    break;
                }
                if (edPlot.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写小区名");
                    layoutSave.setClickable(true);
                    break;
                }
                if (edBuildRoom.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写楼栋房号");
                    layoutSave.setClickable(true);
                    break;
                }
                if (edArea.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请填写面积");
                    layoutSave.setClickable(true);
                    break;
                }
                // All three site sources go to the presenter along with the mode and idSite; which
                // of them are null depends on the mode.
                presenter.saveConstruction(customerResult, fromWhere, addressResult,
                        CheckStringIsEmpty.checkIsEmpty(edAddress.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edPlot.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edBuildRoom.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edArea.getText().toString().trim()), dataBean,aloneDataBean,idSite);
                break;
            case R.id.layoutChoiceCustom:
                // Opens the customer picker with fromType 1; a picked customer comes back with
                // result code 1.
                BaseUtils.with(this).put("fromType", 1).into(MyCustomerActivity.class, 999);
                break;
            case R.id.layoutMapAddress:
                // The map opens only after the location permissions are granted.
                initPermision();
                break;
        }
    }

    private void initPermision() {
        // The map opens only after both location permissions are granted. A denial does
        // nothing, so the user stays on this screen.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                ).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Passes the current lat and log, which are still null for a new site that has no
                // location yet.
                BaseUtils.with(AddConstructionActivity.this)
                        .put("lat", lat)
                        .put("log", log)
                        .into(MapAct.class, 999);
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens share request code 999; result code 666 marks a map result and 1
        // marks a customer result.
        if (requestCode == 999 && resultCode == 666) {
            addressResult = (AddressResult) data.getSerializableExtra("address");
            if (addressResult != null) {
                tvLatLog.setText(addressResult.getLat() + "，" + addressResult.getLog());
                // The address field gets the title, two spaces, then the text; the plot field gets
                // the title alone. Both stay editable before saving.
                edAddress.setText(addressResult.getTitle() + "  " + addressResult.getText());
                edPlot.setText(addressResult.getTitle());
                lat=""+addressResult.getLat();
                log=""+addressResult.getLog();
            }
            // The details block is shown even when no address came back.
            showOrHind(0);
        }
        if (requestCode == 999 && resultCode == 1) {
            // A new pick replaces any earlier customer, and the name, phone and sex lines use the
            // same format as when a site is loaded.
            customerResult = (CustomerResult.BodyBean.DataBean) data.getSerializableExtra("custom");
            tvName.setText("客户：" + customerResult.getRealName());
            tvPhone.setText("电话：" + customerResult.getMobile());
            if (customerResult.getSex() != 0) {
                tvSex.setText("性别：" + APP.baseInfo.getBody().getSexList().get(customerResult.getSex() - 1).getLabel());
            } else {
                tvSex.setText("性别：保密");
            }
        }
    }
}
