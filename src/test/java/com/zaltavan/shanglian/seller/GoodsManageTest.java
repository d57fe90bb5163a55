package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    @Test
    public void listsShopGoodsAndOpensDetail() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        CommodityManageActivity a = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_manage);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        TextView title = rv.getChildAt(0).findViewById(R.id.tv_commodity_manage_item_title);
        assertEquals("精品肥牛", title.getText().toString());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityManageDetailActivity.class.getName(), next.getComponent().getClassName());
        CommodityManageDetailActivity d = Robolectric.buildActivity(CommodityManageDetailActivity.class, next).setup().get();
        TextView name = d.findViewById(R.id.tv_commodity_manage_detail_name);
        TestServer.waitUntil(() -> "精品肥牛".equals(name.getText().toString()));
    }
}
