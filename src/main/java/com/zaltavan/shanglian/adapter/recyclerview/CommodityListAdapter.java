/*
 * Binds goods in one of two layouts chosen by isSingle: a full-width row, or a half-width grid
 * cell with a square image. Both load the goods image through Glide with a GlideRoundTransform.
 * Both show the name and a price, using cu_price when it is non-empty and goods_price otherwise.
 * Each branch shows its own layout and hides the other, because a recycled row may last have shown
 * the other form.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.utils.GlideRoundTransform;

import java.util.List;

public class CommodityListAdapter extends BaseQuickAdapter<Shop.GoodsListBean, BaseViewHolder> {


    public CommodityListAdapter(@Nullable List<Shop.GoodsListBean> data) {
        super(R.layout.fragment_all_item_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, Shop.GoodsListBean goods) {

        if (goods.isSingle()) {
            holder.setVisible(R.id.ll_all_one_item, true);
            // setGone with false sets GONE, so the unused two-column block takes no space.
            // setVisible only switches between visible and invisible.
            holder.setGone(R.id.ll_all_two_item, false);
            ImageView ivAllOneItemImg = holder.getView(R.id.iv_all_one_item_img);

            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 20);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(glideRoundTransform);
            glideRoundTransform.setExceptCorner(false, false, false, false);
            Glide.with(mContext)
                    .load(goods.getGoods_image())
                    .apply(requestOptions)
                    .into(ivAllOneItemImg);


            holder.setText(R.id.tv_all_one_item_description, goods.getGoods_name());


            String cu_price = goods.getCu_price();
            if (!TextUtils.isEmpty(cu_price)) {
                // Only the single layout adds the "¥" prefix; the two-column price is set without
                // it.
                holder.setText(R.id.tv_all_one_item_price, "¥" + cu_price);
            } else {
                holder.setText(R.id.tv_all_one_item_price, "¥" + goods.getGoods_price());
            }
        } else {
            ImageView ivAllTwoItemImg = holder.getView(R.id.iv_all_two_item_img);


            LinearLayout layout = holder.getView(R.id.ll_all_two_item);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            float v = metrics.density;

            // Converts the screen width to dp, subtracts 24 dp, converts back to pixels and halves
            // the result, giving each of the two columns a square image side. For 1080 px at
            // density 3 this is (360 − 24) × 3 / 2 = 504 px.
            int itemWidth = (int) ((width / v - 24) * v / 2);
            ivAllTwoItemImg.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

            // Padding alternates by layout position parity, so even and odd cells mirror each
            // other. Each cell's insets add up to 12 dp, and two cells together use the 24 dp
            // taken off the width above.
            if (holder.getLayoutPosition() % 2 == 0) {
                layout.setPadding((int) (4 * v), 0, (int) (8 * v), 0);//左间距4dp;右间距8dp
            } else {
                layout.setPadding((int) (8 * v), 0, (int) (4 * v), 0);//左间距8dp;右间距4dp
            }

            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 20);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(glideRoundTransform);
            glideRoundTransform.setExceptCorner(false, false, true, true);
            Glide.with(mContext)
                    .load(goods.getGoods_image())
                    .apply(requestOptions)
                    .into(ivAllTwoItemImg);
            holder.setVisible(R.id.ll_all_two_item, true);
            holder.setGone(R.id.ll_all_one_item, false);

            holder.setText(R.id.tv_all_two_item_description, goods.getGoods_name());


            String cu_price = goods.getCu_price();
            if (!TextUtils.isEmpty(cu_price)) {
                holder.setText(R.id.tv_all_two_item_price, cu_price);
            } else {
                holder.setText(R.id.tv_all_two_item_price, goods.getGoods_price());
            }
        }
    }
}
