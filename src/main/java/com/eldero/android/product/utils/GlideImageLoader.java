/*
 * Adapts the banner library's ImageLoader to the project's LoaderUtils builder. Integer paths load
 * as drawable resource IDs and every other path is cast to String and loaded from that string.
 * Both paths use the same default placeholder and error image.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
       if(path instanceof Integer){
           new LoaderUtils.Builder()
                   .into(imageView)
                   .load((Integer) path)
                   .placeholder(R.drawable.general_default_imagebg2_1)
                   .error(R.drawable.general_default_imagebg2_1)
                   .show();
       }else{
           // A path that is neither Integer nor String fails this cast with a ClassCastException.
           new LoaderUtils.Builder()
                   .into(imageView)
                   .load((String) path)
                   .placeholder(R.drawable.general_default_imagebg2_1)
                   .error(R.drawable.general_default_imagebg2_1)
                   .show();
       }
    }
}
