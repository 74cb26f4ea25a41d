/*
 * A scan screen that polls a camera frame on the main thread, shows it as the preview and tries to
 * decode a QR code from it. Polling starts in onResume and is cancelled in onPause, so no scans
 * run while the screen is hidden. The first frame whose code has non-blank text ends the loop;
 * that text is taken as a material id and passed to a details screen chosen by fromType, and then
 * this screen finishes.
 */
package app.yzb.com.yzb_billingking.widget.QrCodeZing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.activity.MaterialDetailsCodeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialsDetailsOfBilling;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;

import camera.StandInCamera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Description:    扫一扫
 * Looks through the camera and decodes each frame until one holds a QR code, trying again every
 * SCAN_INTERVAL ms until the user goes back. The code's text is a material id. The scan then opens
 * that material's details as the caller's "fromType" asks, and this screen closes:
 * 1, 4, 6, 10, 11 → MaterialDetailsCodeAct (bundle "id", "fromType");
 * 2, 3, 5 → MaterialsDetailsOfBilling (bundle "id", "packageId", "type"), priced in the package slot.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * At 500 ms between tries, a screen with no readable code is checked about twice a second,
     * plus the time each decode takes.
     */
    private static final long SCAN_INTERVAL = 500;

    private TextView tvTitle;
    private ImageView imgPreview;

    private int fromType;
    private String packageId;
    /**
     * One reader is shared by every scan, so decode resets it after each try.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Created with the activity on the main thread, so scanTask and the views it touches run on
     * that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            scan();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_act);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgPreview = (ImageView) findViewById(R.id.imgPreview);
        findViewById(R.id.btn_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // With no fromType in the intent the default 1 applies, which opens
        // MaterialDetailsCodeAct.
        fromType = getIntent().getIntExtra("fromType", 1);
        // May be null; it is used only for types 2, 3 and 5.
        packageId = getIntent().getStringExtra("packageId");
        init();
        initTitle();
    }

    @Override
    public void init() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("扫一扫");
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting here restarts polling each time the screen comes back to the front.
        handler.post(scanTask);
    }

    @Override
    protected void onPause() {
        // Removing the pending task stops the loop, because each scan only queues the next one
        // when it ends.
        handler.removeCallbacks(scanTask);
        super.onPause();
    }

    /**
     * Decodes the camera's current frame. Without a frame or a readable code it tries again later.
     */
    private void scan() {
        Bitmap frame = StandInCamera.frame();
        if (frame != null) {
            imgPreview.setImageBitmap(frame);
            String id = decode(frame);
            if (id != null) {
                openMaterial(id);
                // Returning without posting again ends the loop after the first hit, so the
                // material opens only once.
                return;
            }
        }
        // Reached with no frame or no code; the next try is queued SCAN_INTERVAL later.
        handler.postDelayed(scanTask, SCAN_INTERVAL);
    }

    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One int per pixel; a 640 by 480 frame needs 307200 entries.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            String text = result.getText().trim();
            // Text that is blank after trimming counts as no code, so scanning goes on.
            return text.isEmpty() ? null : text;
        } catch (ReaderException e) {
            // A frame with no code, or one that cannot be read, yields null rather than an error.
            return null;
        } finally {
            // The reset sits in finally so it runs on success and on failure alike.
            reader.reset();
        }
    }

    private void openMaterial(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // For example fromType 3 with packageId p puts id, packageId p and type 3 in the bundle
        // for MaterialsDetailsOfBilling; every other fromType, including ones not listed above,
        // goes to MaterialDetailsCodeAct.
        if (fromType == 2 || fromType == 3 || fromType == 5) {
            bundle.putString("packageId", packageId);
            bundle.putInt("type", fromType);
            BaseUtils.with(mContext).put("bundle", bundle).into(MaterialsDetailsOfBilling.class);
        } else {
            bundle.putInt("fromType", fromType);
            BaseUtils.with(mContext).put("bundle", bundle).into(MaterialDetailsCodeAct.class);
        }
        // Finishing here means going back from the details screen skips the scanner.
        finish();
    }
}
