/*
 * Tests the seller's goods-class screens. A new seller adds its first class through the add
 * dialog. Tapping the new row starts the class edit screen with that class's id and name as
 * extras. A seeded seller opens its first class and switches to the unclassed tab, which must list
 * exactly the one goods outside that class.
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
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityClassifyActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityEditClassifyActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsClassTest {

    @Test
    public void newShopAddsFirstClassAndOpensIt() {
        ShopServer server = TestServer.get();
        // A new seller is used, so the class list holds only what this test adds.
        Shop.newSeller("13900000025", "小吴书店");
        CommodityClassifyActivity a = Robolectric.buildActivity(CommodityClassifyActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_classify);
        // Only a non-null adapter is awaited, because the new shop's list starts empty.
        TestServer.waitUntil(() -> rv.getAdapter() != null);
        a.findViewById(R.id.tv_commodity_classify_add).performClick();
        ShadowLooper.idleMainLooper();
        // The add dialog is a DialogFragment found by its tag after the looper has run the click's
        // transaction.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommodityClassifyAddDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.et_add_commodity_classify_dialog_content)).setText("童书");
        dialog.getDialog().findViewById(R.id.tv_add_commodity_classify_dialog_confirm).performClick();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        String stcId = null;
        // The new class's id is read back from the stc records by name, so it can be compared with
        // the extra the screen passes on.
        for (Map<String, Object> c : server.records("stc")) if ("童书".equals(c.get("stc_name"))) stcId = (String) c.get("stc_id");

        Shop.laidOut(rv).getChildAt(0).performClick();
        // Tapping the row starts the edit screen for a result; its extras must carry this class's
        // id and name.
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(stcId, intent.getStringExtra("commodity_classify_id"));
        assertEquals("童书", intent.getStringExtra("commodity_classify_name"));
    }

    /** A class's edit screen lists the shop's goods outside the class on its unclassed tab. */
    @Test
    public void unclassedTabListsTheGoodsOutsideTheClass() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        CommodityClassifyActivity a = Robolectric.buildActivity(CommodityClassifyActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_classify);
        // This seller is expected to have two classes.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Shop.laidOut(rv).getChildAt(0).performClick(); // 锅底, which holds 麻辣锅底
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        CommodityEditClassifyActivity edit = Robolectric.buildActivity(CommodityEditClassifyActivity.class, open).setup().get();
        // Switches the edit screen to its unclassed tab.
        edit.findViewById(R.id.tv_commodity_edit_classify_no).performClick();
        RecyclerView goods = edit.findViewById(R.id.rv_commodity_edit_un_classify);
        // Waits until the unclassed list holds one row, 精品肥牛, the goods that 锅底 does not hold.
        TestServer.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1 && "精品肥牛".equals(((TextView)
                Shop.laidOut(goods).getChildAt(0).findViewById(R.id.tv_commodity_edit_classify_item_title)).getText().toString()));
    }
}
