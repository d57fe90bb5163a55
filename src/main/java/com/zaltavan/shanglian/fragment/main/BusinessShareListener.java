/*
 * Turns share callbacks for one business into changes on the owning BusinessFragment: onStart
 * clears its couponDialog, and onResult fills its popupWindow when that is null and then shows it.
 * The popup's WeChat button shares the business poster again, and a ShareAgainListener built
 * around this listener receives the callbacks of that second share.
 */
package com.zaltavan.shanglian.fragment.main;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

/**
 * Share callback for a business item: closes the coupon dialog when sharing starts and, on
 * success, shows an invite-again popup that is built once per share and kept on the fragment.
 */
class BusinessShareListener implements UMShareListener {

    final Business business;
    /**
     * Owner of couponDialog and popupWindow; this listener reads and writes both fields directly.
     */
    final BusinessFragment businessFragment;

    BusinessShareListener(BusinessFragment businessFragment, Business business) {
        this.businessFragment = businessFragment;
        this.business = business;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Nulling the field after dismiss means a later onStart finds no dialog and does nothing.
        if (businessFragment.couponDialog != null) {
            businessFragment.couponDialog.dismiss();
            businessFragment.couponDialog = null;
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Used only as the parent view passed to showAtLocation below.
        @SuppressLint("InflateParams") View view = View.inflate(businessFragment.getContext(), R.layout.fragment_business, null);
        // The popup is built on this share's first success and kept for its re-shares; a new
        // share from the coupon dialog drops it first, so the title, content and click handler
        // hold this share's business.
        if (businessFragment.popupWindow == null) {
            businessFragment.popupWindow = new CommonPopupWindow(R.layout.coupon_invite_again_layout, businessFragment.getActivity());
            // 设置标题
            SpannableString title = new SpannableString("分享给不同好友，奖金可能翻倍");
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#F95559"));
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#F95559"));
            // The title is 14 chars and span ends are exclusive, so 3 to 5 colors its fourth and
            // fifth chars and 12 to 14 colors the last two. The INCLUSIVE flags only decide
            // whether text typed later at a span edge joins the span.
            title.setSpan(color, 3, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            title.setSpan(color1, 12, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            businessFragment.popupWindow.setText(R.id.tv_title, title);
            // 设置内容
            SpannableString content = new SpannableString(business.getIndex_coupon_tishi_xing() + "**分享1次获得10元现金红包");
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#F95559"));
            ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor("#F95559"));
            // These offsets count from the start of the whole string, so the red characters shift
            // with the hint's length. With a 2-char hint, they are the fourth suffix char and the
            // eighth to tenth suffix chars.
            content.setSpan(color2, 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setSpan(color3, 9, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            businessFragment.popupWindow.setText(R.id.tv_content, content);
            // Inside this lambda, this still means the listener, and ShareAgainListener receives
            // it. The popup closes before the new share starts.
            businessFragment.popupWindow.setOnViewClickListener(R.id.iv_we_chat, view1 -> {
                businessFragment.popupWindow.dismiss();
                UMImage mUMImage = new UMImage(businessFragment.getContext(), business.getIndex_haibao_url());
                new ShareAction(businessFragment.getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(mUMImage).setCallback(new ShareAgainListener(this)).share();
            });
        }
        if (businessFragment.popupWindow != null) {
            // Keeps the popup from being shown again while it is already open.
            if (!businessFragment.popupWindow.isShowing()) {
                businessFragment.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Errors and cancels leave the fragment's dialog and popup as they are.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
