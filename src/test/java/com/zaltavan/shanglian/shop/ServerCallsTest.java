/*
 * These tests check the app's network layer against the test server. A request made through
 * APIRetrofit.getApiWithSign() is read back as the server's lastRequest for its route. signOf then
 * recomputes the sign the app should have sent over the fields that arrived. The other half checks
 * RxHelper.handleObservable: on success it hands the data to the callback, on an error code it
 * toasts the server's message, and on an expired token it clears the stored login.
 */
package com.zaltavan.shanglian.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderCount;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.MD5Utils;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** How every call reaches the server (APIRetrofit's signed requests) and how its answer is taken (RxHelper's ret_code). */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    /** The sign the app would make over what the server received, every text field but the sign itself. */
    private static String signOf(Map<String, String> received, String... skip) {
        // Keys and values go in as two parallel lists in the received map's iteration order.
        // "sign" and any file field named in skip are left out, because the sign covers only text
        // fields.
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> e : received.entrySet()) {
            if (e.getKey().equals("sign") || List.of(skip).contains(e.getKey())) continue;
            keys.add(e.getKey());
            values.add(e.getValue());
        }
        return MD5Utils.encrypt(keys, values);
    }

    @Test
    public void formRequestArrivesIntactWithoutEmptyFieldsAndSigned() {
        ShopServer server = TestServer.get();
        // The keyword mixes non-ASCII text, a space, '+', '=', '&' and '%', which form encoding
        // must escape, so exact equality shows it arrived unchanged.
        String keyword = "T恤 1+1=2 & 100%ab";
        // blockingFirst waits for the answer on this thread; the empty last argument must not be
        // sent at all, which is what the next checks test.
        APIRetrofit.getApiWithSign().search(keyword, 0, 1, "").blockingFirst();
        Map<String, String> got = server.lastRequest("ApiShop/goods_list");
        assertEquals(keyword, got.get("keyword"));
        assertFalse(got.containsKey("store_id"));
        assertEquals(signOf(got), got.get("sign"));
    }

    @Test
    public void multipartRequestGetsTheStoredTokenAndArrivesIntact() throws Exception {
        ShopServer server = TestServer.get();
        // loginAs stores a token; the multipart body below carries none, so the token the server
        // receives was added by the request layer.
        TestServer.loginAs("13800000002");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        String reason = "尺码不对\n颜色也不对";
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("refund_pic0", picture.getName(), RequestBody.create(MediaType.parse("image/*"), picture))
                .addFormDataPart("order_id", "9")
                .addFormDataPart("reason_info", reason)
                .build();
        APIRetrofit.getApiWithSign().orderBack(body).blockingFirst();
        Map<String, String> got = server.lastRequest("MemberIndex/add_refund_all_new");
        assertEquals(SPUtils.getString("token", ""), got.get("token"));
        assertEquals(reason, got.get("reason_info"));
        assertEquals("9", got.get("order_id"));
        // The picture field is recorded by a file name ending in .png, so it is skipped when
        // signOf rebuilds the sign.
        assertTrue(got.get("refund_pic0").endsWith(".png"));
        assertEquals(signOf(got, "refund_pic0"), got.get("sign"));
    }

    @Test
    public void successGivesTheDataAndCodeZeroShowsTheServersMessage() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        String token = SPUtils.getString("token", "");
        AtomicReference<OrderCount> count = new AtomicReference<>();
        // The callback stores the parsed count; the call completes asynchronously, hence the wait.
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().getEachOrderCount(token), count::set, "");
        TestServer.waitUntil(() -> count.get() != null);
        assertEquals(token, SPUtils.getString("token", ""));

        // Goods "999" makes the server answer an error whose message must be toasted, while the
        // stored token stays: an ordinary failure does not log out.
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().addShopCart(token, "999", "1"), r -> {
        }, "");
        TestServer.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(token, SPUtils.getString("token", ""));
    }

    @Test
    public void expiredTokenClearsTheStoredLogin() {
        TestServer.get();
        // A token the server does not know, together with login_flag true, makes the app look
        // logged in with an expired session.
        SPUtils.putString("token", "no-longer-valid");
        SPUtils.putBoolean("login_flag", true);
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().getEachOrderCount("no-longer-valid"), r -> {
        }, "");
        String expired = RuntimeEnvironment.getApplication().getString(R.string.toast_login_out_of_date);
        TestServer.waitUntil(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        // After the expiry toast, both the token and login_flag must be cleared.
        assertEquals("", SPUtils.getString("token", ""));
        assertFalse(SPUtils.getBoolean("login_flag", false));
    }
}
