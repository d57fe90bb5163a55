/*
 * Fills each shop_list_item_layout row from a ShopList entry. The price, name, juli, store_zy and
 * sales count go into text views, and Glide loads the logo, cropped to the centre of the image
 * view.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.ShopList;
import com.zaltavan.shanglian.utils.ResUtils;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopList, BaseViewHolder> {

    public ShopListAdapter(@Nullable List<ShopList> data) {
        super(R.layout.shop_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopList item) {
        RequestOptions options;

        String price = item.getStore_price();

        // A null or empty price clears the view rather than showing the coupon_flag prefix on its
        // own; a price of "12" shows the coupon_flag string followed by 12.
        if (TextUtils.isEmpty(price)){
            helper.setText(R.id.tv_shop_list_item_price,null);
        }else {
            helper.setText(R.id.tv_shop_list_item_price,ResUtils.getStringRes(R.string.coupon_flag)+price);
        }

        helper.setText(R.id.tv_shop_list_item_title,item.getStore_name());
        helper.setText(R.id.tv_shop_list_item_distance,item.getJuli());
        helper.setText(R.id.tv_shop_list_item_content,item.getStore_zy());
        // The sales count is joined to a fixed Chinese label by string concatenation, so any value
        // type turns into text.
        helper.setText(R.id.tv_shop_list_item_sale,"已售" + item.getSale_count());

        // A new RequestOptions is built for each bound row: load_default shows while the logo
        // loads, and shop_default_logo takes its place if loading fails.
        options = new RequestOptions().centerCrop()
                .error(R.mipmap.shop_default_logo)
                .placeholder(R.mipmap.load_default);
        ImageView shopListItemImg = helper.getView(R.id.riv_shop_list_item_img);
        Glide.with(mContext).load(item.getStore_logo()).apply(options).into(shopListItemImg);
    }
}
