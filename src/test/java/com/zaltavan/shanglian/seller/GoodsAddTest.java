/*
 * Robolectric tests of the seller's goods screens. The first test fills in the add-goods form,
 * including commissions, one album picture and one camera photo. It submits the form and finds the
 * new goods_common record by its name. It then checks that the specifications screen starts with
 * that record's id. The second test opens the specifications screen for goods common 3, waits for
 * its two rows, adds a third, saves, and expects three goods records for it.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityAddActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommoditySpecificationsAddActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.PopupUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsAddTest {

    private static View child(RecyclerView rv, int i) {
        // The width is set exactly to 1080 and the height spec is 0, which means unspecified;
        // after layout, getChildAt(i) follows adapter order only while every row fits and nothing
        // has scrolled.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    @Test
    public void addsGoodsWithPictureThenOpensSpecs() throws Exception {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000002");
        Intent start = new Intent().putExtra("commodity_title", "添加商品");
        CommodityAddActivity a = Robolectric.buildActivity(CommodityAddActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.et_commodity_add_name)).setText("抹茶蛋糕");
        ((EditText) a.findViewById(R.id.et_commodity_add_price)).setText("66");
        ((EditText) a.findViewById(R.id.et_commodity_add_stock)).setText("12");
        // a max commission three times the share commission, in cents
        ((EditText) a.findViewById(R.id.et_commodity_add_commission)).setText("0.1");
        ((EditText) a.findViewById(R.id.et_commodity_add_max_commission)).setText("0.3");

        // The picture popup is shared by all screens and keeps the screen that first built it until
        // that screen is destroyed, which earlier tests' screens never are.
        PopupUtils.dismissPopupWindow();
        // Child 0 is the add-picture cell while the list holds no pictures.
        child(a.findViewById(R.id.rv_commodity_add_pic), 0).findViewById(R.id.iv_with_drag_disable).performClick();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_select_album).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File pic = File.createTempFile("cake", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        // PictureSelector.putIntentResult packs the media list into the intent format that the
        // picture library reads.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));

        // a second picture from the camera, whose app answers with an empty intent
        RecyclerView pics = a.findViewById(R.id.rv_commodity_add_pic);
        // After one picture, the add cell has moved to index 1.
        child(pics, 1).findViewById(R.id.iv_with_drag_disable).performClick();
        TestServer.takePhoto(a);
        // The count of 3 is checked straight after the camera answer, with no wait.
        assertEquals(3, pics.getAdapter().getItemCount());

        a.findViewById(R.id.tv_commodity_add_ground).performClick();
        TestServer.waitUntil(a::isFinishing);
        Map<String, Object> added = null;
        // The loop keeps the last record with this name, so if the name is repeated, the newest
        // record wins.
        for (Map<String, Object> g : server.records("goods_common")) if ("抹茶蛋糕".equals(g.get("goods_name"))) added = g;
        assertNotNull(added);
        // Store "2" is expected to be the store of the seller who signed in above.
        assertEquals("2", added.get("store_id"));
        assertEquals("66", added.get("goods_price"));
        // The max commission is stored as the entered string, "0.3".
        assertEquals("0.3", added.get("goods_max_commissions"));
        assertEquals(2, ((List<?>) added.get("goods_images")).size());
        Intent specs = shadowOf(a).getNextStartedActivity();
        assertEquals(CommoditySpecificationsAddActivity.class.getName(), specs.getComponent().getClassName());
        // The specifications screen gets the new record's common id, so its rows are saved under
        // the goods just added.
        assertEquals(added.get("goods_commonid"), specs.getStringExtra("commodity_common_id"));
    }

    @Test
    public void specsScreenSavesRowsAsSkus() {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000002");
        Intent start = new Intent().putExtra("commodity_common_id", "3");
        CommoditySpecificationsAddActivity a = Robolectric.buildActivity(CommoditySpecificationsAddActivity.class, start).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_commodity_specifications_add);
        // Goods common 3 starts with two specification rows, so the row added below is at index 2.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.tv_commodity_specifications_add).performClick();
        // Idling the main looper lets the adapter update from the add tap finish before the new
        // row is read.
        ShadowLooper.idleMainLooper();
        View row = child(rv, 2);
        ((EditText) row.findViewById(R.id.et_commodity_add_specifications_item_spec)).setText("10寸");
        ((EditText) row.findViewById(R.id.et_commodity_add_specifications_item_price)).setText("168");
        ((EditText) row.findViewById(R.id.et_commodity_add_specifications_item_stock)).setText("5");
        a.findViewById(R.id.tv_commodity_specifications_add_save).performClick();
        TestServer.waitUntil(a::isFinishing);
        List<Map<String, Object>> skus = new java.util.ArrayList<>();
        // Goods records are kept in record order, so the saved new row is expected as the third
        // one for this goods common.
        for (Map<String, Object> k : server.records("goods")) if ("3".equals(k.get("goods_commonid"))) skus.add(k);
        assertEquals(3, skus.size());
        assertEquals("10寸", skus.get(2).get("goods_spec"));
        assertEquals("168", skus.get(2).get("goods_price"));
        assertTrue(true);
    }
}
