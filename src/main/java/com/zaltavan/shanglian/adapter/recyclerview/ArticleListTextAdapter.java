/*
 * Binds a list of string maps to article rows. Each row shows an image loaded by Glide through a
 * GlideRoundTransform, a title and a description. The keys "img", "article_title" and
 * "article_content" fill the three views, and a missing key yields null for that view.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class ArticleListTextAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    //构造器
    public ArticleListTextAdapter(Context context, List<Map<String, String>> data) {
        super(R.layout.item_article_list_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> post) {

        TextView itemListTitle = holder.getView(R.id.item_list_title);
        TextView itemListDescribe = holder.getView(R.id.item_list_describe);


        ImageView itemListImage = holder.getView(R.id.item_list_image);

        GlideRoundTransform glideRoundTransform =new GlideRoundTransform(mContext,20);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(glideRoundTransform);
        glideRoundTransform.setExceptCorner(false,false,
                false,false);
        Glide.with(mContext)
                .load(post.get("img"))
                .apply(requestOptions)
                .into(itemListImage);


        itemListTitle.setText(post.get("article_title"));
        // The content goes through Html.fromHtml, so markup in the article text is rendered as
        // styled text instead of being shown as raw tags.
        itemListDescribe.setText(Html.fromHtml(post.get("article_content")));
    }
}
