package com.eldero.android.complat.utils;

/**
 * An event on RxBus: the tag it was posted under and its content (may be null).
 */
public class RxEventMsg {

    public final String tag;

    public final Object content;

    public RxEventMsg(String tag, Object content) {
        this.tag = tag;
        this.content = content;
    }
}
