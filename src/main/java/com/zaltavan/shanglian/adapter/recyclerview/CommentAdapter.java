/*
 * Abstract adapter for comment rows. It sets the commenter's name and text, loads the avatar with
 * Glide, and hands the comment's picture list to a nested RecyclerView. Subclasses implement
 * initItemRecyclerView to decide how that nested list is laid out and filled.
 * CommentListImgAdapter takes the same List<String> shape.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.commodity.Comment;

import java.util.List;

public abstract class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public CommentAdapter(@Nullable List<Comment> data) {
        super(R.layout.comment_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        holder.setText(R.id.tv_comment_item_name, comment.getGeval_frommembername());
        holder.setText(R.id.tv_comment_item_content, comment.getGeval_content());

        String img = comment.getAvatar();
        // With no avatar a null load is made, so a recycled view drops its previous image.
        ImageView ivCommentItemPhoto = holder.getView(R.id.riv_comment_item_photo);
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into(ivCommentItemPhoto);
        } else {
            Glide.with(mContext).load((String) null).into(ivCommentItemPhoto);
        }
        initItemRecyclerView(holder.getView(R.id.rv_comment_item), comment.getPicture());
    }

    /**
     * This is called on every bind, including for recycled rows, so an implementation should
     * replace, not add to, whatever is already on the nested RecyclerView.
     */
    protected abstract void initItemRecyclerView(RecyclerView recyclerView, List<String> imgList);
}
