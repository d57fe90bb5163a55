/*
 * Shows a shop's settings and lets the owner edit the name, notice, mobile, customer-service
 * mobile, price, unit and logo. initData requests the settings, and success fills the views and
 * caches the logo, name, description, share link, phone and price. Each text edit opens a reusable
 * input dialog. On confirm it sends all five editable values to the presenter's modifyOtherInfo,
 * taking the ones not being edited from the screen or from the cached phone and price. The logo
 * goes from a popup picker (gallery or camera) through onActivityResult to a multipart upload.
 * finish hands a changed name or new logo path back to the caller.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.CommodityClassifyAddAndExplainEvaluateDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopSetting;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.ShopSettingPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopSettingView;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.utils.UIUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the ShopSettingView the presenter reports to: success after loading, and the
 * modify...Success callbacks after each save.
 */
public class ShopSettingActivity extends BaseActivity<ShopSettingPresenter> implements ShopSettingView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_shop_setting_photo)
    ImageView mIvShopSettingPhoto;
    @BindView(R.id.tv_shop_setting_name)
    TextView mTvShopSettingName;
    @BindView(R.id.tv_shop_setting_notice)
    TextView mTvShopSettingNotice;
    @BindView(R.id.tv_shop_setting_mobile)
    TextView mTvShopSettingMobile;
    @BindView(R.id.tv_shop_setting_domain)
    TextView mTvShopSettingDomain;
    @BindView(R.id.tv_shop_setting_address)
    TextView mTvShopSettingAddress;
    @BindView(R.id.tv_shop_setting_auto_close)
    TextView mTvShopSettingAutoClose;
    @BindView(R.id.iv_shop_setting_auto_close_right_arrow)
    ImageView mIvShopSettingAutoCloseRightArrow;
    @BindView(R.id.tv_shop_setting_auto_confirm_take)
    TextView mTvShopSettingAutoConfirmTake;
    @BindView(R.id.tv_shop_setting_service_mobile)
    TextView mTvShopSettingServiceMobile;
    @BindView(R.id.tv_shop_setting_credit)
    TextView mTvShopSettingCredit;
    @BindView(R.id.tv_shop_setting_guarantee)
    TextView mTvShopSettingGuarantee;
    @BindView(R.id.tv_shop_setting_exchange)
    TextView mTvShopSettingExchange;
    @BindView(R.id.tv_shop_setting_price)
    TextView mTvShopSettingPrice;
    @BindView(R.id.tv_shop_setting_unit)
    TextView mTvShopSettingUnit;
    @BindView(R.id.tv_shop_setting_we_chat)
    TextView mTvShopSettingWeChat;

    /**
     * 店铺logo图片
     */
    private String logoUrl;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 修改店铺名字对话框
     */
    private CommodityClassifyAddAndExplainEvaluateDialogFragment nameDialog;
    /**
     * 修改店铺公告对话框
     */
    private CommodityClassifyAddAndExplainEvaluateDialogFragment noticeDialog;
    /**
     * 修改店铺手机号对话框
     */
    private CommodityClassifyAddAndExplainEvaluateDialogFragment mobileDialog;
    /**
     * 是否修改了头像
     */
    private boolean photoModified;
    /**
     * 店铺logo图片路径
     */
    private String photoPath;
    /**
     * 店铺描述
     */
    private String description;
    /**
     * 店铺分享链接
     */
    private String shareUrl;

    /**
     * 加载店铺设置信息
     */
    private void loadShopSetting() {
        // token is not declared here, so it comes from BaseActivity. The lookup uses it and not
        // shopId.
        isNetWorkConnected(() -> mPresenter.shopSettingInfo(token));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_setting;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.shop_setting_title);//设置标题
    }

    @Override
    protected void initData() {
        // Must be built before the price dialog can be confirmed. "#.##" keeps at most two
        // decimals and drops trailing zeros, so 12.50 becomes "12.5", 3.456 becomes "3.46" and 7.0
        // becomes "7".
        priceFormat = new DecimalFormat("#.##");
        // May be null if the caller passed no extra. It is only forwarded to the preview and
        // QR-code screens.
        shopId = getIntent().getStringExtra("shop_id");
        loadShopSetting();
    }

    @OnClick({R.id.iv_back, R.id.rl_shop_setting_photo, R.id.rl_shop_setting_name,
            R.id.rl_shop_setting_we_chat, R.id.rl_shop_setting_notice, R.id.rl_shop_setting_domain,
            R.id.rl_shop_setting_mobile, R.id.rl_shop_setting_service_mobile, R.id.rl_shop_setting_price,
            R.id.rl_shop_setting_unit, R.id.rl_shop_setting_address, R.id.rl_shop_setting_decorate,
            R.id.rl_shop_setting_auto_confirm_take, R.id.rl_shop_setting_auto_close,
            R.id.rl_shop_setting_exchange, R.id.rl_shop_setting_guarantee, R.id.ll_shop_setting_preview,
            R.id.ll_shop_setting_binary_code, R.id.ll_shop_setting_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish(); // 后退事件
                break;
            case R.id.rl_shop_setting_photo: // 图片的选择
                showPhotoPicker();
                break;
            case R.id.rl_shop_setting_name: // 修改名称
                // Each dialog is created once, on first use, and reused on later clicks. The
                // length limit and input type are therefore set only at creation.
                if (nameDialog == null) {
                    nameDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_name_modify), getString(R.string.shop_setting_name_input));
                    nameDialog.setMaxInputLength(20);
                }
                nameDialog.show(getSupportFragmentManager(), "ShopNameModifyDialog"); // 显示界面
                // The notice and unit are read when the dialog opens, not when it is confirmed.
                // The cached phone is sent rather than the mobile text, because that view shows
                // the masked number.
                String noticePre = mTvShopSettingNotice.getText().toString().trim();
                String unitPre = mTvShopSettingUnit.getText().toString().trim();
                // Setting the listener on every click replaces the previous one, so it always
                // sends the values captured on this click. An empty name is not rejected here.
                nameDialog.setOnDialogConfirmListener(input -> {
                    isNetWorkConnected(() -> mPresenter.modifyOtherInfo(token, input, phone, noticePre, price, unitPre));
                });
                break;
            case R.id.rl_shop_setting_notice: // 修改描述
                if (noticeDialog == null) {
                    noticeDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_notice_modify), getString(R.string.shop_setting_notice_input));
                    noticeDialog.setMaxInputLength(30);
                }
                noticeDialog.show(getSupportFragmentManager(), "ShopDescModifyDialog");
                // Same pattern as the name edit. The name and unit come from the screen at open
                // time, and the phone and price from the cached fields.
                String namePre = mTvShopSettingName.getText().toString().trim();
                String unitPre1 = mTvShopSettingUnit.getText().toString().trim();
                noticeDialog.setOnDialogConfirmListener(input -> {
                    isNetWorkConnected(() -> mPresenter.modifyOtherInfo(token, namePre, phone, input, price, unitPre1));
                });
                break;
            case R.id.rl_shop_setting_mobile: // 修改电话号码
                if (mobileDialog == null) {
                    mobileDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_mobile_modify), getString(R.string.shop_setting_mobile_input));
                    mobileDialog.setMaxInputLength(15);
                    mobileDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                mobileDialog.show(getSupportFragmentManager(), "ShopMobileModifyDialog");
                // An empty number is rejected, but unlike the service mobile there is no length or
                // format check. The other fields are read at confirm time.
                mobileDialog.setOnDialogConfirmListener(input -> {
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.toast_shop_setting_modify_photo_empty);
                        return;
                    }
                    String namePre1 = mTvShopSettingName.getText().toString().trim();
                    String noticePre1 = mTvShopSettingNotice.getText().toString().trim();
                    String unitPre2 = mTvShopSettingUnit.getText().toString().trim();
                    isNetWorkConnected(() -> mPresenter.modifyOtherInfo(token, namePre1, input, noticePre1, price, unitPre2));
                });
                break;
            case R.id.ll_shop_setting_share: // 分享店铺
                // shareUrl, shopName, logoUrl and description stay null until success has run, so
                // sharing before the load finishes passes nulls.
                UIUtils.postDelayed(() -> ShareUtils.share(ShopSettingActivity.this, getLayoutId(), shareUrl, shopName, logoUrl, description), 100);
                break;
            case R.id.rl_shop_setting_decorate: // 店铺装修
                startActivity(ShopDecorateActivity.class);
                break;
            case R.id.rl_shop_setting_service_mobile: // 客服手机号码
                if (serviceMobileDialog == null) {
                    serviceMobileDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_service_mobile_modify), getString(R.string.shop_setting_service_mobile_input));
                    serviceMobileDialog.setMaxInputLength(15);
                    serviceMobileDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                serviceMobileDialog.show(getSupportFragmentManager(), "ShopServiceMobileModifyDialog");
                // Validation and sending are handled by onModifyServiceMobile, which saves through
                // modifyServiceMobile rather than modifyOtherInfo.
                serviceMobileDialog.setOnDialogConfirmListener(this::onModifyServiceMobile);
                break;
            case R.id.rl_shop_setting_price:
                if (priceDialog == null) {
                    priceDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_price_modify), getString(R.string.shop_setting_price_input));
                    priceDialog.setMaxInputLength(15);
                    priceDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                priceDialog.show(getSupportFragmentManager(), "ShopPriceModifyDialog");
                // Rejects an empty input first, then one Double.parseDouble cannot read. For
                // example, "08.50" parses to 8.5 and is sent as "8.5".
                priceDialog.setOnDialogConfirmListener(input -> {
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.toast_shop_setting_modify_price_empty);
                        return;
                    }
                    try {
                        // Kept in a field because the network lambda below reads it after this
                        // method returns.
                        formattedPrice = priceFormat.format(Double.parseDouble(input));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        toast(R.string.toast_shop_setting_modify_price_format);
                        return;
                    }
                    String namePre1 = mTvShopSettingName.getText().toString().trim();
                    String noticePre1 = mTvShopSettingNotice.getText().toString().trim();
                    String unitPre2 = mTvShopSettingUnit.getText().toString().trim();
                    // Only this branch sends the formatted price. The other edits pass the price
                    // last loaded or saved.
                    isNetWorkConnected(() -> mPresenter.modifyOtherInfo(token, namePre1, phone, noticePre1, formattedPrice, unitPre2));
                });
                break;
            case R.id.rl_shop_setting_unit:
                if (unitDialog == null) {
                    unitDialog = CommodityClassifyAddAndExplainEvaluateDialogFragment.newInstance(getString(R.string.shop_setting_unit_modify), getString(R.string.shop_setting_unit_input));
                    unitDialog.setMaxInputLength(5);
                    unitDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                unitDialog.show(getSupportFragmentManager(), "ShopUnitModifyDialog");
                unitDialog.setOnDialogConfirmListener(input -> {
                    // A unit is only accepted once a price is shown. The displayed price text is
                    // sent as is, not the cached price field.
                    String price1 = mTvShopSettingPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(price1)) {
                        toast(R.string.toast_shop_setting_modify_unit_error);
                        return;
                    }
                    if (TextUtils.isEmpty(input)) {
                        toast(R.string.toast_shop_setting_modify_unit_empty);
                        return;
                    }
                    String namePre1 = mTvShopSettingName.getText().toString().trim();
                    String noticePre1 = mTvShopSettingNotice.getText().toString().trim();
                    isNetWorkConnected(() -> mPresenter.modifyOtherInfo(token, namePre1, phone, noticePre1, price1, input));
                });
                break;
            case R.id.ll_shop_setting_preview:
                // shopName is the name from the last load; a rename saved on this screen is not
                // reflected here.
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("shop_title", shopName);
                startActivity(intent);
                break;
            case R.id.ll_shop_setting_binary_code:
                Intent intent1 = new Intent(this, ShopBinaryCodeActivity.class);
                intent1.putExtra("shop_id", shopId);
                startActivity(intent1);
                break;
            case R.id.rl_shop_setting_address:
                // The address is display-only.
                toast("暂不支持修改");
                break;
        }
    }

    /**
     * 图片选择器
     */
    private void showPhotoPicker() {
        // Hides the keyboard first, which may still be open from one of the edit dialogs, before
        // the picker popup appears.
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, getLayoutId(), new PopupUtils.PicSelectCallback() {
            @Override
            public void album() {
                // Allows exactly one image, cropped and compressed, with no camera tile. The
                // result arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(ShopSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .isCamera(false)
                        .imageFormat(PictureMimeType.PNG)
                        .enableCrop(true)
                        .circleDimmedLayer(false)
                        .compress(true)
                        .minimumCompressSize(50)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void capture() {
                RxPermissions rxPermission = new RxPermissions(ShopSettingActivity.this);
                // The file path is saved in photoPath before the camera returns, because the
                // camera result carries no selection. onActivityResult relies on this path.
                rxPermission.requestEach(android.Manifest.permission.CAMERA).subscribe(permission -> {
                    if (permission.granted) {
                        String path = PopupUtils.capturePic(ShopSettingActivity.this, PictureConfig.CHOOSE_REQUEST);
                        photoPath = path;
                    } else {
                        toast("授权相机权限才能拍照");
                    }
                });
            }
        });
    }

    private CommodityClassifyAddAndExplainEvaluateDialogFragment serviceMobileDialog;
    private CommodityClassifyAddAndExplainEvaluateDialogFragment priceDialog;
    private DecimalFormat priceFormat;
    private String price;
    private String formattedPrice;
    private String phone;

    /**
     * The checks run in order: empty, shorter than 11 characters, then StringUtils.isMobileNumber.
     * For example, "1381234" fails at the length check, and only input that passes all three is
     * sent.
     */
    private void onModifyServiceMobile(String input) {
        if (TextUtils.isEmpty(input)) {
            toast(R.string.toast_shop_setting_modify_service_photo_empty);
            return;
        }
        if (input.length() < 11) {
            toast(R.string.toast_shop_setting_modify_photo_length);
            return;
        }
        if (!StringUtils.isMobileNumber(input)) {
            toast(R.string.toast_shop_setting_modify_photo_error);
            return;
        }
        isNetWorkConnected(() -> mPresenter.modifyServiceMobile(token, input));
    }

    /**
     * Returns null for null input. For lengths of 7 or more, the first 3 and everything from index
     * 7 are kept, so the 8-character "12345678" becomes "123****8".
     */
    private String maskPhone(String number) {
        if (number == null || number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    /**
     * 修改头像
     */
    private void modifyPhoto() {
        // photoPath must already point to a readable file, from the gallery, the camera or
        // compression.
        File file = new File(photoPath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", String.valueOf(Constants.NUM_2));
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        isNetWorkConnected(() -> mPresenter.modifyPhotoShopSetting(builder.build()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the share SDK first, on every call, so share callbacks still work
        // whether or not the request is a picture result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//分享回调
        if (resultCode == RESULT_OK) {
            // When the intent holds a selection, it came from the gallery picker.
            if (data != null && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    LocalMedia image = images.get(0);
                    // Prefers the cropped file, then the compressed one, then the original,
                    // because the gallery request enables both cropping and compression.
                    if (image.isCut()) {
                        photoPath = image.getCutPath();
                    } else if (image.isCompressed()) {
                        photoPath = image.getCompressPath();
                    } else {
                        photoPath = image.getPath();
                    }
                    modifyPhoto();
                }
            } else {
                // A successful result with no selection comes from the camera capture. Its file
                // path was stored in photoPath when the capture started.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // Compresses the camera photo first. If compression fails, the original
                    // capture is uploaded instead, so either callback ends in modifyPhoto.
                    FileUtils.LuBanHandle(this, photoPath, new FileUtils.LuBanCallback() {
                        @Override
                        public void error() {
                            modifyPhoto();
                        }

                        @Override
                        public void success(String file) {
                            photoPath = file;
                            modifyPhoto();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void success(ShopSetting data) {
        // A null result is ignored: there is no toast and the views keep their layout defaults.
        if (data != null) {
            toast(R.string.toast_shop_setting_info_success);
            logoUrl = data.getStore_label();
            // Center-cropped into the view, with a loading placeholder and the default shop logo
            // if the URL is null or fails.
            RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo).placeholder(R.mipmap.load_default);
            Glide.with(this).load(logoUrl).apply(options).into(mIvShopSettingPhoto);
            shopName = data.getStore_name();
            mTvShopSettingName.setText(shopName);
            description = data.getStore_zy();//描述信息
            mTvShopSettingNotice.setText(description);
            shareUrl = data.getStore_share_url();//分享的路径
            phone = data.getStore_phone();
            // Masks the middle of the phone number by keeping the first 3 characters and
            // everything from index 7 on, so "13812345678" is shown as "138****5678". A missing
            // phone or one shorter than 7 characters is shown as it is.
            mTvShopSettingMobile.setText(maskPhone(phone));
            // The address, service mobile and unit are only overwritten when non-empty, so
            // otherwise the layout's default text stays.
            if (!TextUtils.isEmpty(data.getCompany_address())) {
                mTvShopSettingAddress.setText(data.getCompany_address());
            }
            String customerServiceId = data.getCustomer_service_id();
            if (!TextUtils.isEmpty(customerServiceId)) {
                mTvShopSettingServiceMobile.setText(customerServiceId);
            }
            // Kept because the name, notice and mobile edits resend it; modifyShopSettingSuccess
            // keeps it and the phone up to date.
            price = data.getStore_price();
            if (!TextUtils.isEmpty(price)) {
                mTvShopSettingPrice.setText(price);
            }
            String unit = data.getStore_unit();
            if (!TextUtils.isEmpty(unit)) {
                mTvShopSettingUnit.setText(unit);
            }
        }
    }

    @Override
    public void modifyShopSettingSuccess(String name, String mobile, String desc, String price, String unit) {
        // Dismisses every edit dialog created so far, since this callback does not say which edit
        // triggered the save.
        if (nameDialog != null) { // 店铺名称
            nameDialog.dismiss();
        }

        if (noticeDialog != null) { // 描述信息
            noticeDialog.dismiss();
        }

        if (mobileDialog != null) { // 手机号码
            mobileDialog.dismiss();
        }

        if (priceDialog != null) {
            priceDialog.dismiss();
        }

        if (unitDialog != null) {
            unitDialog.dismiss();
        }

        toast(R.string.toast_shop_setting_modify_success);
        // Shows the values the presenter returns. The mobile is masked again, as success does.
        mTvShopSettingName.setText(name);
        mTvShopSettingMobile.setText(maskPhone(mobile));
        mTvShopSettingNotice.setText(desc);//描述信息
        mTvShopSettingPrice.setText(price);
        mTvShopSettingUnit.setText(unit);
        // Updating the cached phone and price here keeps later edits from resending stale values.
        this.phone = mobile;
        this.price = price;
    }

    @Override
    public void modifyPhotoShopSettingSuccess() {
        // Shows the local file just uploaded rather than a server URL. photoModified tells finish
        // to return this path to the caller.
        toast(R.string.toast_shop_setting_modify_photo_success);
        GlideUtils.load(this, photoPath, mIvShopSettingPhoto);
        photoModified = true;
    }

    @Override
    public void modifyServiceMobileSuccess(String mobile) {
        // The service mobile has its own callback, so only its dialog is dismissed here.
        if (serviceMobileDialog != null) {
            serviceMobileDialog.dismiss();
        }
        toast(R.string.toast_shop_setting_modify_service_mobile_success);
        mTvShopSettingServiceMobile.setText(mobile);
    }

    @Override
    protected void onDestroy() {
        // Closes the picker popup and clears the dialog references. ShareUtils is released after
        // super.onDestroy has run.
        super.onDestroy();
        PopupUtils.dismissPopupWindow();
        if (nameDialog != null) { // 店铺名称
            nameDialog = null;

        }
        if (noticeDialog != null) { // 描述信息
            noticeDialog = null;
        }
        if (mobileDialog != null) { // 手机号码
            mobileDialog = null;
        }
        if (serviceMobileDialog != null) {
            serviceMobileDialog = null;
        }
        if (priceDialog != null) {
            priceDialog = null;
        }
        if (unitDialog != null) {
            unitDialog = null;
        }
        ShareUtils.destroy();
    }

    @Override
    protected ShopSettingPresenter createPresenter() {
        return new ShopSettingPresenter(this);
    }

    /**
     * Created lazily like the other edit dialogs and cleared in onDestroy.
     */
    private CommodityClassifyAddAndExplainEvaluateDialogFragment unitDialog; // 修改单位(个|只)
    /**
     * 带回参数给要修改的界面
     */
    @Override
    public void finish() {
        // Runs for the back button as well, since that case calls finish.
        String shop_name = mTvShopSettingName.getText().toString().trim();

        Intent intent = new Intent();
        // Compares the name from the last load with the one shown, so a saved rename counts as a
        // change. Renaming back to the original counts as no change.
        if (!TextUtils.equals(shopName, shop_name)) {
            intent.putExtra("shop_title", shop_name);
        }
        if (photoModified) {
            // This is the local file path of the uploaded logo, not a server URL.
            intent.putExtra("shop_img_url", photoPath);
        }
        // With no rename and no new logo, the screen closes without setting a result, so the
        // caller sees no RESULT_OK.
        if (TextUtils.equals(shopName, shop_name) && !photoModified) {
            super.finish();
            return;
        }
        // At least one extra, shop_title or shop_img_url, is present whenever this result is set.
        setResult(RESULT_OK, intent);

        super.finish();
    }
}
