// Stand-in for daimajia AndroidSwipeLayout's com.daimajia.swipe.util.Attributes (not served).
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
