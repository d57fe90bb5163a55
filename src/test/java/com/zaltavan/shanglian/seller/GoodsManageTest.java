/*
 * Tests the seller's goods management screens against the test server. The tests list the shop's
 * goods and open a detail screen. They save an existing goods from the edit screen and find it on
 * the off-shelf tab chosen from the sale popup. They also take all of a new shop's goods off the
 * shelf in one batch, checked through goods_common records.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityAddActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityBatchManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.zaltavan.shanglian.server.ShopServer;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    @Test
    public void listsShopGoodsAndOpensDetail() {
        // The returned server is not used by this test.
        TestServer.get();
        TestServer.loginAs("13800000001");
        CommodityManageActivity a = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_manage);
        // This seller is expected to have two goods, with 精品肥牛 first.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        TextView title = Shop.laidOut(rv).getChildAt(0).findViewById(R.id.tv_commodity_manage_item_title);
        assertEquals("精品肥牛", title.getText().toString());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The row click must start the detail screen and no other activity.
        assertEquals(CommodityManageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from that intent; its name field filling with 精品肥牛 shows it
        // loaded the same goods.
        CommodityManageDetailActivity d = Robolectric.buildActivity(CommodityManageDetailActivity.class, next).setup().get();
        TextView name = d.findViewById(R.id.tv_commodity_manage_detail_name);
        TestServer.waitUntil(() -> "精品肥牛".equals(name.getText().toString()));
    }

    /** Saving an edit (not putting it on sale) moves the goods to the 未上架 tab. */
    @Test
    public void savedEditStandsOnTheOffShelfTab() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        // The intent carries the edit title and goods id "2"; the screen's name field filling with
        // 精品肥牛 shows that goods has loaded.
        Intent edit = new Intent().putExtra("commodity_title", "编辑商品").putExtra("commodity_id", "2");
        CommodityAddActivity e = Robolectric.buildActivity(CommodityAddActivity.class, edit).setup().get();
        TestServer.waitUntil(() -> "精品肥牛".equals(((EditText) e.findViewById(R.id.et_commodity_add_name)).getText().toString()));
        // Save is clicked without changing any field, and the screen finishing marks the save as
        // done.
        e.findViewById(R.id.tv_commodity_add_save).performClick();
        TestServer.waitUntil(e::isFinishing);

        CommodityManageActivity a = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_manage);
        // After the save, the list first shown holds one goods.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The sale control opens a popup of tabs, and its second entry is clicked, the 未上架 tab.
        a.findViewById(R.id.rl_commodity_manage_sale).performClick();
        RecyclerView tabs = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_recycler);
        Shop.laidOut(tabs).getChildAt(1).performClick();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "精品肥牛".equals(((TextView) Shop.laidOut(rv).getChildAt(0)
                .findViewById(R.id.tv_commodity_manage_item_title)).getText().toString()));
    }

    @Test
    public void batchTakesAllGoodsOffShelf() {
        ShopServer server = TestServer.get();
        // A new seller gets two goods through Store/save_goods, so the batch list holds exactly
        // these two.
        String token = Shop.newSeller("13900000023", "小孙文具");
        for (String name : new String[]{"铅笔", "橡皮"})
            Shop.post("Store/save_goods", "token", token, "g_name", name, "g_price", "2", "g_storage", "50");
        CommodityBatchManageActivity a = Robolectric.buildActivity(CommodityBatchManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_batch_manage);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Selects every row, then the off-shelf button opens the UnderCarriageDialog, found by its
        // tag after the looper idles.
        a.findViewById(R.id.ll_batch_select_all).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tv_batch_undercarriage).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("UnderCarriageDialog");
        dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
        // The list empties once the goods have been taken off the shelf.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        // Both goods must now have goods_state "2" in their goods_common records.
        for (Map<String, Object> g : server.records("goods_common"))
            if ("铅笔".equals(g.get("goods_name")) || "橡皮".equals(g.get("goods_name"))) assertEquals("2", g.get("goods_state"));
    }
}
