/*
 * Starts the system camera for a photo or a short video. First it creates an empty target file
 * under the app's private files directory, then returns that file's path. It also keeps one shared
 * bottom popup that lets the user pick the camera or the album. The popup is built once and cached
 * in a static field. dismissPopupWindow closes it and clears the field, so the next
 * initPicSelectPopupWindow call builds a new one.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;

import androidx.core.content.FileProvider;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import java.io.File;
import java.io.IOException;

/**
 * 自定义弹窗 工具
 */
public class PopupUtils {

    /**
     * Shared by all callers; its click listeners hold the callback that was passed when the window
     * was first built.
     */
    private static CommonPopupWindow picSelectPopupWindow;

    /**
     * 拍照
     *
     * @param captureRequestCode
     */
    public static String capturePic(Activity activity, int captureRequestCode) {
        // The returned absolute path is what the caller uses to load the photo when the result for
        // captureRequestCode arrives. The Intent itself carries only the output URI.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        String parentFilePath = activity.getFilesDir().getAbsolutePath();
        File parentFile = new File(parentFilePath + "/" + "yiwangshanglian_file_path");
        // mkdir creates only this one folder; the files directory above it is supplied by
        // getFilesDir.
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        File picFile = new File(parentFile, "img_" + System.currentTimeMillis() + ".jpg");
        // A file that already has this millisecond-based name is deleted and then recreated empty.
        // If createNewFile fails, the error is only printed and the path is still returned.
        if (picFile.exists()) {
            picFile.delete();
        }
        try {
            picFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.zaltavan.shanglian.FileProvider", picFile);
        } else {
            imageUri = Uri.fromFile(picFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, captureRequestCode);

        return picFile.getAbsolutePath();
    }

    /**
     * 拍摄视频
     *
     * @param activity
     * @param captureVideoRequestCode
     * @return
     */
    public static String captureVideo(Activity activity, int captureVideoRequestCode) {
        // Same steps as capturePic, but the recording is limited to 15 seconds and written to a
        // video_ file named with the current milliseconds and ending in .mp4.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 录制的视频时间长度(s)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // 视频质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        String parentFilePath = activity.getFilesDir().getAbsolutePath();
        File parentFile = new File(parentFilePath + "/" + "yiwangshanglian_file_path");
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        File videoFile = new File(parentFile, "video_" + System.currentTimeMillis() + ".mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }
        try {
            videoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri videoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(activity, "com.zaltavan.shanglian.FileProvider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        activity.startActivityForResult(intent, captureVideoRequestCode);

        return videoFile.getAbsolutePath();
    }

    /**
     * Clearing the field matters: while it is set, later initPicSelectPopupWindow calls reuse the
     * old window together with its old callback.
     */
    public static void dismissPopupWindow() {
        if (picSelectPopupWindow != null && picSelectPopupWindow.isShowing()) {
            picSelectPopupWindow.dismiss();
        }
        picSelectPopupWindow = null;
    }

    /**
     * 选择图片的弹窗
     *
     * @param view 根 View
     */
    public static CommonPopupWindow initPicSelectPopupWindow(Activity activity, int view, PicSelectCallback picSelectCallback) {
        // The window and its listeners are created only once. A different picSelectCallback passed
        // later is ignored until dismissPopupWindow clears the cache.
        if (picSelectPopupWindow == null) {
            picSelectPopupWindow = new CommonPopupWindow(R.layout.location_select_popup_layout, activity);
            picSelectPopupWindow.setOnViewClickListener(R.id.tv_select_capture, sourceView -> {
                picSelectPopupWindow.dismiss();
                if (picSelectCallback != null) {
                    picSelectCallback.capture();
                }
            });
            picSelectPopupWindow.setOnViewClickListener(R.id.tv_select_album, sourceView -> {
                picSelectPopupWindow.dismiss();
                if (picSelectCallback != null) {
                    picSelectCallback.album();
                }
            });
            // Cancel only dismisses the window; it stays cached for the next show.
            picSelectPopupWindow.setOnViewClickListener(R.id.picture_select_cancel, sourceView -> {
                picSelectPopupWindow.dismiss();
            });
        }
        picSelectPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return null;
    }

    public interface PicSelectCallback {
        void capture();

        void album();
    }
}
