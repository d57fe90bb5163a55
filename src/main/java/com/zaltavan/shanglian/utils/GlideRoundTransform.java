/*
 * Crops a Glide-decoded bitmap to the largest centred region with the target's aspect ratio and
 * paints it into a new bitmap with rounded corners. transform computes the crop size, scales the
 * configured radius into crop pixels, and draws the source through a BitmapShader offset so the
 * crop is centred. Corners flagged through setExceptCorner are painted back as square corners.
 * Output bitmaps come from Glide's shared BitmapPool, fetched in the constructor, and the result
 * is wrapped so the pool can reuse them.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class GlideRoundTransform implements Transformation<Bitmap> {

   /**
    * Shared Glide pool, used both to obtain the output bitmap and to wrap the returned resource.
    */
   private BitmapPool bitmapPool;
   /**
    * Radius in output pixels; transform converts it to crop pixels.
    */
   private float radius;
   /**
    * All false by default, so every corner is rounded until setExceptCorner is called.
    */
   private boolean exceptTopLeft,exceptTopRight,exceptBottomLeft,
           exceptBottomRight;

    public GlideRoundTransform(Context context, float radius) {
       this.bitmapPool = Glide.get(context).getBitmapPool();
       this.radius = radius;
   }


    private String getClassName() {
        return GlideRoundTransform.class.getName();
    }

    @Override
    public int hashCode() {
        // Only the class name and radius feed the hash, so instances that differ only in corner
        // flags hash the same.
        return Util.hashCode(getClassName().hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right; true keeps that corner square.
     */
    public void setExceptCorner(boolean left_top, boolean right_top, boolean left_bottom, boolean right_bottom) {
        this.exceptTopLeft = left_top;
        this.exceptTopRight = right_top;
        this.exceptBottomLeft = left_bottom;
        this.exceptBottomRight = right_bottom;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;
        // Wide target: use the full source width first; if the matching height exceeds the source,
        // use the full height instead. Example: source 1000x200, out 400x200 gives ratio 0.5,
        // height 500 > 200, so the crop becomes 400x200.
        if (outWidth > outHeight) {
            float ratio = (float) outHeight / (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * ratio);
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float ratio = (float) outWidth / (float) outHeight;
            finalWidth = (int) (source.getHeight() * ratio);
            finalHeight = source.getHeight();
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            finalWidth = source.getHeight() > source.getWidth() ? source.getWidth() : source.getHeight();
            finalHeight = finalWidth;
        }
        // Crop pixels per output pixel. Example: a crop 250 high for outHeight 100 turns radius 10
        // into 25.
        float scaleFloat = (float) finalHeight / (float) outHeight;
        float radius = this.radius * scaleFloat;
        // The pool returns null when it holds no matching bitmap, so a fresh one is allocated.
        Bitmap outBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the leftover on each axis centres the crop; integer division rounds odd leftovers
        // down. Example: source 1000x500 and crop 1000x250 give dy 125.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Squares the size of the radius, drawn with the same shader, cover the rounded corner
        // again.
        if (exceptTopLeft)     canvas.drawRect(0, 0, radius, radius, paint);
        if (exceptTopRight)    canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (exceptBottomLeft)  canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (exceptBottomRight) canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius
                , canvas.getWidth(), canvas.getHeight(), paint);

        return BitmapResource.obtain(outBitmap, bitmapPool);
    }
}
