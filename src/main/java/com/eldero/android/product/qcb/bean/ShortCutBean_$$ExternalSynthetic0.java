/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.eldero.android.product.qcb.bean;

public class ShortCutBean_$$ExternalSynthetic0 {
}
