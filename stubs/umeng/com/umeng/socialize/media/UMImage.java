// Stand-in for Umeng Share (a share/sign-in service that can't be had here): an image to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    /**
     * Only a URL form here; Umeng also builds images from files, bitmaps and resources.
     */
    public UMImage(Context context, String url) {
        this.url = url;
    }
}
