/*
 * Binds search results to shop-list rows. It loads each goods image URL through Glide with a
 * GlideRoundTransform and shows the goods name. It shows cu_price when that is non-empty and
 * goods_price otherwise.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.utils.GlideRoundTransform;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<Search.ListDataBean, BaseViewHolder> {
    public SearchAdapter(@Nullable List<Search.ListDataBean> data) {
        super(R.layout.shop_home_shop_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search.ListDataBean item) {

        // Views are looked up on each bind; BaseViewHolder caches them after the first lookup.
        ImageView ivShopHomeShopListItemImg = helper.getView(R.id.iv_shop_home_shop_list_item_img);

        LinearLayout itemListLayoutLl = helper.getView(R.id.item_list_layout_ll);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float v = metrics.density;

        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 20);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(glideRoundTransform);
        glideRoundTransform.setExceptCorner(false, false, true, true);
        // This matches the transform setup of CommodityListAdapter's two-column cells: a new
        // GlideRoundTransform with 20 and corner flags false, false, true, true, created on every
        // bind.
        Glide.with(mContext).load(item.getGoods_image_url()).apply(requestOptions).into(ivShopHomeShopListItemImg);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width / v), (int) (height / v));

        helper.setText(R.id.tv_shop_home_shop_list_item_description, item.getGoods_name());
        String cu_price = item.getCu_price();
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to
        // goods_price. The price is set without a currency prefix.
        if (!TextUtils.isEmpty(cu_price)) {
            helper.setText(R.id.tv_shop_home_shop_list_item_price, cu_price);
        } else {
            helper.setText(R.id.tv_shop_home_shop_list_item_price, item.getGoods_price());
        }
    }
}
