/*
 * Extensions that fetch colors and drawables from resources, and convert dp and sp values into
 * pixels. On API 23 (M) and later, the color and drawable lookups pass the optional theme through.
 * On older versions, the theme argument is ignored. Context variants route through their
 * resources. Top-level getColor and getDrawable functions just forward to these extensions.
 */
package com.eldero.android.complat.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue

/**
 * Context扩展类
 */

inline fun <reified T : Activity> Context.intentFor() =
    Intent(this, T::class.java)

/**
 * A null theme is accepted on every path; below M it is never consulted.
 */
fun Context.color(id: Int, theme: Resources.Theme? = null) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(id, theme)
    else resources.getColor(id)

/**
 * Forwards to Context.color, so its version check and theme handling are identical.
 */
fun getColor(context: Context, id: Int, theme: Resources.Theme? = null) = context.color(id, theme)

fun Resources.color(id: Int, theme: Resources.Theme? = null) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(id, theme) else getColor(id)

fun getColor(resources: Resources, id: Int, theme: Resources.Theme? = null) = resources.color(id, theme)

/**
 * The result is non-null typed; a missing id fails inside the Resources call.
 */
fun Context.drawable(id: Int, theme: Resources.Theme? = null): Drawable =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getDrawable(id, theme)
    else resources.getDrawable(id)

fun getDrawable(context: Context, id: Int, theme: Resources.Theme? = null) = context.drawable(id, theme)

fun Resources.drawable(id: Int, theme: Resources.Theme? = null): Drawable =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getDrawable(id, theme) else getDrawable(id)

fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme? = null) = resources.drawable(id, theme)

//对齐系统截取方法
fun Resources.dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,displayMetrics)

/**
 * Converts the Int to Float first. The result is unrounded pixels, e.g. 16 on a display with
 * density 2.0 gives 32f.
 */
fun Resources.dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value.toFloat(),displayMetrics)

/**
 * The sp unit also scales with the user's font-size setting, so it can differ from dp for the same
 * value.
 */
fun Resources.sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value,displayMetrics)

fun Resources.sp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value.toFloat(),displayMetrics)
