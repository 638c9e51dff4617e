package com.eldero.android.product.component;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Set-up shared by the list tests: the app's client and database, a fragment lifecycle, waiting, finding a row by its text. */
public final class ListTestSupport {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private ListTestSupport() {
    }

    public static void initApp() {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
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
