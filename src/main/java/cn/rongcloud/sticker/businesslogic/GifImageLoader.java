/*
 * Returns a sticker's GIF bytes through a callback, keyed by the sticker's local path. A cached
 * entry, a null sticker or a null path is answered at once on the calling thread. Otherwise a new
 * thread reads the whole file, caches it and posts onSuccess or onFail to the main thread.
 * getInstance lazily creates one shared loader under a class lock.
 */
package cn.rongcloud.sticker.businesslogic;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.rongcloud.sticker.model.Sticker;

/**
 * Reads a sticker's local GIF off the main thread and hands the bytes back on the main thread.
 * Recently shown GIFs are kept in memory.
 */
public class GifImageLoader {

    public interface SimpleCallback {
        void onSuccess(byte[] bytes);

        void onFail();
    }

    private static GifImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Up to 4 MB of GIF bytes, by local path.
     */
    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            // Weighs each entry by its byte length, so the 4 MB limit counts bytes: four 1 MB GIFs
            // fill it exactly, and a fifth evicts the least recently used one.
            return value.length;
        }
    };

    public static synchronized GifImageLoader getInstance() {
        if (instance == null) {
            instance = new GifImageLoader();
        }
        return instance;
    }

    public void obtain(final Sticker sticker, final SimpleCallback callback) {
        final String path = sticker == null ? null : sticker.getLocalUrl();
        if (path == null) {
            callback.onFail();
            return;
        }
        byte[] cached = cache.get(path);
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        new Thread(() -> {
            try {
                final byte[] bytes = read(new File(path));
                cache.put(path, bytes);
                mainHandler.post(() -> callback.onSuccess(bytes));
            } catch (IOException e) {
                mainHandler.post(callback::onFail);
            }
        }).start();
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int count;
            // One read may return fewer bytes than asked, so it repeats until the array is full or
            // the stream ends.
            while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += count;
            }
        }
        return bytes;
    }
}
