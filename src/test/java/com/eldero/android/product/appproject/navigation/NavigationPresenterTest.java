/*
 * Checks NavigationPresenter's cache measuring and clearing against a real file in the app cache's
 * image_manager_disk_cache folder. A recording View keeps every showCacheSize string in order, and
 * awaitSizes idles the main looper until the expected number of sizes has arrived, because the
 * presenter's answers come later than the call.
 */
package com.eldero.android.product.appproject.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.utils.UtilsInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cache entries of the settings and navigation pages: the image cache is measured, and
 * clearing it empties it and shows the new size.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPresenterTest {

    /**
     * Records only showCacheSize calls; the other view callbacks do nothing.
     */
    static class View implements NavigationContract.View {
        final List<String> sizes = new ArrayList<>();

        @Override
        public void showCacheSize(String cacheSize) {
            sizes.add(cacheSize);
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(String message) {
        }
    }

    /**
     * Waits up to 10 s, then asserts the exact count, so a missing or extra report fails the test.
     */
    private static void awaitSizes(View view, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.sizes.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, view.sizes.size());
    }

    @Test
    public void cacheIsMeasuredThenClearedAndMeasuredAgain() throws Exception {
        File dir = new File(UtilsInit.getApp().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File picture = new File(dir, "picture.0");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 1536 bytes is 1.5 KB at 1024 bytes per KB.
            out.write(new byte[1536]);
        }
        View view = new View();
        NavigationPresenter presenter = new NavigationPresenter();
        presenter.attachView(view);

        presenter.computeCacheSize();
        awaitSizes(view, 1);
        // 1.5005 formats with two decimals to "1.50KB", using the default locale's decimal
        // separator, which is what the 1536-byte file should be reported as.
        assertEquals(String.format("%.2fKB", 1.5005), view.sizes.get(0));

        presenter.clearCache();
        awaitSizes(view, 2);
        assertFalse(picture.exists());
        // After clearing, the size is reported as an empty string rather than "0.00KB".
        assertEquals("", view.sizes.get(1));
    }
}
