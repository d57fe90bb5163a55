/*
 * Gives a Banner one fixed setup: a centred circle indicator, depth-page animation, autoplay every
 * 3000 ms and images loaded by Glide, then starts it.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class BannerUtils {
    public static void init(Banner banner, List<String> images) {
        // A null banner is skipped without error.
        if (banner != null) {
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new BannerImgGlideLoader());
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.start();
        }
    }

    private static class BannerImgGlideLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each path goes straight to Glide, so an image entry can be any source Glide accepts,
            // such as a URL string.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
