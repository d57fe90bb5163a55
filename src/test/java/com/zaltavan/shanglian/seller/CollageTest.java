/*
 * Covers the seller's group-buy (collage) flows against the test server. One test starts from the
 * goods list and chooses a spec for the first item. It then saves a group count and price on the
 * edit screen and checks the stored store_group template. The other test creates a template and a
 * launched group through direct API posts. It then deletes the group from CollageActivity's list
 * through the confirm dialog and checks that the group record is gone.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.collage.CollageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.collage.CollageEditActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    /**
     * Returns the first store_group record whose goods_id equals the argument, or null when none
     * does; the caller asserts the result is not null.
     */
    private static Map<String, Object> template(ShopServer server, String goodsId) {
        for (Map<String, Object> t : server.records("store_group")) if (goodsId.equals(t.get("goods_id"))) return t;
        return null;
    }

    @Test
    public void sellerSetsGroupBuyOnOneSpec() {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000001");
        CommodityManageActivity list = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_commodity_manage);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The list goes through Shop.laidOut before its first row is read, and the row's collage
        // control is clicked.
        Shop.laidOut(rv).getChildAt(0).findViewById(R.id.tv_commodity_manage_item_edit_collage).performClick();
        ShadowLooper.idleMainLooper();
        // The second option is picked; the assertion below shows that this is the 大份 spec, passed
        // on as the spec_name extra.
        Shop.pick(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("大份", intent.getStringExtra("spec_name"));

        // The edit screen is built from the exact intent the list started, so it receives the same
        // goods and spec extras.
        CollageEditActivity edit = Robolectric.buildActivity(CollageEditActivity.class, intent).setup().get();
        // The container being shown means the screen's load has finished, so its inputs can be
        // filled.
        TestServer.waitUntil(() -> edit.findViewById(R.id.ll_collage_edit_container).isShown());
        ((EditText) edit.findViewById(R.id.et_collage_edit_count)).setText("3");
        ((EditText) edit.findViewById(R.id.et_collage_edit_price)).setText("80");
        edit.findViewById(R.id.tv_collage_edit_save).performClick();
        TestServer.waitUntil(edit::isFinishing);
        // The template is looked up by goods id "3"; the saved price comes back with two decimals,
        // so 80 is stored as 80.00.
        Map<String, Object> t = template(server, "3");
        assertNotNull(t);
        assertEquals("3", t.get("group_number"));
        assertEquals("80.00", t.get("group_price"));
        assertEquals("大份", t.get("group_title"));
    }

    @Test
    public void listsLaunchedGroupAndDeletesIt() {
        ShopServer server = TestServer.get();
        // Seller 13800000002 creates a template for goods 6, two people at 12, through the Store
        // API. Member 13800000001 then launches a group on it through the ApiShop API, so one
        // group exists before the screen opens.
        String seller = Shop.token("13800000002");
        String tpl = Shop.post("Store/make_group_info", "token", seller, "goods_id", "6", "group_number", "2",
                "group_price", "12").get("store_group_id").getAsString();
        String group = Shop.post("ApiShop/make_group_info", "token", Shop.token("13800000001"), "goods_id", "6",
                "store_group_id", tpl).get("group_id").getAsString();
        TestServer.loginAs("13800000002");
        CollageActivity a = Robolectric.buildActivity(CollageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_collage);
        // Waits for exactly one row, the group just launched.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        TextView name = Shop.laidOut(rv).getChildAt(0).findViewById(R.id.tv_collage_manage_item_name);
        assertEquals("珍珠奶茶", name.getText().toString());
        rv.getChildAt(0).findViewById(R.id.tv_collage_manage_item_delete).performClick();
        ShadowLooper.idleMainLooper();
        // The delete click shows a DialogFragment tagged CollageDeleteDialog; idling the looper
        // first lets that fragment transaction run before the lookup.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CollageDeleteDialog");
        dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        // Any group record still carrying the launched group_id fails the test.
        for (Map<String, Object> g : server.records("group")) if (group.equals(g.get("group_id"))) throw new AssertionError("not deleted");
    }
}
