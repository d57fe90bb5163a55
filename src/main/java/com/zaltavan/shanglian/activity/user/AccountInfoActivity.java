/*
 * Shows and edits the signed-in user's account details. initData fills the screen from Intent
 * extras and asks the presenter for the otherLoginSameTime setting. onViewClicked sends each row
 * tap to a picker, a confirm dialog or an editing screen, and the presenter reports back through
 * the AccountInfoView callbacks. Text edits come back through onActivityResult under request codes
 * 6, 7 and 8, while a new avatar goes from the album or camera into photoPath, is uploaded by
 * uploadPhoto and then shown by modifyPhoto. The fields nickName, sex, phoneNumber, email and
 * photoPath hold the latest values, and finish hands the changed ones back to the calling screen.
 */
package com.zaltavan.shanglian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;
import com.zaltavan.shanglian.mvp.presenter.activity.user.AccountInfoPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.AccountInfoView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideEngine;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.widget.RoundImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountInfoActivity
        extends BaseActivity<AccountInfoPresenter>
        implements AccountInfoView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_account_info_photo)
    RoundImageView mIvAccountInfoPhoto;
    @BindView(R.id.tv_account_info_nick_name)
    TextView mTvAccountInfoNickName;
    @BindView(R.id.tv_account_info_phone_number)
    TextView mTvAccountInfoPhoneNumber;
    @BindView(R.id.tv_account_info_sex)
    TextView mTvAccountInfoSex;
    @BindView(R.id.tv_account_info_email)
    TextView mTvAccountInfoEmail;
    @BindView(R.id.tv_account_info_shop_id)
    TextView mTvAccountInfoShopId;
    @BindView(R.id.rl_account_info_shop_id)
    RelativeLayout mRlAccountInfoShopId;
    /**
     * Built on the first tap of the sex row and reused afterwards, so its pick listener and title
     * are set only once.
     */
    private OptionPicker sexPicker;
    /**
     * Avatar file path. capture() sets it before the camera runs, and onActivityResult replaces it
     * with the cropped, compressed or compressed-camera path; uploadPhoto, modifyPhoto and finish
     * then read it.
     */
    private String photoPath;
    private String nickName;
    private String phoneNumber;
    private String sex;
    private String email;

    /**
     * Value of the other_login_same_time setting from callOtherLoginSameTimeSuccess. It stays null
     * until that callback arrives, and modifyPhoto updates RongIM only when it equals imLogin.
     */
    private String otherLoginSameTime;
    /**
     * Built on the first logout tap and reused, so its confirm listener is attached only once.
     */
    private ShopDecorationDeleteDialogFragment logoutDialog;
    /**
     * Set only in modifyPhoto after the server accepts the upload, so finish returns photoPath
     * only for a saved photo and not for one that was merely picked.
     */
    private boolean photoModified = false;
    /**
     * Same lazy, reused pattern as logoutDialog, but for account cancellation.
     */
    private ShopDecorationDeleteDialogFragment cancellationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initData() {
        // Sent before the extras are read; the answer comes back later through
        // callOtherLoginSameTimeSuccess.
        mPresenter.getOneSetup("otherLoginSameTime");
        Intent intent = getIntent();
        if (intent != null) {
            GlideUtils.load(this, intent.getStringExtra("user_photo"),
                    mIvAccountInfoPhoto);
            nickName = intent.getStringExtra("user_nick_name");
            mTvAccountInfoNickName.setText(nickName);
            sex = intent.getStringExtra("user_sex");
            mTvAccountInfoSex.setText(sex);
            phoneNumber = intent.getStringExtra("user_mobile");
            mTvAccountInfoPhoneNumber.setText(phoneNumber);
            email = intent.getStringExtra("user_email");
            // An empty or missing email leaves the layout's own text in the row instead of
            // blanking it.
            if (!TextUtils.isEmpty(email)) {
                mTvAccountInfoEmail.setText(email);
            }
            String shopID = intent.getStringExtra("user_shop_id");
            // The shop row is shown only when a shop id was passed in, and removed from the layout
            // otherwise.
            if (!TextUtils.isEmpty(shopID)) {
                mRlAccountInfoShopId.setVisibility(View.VISIBLE);
                mTvAccountInfoShopId.setText(shopID);
            }else{
                mRlAccountInfoShopId.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.account_info_title);
    }

    @Override
    protected AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenter(this);
    }

    @Override
    public void signInSuccess() {

    }

    @Override
    public void success(AccountInfo accountInfo) {

    }

    /**
     * The presenter calls this after the upload succeeds. It saves photoPath under loginPortrait
     * and reloads the avatar from the local file. In imLogin mode it also sets the RongIM current
     * user from the stored im_user_id and loginnickname with the new picture URI.
     */
    @Override
    public void modifyPhoto() {
        toast(R.string.toast_modify_info_photo_success);
        photoModified = true;
        putString("loginPortrait",photoPath);
        GlideUtils.load(this, photoPath, mIvAccountInfoPhoto);
        if ("imLogin".equals(otherLoginSameTime)&&RongIM.getInstance() != null){
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(getString("im_user_id"),
                    getString("loginnickname"), Uri.parse(photoPath)));
        }
    }

    /**
     * The sex argument is the display text from the presenter, not the Constants code that was
     * sent. It replaces the field that finish returns.
     */
    @Override
    public void modifySex(String sex) {
        toast(R.string.toast_modify_sex_success);
        this.sex = sex;
        mTvAccountInfoSex.setText(sex);
    }

    /**
     * Logout and cancellation both send the app_exit broadcast. Logout also shows a success toast,
     * while cancellation shows none.
     */
    @Override
    public void logout() {
        BroadcastManager.getInstance(this).sendBroadcast("app_exit");
        toast(R.string.toast_logout_success);
    }

    @Override
    public void accountCancellationSuccess() {
        BroadcastManager.getInstance(this).sendBroadcast("app_exit");
    }

    /**
     * A null map leaves otherLoginSameTime as it was.
     */
    @Override
    public void callOtherLoginSameTimeSuccess(Map<String, String> map) {
        if (map!=null){
            otherLoginSameTime = map.get("other_login_same_time");
        }
    }

    /**
     * Single handler for every tappable row. Nickname, phone and email open
     * ModifyAccountInfoActivity with a title resource id and the current value, using request
     * codes 6, 7 and 8, which onActivityResult maps back to the matching field.
     */
    @OnClick({R.id.iv_back, R.id.rl_account_info_photo, R.id.rl_account_info_nick_name,
            R.id.rl_account_info_sex, R.id.rl_account_info_phone_number,
            R.id.rl_account_info_email,R.id.rl_account_info_login_code,
            R.id.rl_account_info_pay_code, R.id.tv_account_info_logout,
            R.id.rl_account_info_cancellation
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_account_info_photo:
                showPicSelectPopup();
                break;
            case R.id.rl_account_info_nick_name:
                Intent intent = new Intent(AccountInfoActivity.this, ModifyAccountInfoActivity.class);
                intent.putExtra("modify_account_info_title",R.string.account_info_nick_name);
                intent.putExtra("modify_account_info_text",nickName);
                startActivityForResult(intent,6);
                break;
            case R.id.rl_account_info_sex:
                // List order matters: the listener treats index 0 as male and any other index as
                // female.
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.account_info_sex_male));
                list.add(getString(R.string.account_info_sex_female));
                if (sexPicker == null) {
                    sexPicker = new OptionPicker(this, list);
                    PickerUtils.setTextColor(sexPicker);
                    sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            // For example, picking the second entry gives index 1, so
                            // Constants.SEX_FEMALE is sent with mToken.
                            Integer sex;
                            if (index == 0) {
                                sex = Constants.SEX_MALE;
                            } else {
                                sex = Constants.SEX_FEMALE;
                            }
                            isNetWorkConnected(() -> mPresenter.modifySex(mToken, sex));
                        }
                    });
                    sexPicker.setTitleText(getString(R.string.account_info_sex_title));
                }
                sexPicker.show();
                break;
            case R.id.rl_account_info_phone_number:
                Intent phoneNumberIntent = new Intent(AccountInfoActivity.this,
                        ModifyAccountInfoActivity.class);
                phoneNumberIntent.putExtra("modify_account_info_title",
                        R.string.account_info_phone_number);
                phoneNumberIntent.putExtra("modify_account_info_text",phoneNumber);
                startActivityForResult(phoneNumberIntent,7);
                break;
            case R.id.rl_account_info_email:
                Intent emailIntent = new Intent(AccountInfoActivity.this, ModifyAccountInfoActivity.class);
                emailIntent.putExtra("modify_account_info_title",R.string.account_info_email);
                emailIntent.putExtra("modify_account_info_text",email);
                startActivityForResult(emailIntent,8);
                break;
            case R.id.rl_account_info_login_code:
                Intent loginCodeIntent = new Intent(AccountInfoActivity.this, LoginPasswordSettingActivity.class);
                // Only the login-password screen gets the phone number as its account; the
                // pay-password screen gets just a title.
                loginCodeIntent.putExtra("login_password_setting_account", phoneNumber);
                loginCodeIntent.putExtra("code_setting_title",getString(R.string.login_password_setting_login_title));
                startActivity(loginCodeIntent);
                break;
            case R.id.rl_account_info_pay_code:
                Intent payCodeIntent = new Intent(AccountInfoActivity.this, LoginPasswordSettingActivity.class);
                payCodeIntent.putExtra("code_setting_title",getString(R.string.login_password_setting_pay_title));
                startActivity(payCodeIntent);
                break;
            case R.id.tv_account_info_logout:
                if (logoutDialog == null) {
                    logoutDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.account_info_logout_dialog_title)
                            , getString(R.string.account_info_logout_dialog_content));
                    logoutDialog.show(getSupportFragmentManager(), "LogoutDialog");
                    // The listener is attached right after the first show, and later taps reuse
                    // the same dialog, so confirming calls logout once per confirmation.
                    logoutDialog.setOnDialogConfirmListener(()->{
                        isNetWorkConnected(() ->mPresenter.logout(mToken));
                    });
                } else {
                    logoutDialog.show(getSupportFragmentManager(), "LogoutDialog");
                }
                break;
            case R.id.rl_account_info_cancellation:
                if (cancellationDialog == null) {
                    cancellationDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.account_info_cancellatione)
                            , getString(R.string.account_info_cancellatione_dialog_content));
                    cancellationDialog.show(getSupportFragmentManager(), "CancellationDialog");
                    cancellationDialog.setOnDialogConfirmListener(()->{
                        isNetWorkConnected(() ->mPresenter.accountCancellation(mToken));
                    });
                } else {
                    cancellationDialog.show(getSupportFragmentManager(), "CancellationDialog");
                }
                break;
        }
    }

    /**
     * Hides the keyboard, then opens the picture-source popup with the activity layout id. Both
     * the album and camera choices end in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void showPicSelectPopup() {
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, R.layout.activity_account_info,
                new PopupUtils.PicSelectCallback() {
                    @Override
                    public void album() {
                        // Picks exactly one image with no camera tile, and cropping and
                        // compression are enabled, so onActivityResult usually gets a cut or
                        // compressed path.
                        PictureSelector.create(AccountInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(1)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .isEnableCrop(true)
                                .isCompress(true)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(true)
                                .isOpenClickSound(false)
                                .isPreviewEggs(true)
                                .minimumCompressSize(100)
                                .synOrAsy(true)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .isDragFrame(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void capture() {
                        // Camera permission is requested on every capture. The path returned by
                        // PopupUtils.capturePic is stored before the camera returns, because the
                        // result Intent carries no selection for onActivityResult to read.
                        RxPermissions rxPermissions = new RxPermissions(AccountInfoActivity.this);
                        rxPermissions.requestEach("android.permission.CAMERA")
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        photoPath = PopupUtils.capturePic(AccountInfoActivity.this,
                                                PictureConfig.CHOOSE_REQUEST);
                                    } else {
                                        // When permission is denied, photoPath keeps its old value
                                        // and only a toast is shown.
                                        toast("授权相机权限才能拍照");
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the screen and fields stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 188 is shared. Data holding a selection means a gallery result; otherwise
                // it is a camera capture whose file path is already in photoPath.
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        // Prefers the cropped file, then the compressed one, then the original
                        // path.
                        if (localMedia.isCut()) {
                            photoPath = localMedia.getCutPath();
                        } else if (localMedia.isCompressed()) {
                            photoPath = localMedia.getCompressPath();
                        } else {
                            photoPath = localMedia.getPath();
                        }
                        uploadPhoto();
                    } else {
                        // Camera capture: compress the captured file before uploading
                        FileUtils.LuBanHandle(this, photoPath,
                                new FileUtils.LuBanCallback() {
                                    @Override
                                    public void error() {
                                        uploadPhoto();
                                    }

                                    @Override
                                    public void success(String path) {
                                        photoPath = path;
                                        uploadPhoto();
                                    }
                                });
                    }
                    break;
                case 6:
                    // ModifyAccountInfoActivity returns the new value under modify_success. The
                    // nickname is also stored under loginnickname, which modifyPhoto later reads
                    // for RongIM.
                    nickName = data.getStringExtra("modify_success");
                    mTvAccountInfoNickName.setText(nickName);
                    putString("loginnickname", nickName);
                    break;
                case 7:
                    phoneNumber = data.getStringExtra("modify_success");
                    mTvAccountInfoPhoneNumber.setText(phoneNumber);
                    break;
                case 8:
                    email = data.getStringExtra("modify_success");
                    mTvAccountInfoEmail.setText(email);
                    break;
            }
        }
    }

    private void uploadPhoto() {
        isNetWorkConnected(() -> {
            File file = new File(photoPath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("type", "1");
            builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*")
                    , file));
            isNetWorkConnected(()->
                    mPresenter.modifyPhoto(builder.build()));
        });
    }

    /**
     * Overridden so every exit, including the back icon, returns RESULT_OK with current values.
     * The photo is sent only after a successful upload, the nickname only when non-empty, and sex
     * always, even when null.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (photoModified) {
            intent.putExtra("modify_photo_success", photoPath);
        }
        if (!TextUtils.isEmpty(nickName)) {
            intent.putExtra("modify_nick_name_success", nickName);
        }
        intent.putExtra("modify_sex_success", sex);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PopupUtils.dismissPopupWindow();
    }
}
