/*
 * SPUtils.init() opens the default preferences file and init(name) opens a named one; values
 * written through one instance are read back through fresh ones, and each stays in its own file.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SPUtilsTest {

    @Test
    public void valuesOutliveTheInstanceAndStayInTheirFile() {
        SPUtils.init().put("font_pos", 3);
        SPUtils.init().putBoolean("issetting_pushopen", false);
        SPUtils.init("user_info").putString("userinfo", "{\"uuid\":\"u1\"}");

        assertEquals(3, SPUtils.init().getInt("font_pos", 1));
        assertFalse(SPUtils.init().getBoolean("issetting_pushopen", true));
        assertEquals("{\"uuid\":\"u1\"}", SPUtils.init("user_info").getString("userinfo", ""));
        // The key was written only to "user_info", so the default file gives "", which is what
        // getString returns without a default.
        assertEquals("", SPUtils.init().getString("userinfo"));

        SPUtils.init("user_info").remove("userinfo");
        // After remove, the given default comes back.
        assertEquals("none", SPUtils.init("user_info").getString("userinfo", "none"));
        // A key never written returns the default given.
        assertTrue(SPUtils.init().getBoolean("missing", true));
    }
}
