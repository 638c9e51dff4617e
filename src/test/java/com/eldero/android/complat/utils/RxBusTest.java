/*
 * RxBus is a shared instance that delivers a posted RxEventMsg only to observers of its tag, and
 * disposing a subscription stops delivery to it.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RxBusTest {

    @Test
    public void eventReachesSubscribersOfItsTagOnly() {
        List<Object> selected = new ArrayList<>();
        List<RxEventMsg> logins = new ArrayList<>();
        Disposable d1 = RxBus.getInstance().toObservable("select_fragment").subscribe(msg -> selected.add(msg.content));
        Disposable d2 = RxBus.getInstance().toObservable("login").subscribe(logins::add);

        RxBus.getInstance().post("select_fragment", 1);
        // A null content is still delivered, with the tag set.
        RxBus.getInstance().post("login", null);
        d1.dispose();
        // d1 is disposed, so this second post must not reach selected.
        RxBus.getInstance().post("select_fragment", 2);

        assertEquals(1, selected.size());
        assertEquals(1, selected.get(0));
        assertEquals(1, logins.size());
        assertEquals("login", logins.get(0).tag);
        assertNull(logins.get(0).content);
        // Disposing keeps this subscription off the shared bus for other tests.
        d2.dispose();
    }
}
