/*
 * Renders filter popup options whose selected state lives in each TopPopup. A selected option gets
 * the accent text color from resources and a visible iv_commodity_manage_popup image. Any other
 * option gets black text with that image removed from layout. Binding only reads isSelect, so
 * changing the selection means updating the beans and notifying the adapter.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.bean.commodity.TopPopup;
import com.zaltavan.shanglian.utils.ResUtils;

import java.util.List;

public class CommodityScreenAdapter extends BaseQuickAdapter<TopPopup, BaseViewHolder> {

    public CommodityScreenAdapter(@Nullable List<TopPopup> data) {
        super(R.layout.commodity_manage_top_popup_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopPopup popup) {
        if (popup.isSelect()) {
            helper.setTextColor(R.id.tv_commodity_manage_popup, ResUtils.getColorRes(R.color.commodity_manage_top_tab_text_color));
            helper.setVisible(R.id.iv_commodity_manage_popup, true);
        } else {
            helper.setTextColor(R.id.tv_commodity_manage_popup, Color.BLACK);
            helper.setGone(R.id.iv_commodity_manage_popup, false);
        }

        helper.setText(R.id.tv_commodity_manage_popup, popup.getText());
    }
}
