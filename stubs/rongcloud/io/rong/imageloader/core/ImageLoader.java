// Stand-in for the image loader bundled with RongCloud IMKit 2.x (a cloud IM kit that can't be had
// here): shows images with Glide.
package io.rong.imageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        RequestOptions request = new RequestOptions()
                .skipMemoryCache(!options.cacheInMemory)
                .diskCacheStrategy(options.cacheOnDisk ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (options.imageOnLoading != 0) {
            request = request.placeholder(options.imageOnLoading);
        }
        if (options.imageOnFail != 0) {
            request = request.error(options.imageOnFail);
        }
        Glide.with(imageView).load(uri).apply(request).into(imageView);
    }
}
