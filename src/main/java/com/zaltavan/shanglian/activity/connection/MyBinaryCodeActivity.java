/*
 * Shows my name, avatar and QR code, and shares the code picture through the Umeng share SDK.
 * initData starts three presenter requests: the code image, the WeChat settings and the QQ Zone
 * settings. Their results arrive in success and the two call...Success methods, which set
 * qrcodeUrl and PlatformConfig. A share tap is refused with a toast until qrcodeUrl is set.
 */
package com.zaltavan.shanglian.activity.connection;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.MyBinaryCodePresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.MyBinaryCodeView;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.Map;

/**
 * 我的二维码: my QR code (others scan it to open my profile), shared as a picture to WeChat or QQ
 * Zone.
 */
public class MyBinaryCodeActivity extends BaseActivity<MyBinaryCodePresenter> implements MyBinaryCodeView {

    /**
     * Code type of the personal QR code, sent as my_qrcode's group_id.
     */
    private static final Integer TYPE_MEMBER = 1;
    /**
     * Suffix of the share platform setup keys, as on the login screen.
     */
    private static final String SETUP_ID_SUFFIX = "3703";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_my_binary_code_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_my_binary_code_name)
    TextView mTvName;
    @BindView(R.id.iv_my_binary_code_img)
    ImageView mIvCode;

    /**
     * The code picture's address; both share buttons send it.
     */
    private String qrcodeUrl;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_binary_code_title);
    }

    @Override
    protected void initData() {
        mTvName.setText(getString("loginnickname"));
        GlideUtils.load(this, getString("loginPortrait"), mIvAvatar);
        // The three requests go through one isNetWorkConnected call and do not depend on each
        // other, so their results can arrive in any order.
        isNetWorkConnected(() -> {
            mPresenter.binaryCode(mToken, TYPE_MEMBER);
            // Each setup key is a per-platform prefix with SETUP_ID_SUFFIX appended.
            mPresenter.getOneSetupWeiXin("umengWeiXin" + SETUP_ID_SUFFIX);
            mPresenter.getOneSetupQQZone("umengQQZone" + SETUP_ID_SUFFIX);
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_my_binary_code_share_we_chat, R.id.tv_my_binary_code_share_qq_zone})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
            return;
        }
        // Covers both a code request still pending and one that failed: without a URL there is
        // nothing to share.
        if (TextUtils.isEmpty(qrcodeUrl)) {
            toast(R.string.my_binary_code_not_loaded);
            return;
        }
        // Only the three bound ids reach this method and back has already returned, so any id
        // other than the WeChat button means QQ Zone.
        SHARE_MEDIA platform = id == R.id.tv_my_binary_code_share_we_chat ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QZONE;
        // Shares the image by its URL, with whatever keys PlatformConfig last received for that
        // platform.
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(new UMImage(this, qrcodeUrl))
                .share();
    }

    @Override
    public void success(Map<String, String> data) {
        if (data == null) {
            return;
        }
        // A response without qrcode_img leaves qrcodeUrl null, so the share buttons keep showing
        // the not-loaded toast.
        qrcodeUrl = data.get("qrcode_img");
        GlideUtils.load(this, qrcodeUrl, mIvCode);
    }

    @Override
    public void callWeiXinSuccess(Map<String, String> result) {
        if (result != null) {
            // The app id and secret come from the server response; a null result leaves
            // PlatformConfig untouched.
            PlatformConfig.setWeixin(result.get("WeChanAppId"), result.get("WeChanAppSecret"));
        }
    }

    @Override
    public void callQQZoneSuccess(Map<String, String> result) {
        if (result != null) {
            PlatformConfig.setQQZone(result.get("QqAppId"), result.get("QqAppKey"));
        }
    }

    @Override
    public void success(Object o) {
        // MyBinaryCodeView is a raw BaseView; the typed success above gets the data.
    }

    @Override
    protected MyBinaryCodePresenter createPresenter() {
        // The presenter gets this activity as its view, and its results come back through the
        // success and call...Success methods.
        return new MyBinaryCodePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_binary_code;
    }
}
