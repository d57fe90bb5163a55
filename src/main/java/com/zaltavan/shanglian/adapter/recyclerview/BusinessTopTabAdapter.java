/*
 * Fills each top tab with the picture and name of one Business.StoreClassListBean.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.List;

public class BusinessTopTabAdapter extends BaseQuickAdapter<Business.StoreClassListBean, BaseViewHolder> {

    public BusinessTopTabAdapter(@Nullable List<Business.StoreClassListBean> data) {
        super(R.layout.business_top_tab_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Business.StoreClassListBean tab) {
        GlideUtils.load(mContext, tab.getSc_pic(), (ImageView) holder.getView(R.id.iv_business_top_tab_img));
        // The name and picture come straight from the bean, and a null name leaves the TextView
        // empty. The picture goes through GlideUtils.load, not the per-row GlideRoundTransform
        // that several other adapters here build.
        holder.setText(R.id.tv_business_top_tab_text, tab.getSc_name());
    }
}
