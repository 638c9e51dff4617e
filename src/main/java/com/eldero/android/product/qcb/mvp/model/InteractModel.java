/*
 * Empty class with no fields or methods.
 */
package com.eldero.android.product.qcb.mvp.model;

public class InteractModel {
}
