/*
 * Drives the shop application screen from start to finish against the test server. A new mobile
 * number is registered through two direct API posts, and its token is stored in SPUtils with
 * login_flag set. ApplySetupShopActivity is then filled in field by field, and the licence image
 * comes back through a faked album pick. After the submit tap, the test waits for the screen to
 * finish and checks the success toast. It also checks the new store record, with its sc_id and
 * licence, and that the member record for that mobile carries the new store_id.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.ApplySetupShopActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplyShopTest {

    /**
     * Sets the text straight on the EditText with this id; unlike tap, it does not idle the main
     * looper afterwards.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, then runs the queued main-looper work, so any popup, dialog or started
     * activity the click posts exists before the next step looks for it.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newMemberAppliesAndGetsShop() throws Exception {
        ShopServer server = TestServer.get();
        // The same number links the registration to the member record checked at the end.
        String mobile = "13900000016";
        Shop.post("ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        // user_register needs the code the server issued for send_verify, read back through
        // lastCode, so the send_verify post must come first.
        String token = Shop.post("ApiLogin/user_register", "member_mobile", mobile, "verify", server.lastCode(mobile))
                .get("token").getAsString();
        // The token and login flag are stored before the activity is built, so the screen starts
        // as this logged-in member.
        SPUtils.putString("token", token);
        SPUtils.putBoolean("login_flag", true);

        ApplySetupShopActivity a = Robolectric.buildActivity(ApplySetupShopActivity.class).setup().get();
        EditText withdraw = a.findViewById(R.id.et_apply_setup_shop_withdraw);
        // The withdraw field is filled by the screen's own load, so waiting for it lets the later
        // steps run after that load has completed.
        TestServer.waitUntil(() -> withdraw.getText().length() > 0);
        type(a, R.id.et_apply_setup_shop_name, "阿强烧烤");
        // Each selector tap is followed by a Shop.pick with an index; these two category choices
        // lead to the sc_id "12" asserted at the end.
        tap(a, R.id.et_apply_setup_shop_clssify_1);
        Shop.pick(0);
        tap(a, R.id.et_apply_setup_shop_clssify_2);
        Shop.pick(1);
        tap(a, R.id.et_apply_setup_shop_address);
        Shop.pick(0);
        type(a, R.id.et_apply_setup_shop_detail_address, "科技园1号");
        type(a, R.id.et_apply_setup_shop_phone, "0755-1234567");
        type(a, R.id.et_apply_setup_shop_contact_name, "阿强");
        type(a, R.id.et_apply_setup_shop_email, "aqiang@example.com");
        // The picture popup is shared by all screens and keeps the screen that first built it until
        // that screen is destroyed, which earlier tests' screens never are.
        PopupUtils.dismissPopupWindow();
        // Tapping the licence image opens the picture popup, and its album entry is clicked inside
        // the latest popup window's content view.
        tap(a, R.id.iv_apply_setup_shop_licence);
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_album).performClick();
        // The album choice starts an activity for a result; its intent is kept so the result can
        // be delivered back to that same request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File licence = File.createTempFile("licence", ".png");
        // Writes a short PNG header, so the temporary file exists with some content for the media
        // path.
        Files.write(licence.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(licence.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // PictureSelector.putIntentResult wraps the one-item media list as result data, as if this
        // image had been picked in the album.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        type(a, R.id.et_apply_setup_shop_account_name, "阿强");
        type(a, R.id.et_apply_setup_shop_account, "6222020000000000");
        type(a, R.id.et_apply_setup_shop_bank, "工商银行");
        type(a, R.id.et_apply_setup_shop_tech, "5");
        tap(a, R.id.btn_apply_setup_shop);

        // The activity finishing is taken as the sign that the submit succeeded.
        TestServer.waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.toast_apply_setup_shop_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> shop = null;
        // The store is found by its name; if several records match, the last one wins.
        for (Map<String, Object> s : server.records("store")) if ("阿强烧烤".equals(s.get("store_name"))) shop = s;
        assertNotNull(shop);
        assertEquals("12", shop.get("sc_id"));
        assertNotNull(shop.get("licence"));
        // Each member with the registering mobile must hold the new store_id, which links that
        // member to the shop.
        for (Map<String, Object> m : server.records("member"))
            if (mobile.equals(m.get("member_mobile"))) assertEquals(shop.get("store_id"), m.get("store_id"));
    }
}
