/*
 * Runs the app the way a first-time user would. It builds the activity named by the manifest's
 * launch intent and prints its screen. Then, for up to six rounds, it finds a visible clickable
 * TextView whose text starts with "同意" in a showing dialog or the activity, clicks it, and prints
 * again. It moves on to any activity that click started. The stub server runs for the whole class.
 * settle advances the looper in fixed steps, and print lists the activity's and each showing
 * dialog's visible texts, plus a toast only when a new one appeared.
 */
package com.eldero.android.product.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.stub.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app as its user starts it, under Robolectric, with the
 * Application and the launcher activity of the manifest and the server stand-in up, and prints
 * what each screen shows (activity, visible texts, dialogs, toasts). It then taps "同意" on each
 * dialog that asks for consent, as a first-time user does, and prints the screens that follow.
 * Its name keeps it out of the plain test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static StubServer server;
    /**
     * How many toasts have already been reported, so each print shows only a toast that is new
     * since the last one.
     */
    private int toasts;

    /** Up before the Application is created, so its start already talks to the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName() + ", server stand-in " + server.url());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher activity there is nothing to start, so the run fails at once.
        if (launch == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        Activity activity = open(launch);
        // At most six taps. The loop ends early when no consent button is found or there is no
        // activity.
        for (int step = 0; step < 6 && activity != null; step++) {
            View agree = findClickable(roots(activity), "同意");
            if (agree == null) {
                break;
            }
            System.out.println("> tap \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
            settle();
            print(activity);
            // If the tap started no activity, the next round searches the same activity again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name; the unchecked cast assumes it names an
        // Activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /** Lets the main looper run, with time passing, while the server answers. */
    private static void settle() throws InterruptedException {
        // Thirty rounds: 3 s of looper time and about 600 ms of real sleep for server threads to
        // answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private void print(Activity activity) {
        // Marks an activity that called finish(), since its screen is about to give way to the
        // next one.
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<View> roots = roots(activity);
        for (int i = 0; i < roots.size(); i++) {
            System.out.println(i == 0 ? "  [activity]" : "  [dialog]");
            printTexts(roots.get(i), "    ");
        }
        int count = ShadowToast.shownToastCount();
        // Only the latest toast is printed, even when several appeared since the last print.
        if (count > toasts) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            toasts = count;
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Continuation lines of multi-line text get the same indent.
                System.out.println(indent + text.toString().trim().replace("\n", "\n" + indent));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static View findClickable(List<View> roots, String text) {
        // Searches the roots from last to first, so showing dialogs are tried before the
        // activity's decor view, which roots() puts first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is a prefix after trimming, and the view must have a click listener; for
        // example, a button reading " 同意并继续 " matches "同意".
        if (view instanceof TextView && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().trim().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
