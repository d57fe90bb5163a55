/*
 * Shows one image per string in its list, passing each URL to GlideUtils.load for the row's image
 * view.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.List;

public class CommentListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentListImgAdapter(@Nullable List<String> data) {
        super(R.layout.comment_sub_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is the image address itself; the list holds no other data per row.
        GlideUtils.load(mContext, item, helper.getView(R.id.iv_comment_sub_item_img));
    }
}
