package com.eldero.android.product.qcb.activity;
public class CTIDActivity { public static void intent(android.content.Context c, boolean b) {} }
