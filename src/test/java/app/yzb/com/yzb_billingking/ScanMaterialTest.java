/*
 * Tests scan-to-open under Robolectric. showCamera encodes text as a QR image and publishes its
 * file path in the stub.camera system property, and scan() follows the started capture screen to
 * the material screen it opens. One test scans an existing material code, waits for its stock
 * figure, adds it to the cart and opens the cart list. The other goes through the camera
 * permission request, scans a code with no material, then revokes the permission. Crash watching
 * from BrowseMaterialsTest wraps every test, and tearDown clears the property before asserting no
 * crash.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.MaterialDetailsCodeAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import backend.BackOffice;
import backend.BackendServer;

/** Scanning a material's QR code opens that material, which can be added to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ScanMaterialTest {
    @Before
    public void setUp() throws Exception {
        // Paired with assertNoCrash at the end of tearDown, so any crash seen during the test
        // fails it.
        BrowseMaterialsTest.startWatchingCrashes();
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's QR image from reaching the next.
        System.clearProperty("stub.camera");
        AppRun.stopBackend();
        BrowseMaterialsTest.assertNoCrash();
    }

    /** Puts a QR code holding this text in front of the camera stand-in. */
    private static void showCamera(String text) throws Exception {
        // The matrix is read at each of the 200×200 pixels below, one module sample per pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become opaque black and the rest opaque white, giving a plain
                // two-tone PNG.
                image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // deleteOnExit removes the file when the JVM exits, not when the test ends.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("stub.camera", file.getAbsolutePath());
    }

    /** The scanner `from` opened reads the code and opens the material it names. */
    private static MaterialDetailsCodeAct scan(Activity from) {
        // The capture screen must decode and close itself during settle, then start the material
        // screen; a cast failure means it opened something else.
        Activity capture = AppRun.next(from);
        assertTrue(capture instanceof CaptureActivity);
        AppRun.settle();
        assertTrue(capture.isFinishing());
        return (MaterialDetailsCodeAct) AppRun.next(capture);
    }

    @Test
    public void scanningAMaterialsCodeOpensItAndAddsItToTheCart() throws Exception {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        // Set before the tap, so the code is in place when scan() follows the capture screen.
        showCamera("mat005");
        AppRun.click(home, "扫码开单");
        final MaterialDetailsCodeAct material = scan(home);
        // Waits until the loaded material shows its stock, so the add button acts on real data.
        AppRun.idleUntil("the material", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(material).contains("库存量：200");
            }
        });
        AppRun.click(material, "加入购物车");
        AppRun.idleUntil("the success dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.screen(material).contains("加入购物车成功");
            }
        });
        // onlyCartLine requires exactly one line, and it must name the scanned code.
        assertEquals("mat005", BrowseMaterialsTest.onlyCartLine().get("materials").getAsString());
        material.findViewById(R.id.btn_right).performClick();
        // Runs the main-thread work queued by the click, so the started cart activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewCarListActivity.class, AppRun.next(material).getClass());
    }

    @Test
    public void theScanButtonAsksForTheCameraAndAnUnknownCodeFindsNothing() throws Exception {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        View scanButton = BrowseMaterialsTest.openTab(home, "主材").getView().findViewById(R.id.imgScreenCode);
        ShadowActivity shadow = shadowOf(home);

        // Asked and allowed: the scanner opens; a code that names no material finds nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        showCamera("no-such-material");
        scanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The grant is set before onRequestPermissionsResult is called by hand, so any check the
        // handler makes sees the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Even an unknown code opens the material screen, which then toasts that no record exists.
        MaterialDetailsCodeAct nothing = scan(home);
        AppRun.idleUntil("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "系统无对应记录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppRun.click(nothing, "加入购物车");
        AppRun.settle();
        // Adding from that empty screen must leave the store's cart without lines.
        assertEquals(0, BackendServer.store().cartLines.size());

        // Taken back later in the system settings: the tap only explains, and opens nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        scanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未得到权限允许，请授权,否则将无法扫描二维码", ShadowToast.getTextOfLatestToast());
        // The earlier permission request was already consumed by getNextStartedActivity, so null
        // here means this tap started nothing.
        assertNull(shadow.getNextStartedActivity());
    }
}
