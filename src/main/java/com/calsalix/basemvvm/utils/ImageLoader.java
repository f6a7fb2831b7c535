/*
 * Loads an image from a url into an ImageView through Glide, applying the same fixed request
 * options on every call.
 */
package com.calsalix.basemvvm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calsalix.basemvvm.R;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Both drawable calls pass the same default head image, and ImageTransformation is the
        // last option added.
        RequestOptions requestOptions = new RequestOptions()
                .c()
                .V(R.drawable.pic_head_default)
                .h(R.drawable.pic_head_default)
                .W(Priority.HIGH)
                .f(DiskCacheStrategy.a)
                .e0(new ImageTransformation());

        Glide.s(context)
                .p(url)
                .a(requestOptions)
                .u0(imageView);
    }
}
