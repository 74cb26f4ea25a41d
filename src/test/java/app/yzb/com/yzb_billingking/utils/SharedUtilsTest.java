/*
 * Checks under Robolectric that SharedUtils, once initialised with the application and a name,
 * reads back a stored boolean, string and integer. It gives -999 for an integer key never stored,
 * and leaves no entry for a value of any other type.
 */
package app.yzb.com.yzb_billingking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the application passed to init, so the test runs on the JVM without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void storesTheKnownTypesAndIgnoresOthers() {
        SharedUtils.init(RuntimeEnvironment.getApplication(), "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("id", "w1");
        SharedUtils.put("isLoginType", 1);
        SharedUtils.put("other", new Object());
        assertEquals(true, SharedUtils.getBoolean("isLogin"));
        assertEquals("w1", SharedUtils.getString("id"));
        assertEquals(Integer.valueOf(1), SharedUtils.getInteger("isLoginType"));
        assertEquals(Integer.valueOf(-999), SharedUtils.getInteger("missing"));
        assertFalse(SharedUtils.getShared().contains("other"));
    }
}
