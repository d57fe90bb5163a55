/*
 * Binds coupon records for the used and expired list. Each row shows the amount, the limit, the
 * title, and the start and end dates joined by a dash. The description falls back to a string
 * resource when there is no store name. An image marks the coupon as used or expired by comparing
 * its state with two constants.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;
import com.zaltavan.shanglian.utils.ResUtils;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCoupon.ListDataBean, BaseViewHolder> {
    public MyCouponAdapter(@Nullable List<MyCoupon.ListDataBean> data) {
        super(R.layout.coupon_used_expired_item_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, MyCoupon.ListDataBean coupon) {
        // Values are shown exactly as the bean returns them, with no formatting or currency symbol
        // added.
        holder.setText(R.id.tv_used_expired_price, coupon.getVoucher_price());
        holder.setText(R.id.tv_used_expired_type, coupon.getVoucher_limit());
        holder.setText(R.id.tv_used_expired_top_text, coupon.getVoucher_title());
        holder.setText(R.id.tv_used_expired_date, coupon.getVoucher_start_date()+"——"+coupon.getVoucher_end_date());
        //商家名称，没有则显示通用提示
        String storeName = coupon.getStore_name();
        if (TextUtils.isEmpty(storeName)) {
            holder.setText(R.id.tv_used_expired_description,ResUtils.getStringRes(R.string.coupon_use_anywhere));
        } else {
            holder.setText(R.id.tv_used_expired_description, storeName);
        }

        //根据状态，显示图片:已使用还是已过期
        Integer state = coupon.getState();
        // Only the two known states set an image; for any other value, no setImageResource call is
        // made on this bind.
        if (state==Constants.COUPON_STATE_USED) {
            //已使用
            holder.setImageResource(R.id.iv_used_expired_pic, R.mipmap.coupon_used);
        } else if(state==Constants.COUPON_STATE_EXPIRED) {
            //已过期
            holder.setImageResource(R.id.iv_used_expired_pic, R.mipmap.coupon_expired);
        }
    }
}
