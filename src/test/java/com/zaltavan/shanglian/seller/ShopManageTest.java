/*
 * Exercises the shop manage screen's settings and QR code entries against the test server. manage
 * finds a store's id by its name in the server records and opens the manage screen with it; edit
 * opens a setting row's dialog fragment by tag, types into its field and confirms. The tests read
 * the store records back to check that a rename lands on the seller's own store, that a price set
 * first survives a later rename, that a camera photo becomes the store label and that the QR image
 * encodes the store's view URL.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopBinaryCodeActivity;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopSettingActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopManageTest {

    /**
     * With several stores of one name the last found wins, and an unknown name passes a null
     * shop_id.
     */
    private static ShopManageActivity manage(String shopName) {
        String id = null;
        for (Map<String, Object> s : TestServer.get().records("store")) if (shopName.equals(s.get("store_name"))) id = (String) s.get("store_id");
        Intent intent = new Intent().putExtra("shop_id", id).putExtra("shop_title", shopName);
        return Robolectric.buildActivity(ShopManageActivity.class, intent).setup().get();
    }

    @Test
    public void sellerRenamesShopInSettings() {
        ShopServer server = TestServer.get();
        Shop.newSeller("13900000027", "小周花店");
        ShopManageActivity m = manage("小周花店");
        m.findViewById(R.id.ll_shop_manage_setting).performClick();
        ShadowLooper.idleMainLooper();
        // Settings is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent intent = shadowOf(m).getNextStartedActivityForResult().intent;
        ShopSettingActivity s = Robolectric.buildActivity(ShopSettingActivity.class, intent).setup().get();
        TextView name = s.findViewById(R.id.tv_shop_setting_name);
        // Editing starts only after the current name is shown, so the dialog acts on loaded
        // settings.
        TestServer.waitUntil(() -> "小周花店".equals(name.getText().toString()));
        edit(s, R.id.rl_shop_setting_name, "ShopNameModifyDialog", "周记鲜花");
        TestServer.waitUntil(() -> "周记鲜花".equals(name.getText().toString()));
        String stored = null;
        // The store is found through its member_id and that member's mobile, so the check reads
        // the store owned by this seller rather than any store named alike.
        for (Map<String, Object> st : server.records("store")) if ("13900000027".equals(memberMobile(server, st))) stored = (String) st.get("store_name");
        assertEquals("周记鲜花", stored);

        // a shop photo from the camera, whose app answers with an empty intent
        s.findViewById(R.id.rl_shop_setting_photo).performClick();
        Intent camera = TestServer.takePhoto(s);
        // The label is matched by the last path segment of the file URI handed to the camera, i.e.
        // the photo's file name.
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        TestServer.waitUntil(() -> server.records("store").stream().anyMatch(st -> String.valueOf(st.get("store_label")).endsWith(photo)));
    }

    /**
     * The tag must match the one the row's click uses, or findFragmentByTag gives null and the
     * cast dialog fails; idling first lets the fragment transaction commit.
     */
    private static void edit(ShopSettingActivity s, int row, String dialogTag, String text) {
        s.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(dialogTag);
        ((EditText) dialog.getDialog().findViewById(R.id.et_add_commodity_classify_dialog_content)).setText(text);
        dialog.getDialog().findViewById(R.id.tv_add_commodity_classify_dialog_confirm).performClick();
    }

    @Test
    public void changedPriceSurvivesLaterRename() {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000001");
        ShopSettingActivity s = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        TextView name = s.findViewById(R.id.tv_shop_setting_name);
        TextView price = s.findViewById(R.id.tv_shop_setting_price);
        TestServer.waitUntil(() -> "老王火锅".equals(name.getText().toString()));
        // Price and name are saved one after the other, so a rename that resent the price as first
        // loaded would fail the check on 99.
        edit(s, R.id.rl_shop_setting_price, "ShopPriceModifyDialog", "99");
        TestServer.waitUntil(() -> "99".equals(price.getText().toString()));
        edit(s, R.id.rl_shop_setting_name, "ShopNameModifyDialog", "王记火锅");
        TestServer.waitUntil(() -> "王记火锅".equals(name.getText().toString()));
        // Reads the first store record, taken here as the store of the logged-in seller.
        assertEquals("99", server.records("store").get(0).get("store_price"));
    }

    private static String memberMobile(ShopServer server, Map<String, Object> store) {
        // Returns null when no member matches; a member record without member_id would throw on
        // equals.
        for (Map<String, Object> m : server.records("member"))
            if (m.get("member_id").equals(store.get("member_id"))) return (String) m.get("member_mobile");
        return null;
    }

    /**
     * Native graphics renders real bitmap pixels, which reading the text back from the QR image
     * view needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsShopQrCode() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        ShopManageActivity m = manage("老王火锅");
        m.findViewById(R.id.ll_shop_manage_binary_code).performClick();
        ShadowLooper.idleMainLooper();
        ShopBinaryCodeActivity q = Robolectric.buildActivity(ShopBinaryCodeActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        TextView name = q.findViewById(R.id.tv_shop_binary_code_top_goods);
        TestServer.waitUntil(() -> "老王火锅".equals(name.getText().toString()));
        ImageView code = q.findViewById(R.id.iv_shop_binary_code_img);
        // The code must carry the server's base URL followed by the store_view path for store 1.
        TestServer.waitUntil(() -> (TestServer.get().baseUrl() + "index.php/Api/ApiShop/store_view/store_id/1").equals(TestServer.qrText(code)));
    }
}
