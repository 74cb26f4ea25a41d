/*
 * Stand-in for Acp's request screen (com.mylhyl.acp): a transparent activity that asks the user for
 * the permissions Acp hands it, passes the answer back to Acp and closes. It needs a manifest entry
 * with a translucent theme.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    static final String EXTRA_PERMISSIONS = "com.mylhyl.acp.permissions";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An interrupted request answers with empty arrays: what was asked then counts as refused.
            String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            Acp.getInstance(this).onRequestResult(asked == null ? permissions : asked, permissions, grantResults);
            finish();
        }
    }
}
