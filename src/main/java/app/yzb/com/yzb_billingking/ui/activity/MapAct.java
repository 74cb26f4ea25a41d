/*
 * Asks the AMap location client for the device position and returns the position it reports to the
 * caller. init shows the incoming coordinates when both are given and starts the client. Each
 * answer goes through showLocation, which either replaces the held address or shows an error text.
 * sure returns the last good answer, and onDestroy stops and releases the client.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.AddressResult;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 选择位置: picks a site's location for AddSiteAct. The "lat"/"log" extras (the coordinates held so
 * far, null when none) are shown until the location service answers; the position it answers is
 * shown with its address, and "确定" returns it as the Serializable "address" (AddressResult: lat,
 * log, title = the address, text = province, city and district) with result code 666.
 */
public class MapAct extends BaseActivity {
    private TextView tvTitle;
    private TextView tvTitleRight;
    private TextView tvLatLog;
    private TextView tvAddress;
    /**
     * Null until the first successful answer; sure refuses to return while it is null, and each
     * later success replaces it.
     */
    private AddressResult address;
    /**
     * Created in init and released in onDestroy; the null check there covers a destroy that comes
     * before init ran.
     */
    private AMapLocationClient client;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_act);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvLatLog = (TextView) findViewById(R.id.tvLatLog);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        findViewById(R.id.btn_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // init runs after the views are found because it writes into tvLatLog and tvAddress and
        // starts the client whose answers update them.
        init();
        initTitle();
    }

    @Override
    public void init() {
        String lat = getIntent().getStringExtra("lat");
        String log = getIntent().getStringExtra("log");
        // Both must be non-null and non-empty, or the field keeps its layout text; lat "30.5" with
        // log "" shows nothing.
        if (lat != null && log != null && !lat.isEmpty() && !log.isEmpty()) {
            tvLatLog.setText(lat + "，" + log);
        }
        tvAddress.setText("正在定位…");
        // Built on the application context, not on this activity.
        client = new AMapLocationClient(getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                showLocation(location);
            }
        });
        // Every answer the client gives calls showLocation, so the screen follows the latest one.
        client.startLocation();
    }

    private void showLocation(AMapLocation location) {
        // Answers that arrive while the activity is finishing are dropped, so a closing screen's
        // views are not touched.
        if (isFinishing()) {
            return;
        }
        // A null location or a non-zero error code leaves any earlier address in place, so a
        // failure after a good answer still lets sure return that answer.
        if (location == null || location.getErrorCode() != 0) {
            tvAddress.setText("定位失败，请检查定位权限或网络");
            return;
        }
        address = new AddressResult();
        address.setLat(location.getLatitude() + "");
        address.setLog(location.getLongitude() + "");
        // The parts are joined with no separator, so 浙江省, 杭州市 and 西湖区 give 浙江省杭州市西湖区.
        String region = location.getProvince() + location.getCity() + location.getDistrict();
        String place = location.getAddress();
        // A null or empty street address falls back to the district name as the title.
        address.setTitle(place == null || place.isEmpty() ? location.getDistrict() : place);
        address.setText(region);
        tvLatLog.setText(address.getLat() + "，" + address.getLog());
        tvAddress.setText(address.getTitle() + "  " + address.getText());
    }

    private void sure() {
        if (address == null) {
            ToastUtils.show("请选择位置！");
            return;
        }
        // Reuses the incoming intent, so its "lat" and "log" extras go back along with "address".
        Intent intent = getIntent();
        intent.putExtra("address", address);
        setResult(666, intent);
        finish();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择位置");
        tvTitleRight.setText("确定");
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the client before the base teardown; clearing the field makes
        // a second call do nothing.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }

    @Override
    public void refreshData() {

    }
}
