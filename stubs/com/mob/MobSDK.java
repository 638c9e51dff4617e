// Stand-in for MobTech's com.mob.MobSDK (initialises ShareSDK; not served). Keeps the privacy grant.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static boolean policyGranted;

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
