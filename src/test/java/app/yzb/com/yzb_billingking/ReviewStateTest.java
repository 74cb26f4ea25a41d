/*
 * Drives login under Robolectric against a company that submitted() seeds with paid set and
 * isCheck 3, so the screen login opens depends on that isCheck value. The first test sets isCheck
 * to 2 and logs in by SMS code. It reads the remarks in the rejection dialog, edits the company
 * data and resubmits, then checks that the record is back at 3 with the new name and the licence
 * path already on file. The second test keeps state 3 and logs in by password. It expects the
 * waiting screen, whose back button closes only that screen.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.yzb.com.yzb_billingking.ui.activity.CheckNotAct;
import app.yzb.com.yzb_billingking.ui.activity.CompletionDataAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.UploadRegisterPicture;
import app.yzb.com.yzb_billingking.ui.activity.WaitCheckAct;
import backend.BackOffice;
import backend.Store;

/**
 * A company whose membership is paid sees its review state at login: rejected (with the back
 * office's remarks, and the way back to its data) or waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewStateTest {
    @Before
    public void setUp() throws Exception {
        // Paired with stopBackend in tearDown, so every test runs against a backend started
        // afresh.
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        AppRun.stopBackend();
    }

    @Test
    public void rejectedCompanySeesTheRemarksAndResubmitsItsData() {
        Store.Company c = submitted("营业执照照片不清晰");
        // State 2 replaces the 3 that submitted() set, so login takes the rejected branch; the
        // test later expects 3 again after resubmission.
        c.isCheck = 2;
        final LoginAct login = AppRun.openLogin();
        AppRun.click(login, "验证码登录");
        AppRun.type(login, R.id.edAccountCode, "13900139000");
        // smsCode is given the send button and the number the company registered with, and its
        // result is typed in as the code.
        AppRun.type(login, R.id.edInputCode, AppRun.smsCode(login, R.id.btnSendCode, "13900139000"));
        AppRun.tap(login, R.id.tvSureLogin);
        // The login screen finishes once it routes on, so isFinishing marks the point where the
        // next started activity can be read.
        AppRun.idleUntil("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        CheckNotAct rejected = (CheckNotAct) AppRun.next(login);
        AppRun.click(rejected, "查看原因");
        AppRun.settle();
        String shown = AppRun.screen(rejected);
        // The expected text joins the dialog's title to the remarks passed to submitted().
        assertTrue(shown.contains("审核详情 | 营业执照照片不清晰"));
        AppRun.click(rejected, "确定");
        AppRun.click(rejected, "修改资料");
        CompletionDataAct edit = (CompletionDataAct) AppRun.next(rejected);
        shown = AppRun.screen(edit);
        assertTrue(shown.contains("修改信息"));
        // The edit form opens filled with the data on file rather than empty.
        assertTrue(shown.contains("李四装饰"));
        assertEquals("湖南省-长沙市", ((TextView) edit.findViewById(R.id.tvCity)).getText().toString());
        AppRun.type(edit, R.id.edCompany, "李四家装");
        AppRun.tap(edit, R.id.tvNext);
        final UploadRegisterPicture upload = (UploadRegisterPicture) AppRun.next(edit);
        // The permit row stays hidden on this resubmission path.
        assertEquals(View.GONE, upload.findViewById(R.id.layoutPermit).getVisibility());
        AppRun.tap(upload, R.id.tvSumbit);
        AppRun.idleUntil("the submission", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.isFinishing();
            }
        });
        // A successful submit closes the upload screen, the edit form and the rejection screen
        // together.
        assertEquals("补全信息成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertTrue(rejected.isFinishing());
        // The record moves back to the waiting state, takes the edited name and keeps the licence
        // path on file, since no new photo was picked.
        assertEquals(3, c.isCheck);
        assertEquals("李四家装", c.register.get("comName").getAsString());
        assertEquals("/yzbfile/register/company/licence.jpg", c.register.get("licenseUrl").getAsString());
    }

    @Test
    public void companyAwaitingReviewSeesThePendingState() {
        // Empty remarks; the state stays at 3, so login goes to the waiting screen.
        submitted("");
        final LoginAct login = AppRun.openLogin();
        AppRun.type(login, R.id.edAccount, "13900139000");
        AppRun.type(login, R.id.edPassword, "abc123");
        AppRun.tap(login, R.id.tvSureLogin);
        // The login screen stays open on this path (checked at the end), so the wait is on a
        // started activity instead of on finishing.
        AppRun.idleUntil("the review state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        Activity waiting = AppRun.next(login);
        assertTrue(waiting instanceof WaitCheckAct);
        String shown = AppRun.screen(waiting);
        assertTrue(shown.contains("待审核 | 您的注册资料已提交，正在审核中，请耐心等待"));
        AppRun.tap(waiting, R.id.btn_left_back);
        // Back closes only the waiting screen; login remains beneath it.
        assertTrue(waiting.isFinishing());
        assertFalse(login.isFinishing());
    }

    /** A paid company whose data and photos went in for review (state 3), with the given remarks. */
    private static Store.Company submitted(String remarks) {
        // Account lisi with phone 13900139000 and password abc123, the credentials both tests log
        // in with.
        Store.Company c = BackOffice.company(BackOffice.register("lisi", "13900139000", "abc123"));
        c.paid = true;
        c.isCheck = 3;
        c.remarks = remarks;
        // Keys as the backend's register object holds them; the first test reads comName and
        // licenseUrl back after resubmission.
        String[][] data = {{"comName", "李四装饰"}, {"comAddress", "长沙市芙蓉区2号"}, {"contacts", "李四"},
                {"idcardNo", "430102198001011234"}, {"setUpTime", "3年"}, {"size", "5"}, {"output", "300万"},
                {"licenseUrl", "/yzbfile/register/company/licence.jpg"},
                {"idcardpicUrlF", "/yzbfile/register/company/front.jpg"},
                {"idcardpicUrlB", "/yzbfile/register/company/back.jpg"}};
        for (String[] field : data) {
            c.register.addProperty(field[0], field[1]);
        }
        return c;
    }
}
