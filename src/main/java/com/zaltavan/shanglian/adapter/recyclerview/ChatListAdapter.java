/*
 * Binds a list of chat messages, each a map of strings, to RecyclerView rows in ten layouts: text,
 * voice, image, location and video, each in a sent and a received form. getItemViewType joins
 * send_type and msg_type into a two-digit code, and onCreateViewHolder switches on that code to
 * inflate the matching holder. For msg_type 2, 3 and 5, onBindViewHolder first mirrors the content
 * URL's path under the app's external "Chat" folder. It queues a DownloadManager download when the
 * file is missing and uses the local path when it is present. Each branch then passes the shared
 * views to bindCommonViews. Location rows share the mapView, aMap, latLng and marker fields with
 * showPositionMarker, and every created map view is kept so onDestroy can destroy it and stop
 * playback.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.utils.GlideRoundTransform;
import com.zaltavan.shanglian.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Overrides getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder directly, so
 * BaseQuickAdapter's convert step stays empty and rows are driven by the messages list given to
 * the constructor.
 */
public class ChatListAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder>
        implements AMap.OnCameraChangeListener {
    /**
     * Same list reference handed to the superclass; positions index straight into it and
     * getItemCount reports its size, so changes the caller makes to the list show up on the next
     * bind.
     */
    private List<Map<String, String>> messages;
    /**
     * Tag for the playback-failure log in startPlay.
     */
    private static final String logTag = "MainActivity";
    /**
     * At most one player exists at a time: startPlay releases any previous one first, and null
     * means nothing is playing or the player was released.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Points at the map view of the location row bound most recently; showPositionMarker reads it,
     * so each location branch assigns it before calling that method.
     */
    private TextureMapView mapView;
    /**
     * Map of the same most recently bound location row, reassigned on every location bind.
     */
    AMap aMap;
    /**
     * Every TextureMapView that has had onCreate called; the contains check stops a recycled view
     * from being created twice, and onDestroy walks this list.
     */
    private List<TextureMapView> mapViews = new ArrayList<>();
    private GeocodeSearch geocodeSearch;
    /**
     * Each location bind appends the raw content string, so a row bound again after scrolling is
     * appended again.
     */
    private List<String> locationList = new ArrayList<>();
    private boolean initialized = false;
    private ValueAnimator valueAnimator = null;
    private String address;
    //反编码的实体类对象
    public static RegeocodeAddress mRegeocodeAddress;
    private Marker marker;
    /**
     * Coordinates parsed from the last bound location row; showPositionMarker places its marker
     * here.
     */
    private LatLng latLng = null;
    /**
     * Created without a Looper argument, so it posts to the thread that built the adapter; used
     * for the one-second delayed zoom.
     */
    private Handler handler = new Handler();
    /**
     * Loaded once when the adapter is built and reused for every marker and for the later setIcon
     * calls.
     */
    private BitmapDescriptor positionIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_usecarnow_position_succeed);

    /**
     * Hands the list to BaseQuickAdapter and keeps the same reference for the overrides below.
     */
    public ChatListAdapter(Context context, List<Map<String, String>> messages) {
        super(messages);
        this.messages = messages;
    }

    /**
     * Adds a marker at latLng on aMap, pins it to the centre of mapView once that view is laid
     * out, then after one second animates the zoom to 17. It relies on latLng, aMap and mapView
     * having been set by the caller beforehand.
     */
    private void showPositionMarker() {
        MarkerOptions markerOption = new MarkerOptions().position(latLng).icon(positionIcon);
        marker = aMap.addMarker(markerOption);
        // Captures the marker and view in locals so the posted task pins this row's marker in this
        // row's view, even if a later bind reassigns the fields first.
        Marker pinned = marker;
        TextureMapView view = mapView;
        // post runs after layout, so getWidth and getHeight are real sizes; for a 300 by 200 pixel
        // view the marker is fixed at pixel (150, 100).
        view.post(() -> pinned.setPositionByPixels(view.getWidth() / 2, view.getHeight() / 2));
        // The delayed task reads the aMap field when it runs, not when it is posted, so it
        // animates whichever map was bound last by then.
        handler.postDelayed(() -> {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
            // Zoom animation lasts 1000 ms; both completion callbacks are left empty, so nothing
            // follows the animation or its cancellation.
            aMap.animateCamera(cameraUpdate, 1000, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            });
        }, 1000);
    }

    /**
     * Clearing drops the marker left by an earlier bind of a recycled map before the camera moves.
     * Any exception is printed and swallowed, so a failing clear also skips the move.
     */
    private void clearAndMoveCamera(AMap aMap, Double latitude, Double longitude) {
        try {
            aMap.clear();
            moveCamera(aMap, latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps straight to zoom 15 with no animation; showPositionMarker later animates from here to
     * 17.
     */
    private void moveCamera(AMap aMap, Double latitude, Double longitude) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
    }

    /**
     * Id of the most recently queued download; each enqueue overwrites it.
     */
    private long downloadId;
    /**
     * Fetched lazily on the first download and then reused.
     */
    private DownloadManager downloadManager;

    //通过DownloadManager下载文件
    private void downloadFile(String url, String fileCachePath, String fileName) {
        // Builds a request for the remote URL that saves to fileCachePath/fileName.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Downloads do not run while the device is roaming.
        request.setAllowedOverRoaming(false);
        // setRequiresDeviceIdle and setRequiresCharging exist only from API 24; passing false lets
        // the download start whether or not the device is idle or charging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setDestinationUri(Uri.fromFile(new File(fileCachePath, fileName)));
        // mContext is set in onCreateViewHolder, which runs before any bind calls this.
        if (downloadManager == null)
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service lookup returns null, nothing is queued and downloadId keeps its old
        // value. The caller does not wait, so the row shows the remote URL until a later bind
        // finds the file.
        if (downloadManager != null)
            downloadId = downloadManager.enqueue(request);
    }

    private boolean hasParentSegment(String[] segments, int from) {
        for (int i = from; i < segments.length; i++) {
            if ("..".equals(segments[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a chmod 777 process on the path without waiting for it or reading its exit code; only
     * an IOException from starting the process is caught and printed.
     */
    private void chmodPath(String filePath) {
        //执行系统命令，修改文件的权限
        String cmd = "chmod " + "777" + " " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views every layout shares from the message at position, looked up again in
     * messages. It sets top-spacer visibility, the time label and, for received rows, the group
     * sender name. It also loads the avatar with rounded corners and opens the sender's profile on
     * tap.
     */
    private void bindCommonViews(int position, ImageView avatarView, TextView timeView,
                                 TextView groupUserNameView, LinearLayout emptyLayout) {
        Map<String, String> message = messages.get(position);
        // The corner radius is Constants.CHATIMAGE scaled by the screen density; at density 3 it
        // is three times that constant, in pixels.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        GlideRoundTransform roundCorner = new GlideRoundTransform(mContext, Constants.CHATIMAGE * density);
        RequestOptions options = new RequestOptions().transform(roundCorner);
        roundCorner.setExceptCorner(false, false, false, false);

        // Visible only on the first row; both branches set it because holders are recycled and
        // would otherwise keep the previous row's state.
        if (position == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // An add_time of "0" hides the label, and any other value is shown as is; a message
        // without add_time throws NullPointerException here.
        if (message.get("add_time").equals("0"))
            timeView.setVisibility(View.GONE);
        else {
            timeView.setText(message.get("add_time"));
            timeView.setVisibility(View.VISIBLE);
        }
        // Only send_type "2" rows touch the group name. A group_id above zero shows the sender's
        // name, and zero or below hides and blanks it. A non-numeric group_id throws
        // NumberFormatException.
        if (message.get("send_type").equals("2")) {
            if (Integer.parseInt(message.get("group_id")) > 0) {
                groupUserNameView.setVisibility(View.VISIBLE);
                groupUserNameView.setText(message.get("group_user_name"));
            } else {
                groupUserNameView.setVisibility(View.GONE);
                groupUserNameView.setText("");
            }
        }

        Drawable imageDrawable = avatarView.getDrawable();
        // Uses the rounded-corner options built above; the request loads into the avatar view
        // asynchronously.
        Glide.with(mContext).
                load(message.get("member_avatar")).
                apply(options).
                into(avatarView);
        // Each bind replaces the previous listener, so the click always opens the profile of this
        // row's friend_id.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开用户详情
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("friendId", message.get("friend_id"));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Counts the adapter's own list rather than BaseQuickAdapter's data, so the two must be the
     * same list.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Concatenates the strings before parsing. send_type "1" plus msg_type "4" gives "14", the
        // sent-location layout; the tens digit is the direction and the units digit the content
        // kind.
        int sendType = Integer.valueOf(messages.get(position).get("send_type") + (messages.get(position)).get("msg_type"));
        // For msg_type 3 or 5, file_type decides instead of msg_type: "images" gives units 3
        // (image) and anything else 5 (video). For example, send_type "2", msg_type "5" and
        // file_type "images" give 23, a received image. Such messages must carry file_type or this
        // throws NullPointerException.
        if ((messages.get(position)).get("msg_type").equals("3") || (messages.get(position)).get("msg_type").equals("5")) {
            if (messages.get(position).get("file_type").equals("images")) {
                sendType = Integer.valueOf(messages.get(position).get("send_type") + "3");
            } else
                sendType = Integer.valueOf(messages.get(position).get("send_type") + "5");
        }
        return sendType;
    }

    /**
     * Releases the player and destroys every map view this adapter created; nothing in the adapter
     * calls this itself.
     */
    public void onDestroy() {
        if (mediaPlayer != null) {
            stopPlay();
        }

        for (TextureMapView mapView : mapViews) {
            Log.i("SHIXIN", "onDestroy : 销毁地图");
            mapView.onDestroy();
        }
    }

    /**
     * Starts a new player for a local path or URL after releasing any current one. prepare is
     * synchronous, so for a remote URL the calling thread waits until enough data is buffered. On
     * an IOException the failure is logged and the unprepared player stays in the field until the
     * next start or stop releases it.
     */
    public void startPlay(String soundPath) {
        if (mediaPlayer != null)
            stopPlay();
        mediaPlayer = new MediaPlayer();
        //设置要播放的文件
        try {
            mediaPlayer.setDataSource(soundPath);
            mediaPlayer.prepare();
            //播放
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e(logTag, "播放失败");
        }
    }

    /**
     * Requires a non-null player; both callers check for null before calling.
     */
    public void stopPlay() {
        //停止播放，释放资源
        mediaPlayer.release();
        mediaPlayer = null;
    }


    /**
     * Camera movement is ignored.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The end of a camera movement is ignored as well.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Left empty because onBindViewHolder is overridden and binds every row itself.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Map<String, String> item) {
    }

    /**
     * Resolves the content URL to a cached local file where possible, then casts the holder to its
     * concrete class and fills its views. The holder class was chosen in onCreateViewHolder from
     * the code getItemViewType returned for the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rebuilds the same density-scaled rounded-corner options that bindCommonViews uses, here
        // for image and video thumbnails.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        GlideRoundTransform roundCorner = new GlideRoundTransform(mContext, Constants.CHATIMAGE * density);
        RequestOptions options = new RequestOptions().transform(roundCorner);
        roundCorner.setExceptCorner(false, false, false, false);
        Map<String, String> message = messages.get(position);
        // Holds the text for text messages, "lat,lng[,address1,address2]" for locations, and a URL
        // for voice, image and video messages.
        String url = message.get("content");

        // Only voice, image and video messages are mirrored to local storage.
        if (message.get("msg_type").equals("2") ||
                message.get("msg_type").equals("3") ||
                message.get("msg_type").equals("5")) {
            String[] ch = url.split("/");
            // When external storage is unavailable, getExternalFilesDir returns null and
            // String.valueOf turns it into the text "null".
            String pathExternal = String.valueOf(mContext.getExternalFilesDir("Chat"));
            File fileForExternal = new File(pathExternal);
            // mkdir creates a single level; the app's external files folder is its parent.
            if (!fileForExternal.exists()) {    //判断文件夹是否存在
                fileForExternal.mkdir();
                //赋予读写权限
                String path = fileForExternal.getAbsolutePath();
                chmodPath(path);
            }
            // When any path segment is "..", the whole mirroring step is skipped and url stays the
            // remote address.
            if (!hasParentSegment(ch, 3)) {
                // Directories are created one level per loop pass in path order, so a plain mkdir
                // works because the previous pass made the parent. A URL with no path after the
                // host skips the loop entirely.
                for (int index = 3; index < ch.length; index++) {
                    // The last segment is the file name. If the file is absent, a download is
                    // queued and this bind keeps the remote URL; if it exists, url switches to the
                    // local path.
                    if (index == ch.length - 1) {
                        if (!new File(pathExternal, ch[index]).exists()) {
                            downloadFile(url, pathExternal, ch[index]);
                        } else {
                            // Because url is reassigned here, the click listeners below capture
                            // resolvedUrl, an effectively final copy taken after this loop.
                            url = pathExternal + "/" + ch[index];
                        }
                    } else {
                        // Builds the local folder path one segment at a time to mirror the URL's
                        // folders.
                        pathExternal += "/" + ch[index];
                        fileForExternal = new File(pathExternal);
                        if (!fileForExternal.exists()) {    //判断文件夹是否存在
                            fileForExternal.mkdir();
                            //赋予读写权限
                            String path = fileForExternal.getAbsolutePath();
                            chmodPath(path);
                        }
                    }
                }
            }
        }
        // 本地已有的文件路径或原始地址
        String resolvedUrl = url;
        // 发送文字条消息
        if (holder instanceof SendMsgHolder) {
            // Every branch calls bindCommonViews first, then fills the views specific to its
            // layout.
            SendMsgHolder sendMsgHolder = (SendMsgHolder) holder;
            bindCommonViews(position, sendMsgHolder.avatarView, sendMsgHolder.timeView,
                    sendMsgHolder.groupUserNameView, sendMsgHolder.emptyLayout);
            // Copies the shown text to the clipboard; returning false leaves the long click
            // unconsumed.
            sendMsgHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(sendMsgHolder.titleView.getText().toString());
                    ToastUtils.showShortToast("已复制");
                    return false;
                }
            });
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = ContextCompat.getDrawable(mContext, id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            };
            // Only the doubled marker becomes a line break: "hi[br/][br/]there" shows as "hi", a
            // newline, then "there", while a single "[br/]" stays as text.
            sendMsgHolder.titleView.setText(url.replace("[br/][br/]", "\n"));
        }
        // 发送语音消息
        else if (holder instanceof SendVoiceHolder) {
            SendVoiceHolder sendVoiceHolder = (SendVoiceHolder) holder;
            bindCommonViews(position, sendVoiceHolder.avatarView, sendVoiceHolder.timeView,
                    sendVoiceHolder.groupUserNameView, sendVoiceHolder.emptyLayout);
            // file_time is a number of seconds, shown with a '' suffix, for example 12''.
            sendVoiceHolder.voiceDurationView.setText(message.get("file_time") + "''");
            // measure(0, 0) measures with unspecified constraints so the label's natural height
            // can be read below.
            sendVoiceHolder.voiceDurationView.measure(0, 0);
            // Bubble width grows 3 dp per second plus 20 dp, using integer arithmetic before
            // scaling. 10 seconds gives 10*180/60 + 20 = 50 dp, which is 150 px at density 3.
            // There is no upper bound, and a non-numeric file_time throws.
            int width = (int) ((Integer.parseInt(message.get("file_time")) * 180 / 60 + 20) * density);
            int height = sendVoiceHolder.voiceDurationView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = sendVoiceHolder.voiceDurationView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            sendVoiceHolder.voiceDurationView.setLayoutParams(layoutParams);
            // Plays the cached local file if it existed at bind time, otherwise streams the remote
            // URL.
            sendVoiceHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlay(resolvedUrl);
                }
            });
        }
        // 发送图片
        else if (holder instanceof SendImageHolder) {
            SendImageHolder sendImageHolder = (SendImageHolder) holder;
            bindCommonViews(position, sendImageHolder.avatarView, sendImageHolder.timeView,
                    sendImageHolder.groupUserNameView, sendImageHolder.emptyLayout);
            Drawable imageDrawable = sendImageHolder.imageView.getDrawable();
            // This first request decodes a bitmap only to size the view. Landscape images get 120
            // dp width and portrait or square ones 60 dp, with height keeping the aspect ratio. An
            // 800 by 600 image at density 2 becomes 240 by 180 pixels.
            Glide.with(mContext)
                    .asBitmap() //必须
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ViewGroup.LayoutParams layoutParams = sendImageHolder.imageView.getLayoutParams();
                            if (resource.getWidth() > resource.getHeight()) {
                                layoutParams.width = (int) (density * 120);
                                layoutParams.height = (int) (density * 120 / resource.getWidth() * resource.getHeight());
                                sendImageHolder.imageView.setLayoutParams(layoutParams);
                            } else {
                                layoutParams.width = (int) (density * 60);
                                layoutParams.height = (int) (density * 60 / resource.getWidth() * resource.getHeight());
                                sendImageHolder.imageView.setLayoutParams(layoutParams);
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                        }
                    });
            // The second request draws the image itself with the rounded-corner options into the
            // view sized above.
            Glide.with(mContext).
                    load(url).
                    apply(options).
                    into(sendImageHolder.imageView);

            // Opens the full-screen preview at images_position within ChatActivity's static
            // imageList; that index must fall inside that list.
            sendImageHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview.getInstance().setContext(mContext)
                            .setIndex(Integer.parseInt(message.get("images_position")))
                            .setImageList(ChatActivity.imageList)
                            .setEnableDragClose(true).start();
                }
            });

            //发送定位消息
        } else if (holder instanceof SendLocationHolder) {
            SendLocationHolder sendLocationHolder = (SendLocationHolder) holder;
            bindCommonViews(position, sendLocationHolder.avatarView, sendLocationHolder.timeView,
                    sendLocationHolder.groupUserNameView, sendLocationHolder.emptyLayout);
            // Stores this row's map view in the shared field that showPositionMarker reads.
            mapView = sendLocationHolder.itemView.findViewById(R.id.item_list_msg_location_data);
            locationList.add(url);
            // 显示地图
            if (!mapViews.contains(mapView)) {
                mapView.onCreate(null);
                mapViews.add(mapView);
            }
            aMap = mapView.getMap();
            // Hides the zoom buttons on this small embedded map.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Latitude comes first, then longitude. "31.2,121.5,Road,Building" gives four parts.
            // Fewer than two parts throws ArrayIndexOutOfBoundsException, and non-numeric ones
            // throw NumberFormatException.
            String[] httpData = url.split(",");
            // Clears the recycled map before moving the camera, so the marker added below is the
            // only one on it.
            clearAndMoveCamera(mapView.getMap(),
                    Double.parseDouble(httpData[0]),
                    Double.parseDouble(httpData[1]));
            latLng = new LatLng(Double.parseDouble(httpData[0]), Double.parseDouble(httpData[1]));
            // Must come after mapView, aMap and latLng are set above, because showPositionMarker
            // reads all three fields.
            showPositionMarker();
            marker.setIcon(positionIcon);
            // 如果地址是分隔的话，则放到地址的栏目上
            if (httpData.length > 3) {
                sendLocationHolder.addressOneView.setText(httpData[2]);
                sendLocationHolder.addressTwoView.setText(httpData[3]);
            }
        } else if (holder instanceof SendVideoHolder) {
            SendVideoHolder sendVideoHolder = (SendVideoHolder) holder;
            bindCommonViews(position, sendVideoHolder.avatarView, sendVideoHolder.timeView,
                    sendVideoHolder.groupUserNameView, sendVideoHolder.emptyLayout);
            // Shows the duration string as given, without the '' suffix that voice rows add.
            sendVideoHolder.videoDurationView.setText(message.get("file_time"));
            sendVideoHolder.videoThumbView.getDrawable();
            // frame(100000L) asks Glide's video decoder for the frame at 100000 microseconds, that
            // is 0.1 s in, center-cropped. The bitmap is used only to size the container.
            Glide.with(mContext).setDefaultRequestOptions
                    (new RequestOptions().frame(100000L).centerCrop())
                    .asBitmap() //必须
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Uses the same 120 dp or 60 dp width rule as images, but applies the
                            // size to videoLayout as new LinearLayout params instead of to the
                            // thumbnail view.
                            ViewGroup.LayoutParams layoutParams = sendVideoHolder.videoThumbView.getLayoutParams();
                            if (resource.getWidth() > resource.getHeight()) {
                                layoutParams.width = (int) (density * 120);
                                layoutParams.height = (int) (density * 120 / resource.getWidth() * resource.getHeight());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                sendVideoHolder.videoLayout.setLayoutParams(params);
                            } else {
                                layoutParams.width = (int) (density * 60);
                                layoutParams.height = (int) (density * 60 / resource.getWidth() * resource.getHeight());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                sendVideoHolder.videoLayout.setLayoutParams(params);
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                        }
                    });
            // Second request draws the same frame with rounded corners into the thumbnail view.
            Glide.with(mContext).setDefaultRequestOptions
                    (new RequestOptions().frame(100000L).centerCrop())
                    .load(url).
                    apply(options).
                    into(sendVideoHolder.videoThumbView);
            // Hands the local path or remote URL chosen at bind time to ChatActivity's static
            // startVideo.
            sendVideoHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.startVideo(resolvedUrl);
                }
            });
        }
        //接收文字消息
        else if (holder instanceof ReceiveMsgHolder) {
            // The received branches below match the sent ones, using the receive layouts.
            ReceiveMsgHolder receiveMsgHolder = (ReceiveMsgHolder) holder;
            bindCommonViews(position, receiveMsgHolder.avatarView, receiveMsgHolder.timeView,
                    receiveMsgHolder.groupUserNameView, receiveMsgHolder.emptyLayout);
            // Long press copies the received text, without consuming the event.
            receiveMsgHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(receiveMsgHolder.titleView.getText().toString());
                    ToastUtils.showShortToast("已复制");
                    return false;
                }
            });
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = ContextCompat.getDrawable(mContext, id);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            };
            // 设置内容
            receiveMsgHolder.titleView.setText(url.replace("[br/][br/]", "\n"));
            //接收语音消息
        } else if (holder instanceof ReceiveVoiceHolder) {
            ReceiveVoiceHolder receiveVoiceHolder = (ReceiveVoiceHolder) holder;
            bindCommonViews(position, receiveVoiceHolder.avatarView, receiveVoiceHolder.timeView,
                    receiveVoiceHolder.groupUserNameView, receiveVoiceHolder.emptyLayout);
            // Forced visible on every bind, unlike the sent voice row.
            receiveVoiceHolder.voiceLayout.setVisibility(View.VISIBLE);
            receiveVoiceHolder.voiceDurationView.setText(message.get("file_time") + "''");
            receiveVoiceHolder.voiceDurationView.measure(0, 0);
            // Same width rule as sent voice: 3 dp per second plus 20 dp, before density scaling.
            int width = (int) ((Integer.parseInt(message.get("file_time")) * 180 / 60 + 20) * density);
            int height = receiveVoiceHolder.voiceDurationView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = receiveVoiceHolder.voiceDurationView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            receiveVoiceHolder.voiceDurationView.setLayoutParams(layoutParams);
            receiveVoiceHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlay(resolvedUrl);
                }
            });
            //接收图片
        } else if (holder instanceof ReceiveImageHolder) {
            ReceiveImageHolder receiveImageHolder = (ReceiveImageHolder) holder;
            bindCommonViews(position, receiveImageHolder.avatarView, receiveImageHolder.timeView,
                    receiveImageHolder.groupUserNameView, receiveImageHolder.emptyLayout);
            Drawable imageDrawable = receiveImageHolder.imageView.getDrawable();
            // Decodes the bitmap only to size the image view, using the 120 dp landscape or 60 dp
            // portrait rule.
            Glide.with(mContext)
                    .asBitmap() //必须
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ViewGroup.LayoutParams layoutParams = receiveImageHolder.imageView.getLayoutParams();
                            if (resource.getWidth() > resource.getHeight()) {
                                layoutParams.width = (int) (density * 120);
                                layoutParams.height = (int) (density * 120 / resource.getWidth() * resource.getHeight());
                                receiveImageHolder.imageView.setLayoutParams(layoutParams);
                            } else {
                                layoutParams.width = (int) (density * 60);
                                layoutParams.height = (int) (density * 60 / resource.getWidth() * resource.getHeight());
                                receiveImageHolder.imageView.setLayoutParams(layoutParams);
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();

                        }
                    });
            Glide.with(mContext).
                    load(url).
                    apply(options).
                    into(receiveImageHolder.imageView);

            receiveImageHolder.imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index comes from the message's images_position into the shared static image
                    // list.
                    ImagePreview.getInstance().setContext(mContext)
                            .setIndex(Integer.parseInt(message.get("images_position")))
                            .setImageList(ChatActivity.imageList)
                            .setEnableDragClose(true).start();
                }
            });
            // 接受地址
        } else if (holder instanceof ReceiveLocationHolder) {
            ReceiveLocationHolder receiveLocationHolder = (ReceiveLocationHolder) holder;
            bindCommonViews(position, receiveLocationHolder.avatarView, receiveLocationHolder.timeView,
                    receiveLocationHolder.groupUserNameView, receiveLocationHolder.emptyLayout);
            // 显示地图
            mapView = receiveLocationHolder.itemView.findViewById(R.id.item_list_msg_location_data);
            // Appended again each time this row is bound.
            locationList.add(url);
            // Runs onCreate only for a map view seen for the first time.
            if (!mapViews.contains(mapView)) {
                mapView.onCreate(null);
                mapViews.add(mapView);
            }
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Parsed the same way as sent locations: latitude, longitude, then optional address
            // lines.
            String[] httpData = url.split(",");
            clearAndMoveCamera(mapView.getMap(),
                    Double.parseDouble(httpData[0]),
                    Double.parseDouble(httpData[1]));
            latLng = new LatLng(Double.parseDouble(httpData[0]), Double.parseDouble(httpData[1]));
            showPositionMarker();
            // Marker comes from showPositionMarker above, so this call must follow it.
            marker.setIcon(positionIcon);
            // 如果地址是分隔的话，则放到地址的栏目上
            if (httpData.length > 3) {
                receiveLocationHolder.addressOneView.setText(httpData[2]);
                receiveLocationHolder.addressTwoView.setText(httpData[3]);
            }
        } else if (holder instanceof ReceiveVideoHolder) {
            ReceiveVideoHolder receiveVideoHolder = (ReceiveVideoHolder) holder;
            bindCommonViews(position, receiveVideoHolder.avatarView, receiveVideoHolder.timeView,
                    receiveVideoHolder.groupUserNameView, receiveVideoHolder.emptyLayout);
            receiveVideoHolder.videoDurationView.setText(message.get("file_time"));
            receiveVideoHolder.videoThumbView.getDrawable();
            // Grabs the frame at 0.1 s only to size videoLayout.
            Glide.with(mContext).setDefaultRequestOptions
                    (new RequestOptions().frame(100000L).centerCrop())
                    .asBitmap() //必须
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ViewGroup.LayoutParams layoutParams = receiveVideoHolder.videoThumbView.getLayoutParams();
                            if (resource.getWidth() > resource.getHeight()) {
                                layoutParams.width = (int) (density * 120);
                                layoutParams.height = (int) (density * 120 / resource.getWidth() * resource.getHeight());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                receiveVideoHolder.videoLayout.setLayoutParams(params);
                            } else {
                                layoutParams.width = (int) (density * 60);
                                layoutParams.height = (int) (density * 60 / resource.getWidth() * resource.getHeight());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                receiveVideoHolder.videoLayout.setLayoutParams(params);
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                        }
                    });
            // Draws the rounded thumbnail from that same frame.
            Glide.with(mContext).setDefaultRequestOptions
                    (new RequestOptions().frame(100000L).centerCrop())
                    .load(url).
                    apply(options).
                    into(receiveVideoHolder.videoThumbView);
            receiveVideoHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays whichever address was resolved when this row was bound.
                    ChatActivity.startVideo(resolvedUrl);
                }
            });
        }
    }

    /**
     * Stores parent's context in mContext before inflating, and every bind reads that field, so
     * binding always follows at least one creation. The switch expects the two-digit codes from
     * getItemViewType: 11–15 for sent and 21–25 for received rows, in the order text, voice,
     * image, location, video.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建上下文
        mContext = parent.getContext();
        BaseViewHolder baseHolder = null;
        switch (viewType) {
            // 发送消息
            case 11:
                View sendMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_send_msg_layout, parent, false);
                baseHolder = new SendMsgHolder(sendMsgView);
                break;
            // 发送语音
            case 12:
                View voiceMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_send_voice_layout, parent, false);
                baseHolder = new SendVoiceHolder(voiceMsgView);
                break;
            // 发送图片
            case 13:
                View photoMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_send_images_layout, parent, false);
                baseHolder = new SendImageHolder(photoMsgView);
                break;
            // 发送定位
            case 14:
                View imageMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_send_location_layout, parent, false);
                baseHolder = new SendLocationHolder(imageMsgView);
                break;
            // 发送视频
            case 15:
                View fileMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_send_video_layout, parent, false);
                baseHolder = new SendVideoHolder(fileMsgView);
                break;
            // 接收消息
            case 21:
                View receiveMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_receive_msg_layout, parent, false);
                baseHolder = new ReceiveMsgHolder(receiveMsgView);
                break;
            // 接收语音
            case 22:
                View receiveVoiceView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_receive_voice_layout, parent, false);
                baseHolder = new ReceiveVoiceHolder(receiveVoiceView);
                break;
            // 接收图片
            case 23:
                View receivePhotoView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_receive_images_layout, parent, false);
                baseHolder = new ReceiveImageHolder(receivePhotoView);
                break;
            // 接收位置
            case 24:
                View receiveImageMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_receive_location_layout, parent, false);
                baseHolder = new ReceiveLocationHolder(receiveImageMsgView);
                break;
            // 接收视频
            case 25:
                View receiveFileMsgView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_chat_details_receive_video_layout, parent, false);
                baseHolder = new ReceiveVideoHolder(receiveFileMsgView);
                break;
            // Any other code leaves baseHolder null and returns that.
            default:
        }
        return baseHolder;
    }

    // 发送消息
    private class SendMsgHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private TextView titleView;

        /**
         * Looks up the text row's views once, so binds don't search the layout again; the shared
         * ids let bindCommonViews serve every holder.
         */
        public SendMsgHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            titleView = itemView.findViewById(R.id.item_list_title);
        }
    }

    // 发送语音
    private class SendVoiceHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private TextView voiceDurationView;
        private LinearLayout voiceLayout;

        /**
         * Finds the shared views plus the duration label and the tappable voice bubble.
         */
        public SendVoiceHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            voiceDurationView = itemView.findViewById(R.id.item_list_msg_voice_file);
            voiceLayout = itemView.findViewById(R.id.item_list_msg_voice);
        }
    }

    // 发送图片
    private class SendImageHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private ImageView imageView;
        private LinearLayout imageLayout;

        /**
         * Finds the shared views plus the image and its tappable container.
         */
        public SendImageHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            imageView = itemView.findViewById(R.id.item_list_msg_image_file);
            imageLayout = itemView.findViewById(R.id.item_list_msg_image);
        }
    }

    // 发送定位
    private class SendLocationHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private LinearLayout locationLayout;
        private TextView addressOneView;
        private TextView addressTwoView;

        /**
         * Finds the shared views plus the two address lines; the map view is looked up separately
         * at bind time.
         */
        public SendLocationHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            locationLayout = itemView.findViewById(R.id.item_list_msg_location);
            addressOneView = itemView.findViewById(R.id.item_list_msg_location_address_one);
            addressTwoView = itemView.findViewById(R.id.item_list_msg_location_address_two);
        }
    }

    // 发送视频
    private class SendVideoHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private ImageView videoThumbView;
        private LinearLayout videoLayout;
        private TextView videoDurationView;

        /**
         * Finds the shared views plus the thumbnail, its container and the duration label.
         */
        public SendVideoHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            videoThumbView = itemView.findViewById(R.id.item_list_msg_video_file);
            videoLayout = itemView.findViewById(R.id.item_list_msg_video);
            videoDurationView = itemView.findViewById(R.id.item_list_msg_video_file_time);
        }
    }
    // 接收消息
    private class ReceiveMsgHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private TextView titleView;

        /**
         * Same ids as the sent text row, looked up in the receive layout.
         */
        public ReceiveMsgHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            titleView = itemView.findViewById(R.id.item_list_title);
        }
    }

    // 接收语音
    private class ReceiveVoiceHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private TextView voiceDurationView;
        private LinearLayout voiceLayout;

        /**
         * Same view lookups as the sent voice holder.
         */
        public ReceiveVoiceHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            voiceDurationView = itemView.findViewById(R.id.item_list_msg_voice_file);
            voiceLayout = itemView.findViewById(R.id.item_list_msg_voice);
        }
    }

    // 接收图片
    private class ReceiveImageHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private ImageView imageView;
        private LinearLayout imageLayout;

        /**
         * Same view lookups as the sent image holder.
         */
        public ReceiveImageHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            imageView = itemView.findViewById(R.id.item_list_msg_image_file);
            imageLayout = itemView.findViewById(R.id.item_list_msg_image);
        }
    }

    // 接收位置
    private class ReceiveLocationHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private LinearLayout locationLayout;
        private TextView addressOneView;
        private TextView addressTwoView;

        /**
         * Same view lookups as the sent location holder.
         */
        public ReceiveLocationHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            locationLayout = itemView.findViewById(R.id.item_list_msg_location);
            addressOneView = itemView.findViewById(R.id.item_list_msg_location_address_one);
            addressTwoView = itemView.findViewById(R.id.item_list_msg_location_address_two);
        }
    }

    // 接收视频
    private class ReceiveVideoHolder extends BaseViewHolder {
        private ImageView avatarView;
        private LinearLayout emptyLayout;
        private TextView timeView;
        private TextView groupUserNameView;
        private ImageView videoThumbView;
        private LinearLayout videoLayout;
        private TextView videoDurationView;

        /**
         * Same view lookups as the sent video holder.
         */
        public ReceiveVideoHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_list_image);
            emptyLayout = itemView.findViewById(R.id.item_null);
            timeView = itemView.findViewById(R.id.item_list_time);
            groupUserNameView = itemView.findViewById(R.id.group_user_name);
            videoThumbView = itemView.findViewById(R.id.item_list_msg_video_file);
            videoLayout = itemView.findViewById(R.id.item_list_msg_video);
            videoDurationView = itemView.findViewById(R.id.item_list_msg_video_file_time);
        }
    }
}
