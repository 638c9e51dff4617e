/*
 * Loads a drawable resource and sets its bounds to a width and height given in dp, converted to
 * pixels by DensityUtils, so callers that draw by bounds get that size.
 */
package com.eldero.android.product.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.complat.utils.DensityUtils;

public class DrawableUtils {
    /**
     * 生成大小用dp定义的drawable图片
      * @param resources 资源文件
     * @param resId drawbale资源ID
     * @param width drawable资源文件width
     * @param height drawable资源文件height
     */
    public static Drawable reSizeDrawable(Resources resources, @DrawableRes int resId, int width, int height){
        Drawable drawable = ContextExtKt.getDrawable(resources, resId, null);
        // A null lookup result is returned unchanged. Otherwise the bounds start at the origin and
        // span the converted width and height.
        if (drawable != null)
            drawable.setBounds(0,0, DensityUtils.dp2px(width), DensityUtils.dp2px(height));
        return drawable;
    }
}
