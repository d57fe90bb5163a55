/*
 * Streams one HTTP GET response into the file at savePath, on a new thread for each download call,
 * and first tries to create missing parent folders. Progress goes out only when the whole percent
 * changes. On success a final 100 and then onComplete with the save path follow. Any exception,
 * including a non-200 response, goes to onError. The connection is disconnected in every case.
 */
package cn.rongcloud.sticker.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on its own thread, reporting progress in percent. The listener is
 * called on that thread.
 */
public class DownloadUtil {

    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(String path);

        void onError(Exception e);
    }

    private final String url;
    private final String savePath;

    public DownloadUtil(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public void download(final DownloadListener listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // Anything but 200 is thrown here, so it reaches onError through the catch below,
                // with the code and URL in the message.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLength();
                File file = new File(savePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        done += count;
                        // Without a length (-1) no progress can be told until the end.
                        if (total > 0) {
                            // Whole percent of bytes so far: 5,000 of 20,000 bytes gives 25. done
                            // * 100 is computed in long, so large files do not overflow int.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onProgress(progress);
                            }
                        }
                    }
                }
                // Sent even when 100 was already reported or the length was unknown, so on success
                // listeners always see 100 before onComplete.
                listener.onProgress(100);
                listener.onComplete(savePath);
            } catch (Exception e) {
                listener.onError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
