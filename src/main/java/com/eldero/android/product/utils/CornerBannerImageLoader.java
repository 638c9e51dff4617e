/*
 * Supplies the banner widget with images loaded through Glide, centre-cropped to fill the view and
 * then given 8 dp rounded corners, with the same placeholder shown while loading and on error.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader like GlideImageLoader, with the image cropped to rounded corners.
 */
public class CornerBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The crop runs before the rounding, so the corners are cut from the visible area; in the
        // other order the rounded corners would be trimmed away by the crop. path goes to Glide
        // unchanged, so any source Glide can load is accepted.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(8)))
                        .placeholder(R.drawable.general_default_imagebg2_1)
                        .error(R.drawable.general_default_imagebg2_1))
                .into(imageView);
    }
}
