/*
 * Shows one sticker package's cover, name and download button, and starts the package download
 * when the button is clicked. The listener's callbacks hand their work to the view's UI thread
 * with post. There they update the progress button, reset it with a toast on error, or run the
 * host's onDownloaded on completion. setStickerPackage must be called before any click, since the
 * click handler reads the package id.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.sticker.R;
import cn.rongcloud.sticker.businesslogic.StickerPackageDownloadTask;
import cn.rongcloud.sticker.model.StickerPackage;
import cn.rongcloud.sticker.util.DownloadUtil;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;

public class DownloadStickerView extends FrameLayout {
    private DownloadProgressView progressView;
    private ImageView coverView;
    private TextView nameView;

    private StickerPackage sticker;
    /**
     * Guards against starting a second download task. It is cleared only on error, so after a
     * success further clicks do nothing.
     */
    private boolean downloading;
    private Runnable onDownloaded;
    private DownloadUtil.DownloadListener listener = new DownloadUtil.DownloadListener() {
        @Override
        public void onProgress(final int progress) {
            // post queues the view update on the view's UI thread, whichever thread reports
            // progress.
            post(new Runnable() {
                @Override
                public void run() {
                    progressView.setProgress(progress);
                }
            });
        }

        @Override
        public void onComplete(String path) {
            // With a null onDownloaded nothing runs, and downloading stays true.
            if (onDownloaded != null) {
                post(onDownloaded);
            }
        }

        @Override
        public void onError(Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    progressView.setStatus(DownloadProgressView.NOT_DOWNLOAD);
                    // The failure message is formatted with the package name.
                    String msg = getResources().getString(R.string.sticker_download_fail, sticker.getName());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                    downloading = false;
                }
            });
        }
    };

    public DownloadStickerView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.rc_sticker_download_page, this);
        coverView = findViewById(R.id.iv_cover);
        nameView = findViewById(R.id.package_name);
        progressView = findViewById(R.id.btn);
    }

    private void bindContent() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.rc_cover_loading)
                .showImageOnFail(R.drawable.rc_cover_failed)
                .build();
        ImageLoader.getInstance().
                displayImage(sticker.getCover(), coverView, options);
        nameView.setText(sticker.getName());
        // Replaces any earlier click listener, so binding a new package points the button at that
        // package.
        progressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloading) {
                    return;
                }

                downloading = true;
                // Only the package id is passed. The task reports back through the shared listener
                // above.
                new StickerPackageDownloadTask(getContext(), sticker.getPackageId()).downloadStickerPackage(listener);
            }
        });
    }

    public void setStickerPackage(StickerPackage sticker) {
        this.sticker = sticker;
        bindContent();
    }

    /**
     * Run on the UI thread once the package is downloaded and unpacked, for the host to show it.
     */
    public void setOnDownloaded(Runnable onDownloaded) {
        this.onDownloaded = onDownloaded;
    }
}
