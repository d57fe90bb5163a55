/*
 * Shows a home-screen coupon popup. newInstance packs a token, a title and a Parcelable voucher
 * list into the fragment arguments. onCreateDialog reads them back, binds the vouchers through the
 * inner CouponAdapter and sizes the outer box and coin background by voucher count, and onResume
 * sets the width. Every button reports a boolean to the single OnDialogConfirmListener and the
 * dialog never dismisses itself, so closing is left to the listener.
 */
package com.zaltavan.shanglian.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.CouponActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.ScreenUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponDialog extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String POSTER_KEY = "poster";
    private static final String TOKEN_KEY = "token";
    private static final String CONTENT_KEY = "content";
    private static final String INVITE_KEY = "invite";

    /**
     * Starts from the stored login token, but onCreateDialog overwrites it whenever arguments
     * exist. A missing key there gives null, which TextUtils.isEmpty treats as logged out.
     */
    private String token = SPUtils.getString(TOKEN_KEY,"");

    private String posterUrl;
    private String inviteText;

    public HomeCouponDialog() {
    }

    /**
     * beans goes in with putParcelableArrayList, so VoucherInfoBean must be Parcelable. The token
     * passed here replaces the stored one once the dialog is created.
     */
    public static HomeCouponDialog newInstance(String token,String title,String posterUrl,ArrayList<Business.VoucherInfoBean> beans,String invite) {
        Bundle args = new Bundle();
        args.putString(TOKEN_KEY,token);
        args.putString(TITLE_KEY, title);
        args.putString(POSTER_KEY,posterUrl);
        args.putParcelableArrayList(CONTENT_KEY, beans);
        args.putString(INVITE_KEY,invite);
        HomeCouponDialog fragment = new HomeCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.home_coupon_dialog_layout, null);
        builder.setView(dialogLayout);

        Dialog dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Clears the default dialog background so only the inflated layout's own artwork
            // shows.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 标题
        TextView tvHomeCouponTitle = dialogLayout.findViewById(R.id.tv_home_coupon_title);
        // 优惠券布局
        RecyclerView rv = dialogLayout.findViewById(R.id.rv_home_coupon_content);
        RelativeLayout rlOut = dialogLayout.findViewById(R.id.rl_out);
        ImageView ivCoinBg = dialogLayout.findViewById(R.id.iv_coin_bg);
        ///关闭弹框
        View ivClose = dialogLayout.findViewById(R.id.iv_close);
        // Closing only calls dialogConfirm(false); nothing here dismisses the dialog.
        ivClose.setOnClickListener(v ->{
            if (onDialogConfirmListener != null) {
                onDialogConfirmListener.dialogConfirm(false);
            }
        });
        // 邀请好友
        View inviteView = dialogLayout.findViewById(R.id.tv_home_coupon_invite);
        inviteView.setOnClickListener(v->{
            // token is read at click time, so the value set from the arguments further down
            // applies even though this listener is attached first.
            if (TextUtils.isEmpty(token)){
                if (onDialogConfirmListener != null) {
                    onDialogConfirmListener.dialogConfirm(false);
                }
                ToastUtils.showShortToast("请先登录再邀请");
                startActivity(new Intent(getContext(), LoginActivity.class));
            }else{
                if (onDialogConfirmListener != null){
                    onDialogConfirmListener.dialogConfirm(true);
                }
            }
        });

        Bundle arguments;
        if ((arguments = getArguments()) != null) {
            String title = arguments.getString(TITLE_KEY);
            posterUrl = arguments.getString(POSTER_KEY);
            token = arguments.getString(TOKEN_KEY);
            inviteText = arguments.getString(INVITE_KEY);

            if (!TextUtils.isEmpty(title)) {
                tvHomeCouponTitle.setText(title);
            }

            ArrayList<Business.VoucherInfoBean> content = arguments.getParcelableArrayList(CONTENT_KEY);
            CouponAdapter couponAdapter = new CouponAdapter(content);
            rv.setAdapter(couponAdapter);
            // With one to three vouchers every row fits the fixed heights below, so vertical
            // scrolling is turned off; other counts swap in a plain scrollable manager.
            rv.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            ViewGroup.LayoutParams params = rlOut.getLayoutParams();
            ViewGroup.LayoutParams coinParams = ivCoinBg.getLayoutParams();
            // Heights in dp by count are 366 box and 280 coin for 1, 459 and 366 for 2, and 550
            // and 459 for 3. The coin height for n equals the box height for n-1. Any other count,
            // including 0, caps at 550 and 459 and lets the list scroll.
            int size = content.size();
            if (size == 1){
                params.height = DensityUtil.dp2px(366);
            }else if (size == 2){
                params.height = DensityUtil.dp2px(459);
            }else if (size == 3){
                params.height = DensityUtil.dp2px(550);
            }else{
                params.height = DensityUtil.dp2px(550);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            // 动态设置弹框大小
            switch(size){
                case 1:
                    coinParams.height = DensityUtil.dp2px(280);
                    break;
                case 2:
                    coinParams.height = DensityUtil.dp2px(366);
                    break;
                case 3:
                    coinParams.height = DensityUtil.dp2px(459);
                    break;
                default:
                    coinParams.height = DensityUtil.dp2px(459);
            }
            rlOut.setLayoutParams(params);
            ivCoinBg.setLayoutParams(coinParams);
        }

        return dialog;
    }

    /**
     * Runs on every resume, giving the window 75% of the screen width and wrap-content height: a
     * 1080 px screen gives (int)(1080 * 0.75f) = 810 px.
     */
    @Override
    public void onResume() {
        super.onResume();
        //dialog的width设置为屏幕的一定比例
        getDialog().getWindow().setLayout((int)(ScreenUtils.getScreenWidth() * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inner class, so each row's claim button can read the dialog's token and listener and call
     * startActivity on the fragment.
     */
    private class CouponAdapter extends BaseQuickAdapter<Business.VoucherInfoBean,BaseViewHolder>{

        public CouponAdapter(@Nullable List<Business.VoucherInfoBean> data) {
            super(R.layout.home_coupon_dialog_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Business.VoucherInfoBean item) {
            // 优惠券金额
            TextView priceView = helper.getView(R.id.tv_home_coupon_item_price);
            // Halves only the unit character: a price "20" gives "20元" with the span from 2 to 3.
            SpannableString span = new SpannableString(item.getVoucher_t_price()+"元");
            span.setSpan(new RelativeSizeSpan(0.5f), item.getVoucher_t_price().length(), item.getVoucher_t_price().length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceView.setText(span);
            // 是否已领取
            helper.setText(R.id.tv_home_coupon_item_gain,item.getReceived_state() == 1?"去使用":"领取");
            helper.setOnClickListener(R.id.tv_home_coupon_item_gain,v->{
                if (TextUtils.isEmpty(token)){
                    ToastUtils.showShortToast("请先登录再领取");
                    if (onDialogConfirmListener != null) {
                        onDialogConfirmListener.dialogConfirm(false);
                    }
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else{
                    // Only state 0 sends the claim request; any other value, including 1, reports
                    // false and opens CouponActivity. On success the row is marked 1 and rebound,
                    // so its label switches and the next tap opens CouponActivity instead.
                    if (item.getReceived_state() == 0){
                        RxHelper.handleObservable(APIRetrofit.getApiWithSign().HomeGainCoupon(token,item.getVoucher_t_id()),result->{
                            ToastUtils.showShortToast("领取成功");
                            item.setReceived_state(1);
                            notifyItemChanged(helper.getAdapterPosition());
                        },"");
                    }else{
                        if (onDialogConfirmListener != null) {
                            onDialogConfirmListener.dialogConfirm(false);
                        }
                        startActivity(new Intent(getContext(), CouponActivity.class));
                    }
                }
            });
            // 优惠券说明
            helper.setText(R.id.tv_home_coupon_item_cut,item.getVoucher_t_desc());
        }
    }

    /**
     * Gets true only when a logged-in user taps invite; close, login redirects and opening
     * CouponActivity all pass false.
     */
    public interface OnDialogConfirmListener {
        void dialogConfirm(boolean option);
    }

    private OnDialogConfirmListener onDialogConfirmListener;

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.onDialogConfirmListener = listener;
    }
}
