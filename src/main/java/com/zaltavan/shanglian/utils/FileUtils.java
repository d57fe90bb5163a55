/*
 * Shrinks a picked image. LuBanHandle runs compress on an RxJava io thread and reports the new
 * path, or an error, on the main thread. compress returns the original path for files up to 100
 * KB. Otherwise it decodes the image downsampled by a power of two, turns it upright from its EXIF
 * orientation and writes it as a JPEG into a luban folder under the app cache. readDegree maps the
 * EXIF tag to an angle.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 文件工具：图片压缩（鲁班式：后台压缩、主线程回调）、文件 Uri
 */
public class FileUtils {

    /** 小于此大小（KB）的图片不压缩，直接返回原路径 */
    private static final int IGNORE_SIZE_KB = 100;
    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, on the 0 to 100 scale, for the written file.
     */
    private static final int JPEG_QUALITY = 80;

    public interface LuBanCallback {
        void success(String newPath);

        void error();
    }

    private FileUtils() {
    }

    /**
     * 在后台线程压缩图片，结果在主线程回调。压缩后的文件放在应用缓存目录。
     */
    public static void LuBanHandle(Context context, String path, LuBanCallback callback) {
        // The cache folder is resolved from the application context on the calling thread, so the
        // background work captures only the path and the folder.
        final File cacheDir = new File(context.getApplicationContext().getCacheDir(), "luban");
        // fromCallable turns any exception thrown by compress into onError, so each failure
        // reaches callback.error on the main thread; a null callback is skipped on both paths.
        Observable.fromCallable(() -> compress(path, cacheDir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newPath -> {
                    if (callback != null) {
                        callback.success(newPath);
                    }
                }, throwable -> {
                    LogUtils.e("图片压缩失败 ---> " + throwable);
                    if (callback != null) {
                        callback.error();
                    }
                });
    }

    /**
     * 本地图片文件的 Uri（应用内预览用）
     */
    public static Uri getImageFileUri(File file) {
        return Uri.fromFile(file);
    }

    private static String compress(String path, File outDir) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty path");
        }
        File src = new File(path);
        if (!src.exists()) {
            throw new IOException("file not found: " + path);
        }
        // Small files skip decoding; a file of exactly 102400 bytes still counts as small because
        // the test is <=.
        if (src.length() <= IGNORE_SIZE_KB * 1024L) {
            return path;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size doubles while the halved long side is still at least 1280: a 4000 px
        // side gives 2000 at size 2, then 4000/4 = 1000 stops the loop, so the image decodes at
        // 2000 px rather than exactly 1280.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + path);
        }

        // 按 EXIF 方向摆正
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the same object; the source is recycled only when a new
            // bitmap was made, otherwise the bitmap about to be written would be freed.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("can not create " + outDir);
        }
        // The name joins the current time with a random 0 to 999 suffix, so two compressions in
        // the same millisecond are unlikely to share a file.
        File out = new File(outDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        } finally {
            // The bitmap is freed whether or not writing succeeds.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable EXIF counts as no rotation, so it does not fail the compression.
            return 0;
        }
    }
}
