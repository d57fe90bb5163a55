/*
 * Binds string maps to camp rows. It loads the "camp_image" URL into the row image with Glide and
 * a GlideRoundTransform, and sets "camp_title" as the title text.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class CampAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CampAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.camp_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        ImageView ivCampItemImg = helper.getView(R.id.iv_camp_item_img);
        TextView tvCampItemTitle = helper.getView(R.id.tv_camp_item_title);

        LinearLayout itemListLayoutLl = helper.getView(R.id.item_list_layout_ll);

        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 20);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(glideRoundTransform);
        // setExceptCorner is called after the transform is added to requestOptions but before the
        // load starts. The flags here are false, false, true, true, where ArticleListTextAdapter
        // passes all false.
        glideRoundTransform.setExceptCorner(false, false, true,true);
        Glide.with(mContext).load(item.get("camp_image")).apply(requestOptions).into(ivCampItemImg);
        tvCampItemTitle.setText(item.get("camp_title"));
    }
}
