/*
 * Shared constants for the QR scanning screens: two int request codes and one intent extra key.
 */
package app.yzb.com.yzb_billingking.widget.QrCodeZing.activity;

public class Constant {
    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;
    // 在二维码Activity结果中返回扫描结果的键和值
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

}
