/*
 * Hosts a WXPageFragment made from a page URL in a bare AppCompatActivity, then expects the first
 * child of the first child of the fragment's container to be a TextView showing that same URL.
 */
package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.weexlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WXPageFragment: a home tab's Weex page, rendered from the URL it was made with. */
@RunWith(RobolectricTestRunner.class)
public class WXPageFragmentTest {

    @Test
    public void rendersTheUrlItWasMadeWith() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WXPageFragment fragment = WXPageFragment.newInstance("https://pages.example/app/views/tab/index.js");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow attaches the fragment at once, but anything it posts to the main looper only
        // runs here, before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = fragment.requireView().findViewById(R.id.container);
        TextView page = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals("https://pages.example/app/views/tab/index.js", page.getText().toString());
    }
}
