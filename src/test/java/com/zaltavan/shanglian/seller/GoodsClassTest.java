package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityClassifyActivity;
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
        Shop.newSeller("13900000025", "小吴书店");
        CommodityClassifyActivity a = Robolectric.buildActivity(CommodityClassifyActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_classify);
        TestServer.waitUntil(() -> rv.getAdapter() != null);
        a.findViewById(R.id.tv_commodity_classify_add).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommodityClassifyAddDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.et_add_commodity_classify_dialog_content)).setText("童书");
        dialog.getDialog().findViewById(R.id.tv_add_commodity_classify_dialog_confirm).performClick();
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        String stcId = null;
        for (Map<String, Object> c : server.records("stc")) if ("童书".equals(c.get("stc_name"))) stcId = (String) c.get("stc_id");

        Shop.laidOut(rv).getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(stcId, intent.getStringExtra("commodity_classify_id"));
        assertEquals("童书", intent.getStringExtra("commodity_classify_name"));
    }
}
