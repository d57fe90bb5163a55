/*
 * Shows a bottom share popup and sends a web-link card (URL, title, thumbnail, description)
 * through the Umeng ShareAction to WeChat, WeChat Moments, QQ Zone or QQ, or passes the same
 * values to ContactListActivity as intent extras. sharePlatform sends the same card straight to
 * one platform chosen by the caller. The popup lives in a static field and is reused across calls
 * until destroy() clears it, while every share() call rebinds its item listeners to that call's
 * activity and strings. The static shareType, set by the clicked item, decides whether a success
 * toast appears.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ContactListActivity;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

public class ShareUtils {
    /**
     * Set to 0 by the WeChat items and 1 by the QQ items just before sharing, and read later by
     * the success callback; being static, it holds the last item clicked in any share() call.
     */
    private static int shareType;
    /**
     * Created lazily by share() with the activity passed at that time and kept across calls until
     * destroy().
     */
    private static CommonPopupWindow popupWindow;

    /**
     * Dismisses the popup and drops it so the next share() builds a new one with that call's
     * activity.
     */
    public static void destroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The text argument is the link URL (used for UMWeb and the "share_url" extra), and parent is
     * passed unchanged to the popup's showAtLocation.
     */
    public static void share(Activity activity, int parent, String text, String title, String imageUrl, String content) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only the QQ and QQ Zone items set shareType to 1, so WeChat successes end
                // silently.
                if (shareType == 1) {
                    ToastUtils.showShortToast("分享成功~");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShortToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };

        //初始化分享选项popup
        if (popupWindow == null) {
            // Built only on first use; the cancel handler is bound here once because it does not
            // depend on this call's arguments.
            popupWindow = new CommonPopupWindow(R.layout.share_popup_layout, activity);
            popupWindow.setOnViewClickListener(R.id.tv_share_popup_cancel, view -> popupWindow.dismiss());
        }
        // Skips showing while the popup is already visible or the activity is finishing; the
        // listeners below are still rebound in both cases.
        if (popupWindow != null && !popupWindow.isShowing() && !activity.isFinishing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // Forwards the card values as extras under fixed keys instead of sharing through Umeng,
        // and leaves shareType unchanged.
        popupWindow.setOnViewClickListener(R.id.ll_commodity_manage_detail_friend, view -> {
            popupWindow.dismiss();
            Intent intent = new Intent(activity, ContactListActivity.class);
            intent.putExtra("share_url", text);
            intent.putExtra("share_title", title);
            intent.putExtra("share_desc", content);
            intent.putExtra("share_img_url", imageUrl);
            activity.startActivity(intent);
        });
        popupWindow.setOnViewClickListener(R.id.ll_commodity_manage_detail_we_chat_moments, view -> {
            // 0 keeps the success callback silent for this platform.
            shareType = 0;
            popupWindow.dismiss();
            // imageUrl becomes the thumbnail through UMImage, and content becomes the description.
            UMWeb umWeb = new UMWeb(text);
            umWeb.setTitle(title);//标题
            umWeb.setThumb(new UMImage(activity, imageUrl));  //缩略图
            umWeb.setDescription(content);//描述
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(umWeb)
                    .setCallback(umShareListener)
                    .share();
        });
        // Same card as the Moments item, sent to a WeChat chat instead.
        popupWindow.setOnViewClickListener(R.id.ll_commodity_manage_detail_we_chat, view -> {
            shareType = 0;
            popupWindow.dismiss();
            UMWeb umWeb = new UMWeb(text);
            umWeb.setTitle(title);//标题
            umWeb.setThumb(new UMImage(activity, imageUrl));  //缩略图
            umWeb.setDescription(content);//描述
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umWeb)
                    .setCallback(umShareListener)
                    .share();
        });
        popupWindow.setOnViewClickListener(R.id.ll_commodity_manage_detail_qq_zone, view -> {
            // 1 makes a successful QQ Zone share show the toast.
            shareType = 1;
            popupWindow.dismiss();
            UMWeb umWeb = new UMWeb(text);
            umWeb.setTitle(title);//标题
            umWeb.setThumb(new UMImage(activity, imageUrl));  //缩略图
            umWeb.setDescription(content);//描述
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .withMedia(umWeb)
                    .setCallback(umShareListener)
                    .share();
        });
        popupWindow.setOnViewClickListener(R.id.ll_commodity_manage_detail_qq, view -> {
            // 1 makes a successful QQ share show the toast.
            shareType = 1;
            popupWindow.dismiss();
            UMWeb umWeb = new UMWeb(text);
            umWeb.setTitle(title);//标题
            umWeb.setThumb(new UMImage(activity, imageUrl));  //缩略图
            umWeb.setDescription(content);//描述
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umWeb)
                    .setCallback(umShareListener)
                    .share();
        });
    }

    /**
     * Bypasses the popup; a success toast appears only when isToast is exactly 1, and because it
     * reads the parameter, not shareType, it is independent of popup clicks.
     */
    public static void sharePlatform(SHARE_MEDIA platform, Activity activity, String text, String title, String imageUrl, String content, int isToast) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (isToast == 1) {
                    ToastUtils.showShortToast("分享成功~");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShortToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        // Builds the same link card as the popup items.
        UMWeb umWeb = new UMWeb(text);
        umWeb.setTitle(title);//标题
        umWeb.setThumb(new UMImage(activity, imageUrl));  //缩略图
        umWeb.setDescription(content);//描述
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();
    }
}
