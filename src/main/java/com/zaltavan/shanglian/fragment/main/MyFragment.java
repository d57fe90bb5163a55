/*
 * Builds the user's "my" page. It asks the account-info presenter for the profile, fills the
 * header, and caches the profile values that later taps pass on as extras. It also fetches
 * per-status order counts for the badges. Pull-to-refresh, sign-in, and results from screens
 * started for a result all lead back into the same two requests or patch the cached fields
 * directly. The shop-application state lives in joinState: success writes it from the server,
 * onResume may override it, and a tap on the shop row reads it to choose where to go. Taps made
 * before the first success see null cached fields and the default joinState.
 */
package com.zaltavan.shanglian.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShoppingCartActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.activity.my.CouponActivity;
import com.zaltavan.shanglian.activity.my.InviteCodeActivity;
import com.zaltavan.shanglian.activity.my.MyAddressActivity;
import com.zaltavan.shanglian.activity.my.MyCollectionActivity;
import com.zaltavan.shanglian.activity.my.MyCommissionActivity;
import com.zaltavan.shanglian.activity.my.MyIntegralActivity;
import com.zaltavan.shanglian.activity.my.MyPartnerActivity;
import com.zaltavan.shanglian.activity.my.MyRefundActivity;
import com.zaltavan.shanglian.activity.my.MyWalletActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;
import com.zaltavan.shanglian.activity.my.SetupShopActivity;
import com.zaltavan.shanglian.activity.user.AccountInfoActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;
import com.zaltavan.shanglian.mvp.presenter.activity.user.AccountInfoPresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.AccountInfoView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;
import com.zaltavan.shanglian.widget.LineView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Map;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<AccountInfoPresenter> implements AccountInfoView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_my_fragment_top_photo)
    ImageView mIvMyFragmentTopPhoto;
    @BindView(R.id.line_my_fragment)
    LineView mLineMyFragment;
    @BindView(R.id.tv_my_fragment_evaluate)
    TextView mTvMyFragmentEvaluate;
    @BindView(R.id.tv_my_fragment_name)
    TextView mTvMyFragmentName;
    @BindView(R.id.tv_my_fragment_current_level)
    TextView mTvMyFragmentCurrentLevel;
    @BindView(R.id.tv_my_fragment_total_level)
    TextView mTvMyFragmentTotalLevel;
    @BindView(R.id.tv_my_fragment_integral)
    TextView mTvMyFragmentIntegral;
    @BindView(R.id.tv_my_fragment_user)
    TextView mTvMyFragmentUser;
    @BindView(R.id.tv_my_fragment_setup_shop)
    TextView mTvMyFragmentSetupShop;
    @BindView(R.id.srl_my)
    SmartRefreshLayout mSrlMy;
    @BindView(R.id.ll_my_container)
    LinearLayout mLlMyContainer;
    @BindView(R.id.tv_my_fragment_pay)
    TextView mTvMyFragmentPay;
    @BindView(R.id.tv_my_fragment_wait_deliver_goods)
    TextView mTvMyFragmentWaitDeliverGoods;
    @BindView(R.id.tv_my_fragment_already_deliver_goods)
    TextView mTvMyFragmentAlreadyDeliverGoods;

    /**
     * Set from the account info and set to 1 after a successful sign-in.
     */
    private int signInStatus;
    /**
     * Profile values cached from the last successful account-info load and patched by
     * onActivityResult. The click handler hands them to the account and wallet screens as extras,
     * so they stay null until the first load succeeds.
     */
    private String photoUrl, nickName, sex, mobile, email, shopId, walletMoney;
    /**
     * Share content from the account info. It is null until success runs, and the share tap checks
     * it before building anything.
     */
    private AccountInfo.AppBean appInfo;
    /**
     * Created lazily on the first share tap and reused afterwards, so its row listeners are
     * registered only once.
     */
    private CommonPopupWindow sharePopup;
    /**
     * Built in initData and attached to every ShareAction. It must exist before any share can
     * start.
     */
    private UMShareListener shareListener;
    /**
     * Written just before each share starts, so the listener's onResult can tell which channel
     * finished. Only the QQ rows set it to 1.
     */
    private int shareChannel;//0微信,1QQ
    /**
     * Both values must be non-empty for the customer-service row to open a chat.
     */
    private String customerServiceId, customerServiceNick;
    /**
     * Starts at 0, so a shop-row tap before account info arrives takes the same path as server
     * state 0.
     */
    private Integer joinState = 0;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root layout parameters of fragment_my are not resolved against
        // the container.
        return View.inflate(getContext(), R.layout.fragment_my, null);
    }

    /**
     * Presenter callback for a loaded profile. It reveals the content, ends a running
     * pull-to-refresh, and then copies each account field into both views and cached fields.
     */
    @Override
    public void success(AccountInfo accountInfo) {
        // The container is revealed only when data arrives; the null check covers a callback that
        // comes when the view is not bound.
        if (mLlMyContainer != null) {
            mLlMyContainer.setVisibility(View.VISIBLE);
        }
        // The toast and finishRefresh only happen when the header refresh is active, so the first
        // automatic load shows no toast.
        if (mSrlMy.getState().isHeader) {
            toast(R.string.refresh_success);
            mSrlMy.finishRefresh();
        }
        if (accountInfo != null) {
            photoUrl = accountInfo.getAvator();
            // Stored under the key loginPortrait through the base class helper, as well as shown
            // in the header.
            putString("loginPortrait", photoUrl);
            GlideUtils.load(getContext(), photoUrl, mIvMyFragmentTopPhoto);
            nickName = accountInfo.getMember_truename();
            mTvMyFragmentName.setText(nickName);
            mTvMyFragmentUser.setText(accountInfo.getLevel_name());
            String currentLevel = accountInfo.getMember_points();
            mTvMyFragmentCurrentLevel.setText(currentLevel);
            String totalLevel = accountInfo.getMember_next_points();
            // The total is shown with a leading slash next to the current value. For example,
            // points "120" and next points "500" display as "120" and "/500".
            mTvMyFragmentTotalLevel.setText("/" + totalLevel);
            // The maximum is set before the animation starts, so the bar animates to 120 out of
            // 500 in the example. Both strings must parse as floats, or parseFloat throws
            // NumberFormatException.
            mLineMyFragment.setLineMaxValue(Float.parseFloat(totalLevel));
            mLineMyFragment.startAnim(Float.parseFloat(currentLevel));
            signInStatus = accountInfo.getSign_in_status();
            sex = accountInfo.getMember_sex();
            mobile = accountInfo.getMember_mobile();
            email = accountInfo.getMember_email();
            shopId = accountInfo.getStore_number();
            walletMoney = accountInfo.getPredepoit();
            // The same member_points string is reused with a suffix, so "120" shows as "120财币".
            mTvMyFragmentIntegral.setText(currentLevel + "财币");
            // The server string becomes the shop state that picks the label. Values 0, 2, 3 and 4
            // show a matching string resource, 1 hides the label, and any other number leaves the
            // label as it was.
            joinState = Integer.valueOf(accountInfo.getJoinin_state());
            if (joinState == 0) {
                mTvMyFragmentSetupShop.setVisibility(View.VISIBLE);
                mTvMyFragmentSetupShop.setText(R.string.my_fragment_shop_no);
            } else if (joinState == 1) {
                mTvMyFragmentSetupShop.setVisibility(View.GONE);
            } else if (joinState == 2) {
                mTvMyFragmentSetupShop.setVisibility(View.VISIBLE);
                mTvMyFragmentSetupShop.setText(R.string.my_fragment_shop_ing);
            } else if (joinState == 3) {
                mTvMyFragmentSetupShop.setVisibility(View.VISIBLE);
                mTvMyFragmentSetupShop.setText(R.string.my_fragment_shop_fail);
            } else if (joinState == 4) {
                mTvMyFragmentSetupShop.setVisibility(View.VISIBLE);
                mTvMyFragmentSetupShop.setText(R.string.my_fragment_shop_close);
            }
            // The share content and customer-service ids are refreshed on every load, so later
            // taps use the newest values.
            appInfo = accountInfo.getApp();
            customerServiceId = accountInfo.getWeb_kefu_id();
            customerServiceNick = accountInfo.getWeb_kefu_nick_name();
        } else {
            // When the account info is null, the level label and progress line are hidden, and
            // every cached field keeps its previous value.
            mTvMyFragmentUser.setVisibility(View.GONE);
            mLineMyFragment.setVisibility(View.GONE);
        }
    }

    @Override
    public void signInSuccess() {
        // Marks the user as signed in locally, then reloads the profile so the header reflects the
        // server's new values.
        toast(R.string.toast_sign_in_success);
        signInStatus = 1;
        getUserInfo();
    }

    /**
     * These view callbacks are required by AccountInfoView, but this page ignores them.
     */
    @Override
    public void logout() {
    }

    @Override
    public void callOtherLoginSameTimeSuccess(Map<String, String> result) {
    }

    @Override
    public void modifySex(String sex) {
    }

    @Override
    public void modifyPhoto() {
    }

    @Override
    public void accountCancellationSuccess() {
    }

    /**
     * A pull-down re-runs both the profile and order-count requests. Load-more is turned off so
     * only the header gesture triggers.
     */
    private void setupRefresh() {
        mSrlMy.setOnRefreshListener((layout) -> {
            getUserInfo();
            getOrderCount();
        });
        mSrlMy.setEnableLoadMore(false);
    }

    /**
     * Hides the back arrow and sets the page title on the shared title bar.
     */
    private void setupTitle() {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.my_fragment_title);
    }

    /**
     * Fetches counts from the signed API with the base class token. Each count fills one badge:
     * state_new goes to the pay badge, state_pay to wait-deliver, state_send to already-delivered,
     * and state_noeval to evaluate.
     */
    public void getOrderCount() {
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().getEachOrderCount(token), count -> {
            // This request also ends a pull-to-refresh, because the refresh listener starts it
            // alongside the profile request.
            if (mSrlMy.getState().isHeader) mSrlMy.finishRefresh();
            // Every count must be an integer string, or parseInt throws NumberFormatException
            // before any badge changes.
            int pay = Integer.parseInt(count.getState_new());
            int deliver = Integer.parseInt(count.getState_pay());
            int take = Integer.parseInt(count.getState_send());
            int evaluation = Integer.parseInt(count.getState_noeval());
            if (mTvMyFragmentPay != null) {
                // A zero count makes the badge INVISIBLE, which keeps its layout space, while any
                // other count shows the number. For example, state_new "3" shows "3", and "0"
                // hides it.
                if (pay == 0) {
                    mTvMyFragmentPay.setVisibility(View.INVISIBLE);
                } else {
                    mTvMyFragmentPay.setVisibility(View.VISIBLE);
                    mTvMyFragmentPay.setText(String.valueOf(pay));
                }
            }
            if (mTvMyFragmentWaitDeliverGoods != null) {
                if (deliver == 0) {
                    mTvMyFragmentWaitDeliverGoods.setVisibility(View.INVISIBLE);
                } else {
                    mTvMyFragmentWaitDeliverGoods.setVisibility(View.VISIBLE);
                    mTvMyFragmentWaitDeliverGoods.setText(String.valueOf(deliver));
                }
            }
            if (mTvMyFragmentAlreadyDeliverGoods != null) {
                if (take == 0) {
                    mTvMyFragmentAlreadyDeliverGoods.setVisibility(View.INVISIBLE);
                } else {
                    mTvMyFragmentAlreadyDeliverGoods.setVisibility(View.VISIBLE);
                    mTvMyFragmentAlreadyDeliverGoods.setText(String.valueOf(take));
                }
            }
            if (mTvMyFragmentEvaluate != null) {
                if (evaluation == 0) {
                    mTvMyFragmentEvaluate.setVisibility(View.INVISIBLE);
                } else {
                    mTvMyFragmentEvaluate.setVisibility(View.VISIBLE);
                    mTvMyFragmentEvaluate.setText(String.valueOf(evaluation));
                }
            }
        },"");
    }

    /**
     * Starts the presenter request only when the base class network check passes. The result
     * arrives through success.
     */
    public void getUserInfo() {
        isNetWorkConnected(() -> mPresenter.accountInfo(mToken));
    }

    /**
     * Wires refresh and title first, then starts both loads, then builds the share listener that
     * every later share uses.
     */
    @Override
    protected void initData() {
        setupRefresh();
        setupTitle();
        getUserInfo();
        getOrderCount();
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only QQ and QQ Zone shares (shareChannel 1) show a success toast; WeChat results
                // show nothing.
                if (shareChannel == 1) ToastUtils.showShortToast("分享成功~");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Any share failure shows the throwable's message as a toast.
                ToastUtils.showShortToast(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * Request codes match the screens started in onViewClicked: 5 for account info, 1 for wallet,
     * 2 for integral, 3 for commission, and 4 for every order list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account screen is handled whatever the result code. Photo and nickname are replaced
        // only when non-empty, but sex is always overwritten and becomes null if the extra is
        // missing.
        if (requestCode == 5 && data != null) {
            String photoUrl = data.getStringExtra("modify_photo_success");
            if (!TextUtils.isEmpty(photoUrl)) {
                this.photoUrl = photoUrl;
                GlideUtils.load(getContext(), this.photoUrl, mIvMyFragmentTopPhoto);
            }
            String nickName = data.getStringExtra("modify_nick_name_success");
            if (!TextUtils.isEmpty(nickName)) {
                this.nickName = nickName;
                mTvMyFragmentName.setText(nickName);
            }
            this.sex = data.getStringExtra("modify_sex_success");
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The wallet screen returns its total, which replaces the cached value passed on the
            // next wallet tap.
            this.walletMoney = data.getStringExtra("my_wallet_total_money");
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // autoRefresh triggers the refresh listener, which re-runs both requests, and success
            // then shows the refresh toast.
            mSrlMy.autoRefresh();
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // The withdrawn commission is added to the cached wallet total. For example, wallet
            // "100.5" plus "20" gives "120.5". An empty wallet value stays unchanged.
            double money = Double.parseDouble(data.getStringExtra("my_wallet_withdraw_money"));
            if (!TextUtils.isEmpty(walletMoney)) {
                walletMoney = String.valueOf(Double.parseDouble(walletMoney) + money);
            }
        }
        // Order lists refresh the badges on any return, whatever the result code.
        if (requestCode == 4) getOrderCount();
    }

    /**
     * Handles the shop-application flag every time the page becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A true APPLY_SHOP value is consumed once: it is removed, then the state is set to 2 with
        // the same label that success shows for state 2. The null check covers an unbound view.
        boolean applySuccess = getBoolean("APPLY_SHOP", false);
        if (applySuccess) {
            SPUtils.remove("APPLY_SHOP");
            joinState = 2;
            if (mTvMyFragmentSetupShop != null) {
                mTvMyFragmentSetupShop.setVisibility(View.VISIBLE);
                mTvMyFragmentSetupShop.setText(R.string.my_fragment_shop_ing);
            }
        }
    }

    /**
     * One handler covers every menu row, and the clicked view id picks the destination.
     */
    @OnClick({R.id.rl_my_fragment_top, R.id.rl_my_fragment_system_permissions,
            R.id.rl_my_fragment_wallet, R.id.rl_my_fragment_coupon, R.id.rl_my_fragment_commission,
            R.id.rl_my_fragment_collection, R.id.rl_my_fragment_integral,
            R.id.rl_my_fragment_address, R.id.rl_my_fragment_custom_service,
            R.id.rl_my_fragment_share, R.id.rl_my_fragment_partner,
            R.id.rl_my_fragment_refund, R.id.rl_my_fragment_privacy,
            R.id.rl_my_fragment_shop, R.id.rl_my_fragment_shop_cart,
            R.id.ll_my_fragment_pay,
            R.id.ll_my_fragment_wait_deliver_goods,
            R.id.ll_my_fragment_already_deliver_goods,
            R.id.my_fragment_evaluate, R.id.rl_my_fragment_order_1_button,
            R.id.rl_my_fragment_order_2_button,
            R.id.rl_my_fragment_order_3_button, R.id.rl_my_fragment_order_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the system app-details settings page for this app's own package.
            case R.id.rl_my_fragment_system_permissions://应用权限
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
                break;
            // Sends the cached profile values and uses request 5, so edits made there patch the
            // header on return.
            case R.id.rl_my_fragment_top://个人信息
                Intent i = new Intent(getContext(), AccountInfoActivity.class);
                i.putExtra("user_photo", photoUrl);
                i.putExtra("user_nick_name", nickName);
                i.putExtra("user_sex", sex);
                i.putExtra("user_mobile", mobile);
                i.putExtra("user_email", email);
                i.putExtra("user_shop_id", shopId);
                startActivityForResult(i, 5);
                break;
            // Passes the cached wallet total and uses request 1 so the returned total replaces it.
            case R.id.rl_my_fragment_wallet://我的钱包
                Intent intent1 = new Intent(getContext(), MyWalletActivity.class);
                intent1.putExtra("my_wallet_total_money", walletMoney);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_my_fragment_coupon://优惠卷
                startActivity(CouponActivity.class);
                break;
            // Uses request 3; on return, the withdrawn amount is added to the cached wallet total.
            case R.id.rl_my_fragment_commission://我的佣金
                Intent intent2 = new Intent(getContext(), MyCommissionActivity.class);
                startActivityForResult(intent2, 3);
                break;
            case R.id.rl_my_fragment_collection://我的收藏
                startActivity(MyCollectionActivity.class);
                break;
            // Uses request 2; a RESULT_OK return triggers a full pull-to-refresh.
            case R.id.rl_my_fragment_integral://我的财币
                Intent intent3 = new Intent(getContext(), MyIntegralActivity.class);
                startActivityForResult(intent3, 2);
                break;
            case R.id.rl_my_fragment_address://地址管理
                startActivity(MyAddressActivity.class);
                break;
            case R.id.rl_my_fragment_shop_cart://购物车
                startActivity(ShoppingCartActivity.class);
                break;
            // Every order entry opens PublishActivity. Entries differ only by the order_flag
            // extra, and each uses request 4 so the badges reload on return.
            case R.id.rl_my_fragment_order_button://全部订单
                Intent orderButton = new Intent(getContext(), PublishActivity.class);
                orderButton.putExtra("order_flag", "order_flag_total");
                startActivityForResult(orderButton, 4);
                break;
            // The badge area and the order button open the same list, because both ids share this
            // case.
            case R.id.ll_my_fragment_pay://待付款
            case R.id.rl_my_fragment_order_1_button:
                Intent intent4 = new Intent(getContext(), PublishActivity.class);
                intent4.putExtra("order_flag", "order_flag_pay");
                startActivityForResult(intent4, 4);
                break;
            case R.id.ll_my_fragment_wait_deliver_goods://待发货
            case R.id.rl_my_fragment_order_2_button:
                Intent intent5 = new Intent(getContext(), PublishActivity.class);
                intent5.putExtra("order_flag", "order_flag_send");
                startActivityForResult(intent5, 4);
                break;
            case R.id.ll_my_fragment_already_deliver_goods://待收货
            case R.id.rl_my_fragment_order_3_button:
                Intent intent6 = new Intent(getContext(), PublishActivity.class);
                intent6.putExtra("order_flag", "order_flag_gain");
                startActivityForResult(intent6, 4);
                break;
            case R.id.my_fragment_evaluate://待评价
                Intent intent7 = new Intent(getContext(), PublishActivity.class);
                intent7.putExtra("order_flag", "order_flag_evaluate");
                startActivityForResult(intent7, 4);
                break;
            case R.id.rl_my_fragment_share://分享
                // Sharing needs a loaded appInfo with a non-empty share URL; otherwise only a
                // toast appears.
                if (appInfo == null || TextUtils.isEmpty(appInfo.getApp_share_url())) {
                    toast("暂无可分享的内容");
                    return;
                }
                // The popup and its row listeners are built on the first share tap only. The
                // lambdas read appInfo when a row is tapped, so a later profile refresh changes
                // what is shared.
                if (sharePopup == null) {
                    sharePopup = new CommonPopupWindow(R.layout.app_share_popup_layout, getActivity());
                    sharePopup.setOnViewClickListener(R.id.tv_app_share_cancel, view1 -> sharePopup.dismiss());
                    sharePopup.setOnViewClickListener(R.id.ll_app_share_we_chat_moments, view1 -> {
                        // The channel is set before the share starts, so the listener's onResult
                        // sees the right value.
                        shareChannel = 0;
                        sharePopup.dismiss();
                        UMWeb web = new UMWeb(appInfo.getApp_share_url());
                        web.setTitle(appInfo.getApp_title());
                        web.setThumb(new UMImage(getContext(), appInfo.getApp_images()));
                        web.setDescription(appInfo.getApp_content());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                    });
                    sharePopup.setOnViewClickListener(R.id.ll_app_share_we_chat, view1 -> {
                        shareChannel = 0;
                        sharePopup.dismiss();
                        UMWeb web = new UMWeb(appInfo.getApp_share_url());
                        web.setTitle(appInfo.getApp_title());//标题
                        web.setThumb(new UMImage(getContext(), appInfo.getApp_images()));//缩略图
                        web.setDescription(appInfo.getApp_content());//描述
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                    });
                    sharePopup.setOnViewClickListener(R.id.ll_app_share_qq_zone, view1 -> {
                        shareChannel = 1;
                        sharePopup.dismiss();
                        UMWeb web = new UMWeb(appInfo.getApp_share_url());
                        web.setTitle(appInfo.getApp_title());
                        web.setThumb(new UMImage(getContext(), appInfo.getApp_images()));
                        web.setDescription(appInfo.getApp_content());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                    });
                    sharePopup.setOnViewClickListener(R.id.ll_app_share_qq, view1 -> {
                        shareChannel = 1;
                        sharePopup.dismiss();
                        UMWeb web = new UMWeb(appInfo.getApp_share_url());
                        web.setTitle(appInfo.getApp_title());
                        web.setThumb(new UMImage(getContext(), appInfo.getApp_images()));
                        web.setDescription(appInfo.getApp_content());
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                    });
                    // This row opens the invite-code screen instead of starting a share.
                    sharePopup.setOnViewClickListener(R.id.ll_app_share_shop, view1 -> {
                        sharePopup.dismiss();
                        startActivity(InviteCodeActivity.class);//邀请码
                    });
                }
                // The popup is shown only when it is not already open and the activity is not
                // finishing, so no window is added to a closing activity.
                if (sharePopup != null && !sharePopup.isShowing() && !getActivity().isFinishing()) {
                    sharePopup.showAtLocation(R.layout.fragment_my, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_my_fragment_partner://合作伙伴
                startActivity(MyPartnerActivity.class);
                break;
            case R.id.rl_my_fragment_refund://商品售后(退款售后)
                startActivity(MyRefundActivity.class);
                break;
            // Opens the web page with rule_flag register_rule.
            case R.id.rl_my_fragment_privacy://隐私政策-跳转协议页
                Intent intent8 = new Intent(getContext(), WebActivity.class);
                intent8.putExtra("rule_flag", "register_rule");
                startActivity(intent8);
                break;
            case R.id.rl_my_fragment_custom_service://客服
                // Opens a private RongIM conversation only when both the id and nickname came from
                // the account info; otherwise a toast appears.
                if (!TextUtils.isEmpty(customerServiceId) && !TextUtils.isEmpty(customerServiceNick)) {
                    RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, customerServiceId, customerServiceNick);
                } else {
                    toast("我的客服暂未开通");
                }
                break;
            case R.id.rl_my_fragment_shop://申请店铺(开店)
                // States 0 and 3 open the setup_shop_rule web page, and state 3 also shows a toast
                // first. State 1 opens SetupShopActivity. States 2 and 4 only show a toast, and
                // any other value does nothing.
                if (joinState == 0) {
                    Intent intent9 = new Intent(getContext(), WebActivity.class);
                    intent9.putExtra("rule_flag", "setup_shop_rule");
                    startActivity(intent9);
                } else if (joinState == 1) {
                    startActivity(SetupShopActivity.class);
                } else if (joinState == 2) {
                    toast(R.string.toast_apply_setup_shop_ing);
                } else if (joinState == 3) {
                    toast(R.string.toast_apply_setup_shop_pass_fail);
                    Intent intent10 = new Intent(getContext(), WebActivity.class);
                    intent10.putExtra("rule_flag", "setup_shop_rule");
                    startActivity(intent10);
                } else if (joinState == 4) {
                    toast(R.string.toast_apply_setup_shop_close);
                }
                break;
        }
    }

    /**
     * Passes this fragment as the presenter's view, so presenter results arrive through success
     * and signInSuccess.
     */
    @Override
    protected AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenter(this);
    }

}
