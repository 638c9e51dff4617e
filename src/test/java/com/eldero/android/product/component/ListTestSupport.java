package com.eldero.android.product.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.utils.DbUtils;
import com.tordevia.jnqrcodepay.util.DoubleClickUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Set-up shared by the list tests: the app's client and database, a fragment lifecycle, waiting, finding a row by its text, the app's time keepers, the device's place. */
public final class ListTestSupport {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private ListTestSupport() {
    }

    public static void initApp() {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets the app's time keepers back to "none yet": the tap guards (DoubleClickUtils, the QR-pay
     * DoubleClickUtil) and the token-refresh period (TimeUtils) keep their last time in static
     * fields across tests, while each test's clock starts again.
     */
    public static void resetTimeKeepers() throws ReflectiveOperationException {
        for (Field last : new Field[]{DoubleClickUtils.class.getDeclaredField("sLastClickTime"),
                DoubleClickUtil.class.getDeclaredField("lastClickTime"), TimeUtils.class.getDeclaredField("sKeepingTime")}) {
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    /** The device's GPS is on and its last fix is at the given place, taken now. */
    public static void deviceIsAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable view around a text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A fragment's lifecycle, resumed. */
    public static class Lifecycle implements LifecycleProvider<FragmentEvent> {
        final BehaviorSubject<FragmentEvent> events = BehaviorSubject.createDefault(FragmentEvent.RESUME);

        @NonNull
        @Override
        public Observable<FragmentEvent> lifecycle() {
            return events.hide();
        }

        @NonNull
        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @NonNull
        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(events);
        }
    }
}
