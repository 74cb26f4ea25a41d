/*
 * Drives the self-built material flow under Robolectric. Images reach the app through the
 * stub.gallery system property as comma-joined PNG paths written by gallery(). says() clicks and
 * waits for a toast, waitFor() polls the rendered screen, pick() opens a choice row and picks from
 * its dialog, and handBack() delivers a finished child's result to its caller. The main test
 * builds a supplier and a material, then checks the stored JSON and the materials filter. The last
 * test walks every save and supplier check in order. In between, a test shows that with jobType 1
 * the tile opens the cart tab in place.
 */
package app.yzb.com.yzb_billingking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.yzb.com.yzb_billingking.ui.activity.AddSupplierAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceBrandAct;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.SelfMainMaterialAct;
import app.yzb.com.yzb_billingking.ui.fragment.NewCarListFragment;
import backend.BackOffice;
import backend.BackendServer;
import backend.Store;

/** An owner creates a self-built main material (自建主材). */
@RunWith(RobolectricTestRunner.class)
public class SelfMaterialTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps image paths from leaking into the next test.
        System.clearProperty("stub.gallery");
        AppRun.stopBackend();
    }

    @Test
    public void ownerCreatesASelfBuiltMaterialThatTheMaterialsTabLists() throws Exception {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "自建主材");
        Activity self = AppRun.next(home);
        assertTrue(self instanceof SelfMainMaterialAct);
        // Waiting for a level-one category name shows the form has loaded its lists.
        waitFor(self, "墙地面类");

        // No brand yet: add a supplier from the brand list, then choose it.
        AppRun.click(self, "请选择品牌");
        Activity brands = AppRun.next(self);
        assertTrue(brands instanceof ChoiceBrandAct);
        AppRun.settle();
        AppRun.click(brands, "添加");
        final Activity add = AppRun.next(brands);
        assertTrue(add instanceof AddSupplierAct);
        gallery("logo");
        AppRun.click(add, "图片");
        AppRun.click(add, "从相册选择");
        // imgHeadUrl is read by reflection; the wait ends once the upload has set it to something
        // other than the empty string.
        AppRun.idleUntil("the logo upload", () -> !"".equals(ReflectionHelpers.getField(add, "imgHeadUrl")));
        AppRun.type(add, R.id.edMaterialName, "马可波罗长沙店");
        pick(add, "请选择供应商分类", "墙地面类");
        // The brand name goes into the field whose id is edretailPrice; saveAndSupplierChecks
        // shows its empty check follows the category check.
        AppRun.type(add, R.id.edretailPrice, "马可波罗");
        AppRun.type(add, R.id.edContentPeople, "王经理");
        AppRun.type(add, R.id.edPhone, "0731888888");
        AppRun.click(add, "确认添加");
        AppRun.idleUntil("the supplier saved", add::isFinishing);
        // The finished supplier form's result is passed to the brand list by hand, after which the
        // list shows the new supplier.
        handBack(brands, add);
        waitFor(brands, "马可波罗长沙店");
        AppRun.click(brands, "马可波罗长沙店");
        handBack(self, brands);

        // The brand's category fixes level one; the lower levels and the specification follow.
        pick(self, "二级分类", "瓷砖");
        pick(self, "三级分类", "抛光砖");
        pick(self, "四级分类", "全抛釉");
        pick(self, "规格", "800×800mm");
        pick(self, "单位", "块");
        gallery("show");
        AppRun.click(self, "展示图");
        AppRun.click(self, "从相册选择");
        // Set before the grid tap, so both paths are ready when the picker menu is chosen.
        gallery("detail1", "detail2");
        RecyclerView grid = self.findViewById(R.id.recyclrePic);
        // Tapping cell 0 opens the picker menu for detail images.
        grid.getChildAt(0).performClick();
        AppRun.settle();
        AppRun.click(self, "从相册选择");
        // The adapter counts one more than the images held: one image gives 2 in
        // saveAndSupplierChecks, two give 3 here.
        AppRun.idleUntil("two detail images", () -> grid.getAdapter().getItemCount() == 3);
        AppRun.type(self, R.id.edMaterialName, "自建全抛釉 800×800");
        AppRun.type(self, R.id.edInPrice, "80");
        AppRun.type(self, R.id.edretailPrice, "120");
        AppRun.type(self, R.id.edMarketPrice, "150");
        AppRun.type(self, R.id.edCount, "300");
        AppRun.click(self, "保存");
        waitFor(self, "保存自建主材成功");
        AppRun.click(self, "确定");
        assertTrue(self.isFinishing());

        // This test's store holds one self material and one supplier, so the first value of each
        // map is the one just made.
        JsonObject saved = BackendServer.store().selfMaterials.values().iterator().next();
        assertEquals("自建全抛釉 800×800", saved.get("name").getAsString());
        // Category and specification are saved as backend ids, not as the names picked.
        assertEquals("c1111", saved.get("categoryd").getAsString());
        assertEquals("sp1-2", saved.get("yzbSpecification").getAsString());
        // images joins the detail URLs with the literal "(,)"; the regex escapes the parentheses,
        // so two uploads give length 2.
        assertEquals(2, saved.get("images").getAsString().split("\\(,\\)").length);
        // The show image and the logo are uploaded to different folders, /custom/ and /brand/.
        assertTrue(saved.get("imageUrl").getAsString().contains("/custom/"));
        JsonObject supplier = BackendServer.store().suppliers.values().iterator().next();
        // merchant links the material to the supplier by its id.
        assertEquals(supplier.get("id").getAsString(), saved.get("merchant").getAsString());
        assertTrue(supplier.get("logoUrl").getAsString().contains("/brand/"));

        // The materials tab lists it among the company's own (自有品牌) materials.
        AppRun.click(home, "主材");
        AppRun.settle();
        AppRun.click(home, "筛选");
        // The filter opens as a popup window outside the activity's views, so find() searches the
        // popup's content view directly.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(popup, "自有品牌").performClick();
        waitFor(home, "自建全抛釉 800×800");
    }

    @Test
    public void otherJobTypesGetTheCartTab() {
        // With jobType 1 no activity starts; the home screen shows the cart fragment instead.
        BackOffice.owner().jobType = 1;
        HomeAct home = AppRun.login("zhangsan", "abc123");
        home.findViewById(R.id.layoutSelfMaterial).performClick();
        AppRun.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppRun.shown(home) instanceof NewCarListFragment);
    }

    @Test
    public void saveAndSupplierChecks() throws Exception {
        BackOffice.owner();
        HomeAct home = AppRun.login("zhangsan", "abc123");
        AppRun.click(home, "自建主材");
        Activity self = AppRun.next(home);
        waitFor(self, "墙地面类");
        // Each says() checks the next failing rule in the order save tests them; filling one field
        // moves the toast to the next rule.
        says(self, "保存", "展示图为空！");
        gallery("show");
        AppRun.click(self, "展示图");
        AppRun.click(self, "从相册选择");
        says(self, "保存", "主材名称不能为空！");
        AppRun.type(self, R.id.edMaterialName, "自建瓷砖");
        says(self, "保存", "请输入进货价！");
        AppRun.type(self, R.id.edInPrice, "80");
        says(self, "保存", "请输入零售价！");
        AppRun.type(self, R.id.edretailPrice, "120");
        says(self, "保存", "请输入市场价！");
        AppRun.type(self, R.id.edMarketPrice, "150");
        says(self, "保存", "请输入库存量！");
        AppRun.type(self, R.id.edCount, "300");
        says(self, "保存", "请选择品牌！");

        // AddSupplierAct's checks, then a supplier saved without a logo.
        AppRun.click(self, "请选择品牌");
        Activity brands = AppRun.next(self);
        AppRun.settle();
        AppRun.click(brands, "添加");
        Activity add = AppRun.next(brands);
        says(add, "确认添加", "供应商名称为空！");
        AppRun.type(add, R.id.edMaterialName, "东鹏专卖店");
        says(add, "确认添加", "请选择供应商分类！");
        pick(add, "请选择供应商分类", "墙地面类");
        says(add, "确认添加", "品牌名为空！");
        AppRun.type(add, R.id.edretailPrice, "东鹏");
        says(add, "确认添加", "联系人为空！");
        AppRun.type(add, R.id.edContentPeople, "李经理");
        says(add, "确认添加", "电话为空！");
        AppRun.type(add, R.id.edPhone, "123456");
        // The phone must be 7 to 12 digits: 6 and 13 fail, 7 passes.
        says(add, "确认添加", "请输入7-12位联系电话！");
        AppRun.type(add, R.id.edPhone, "1234567890123");
        says(add, "确认添加", "请输入7-12位联系电话！");
        AppRun.type(add, R.id.edPhone, "1234567");
        says(add, "确认添加", "保存成功！");
        // 666 is the result code the form finishes with after saving.
        assertEquals(666, shadowOf(add).getResultCode());
        handBack(brands, add);
        waitFor(brands, "东鹏专卖店");
        AppRun.click(brands, "东鹏专卖店");
        handBack(self, brands);

        // Each category level that shows must be chosen; 墙地面类 needs a specification.
        waitFor(self, "二级分类");
        says(self, "保存", "请选择二级分类！");
        pick(self, "二级分类", "瓷砖");
        waitFor(self, "三级分类");
        says(self, "保存", "请选择三级分类！");
        pick(self, "三级分类", "抛光砖");
        waitFor(self, "四级分类");
        says(self, "保存", "请选择四级分类！");
        pick(self, "四级分类", "全抛釉");
        // This check comes only after all four category levels are chosen.
        says(self, "保存", "墙地面类必须选择规格！");
        pick(self, "规格", "600×600mm");

        // The show image uploads, but detail images are needed too; a failed upload saves nothing.
        says(self, "保存", "请上传详情图！");
        gallery("detail");
        RecyclerView grid = self.findViewById(R.id.recyclrePic);
        grid.getChildAt(0).performClick();
        AppRun.settle();
        AppRun.click(self, "从相册选择");
        AppRun.idleUntil("a detail image", () -> grid.getAdapter().getItemCount() == 2);
        // The store is captured before the backend stops so it can still be read; with the backend
        // down the upload fails and save stops before anything is stored.
        Store st = BackendServer.store();
        AppRun.stopBackend();
        says(self, "保存", "图片上传失败，请重试！");
        assertTrue(st.selfMaterials.isEmpty());
        // The form stays open so the user can retry.
        assertFalse(self.isFinishing());
    }

    /** Images the picker stand-in hands back. */
    private static void gallery(String... names) throws Exception {
        // Each name becomes a 200×200 solid-colour PNG temp file; paths are joined by commas with
        // none in front.
        StringBuilder paths = new StringBuilder();
        for (String name : names) {
            File file = File.createTempFile(name, ".png");
            file.deleteOnExit();
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.append(paths.length() == 0 ? "" : ",").append(file.getAbsolutePath());
        }
        System.setProperty("stub.gallery", paths.toString());
    }

    /** Clicks and waits for the toast it gives. */
    private static void says(Activity activity, String button, String toast) {
        // Reset first, so an equal toast from an earlier click cannot end the wait.
        ShadowToast.reset();
        AppRun.click(activity, button);
        AppRun.idleUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitFor(Activity activity, String text) {
        AppRun.idleUntil(text, () -> AppRun.screen(activity).contains(text));
    }

    /** Opens a choice row once it shows, then picks an entry from the list dialog it opens. */
    private static void pick(Activity activity, String row, String entry) {
        waitFor(activity, row);
        AppRun.click(activity, row);
        // The entry must appear after the "[dialog]" marker in the rendered screen, so a
        // same-named label on the form does not count; the marker is checked before the split is
        // indexed.
        AppRun.idleUntil(entry, () -> AppRun.dialog() != null && AppRun.screen(activity).contains("[dialog]")
                && AppRun.screen(activity).split("\\[dialog]")[1].contains(entry));
        AppRun.click(activity, entry);
        AppRun.settle();
    }

    /** Hands the result a finished screen set to the screen that started it. */
    private static void handBack(Activity caller, Activity child) {
        // Robolectric does not pass a finished activity's result on by itself; receiveResult is
        // given the child's intent, code and data, then settle lets the caller react.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppRun.settle();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose whole text equals the given string;
        // returns null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
