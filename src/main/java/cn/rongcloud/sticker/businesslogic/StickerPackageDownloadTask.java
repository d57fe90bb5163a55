/*
 * Downloads a sticker package's zip and unpacks it, with the address looked up in a static map
 * that setPackageUrl must fill before downloadStickerPackage runs. Progress is passed straight to
 * the caller. An unpack failure goes through the same onError path as a download failure, so in
 * both cases the zip is removed and the caller gets the exception.
 */
package cn.rongcloud.sticker.businesslogic;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.rongcloud.sticker.util.DownloadUtil;
import cn.rongcloud.sticker.util.ZipUtil;

/**
 * Downloads a sticker package's zip from the address registered for it and unpacks it into
 * files/sticker/&lt;packageId&gt;/. onComplete gets that folder.
 */
public class StickerPackageDownloadTask {

    /**
     * Download address of each package, set by whoever lists the packages.
     */
    private static final Map<String, String> packageUrls = new HashMap<>();

    private final Context context;
    private final String packageId;

    public StickerPackageDownloadTask(Context context, String packageId) {
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        this.context = context.getApplicationContext();
        this.packageId = packageId;
    }

    public static void setPackageUrl(String packageId, String url) {
        // The map is static and shared by every task, and a later call for the same id replaces
        // the earlier address.
        packageUrls.put(packageId, url);
    }

    /**
     * Folder of a downloaded package.
     */
    public static File getPackageDir(Context context, String packageId) {
        // For package "abc" this is <filesDir>/sticker/abc.
        return new File(new File(context.getFilesDir(), "sticker"), packageId);
    }

    public void downloadStickerPackage(final DownloadUtil.DownloadListener listener) {
        String url = packageUrls.get(packageId);
        if (url == null) {
            // With no registered address the caller gets onError at once, and no download or file
            // is created.
            listener.onError(new FileNotFoundException("no download address for sticker package " + packageId));
            return;
        }
        final File dir = getPackageDir(context, packageId);
        // The zip sits beside the package folder, e.g. <filesDir>/sticker/abc.zip for package
        // "abc".
        final File zip = new File(dir.getParentFile(), packageId + ".zip");
        new DownloadUtil(url, zip.getAbsolutePath()).download(new DownloadUtil.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onComplete(String path) {
                try {
                    ZipUtil.unzip(path, dir.getAbsolutePath() + File.separator);
                } catch (IOException e) {
                    // Calls this inner listener's own onError, so the zip is deleted and the
                    // caller gets the unzip exception instead of onComplete.
                    onError(e);
                    return;
                }
                // The zip is removed only after a successful unpack, and the caller is told the
                // folder's path rather than the zip's.
                zip.delete();
                listener.onComplete(dir.getAbsolutePath());
            }

            @Override
            public void onError(Exception e) {
                zip.delete();
                listener.onError(e);
            }
        });
    }
}
