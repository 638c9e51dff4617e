package com.eldero.android.product.qcb.activity;
public class CardActivity { public static void intent(android.content.Context c, String s) {} }
