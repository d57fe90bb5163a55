/*
 * Binds each store-class entry from a SecondShopList to one business_top_tab_item_layout row:
 * GlideUtils loads the picture URL into the image view, and the name goes into the text view.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.List;

public class SecondBusinessTopTabAdapter extends BaseQuickAdapter<SecondShopList.StoreClassListBean, BaseViewHolder> {

    public SecondBusinessTopTabAdapter(@Nullable List<SecondShopList.StoreClassListBean> data) {
        super(R.layout.business_top_tab_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondShopList.StoreClassListBean item) {
        GlideUtils.load(mContext, item.getSc_pic(), helper.getView(R.id.iv_business_top_tab_img));
        helper.setText(R.id.tv_business_top_tab_text,item.getSc_name());
    }
}
