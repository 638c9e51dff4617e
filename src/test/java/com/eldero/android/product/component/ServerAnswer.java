package com.eldero.android.product.component;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.callback.RequestCallBack;

/** One answer of the server stand-in, waited for on the main looper. */
public class ServerAnswer extends RequestCallBack<String> {
    public String data;
    public Integer errCode;

    @Override
    public void onSuccess(String data) {
        this.data = data;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        this.errCode = errCode;
    }

    public ServerAnswer await() throws InterruptedException {
        idleUntil(() -> data != null || errCode != null);
        return this;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
