/*
 * Collects a PIN from a user interface while blocking the calling thread. Each method posts work
 * to AppContextHolder.mainHandler that calls callback.onStart with a PinCallback, then waits up to
 * 60 seconds on a one-count latch that onInput or onCancel releases. The result comes back through
 * the shared pin field, which the posted runnable first empties, onInput sets to the entered text
 * and onCancel empties again. A null handler or callback returns an empty string before anything
 * is posted.
 */
package meldevex;

import android.os.Handler;

import com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class VerifyPinRepoNative implements ValueFormatter {

    /**
     * Written by the posted UI callbacks and read by the waiting thread. It is shared by every
     * call on this instance.
     */
    private String pin;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    /**
     * When the caller runs on the handler's own thread, the posted runnable cannot run until the
     * wait ends. The call then waits the full 60 seconds and returns whatever pin holds at that
     * point.
     */
    @Override
    public final  String format(final String message, final ConnectionCallback callback, boolean showExtra) {
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            Handler handler = AppContextHolder.mainHandler;
            if (handler == null) {
                LogUtil.error("VerifyPinRepoNative", "handler null");
                return "";
            }
            if (callback == null) {
                LogUtil.error("VerifyPinRepoNative", "style null");
                return "";
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pin = "";
                    callback.onStart(AppContextHolder.getContext(), new PinCallback() {
                        @Override
                        public void onCancel() {
                            pin = "";
                            LogUtil.debug("", "pin cancel");
                            latch.countDown();
                        }

                        @Override
                        public void onInput(String input) {
                            pin = input;
                            LogUtil.debug("", "pin input:" + StringReplaceChart.ReplaceChart(pin));
                            latch.countDown();
                        }
                    }, message, showExtra);
                }
            });
            LogUtil.debug("VerifyPinRepoNative", "Handler.post, Context:" + AppContextHolder.getContext());
            // The result of await is not checked. After a timeout the method still calls
            // onConnected and returns the current pin, and an interrupt lands in the catch, which
            // logs it and still returns pin.
            latch.await(60, timeUnit);
            callback.onConnected();

        } catch (Exception e) {
            LogUtil.errorWithCause("", e.getMessage(), e);
        } finally {
            if(latch.getCount() > 0) {
                latch.countDown();
            }
        }
        return pin;
    }

    /**
     * Follows the same posting, waiting and return path as format; only the debug message differs.
     */
    @Override
    public final  String formatWithDigits(final String message, final ConnectionCallback callback, boolean showExtra, int retryDigits) {
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            Handler handler = AppContextHolder.mainHandler;
            if (handler == null) {
                LogUtil.error("VerifyPinRepoNative", "handler null");
                return "";
            }
            if (callback == null) {
                LogUtil.error("VerifyPinRepoNative", "style null");
                return "";
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pin = "";
                    callback.onStart(AppContextHolder.getContext(), new PinCallback() {
                        @Override
                        public void onCancel() {
                            pin = "";
                            LogUtil.debug("", "pin cancel");
                            latch.countDown();
                        }

                        @Override
                        public void onInput(String input) {
                            pin = input;
                            LogUtil.debug("", "pin input:" + StringReplaceChart.ReplaceChart(pin));
                            latch.countDown();
                        }
                    }, message, showExtra);
                }
            });
            LogUtil.debug("VerifyPinRepoNative", "Handler.post, retry, Context:" + AppContextHolder.getContext());
            latch.await(60, timeUnit);
            callback.onConnected();

        } catch (Exception e) {
            LogUtil.errorWithCause("", e.getMessage(), e);
        } finally {
            latch.countDown();
        }
        return pin;
    }
}
