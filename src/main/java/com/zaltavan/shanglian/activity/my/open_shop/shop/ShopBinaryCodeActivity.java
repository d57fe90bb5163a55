/*
 * Shows the QR code of one shop and lets the user save it to storage or share it. initData reads
 * the shop id and title from the launching Intent and passes the id to the presenter's binaryCode
 * request through isNetWorkConnected. success, the ShopBinaryCodeView callback for the fetched
 * ShopBinaryCode, fills the text views, stores the image URL and loads the image with Glide. The
 * loaded bitmap enables saving, and sharing uses the stored URL. After success, a long press on
 * the image opens ShopActivity for the same shop.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopBinaryCode;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.ShopBinaryCodePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopBinaryCodeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * @description: 店铺二维码
 */

public class ShopBinaryCodeActivity extends BaseActivity<ShopBinaryCodePresenter> implements ShopBinaryCodeView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_shop_binary_code_top_goods)
    TextView mTvShopBinaryCodeTopGoods;
    @BindView(R.id.tv_shop_binary_code_top_content)
    TextView mTvShopBinaryCodeTopContent;
    @BindView(R.id.iv_shop_binary_code_img)
    ImageView mIvShopBinaryCodeImg;
    @BindView(R.id.tv_shop_binary_code_shop_website)
    TextView mTvShopBinaryCodeShopWebsite;


    /**
     * shopId and shopTitle come from the Intent extras and are passed on unchanged when the long
     * press opens ShopActivity.
     */
    private String shopId;
    private String shopTitle;
    /**
     * Stays null until Glide delivers the image, and the save branch checks it before doing
     * anything else.
     */
    private Bitmap qrBitmap;
    /**
     * Set in success from getQrcode_img, and used as the image source for both share actions.
     */
    private String qrcodeUrl;

    @Override
    protected void initData() {
        // The extra keys "shop_id" and "shop_title" are the same keys put into the ShopActivity
        // Intent on the long press.
        shopId = getIntent().getStringExtra("shop_id");
        shopTitle = getIntent().getStringExtra("shop_title");
        isNetWorkConnected(() -> mPresenter.binaryCode(shopId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_binary_code;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.shop_binary_code_title);
    }

    /**
     * A single handler serves the back button, save and both share rows, and switches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.rl_shop_binary_code_save_to_phone, R.id.rl_shop_binary_code_share_we_chat_moments, R.id.rl_shop_binary_code_share_we_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shop_binary_code_save_to_phone:
                // Saving needs the decoded bitmap, not the URL, so until Glide has finished the
                // user only gets the not-yet-loaded toast.
                if (qrBitmap != null) {
                    RxPermissions permissions = new RxPermissions(this);
                    // RxPermissions emits one boolean for the runtime request. The first consumer
                    // handles granted or denied, and the second handles an error in the stream.
                    permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(granted -> {
                                //申请权限成功
                                if (granted) {
                                    // Picks the external storage root only when it is
                                    // non-removable and in state MEDIA_MOUNTED. For example, a
                                    // mounted built-in storage yields the root, while a removable
                                    // or unmounted one falls back to the app's private
                                    // getFilesDir().
                                    File file = !Environment.isExternalStorageRemovable() && (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) ?
                                            Environment.getExternalStorageDirectory() : getFilesDir();
                                    try {
                                        File file1 = new File(file, "shop_code.png");
                                        // The file name is fixed, so once shop_code.png exists,
                                        // any later save only reports that the file already exists
                                        // and writes nothing.
                                        if (file1.exists()) {
                                            toast(R.string.shop_binary_code_pic_already_exist);
                                        } else {
                                            file1.createNewFile();
                                            // The quality argument of 100 has no effect on the
                                            // output, because PNG is lossless.
                                            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file1));
                                            toast(getString(R.string.shop_binary_code_pic_save_succee) + file1.getAbsolutePath());
                                            // Asks the media scanner to index the new file so that
                                            // gallery apps can list it.
                                            MediaScannerConnection.scanFile(this, new String[]{file1.getAbsolutePath()}, null, null);
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        toast(R.string.shop_binary_code_pic_save_fail);
                                    }
                                } else {
                                    toast(R.string.shop_binary_code_pic_save_permission_deny);
                                }
                            }, throwable -> {
                                toast(R.string.shop_binary_code_pic_save_fail);
                            });
                } else {
                    toast("二维码图片尚未加载出来,请检查网络");
                }
                break;
            case R.id.rl_shop_binary_code_share_we_chat_moments:
                // The share uses the remote URL in qrcodeUrl rather than the bitmap, so it does
                // not depend on the image having been loaded.
                UMImage image3 = new UMImage(this, qrcodeUrl);
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image3)
                        .share();
                break;
            case R.id.rl_shop_binary_code_share_we_chat:
                UMImage image2 = new UMImage(this, qrcodeUrl);
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image2)
                        .share();
                break;
        }
    }

    @Override
    protected ShopBinaryCodePresenter createPresenter() {
        return new ShopBinaryCodePresenter(this);
    }

    @Override
    public void success(ShopBinaryCode shopBinaryCode) {
        mTvShopBinaryCodeTopGoods.setText(shopBinaryCode.getStore_name());
        mTvShopBinaryCodeTopContent.setText(shopBinaryCode.getQrcode_desc());
        // The string resource serves as a label prefix before the store URL, and making the text
        // selectable lets the user copy the address.
        mTvShopBinaryCodeShopWebsite.setText(getString(R.string.shop_binary_code_shop_website) + shopBinaryCode.getStore_url());
        mTvShopBinaryCodeShopWebsite.setTextIsSelectable(true);
        qrcodeUrl = shopBinaryCode.getQrcode_img();
        // Disk caching is off, but the memory cache stays enabled, so the image is fetched again
        // unless Glide still holds it in memory.
        Glide.with(ShopBinaryCodeActivity.this)
                .load(qrcodeUrl)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The cast requires Glide to decode the resource as a BitmapDrawable.
                        BitmapDrawable bd = (BitmapDrawable) resource;
                        // Storing the bitmap here is what makes the save button work.
                        qrBitmap = bd.getBitmap();
                        mIvShopBinaryCodeImg.setImageBitmap(qrBitmap);
                    }
                });
        // The listener is installed only in success, so a long press before any result does
        // nothing.
        mIvShopBinaryCodeImg.setOnLongClickListener(v -> {
            Intent intent = new Intent(ShopBinaryCodeActivity.this, ShopActivity.class);
            intent.putExtra("shop_id", shopId);
            intent.putExtra("shop_title", shopTitle);
            startActivity(intent);
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        });
    }
}
