/*
 * Tests the company-data screen that RegisterTest.register returns and the photo upload screen it
 * opens. FIELDS and VALUES are parallel arrays, and VALUES[i] is typed into FIELDS[i]. The first
 * test fills every field, picks three generated photos through a gallery stub named by the
 * stub.gallery system property, waits for each upload, submits and checks the stored company, its
 * review state and the size of each stored file. The second test walks through the empty-field
 * messages in order, then submits without photos after a confirmation.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.CompletionDataAct;
import app.yzb.com.yzb_billingking.ui.activity.UploadRegisterPicture;
import backend.BackendServer;
import backend.Store;

/**
 * The new company's data completed, three photos picked, compressed and uploaded, and the
 * whole submitted for review.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteDataTest {
    /**
     * 200 KiB: each generated PNG must reach this size, and each stored upload must be under half
     * of it.
     */
    private static final long PHOTO_SIZE = 200 * 1024;
    /** CompletionDataAct's fields in the order it checks them, a valid value each. */
    private static final int[] FIELDS = {R.id.edCompany, R.id.edAddress, R.id.edCard, R.id.edDate,
            R.id.edDesignCount, R.id.edPhone, R.id.edYearMoney};
    /**
     * The card value has 18 characters; the second test shows that 17 and 19 characters are
     * refused.
     */
    private static final String[] VALUES = {"王五装饰", "长沙市岳麓区1号", "430104199001011234", "5年", "8", "王五",
            "500万"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // The property is JVM-wide and is set for each photo, so it is cleared after every test.
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    @Test
    public void newCompanyCompletesItsDataUploadsThreePhotosAndWaitsForReview() throws IOException {
        CompletionDataAct completion = RegisterTest.register("wangwu", "13700137000", 0);
        for (int i = 0; i < FIELDS.length; i++) {
            AppRun.type(completion, FIELDS[i], VALUES[i]);
        }
        AppRun.tap(completion, R.id.tvNext);
        final UploadRegisterPicture upload = (UploadRegisterPicture) AppRun.next(completion);
        int[] buttons = {R.id.btnImgPermit, R.id.btnImgCardOne, R.id.btnImgCardTwo};
        final int[] slots = {R.id.layoutPermit, R.id.layoutCardOne, R.id.layoutCardTwo};
        int[] images = {R.id.imgPermit, R.id.imgCardOne, R.id.imgCardTwo};
        for (int i = 0; i < 3; i++) {
            // The property is set to this photo's path before each pick, so each slot receives a
            // different file.
            System.setProperty("stub.gallery", photo("photo" + i).getPath());
            AppRun.tap(upload, buttons[i]);
            AppRun.click(upload, "从相册选择");
            final int slot = slots[i];
            // An upload counts as done when its placeholder slot is gone and no dialog is showing;
            // only then does its image view show.
            AppRun.idleUntil("the upload", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return upload.findViewById(slot).getVisibility() == View.GONE && AppRun.dialog() == null;
                }
            });
            assertTrue(upload.findViewById(images[i]).isShown());
        }
        AppRun.tap(upload, R.id.tvSumbit);
        AppRun.idleUntil("the submission", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        assertEquals("补全信息成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(completion.isFinishing());
        Store.Company c = BackendServer.store().companies.values().iterator().next();
        // isCheck is 3 after submission; the second test shows it is 4 before submission.
        assertEquals(3, c.isCheck);
        assertEquals("王五装饰", c.register.get("comName").getAsString());
        assertEquals("430104199001011234", c.register.get("idcardNo").getAsString());
        for (String url : new String[]{"licenseUrl", "idcardpicUrlF", "idcardpicUrlB"}) {
            File stored = new File(BackendServer.store().filesDir, c.register.get(url).getAsString());
            // compressed: a JPEG well under the picked PNG's size
            assertTrue(url, stored.isFile() && stored.length() < PHOTO_SIZE / 2);
        }
    }

    @Test
    public void eachEmptyFieldGetsItsMessageInOrderAndPhotosMayBeLeftOut() {
        CompletionDataAct completion = RegisterTest.register("wangwu", "13700137000", 0);
        String[] messages = {"公司名不能为空！", "地址不能为空！", "身份证为空", "公司营业时长不能为空！", "设计师数量不能为空！",
                "联系人不能为空！", "公司年产值不能为空！"};
        // Each pass taps Next while field i is still empty and checks its message, then fills the
        // field, so all earlier fields are valid and the messages must come in the order FIELDS
        // lists them.
        for (int i = 0; i < FIELDS.length; i++) {
            expect(completion, messages[i]);
            // The card field also gets a format check, with one character too few and one too
            // many.
            if (FIELDS[i] == R.id.edCard) {
                AppRun.type(completion, R.id.edCard, "43010419900101123");
                expect(completion, "身份证格式错误");
                AppRun.type(completion, R.id.edCard, "4301041990010112345");
                expect(completion, "身份证格式错误");
            }
            AppRun.type(completion, FIELDS[i], VALUES[i]);
        }
        AppRun.tap(completion, R.id.tvNext);
        final UploadRegisterPicture upload = (UploadRegisterPicture) AppRun.next(completion);
        // without photos: asked first; 取消 sends nothing, 确定 submits what there is
        Store.Company c = BackendServer.store().companies.values().iterator().next();
        AppRun.tap(upload, R.id.tvSumbit);
        assertTrue(AppRun.screen(upload).contains("照片添加不完全，是否继续提交？"));
        AppRun.click(upload, "取消");
        AppRun.settle();
        // 取消 sends nothing, so the company is still at 4.
        assertEquals(4, c.isCheck);
        AppRun.tap(upload, R.id.tvSumbit);
        AppRun.click(upload, "确定");
        AppRun.idleUntil("the submission", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        assertEquals(3, c.isCheck);
        // A photo that was left out is stored as an empty URL, while the typed data is still
        // saved.
        assertEquals("", c.register.get("licenseUrl").getAsString());
        assertEquals("王五装饰", c.register.get("comName").getAsString());
    }

    private static void expect(CompletionDataAct completion, String toast) {
        ShadowToast.reset();
        AppRun.tap(completion, R.id.tvNext);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused Next must not start the upload screen.
        assertNull(shadowOf(completion).getNextStartedActivity());
    }

    private File photo(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Seeding Random with the name's hash makes each photo reproducible and different from the
        // others; the noise keeps the PNG large, and its size is asserted before the file is
        // returned.
        Random random = new Random(name.hashCode());
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        File file = folder.newFile(name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertTrue(file.length() >= PHOTO_SIZE);
        return file;
    }
}
