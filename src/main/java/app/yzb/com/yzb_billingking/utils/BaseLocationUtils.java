/*
 * Starts an AMap location client on the application context and stores the city from each
 * successful fix in APP.city; failed fixes are only logged.
 */
package app.yzb.com.yzb_billingking.utils;

import android.util.Log;

import app.yzb.com.yzb_billingking.APP;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

public class BaseLocationUtils {

    private static BaseLocationUtils baseLocationUtils;

    public static BaseLocationUtils getInstance() {
        if (null == baseLocationUtils) {
            baseLocationUtils = new BaseLocationUtils();
        }
        return baseLocationUtils;
    }

    public AMapLocationClient mLocationClient = null;

    //地图定位
    public void init() {
        // Each init call builds and starts a new client and replaces the one held in
        // mLocationClient.
        mLocationClient = new AMapLocationClient(APP.appContext);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location is ignored, and only error code 0 counts as a fix.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLatitude();
                        // APP.city keeps its earlier value until the first successful fix.
                        APP.city = aMapLocation.getCity();
                        Log.e("onLocationChanged", aMapLocation.getLatitude() + "  " + aMapLocation.getProvince() + "  " + aMapLocation.getDistrict() + "  " + aMapLocation.getAddress() + "   " + aMapLocation.getCity());
                    } else {
                        Log.e("onLocationChanged", "定位失败");
                    }
                }
            }
        });
    }
}
