/*
 * Drives OpinionActivity's feedback form against one StubServer shared by both tests, started once
 * before the class and stopped after it. settle advances the main looper's clock and sleeps so
 * server answers, list updates and toasts land. submit finds the top bar's 提交 button by its text
 * through ListTestSupport.withText. The first test counts list rows before and after a post; the
 * second compares the server's stored feedback count before and after an empty submit.
 */
package com.eldero.android.product.appproject.opinion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.stub.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Feedback: one submitted is then in the list; an empty one is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    /**
     * Static because it spans the whole class; its feedback list is shared by both tests, so each
     * test compares counts rather than absolute sizes.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Twenty rounds of 100 ms looper time plus 20 ms real sleep: about 2 s of looper clock and 0.4
     * s of wall time, with no early exit.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The top bar's right button, 提交. */
    private static View submit(OpinionActivity activity) {
        return ListTestSupport.withText(activity.findViewById(R.id.top_toolbar), "提交");
    }

    @Test
    public void feedbackPostedThenListed() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        settle();
        ListView list = activity.findViewById(R.id.infolist);
        // Counted before the post, since the shared server may already hold earlier feedback.
        int before = list.getAdapter().getCount();
        ((EditText) activity.findViewById(R.id.et_opinion)).setText("办事指南页面打不开");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        submit(activity).performClick();
        settle();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, list.getAdapter().getCount());
        // The new entry is read at the first position after the list's headers, so the newest
        // feedback must come first.
        assertEquals("办事指南页面打不开", ((OpinionEntity) list.getAdapter().getItem(list.getHeaderViewsCount())).getContent());
        // A successful post empties the opinion field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_opinion)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        settle();
        // The server's stored count is used here, since an empty submit adds no row to count.
        int kept = server.store().list("feedback").size();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        submit(activity).performClick();
        settle();

        assertEquals(activity.getString(R.string.opinion_contont_error), ShadowToast.getTextOfLatestToast());
        // An unchanged count shows no feedback reached the server.
        assertEquals(kept, server.store().list("feedback").size());
    }
}
