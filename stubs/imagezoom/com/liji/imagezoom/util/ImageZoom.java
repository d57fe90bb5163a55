// Stands in for ImageZoom (com.liji.imagezoom): opens a full-screen image preview.
package com.liji.imagezoom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ImageZoom {

    private ImageZoom() {
    }

    /** Shows urls (web addresses or local paths) full screen, starting at position. */
    public static void show(Context context, int position, List<String> urls) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putStringArrayListExtra(ImageZoomActivity.EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(ImageZoomActivity.EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
