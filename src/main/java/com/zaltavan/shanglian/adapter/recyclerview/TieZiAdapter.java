/*
 * Binds each TieZi article to a top_line_item_layout row: GlideUtils loads its image, and its
 * title, publish time, author, article_up_count and article_comment_count go into text views.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.TieZi;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.List;

public class TieZiAdapter extends BaseQuickAdapter<TieZi, BaseViewHolder> {

    public TieZiAdapter(@Nullable List<TieZi> data) {
        super(R.layout.top_line_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TieZi item) {
        // The image goes through GlideUtils, not through a per-row RequestOptions as in
        // ShopListAdapter, so the placeholder and error handling are whatever that helper applies.
        GlideUtils.load(mContext,item.getArticle_image(), helper.getView(R.id.riv_top_line_item_img));
        helper.setText(R.id.tv_top_line_item_title,item.getArticle_title());
        helper.setText(R.id.tv_top_line_item_date,item.getArticle_publish_time());
        helper.setText(R.id.tv_top_line_item_user_no,item.getArticle_author());
        helper.setText(R.id.tv_top_line_item_zan_count,item.getArticle_up_count());
        helper.setText(R.id.tv_top_line_item_comment_count,item.getArticle_comment_count());
    }
}
