/*
 * Works out the base server URL and, as a side effect, fills the public static IMGOSS,
 * UPLOADIMAGEURL and FILEURL fields to match it. getRootUrl first calls U.applyServerSetting; if
 * U.HTTP is then non-empty, it copies U's image, upload and file URLs into the static fields and
 * returns U.HTTP. Otherwise it picks one of three fixed configurations by the ENVIRONMENT value.
 * Callers should read the three static fields only after getRootUrl has run, since they start as
 * empty strings.
 */
package com.base.library.net;

import android.util.Log;

import app.yzb.com.yzb_billingking.U;

public class CommonUrl {
    public static final int TEST_UNDERLINE = 1; // 线下测试环境控制变量
    public static final int TEST_ONLINE = 2; // 线上测试环境控制变量
    public static final int ROOT = 3; // 正式
    public static final String TEST_ONLINE_URL = "http://api-test.example/"; // 线上测试环境URL
    public static final String TEST_UNDERLINE_URL = "http://staging.example/"; // 线下测试环境URL
    public static final String ROOT_URL = "https://api.example/"; // 正式
    public static String IMGOSS = "";
    public static String UPLOADIMAGEURL = "";
    public static String FILEURL = "";


    public static  String ENCRYPTION_KEY="YOUR_ENCRYPTION_KEY";//密钥

    public static  String Yzbaggreement="https://www.example/Agreement/agreement.html";//用户协议

    public static  String VIPIntegralRul="https://www.example/VIPIntegralRule/integralrule.html";//会员积分规则

    /**
     * Selects the branch in getRootUrl only when U.HTTP is empty; only the values 1, 2 and 3 match
     * a case.
     */
    public static int ENVIRONMENT = ROOT; // 1 线下测试环境 2 线上测试环境3 正式
    private static final String TAG = CommonUrl.class.getSimpleName(); // 类名

    public static String YzbVipRule = "https://www.example/VIPIntegralRule/integralrule.html"; //会员详情规则

    /**
     * Relative path whose last query parameter has no value yet.
     */
    public static String plusUrl ="yzb_port/yzbPlus/getPlusDetails?yzbPlus=";

    public static String getRootUrl() {
        // The yzb.server setting (read in U.applyServerSetting) points this version at the same server.
        U.applyServerSetting();
        // A non-empty U.HTTP takes priority over ENVIRONMENT, which is then not consulted.
        if (!U.HTTP.isEmpty()) {
            IMGOSS = U.ImgOSS;
            UPLOADIMAGEURL = U.uploadImgUrl;
            FILEURL = U.FileUrl;
            return U.HTTP;
        }
        String yzburl = null;
        switch (ENVIRONMENT) {
            case TEST_UNDERLINE:
                yzburl = TEST_UNDERLINE_URL;
                IMGOSS = "http://img-test.example";
                // For ROOT this yields ROOT_URL followed by yzb_port/file/imageUpload; each base
                // URL ends with a slash, so the joined path has a single separator.
                UPLOADIMAGEURL = yzburl + "yzb_port/file/imageUpload";
                // Unlike the other two cases, FILEURL here is a fixed address not built from
                // yzburl.
                FILEURL = "http://192.168.1.10:8080/yzb_port";
                break;
            case TEST_ONLINE:
                yzburl = TEST_ONLINE_URL;
                IMGOSS = "http://img-test.example";
                UPLOADIMAGEURL = yzburl + "yzb_port/file/imageUpload";
                FILEURL = yzburl + "yzb_port";
                break;
            case ROOT:
                yzburl = ROOT_URL;
                IMGOSS = "https://img.example";
                UPLOADIMAGEURL = yzburl + "yzb_port/file/imageUpload";
                FILEURL = yzburl + "yzb_port";
                break;
        }

        // Logs the chosen URL at error level on each call.
        Log.e(TAG, yzburl);
        return yzburl;
    }
}
