/*
 * Opens the collage edit screen for the specification chosen in an option picker. The picked
 * position indexes both goodsSpecs and specNames on the adapter's activity, so those two lists
 * must stay parallel and in the same order. The intent carries the activity's commonId as well.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;

import cn.qqtheme.framework.picker.OptionPicker;

import com.zaltavan.shanglian.activity.my.open_shop.collage.CollageEditActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;

class CommodityOptionPickListener extends OptionPicker.OnOptionPickListener {
    final CommodityManageActivity.CommodityManageAdapter owner;

    CommodityOptionPickListener(CommodityManageActivity.CommodityManageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionPicked(int position, String option) {
        Intent intent = new Intent(owner.activity, CollageEditActivity.class);
        intent.putExtra("commodity_id", owner.activity.commonId);
        // The list element is cast to GoodsSpecBean, and its goods id is sent under the spec_id
        // key.
        intent.putExtra("spec_id", ((CommodityManage.GoodsSpecBean) owner.activity.goodsSpecs.get(position)).getGoods_id());
        intent.putExtra("spec_name", (String) owner.activity.specNames.get(position));
        owner.activity.startActivity(intent);
    }
}
