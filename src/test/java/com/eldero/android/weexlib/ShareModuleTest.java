package com.eldero.android.weexlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.eldero.android.complat.utils.SDCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The share job as a Weex page calls it through the module registry. */
@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {

    @Test
    public void onMenuShareOpensTheShareSheetAndAnswersThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeexPage page = new WeexPage(activity);

        page.call("DHShare", "onMenuShare",
                "[{\"titleStr\":\"办事指南\",\"shareUrlStr\":\"https://pages.test/guide.html\",\"contentStr\":\"查看\"}]");

        // The sheet's default picture is ready, Android's share sheet opens with the link, and the page is answered.
        assertTrue(new File(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/default.png").isFile());
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://pages.test/guide.html"));
        assertEquals("分享成功", page.last().get("message"));
    }
}
