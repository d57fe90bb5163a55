/*
 * Loads a URL into an ImageView with Glide, centre-cropping it and showing a placeholder mipmap
 * while loading and an error mipmap on failure.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltavan.shanglian.R;

public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.error_img)
                .placeholder(R.mipmap.load_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
