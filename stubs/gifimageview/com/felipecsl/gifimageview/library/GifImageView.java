// Stands in for GifImageView (com.felipecsl.gifimageview.library): an ImageView that plays GIF bytes, here through Glide.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/** setBytes(bytes) loads a GIF with Glide (which plays it once decoded); null bytes clear the view. */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        if (bytes == null) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        // Glide starts playback on its own. The library plays only after startAnimation() is
        // called.
        Glide.with(this).asGif().load(bytes).into(this);
    }

    /** (Re)starts the GIF if it is already decoded; otherwise Glide starts it when it arrives. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }
}
