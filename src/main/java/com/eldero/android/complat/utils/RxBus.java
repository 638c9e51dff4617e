/*
 * Broadcasts tagged events through one shared subject held by a lazily created singleton; post
 * wraps tag and content in an RxEventMsg, and toObservable filters that shared stream by exact
 * tag.
 */
package com.eldero.android.complat.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post(tag, content) reaches every current subscriber of toObservable(tag).
 */
public final class RxBus {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built bus.
     */
    private static volatile RxBus sInstance;

    /**
     * Serialized so posts from several threads do not overlap; a publish subject gives subscribers
     * only the events posted after they subscribe.
     */
    private final Subject<RxEventMsg> mBus = PublishSubject.<RxEventMsg>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(String tag, Object content) {
        mBus.onNext(new RxEventMsg(tag, content));
    }

    public Observable<RxEventMsg> toObservable(final String tag) {
        // A null tag matches no event.
        return mBus.filter(msg -> tag != null && tag.equals(msg.tag));
    }
}
