/*
 * Shows the member's invite code and an image, fetched once through InviteCodePresenter when the
 * screen starts. success stores the code for the copy button and chooses which image to load.
 * onViewClicked either closes the screen or copies the stored code to the clipboard. Copying is
 * refused when no code has arrived yet.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.my.InviteCodePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.InviteCodeView;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.Map;

/**
 * 邀请码: the member's invite code and QR code (MemberIndex/posters_qrcode), with a copy button.
 */
public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeView {

    /**
     * Keys read from the presenter's result map. A key that is absent reads as null, and null is
     * treated as empty.
     */
    private static final String KEY_CODE = "inviter_code";
    private static final String KEY_QRCODE = "qrcode_img";
    private static final String KEY_POSTER = "poster_url";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_invite_code_qrcode)
    ImageView mIvInviteCodeQrcode;
    @BindView(R.id.tv_invite_code_code)
    TextView mTvInviteCodeCode;

    /**
     * Null until success runs; the copy action checks it first.
     */
    private String inviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected InviteCodePresenter createPresenter() {
        return new InviteCodePresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.invite_code_title);
    }

    @Override
    protected void initData() {
        isNetWorkConnected(() -> mPresenter.getInviteData(mToken));
    }

    @Override
    public void success(Map<String, String> data) {
        if (data == null) {
            return;
        }
        inviteCode = data.get(KEY_CODE);
        // A missing code shows blank text.
        mTvInviteCodeCode.setText(TextUtils.isEmpty(inviteCode) ? "" : inviteCode);
        // The QR code is shown when present, otherwise the poster.
        String image = data.get(KEY_QRCODE);
        if (TextUtils.isEmpty(image)) {
            image = data.get(KEY_POSTER);
        }
        // When neither image is present, the view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(image)) {
            GlideUtils.load(this, image, mIvInviteCodeQrcode);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_invite_code_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite_code_copy:
                // This branch is also taken when the data has not loaded yet and inviteCode is
                // still null.
                if (TextUtils.isEmpty(inviteCode)) {
                    toast(R.string.toast_invite_code_empty);
                    break;
                }
                // Without a clipboard service, nothing is copied and no toast appears.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The label is the description the system keeps beside the copied text; only
                    // inviteCode itself is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode));
                    toast(R.string.toast_invite_code_copied);
                }
                break;
            default:
                break;
        }
    }
}
