/*
 * Screen for creating or editing a customer's construction site record: it collects a customer, a
 * map location and address details, validates them, and sends one signed request to save the site.
 * fromWhere, read from the launching intent in init, selects the mode. Mode 0 starts empty, mode 1
 * pre-fills from a site object passed in the intent, and mode 2 fetches the site by id from the
 * server before filling the form. The customer picker and the map picker both return through
 * onActivityResult under request code 999 and are told apart by result code. They update
 * mDataBean, addressResult, lat and log, which saveSite later reads.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.yzb.com.yzb_billingking.ui.bean.AddSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.AddressResult;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.GetCustomListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSiteAct extends BaseActivity {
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
    @Bind(R.id.layoutMapAddress)
    AutoRelativeLayout layoutMapAddress;
    @Bind(R.id.edAddress)
    EditText edAddress;
    @Bind(R.id.tvSiteDetails)
    TextView tvSiteDetails;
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
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.tvLatLog)
    TextView tvLatLog;
    @Bind(R.id.ViewLine)
    View ViewLine;
    @Bind(R.id.viewLineSite)
    View viewLineSite;
    @Bind(R.id.viewLineArea)
    View viewLineArea;
    /**
     * Customer chosen in the picker screen. It is null until one is picked, and once set it
     * overrides the customer of the record being edited in saveSite.
     */
    private GetCustomListResult.DataBean mDataBean;
    //经度
    private String log;
    //纬度
    private String lat;
    //定位后填充的数据
    private AddressResult addressResult;
    //记录是从新增进入还是从修改进入
    private int fromWhere = 0;
    //站点信息
    private GetSiteListResult.DataBean mDataSiteBean;
    //站点Id
    private String idSite;
    /**
     * Full response of the mode 2 fetch. The form is filled from its data and plot parts, which
     * hold the room, space, address and coordinates.
     */
    private AloneSiteResult dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_construction);
        // Binding must come before init, which reads and writes the bound views straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        // initTitle reads fromWhere, which init has just set from the intent; if it were called
        // earlier it would always see the default 0.
        initTitle();
    }

    @Override
    public void init() {
        // The room field starts without focus, and a click on it gives it focus and shows the
        // cursor.
        edBuildRoom.clearFocus();
        edBuildRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edBuildRoom.requestFocus();
                edBuildRoom.setCursorVisible(true);

            }
        });
        // A missing extra gives 0, the new-site mode, in which the address detail block stays
        // hidden until a location is picked.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        if (fromWhere == 0) {
            showOrHind(View.GONE);
        } else if (fromWhere == 1) {
            // Mode 1 copies the passed site straight into the form without any request. It keeps
            // the bean for saveSite, which reuses its id, customer and coordinates.
            mDataSiteBean = (GetSiteListResult.DataBean) getIntent().getSerializableExtra("dataBean");
            if (mDataSiteBean.getCustom() != null) {
                tvName.setText("客户：" + mDataSiteBean.getCustom().getRealName());
                tvPhone.setText("电话：" + mDataSiteBean.getCustom().getMobile());
                // Sex 0 shows the undisclosed label. Any other value is a 1-based position in the
                // shared sex list, so sex 2 reads entry 1.
                if (mDataSiteBean.getCustom().getSex() != 0) {
                    tvSex.setText("性别：" + APP.baseInfo.getSexList().get(mDataSiteBean.getCustom().getSex() - 1).getLabel());
                } else {
                    tvSex.setText("性别：保密");
                }
            }
            // The coordinates are shown as latitude then longitude. They are also stored in lat
            // and log, which the map picker receives as its start point.
            tvLatLog.setText(mDataSiteBean.getLat() + "，" + mDataSiteBean.getLon());
            lat = mDataSiteBean.getLat();
            log = mDataSiteBean.getLon();
            edAddress.setText(mDataSiteBean.getAddress());
            edPlot.setText(mDataSiteBean.getPlotName());
            edBuildRoom.setText(mDataSiteBean.getRoomNo());
            // Appending to an empty string turns space into text whatever its type.
            edArea.setText(mDataSiteBean.getSpace() + "");
            showOrHind(View.VISIBLE);
        } else if (fromWhere == 2) {
            // Mode 2 has only an id, so the form is filled once the server answers.
            idSite = getIntent().getStringExtra("id");
            Map<String, String> map = new HashMap<>();
            map.put("id", idSite);
            map.put("key", APP.key);
            // The same timestamp value goes into the signed map and into the request, so the sent
            // parameters match what was signed.
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getAloneSiteInfo(idSite, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        // Fills room and space from the response's data, and address, name and
                        // coordinates from its plot, then shows the detail block.
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            dataBean = data;
                            if (data.getData().getCustom() != null) {
                                tvName.setText("客户：" + data.getData().getCustom().getRealName());
                                tvPhone.setText("电话：" + data.getData().getCustom().getMobile());
                                if (data.getData().getCustom().getSex() != 0) {
                                    tvSex.setText("性别：" + APP.baseInfo.getSexList().get(data.getData().getCustom().getSex() - 1).getLabel());
                                } else {
                                    tvSex.setText("性别：保密");
                                }
                            }
                            tvLatLog.setText(data.getData().getPlot().getLat() + "，" + data.getData().getPlot().getLon());
                            lat = data.getData().getPlot().getLat();
                            log = data.getData().getPlot().getLon();
                            edAddress.setText(data.getData().getPlot().getAddress());
                            edPlot.setText(data.getData().getPlot().getName());
                            edBuildRoom.setText(data.getData().getRoomNo());
                            edArea.setText(data.getData().getSpace() + "");
                            showOrHind(View.VISIBLE);
                        }

                        // Shows the offline notice dialog, and the form stays as it was.
                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * Mode 0 gets the add title and modes 1 and 2 get the edit title; any other value leaves the
     * title untouched.
     */
    @Override
    protected void initTitle() {
        if (fromWhere == 0) {
            tvTitle.setText("新增客户工地信息");
        } else if (fromWhere == 1 || fromWhere == 2) {
            tvTitle.setText("修改客户工地信息");
        }
    }

    /**
     * All four clickable rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.layoutChoiceCustom, R.id.layoutMapAddress, R.id.layoutSave, R.id.btn_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutChoiceCustom:
                // Opens the customer list with fromType 1 under request code 999, and a picked
                // customer comes back with result code 1.
                BaseUtils.with(mContext).put("fromType", 1).into(MyCustomAct.class, 999);
                break;
            case R.id.layoutMapAddress:
                // The map opens only after location permission is granted.
                initPermision();
                break;
            case R.id.layoutSave:
                // Each field is trimmed and passed through CheckStringIsEmpty before saveSite
                // checks it with isEmpty.
                saveSite(CheckStringIsEmpty.checkIsEmpty(edAddress.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edPlot.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edBuildRoom.getText().toString().trim()),
                        CheckStringIsEmpty.checkIsEmpty(edArea.getText().toString().trim()));
                break;
            case R.id.btn_left_back:
                // Leaving asks for confirmation. The left button, labelled return, dismisses the
                // dialog and finishes the screen, while the right one only closes the dialog.
                TipDialogUtils
                        .init(mContext, getSupportFragmentManager())
                        .setTitle("退出提示", true)
                        .setContest("当前信息未保存，是否返回上一页？")
                        .setRightContest("取消")
                        .setLeftContest("返回")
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
        }
    }

    /**
     * Validates the form, resolves customer, coordinates and record id for the current mode, then
     * posts one signed save request. Customer and location are only required in mode 0. In modes 1
     * and 2 the record being edited can supply them, so only the four text fields are checked
     * there.
     */
    private void saveSite(String address,
                          String plotName,
                          String roomNum,
                          String space) {
        // Checks run in order, and the first failure shows its toast and stops, so nothing is
        // sent.
        if (mDataBean == null && fromWhere != 1 && fromWhere != 2) {
            ToastUtils.show("请选择客户！");
        } else if (addressResult == null && fromWhere != 1 && fromWhere != 2) {
            ToastUtils.show("请选择位置！");
        } else if (address.isEmpty()) {
            ToastUtils.show("请填写详细地址");
        } else if (plotName.isEmpty()) {
            ToastUtils.show("请填写小区名");
        } else if (roomNum.isEmpty()) {
            ToastUtils.show("请填写楼栋房号");
        } else if (space.isEmpty()) {
            ToastUtils.show("请填写面积");
        } else {
            // These locals shadow the lat and log fields, so the values sent are the ones resolved
            // below, not the fields directly.
            String customId = "";
            String log = "";
            String lat = "";
            // In modes 0 and 1, a newly picked customer or location wins, and otherwise the mode 1
            // site supplies it. In mode 0, validation has already required both picks, so the else
            // branches use mDataBean and addressResult.
            if (fromWhere != 2) {
                if (mDataBean == null && mDataSiteBean != null) {
                    if (mDataSiteBean.getCustom() != null)
                        customId = mDataSiteBean.getCustom().getId();
                } else {
                    customId = mDataBean.getId();
                }
                if (addressResult == null && mDataSiteBean != null) {
                    log = mDataSiteBean.getLon();
                    lat = mDataSiteBean.getLat();
                } else {
                    log = addressResult.getLog() + "";
                    lat = addressResult.getLat() + "";
                }
                // Null coordinates become empty strings, so the signed map and the request hold no
                // null values.
                if (lat == null) {
                    lat = "";
                }
                if (log == null) {
                    log = "";
                }
            }
            // Mode 2 reads coordinates from a newly picked location if there is one, else from the
            // fetched record, and takes the customer from a newly picked one if there is one. It
            // only does this once the fetch has returned; before that, customerId, log and lat stay
            // empty.
            if (fromWhere == 2 && dataBean != null) {
                log = addressResult != null ? addressResult.getLog() + "" : dataBean.getData().getPlot().getLon();
                lat = addressResult != null ? addressResult.getLat() + "" : dataBean.getData().getPlot().getLat();
                if (mDataBean == null) {
                    if (dataBean.getData().getCustom() != null) {
                        customId = dataBean.getData().getCustom().getId();
                    }
                } else {
                    customId = mDataBean.getId();
                }
            }
            // An empty id is sent when adding, while modes 1 and 2 send the edited site's id.
            String id = "";
            if (fromWhere == 1) {
                id = mDataSiteBean.getId();
            }
            if (fromWhere == 2) {
                id = idSite;
            }
            // This repeats the null guard to cover the mode 2 path, whose values can come from the
            // fetched plot.
            if (log == null) {
                log = "";
            }
            if (lat == null) {
                lat = "";
            }
            // Every parameter passed to getAddSiteInfo goes into this map, along with key and
            // timestamp, so validateParam signs exactly the values passed in the call below.
            Map<String, String> map = new HashMap<>();
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            map.put("space", space);
            map.put("plotName", plotName);
            map.put("roomNo", roomNum);
            map.put("custom.id", customId);
            map.put("lon", log);
            map.put("lat", lat);
            map.put("address", address);
            map.put("id", id);
            map.put("workerId", APP.accountResult.getData().getId());
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils
                    .getInstance()
                    .create(ApiService.newLogin.class)
                    .getAddSiteInfo(APP.accountResult.getData().getStore().getId(), space, plotName, roomNum, customId, log, lat, address, id, APP.accountResult.getData().getId(), APP.key, sign, timeStamp)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<AddSiteResult>() {
                        // Shows the add or edit toast by mode. Mode 2 also returns the saved
                        // site's id to its caller under result code 666 before finishing.
                        @Override
                        protected void _onNext(AddSiteResult data, String key, String errorKey) {
                            if (fromWhere == 0) {
                                ToastUtils.show("添加成功");
                            } else if (fromWhere == 1 || (fromWhere == 2)) {
                                ToastUtils.show("修改成功");
                            }

                            if (fromWhere == 2) {
                                Intent intent = getIntent();
                                intent.putExtra("id", data.getData().getId());
                                setResult(666, intent);
                            }
                            finish();
                        }

                        // Shows the offline notice dialog and keeps the screen open, so the
                        // entered values remain.
                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }

    /**
     * Requests coarse and fine location. Once permission is granted, the map opens with the
     * current lat and log, which are still null in mode 0 before any pick. Denial does nothing.
     */
    private void initPermision() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                BaseUtils.with(mContext).put("lat", lat).put("log", log).into(MapAct.class, 999);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }

    /**
     * Both pickers use request code 999, so the result code decides: 666 is a location from the
     * map, 1 is a customer from the list, and other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 666) {
            // A location fills the coordinate label, sets the address to the title plus two spaces
            // plus the text, sets the plot name to the title, and updates lat and log as text.
            addressResult = (AddressResult) data.getSerializableExtra("address");
            if (addressResult != null) {
                tvLatLog.setText(addressResult.getLat() + "，" + addressResult.getLog());
                edAddress.setText(addressResult.getTitle() + "  " + addressResult.getText());
                edPlot.setText(addressResult.getTitle());
                lat = addressResult.getLat() + "";
                log = addressResult.getLog() + "";
            }
            // The detail block is shown even if no address came back.
            showOrHind(View.VISIBLE);
        }
        if (requestCode == 999 && resultCode == 1) {
            // The picked customer is kept in mDataBean, which saveSite prefers over the customer
            // of the record being edited.
            mDataBean = (GetCustomListResult.DataBean) data.getSerializableExtra("custom");
            tvName.setText("客户：" + mDataBean.getRealName());
            tvPhone.setText("电话：" + mDataBean.getMobile());
            if (mDataBean.getSex() != 0) {
                tvSex.setText("性别：" + APP.baseInfo.getSexList().get(mDataBean.getSex() - 1).getLabel());
            } else {
                tvSex.setText("性别：保密");
            }
        }
    }

    /**
     * Shows or hides the address detail block and its dividers together; type is a View visibility
     * constant such as GONE or VISIBLE.
     */
    private void showOrHind(int type) {
        ViewLine.setVisibility(type);
        edAddress.setVisibility(type);
        tvSiteDetails.setVisibility(type);
        layoutDetails.setVisibility(type);
        viewLineArea.setVisibility(type);
        viewLineSite.setVisibility(type);
    }
}
