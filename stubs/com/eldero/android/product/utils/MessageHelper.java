package com.eldero.android.product.utils;
public class MessageHelper { public static boolean isWarn; }
