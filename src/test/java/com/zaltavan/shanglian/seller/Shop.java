package com.zaltavan.shanglian.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Seller tests' help: buyers' requests straight to the stand-in, and laying out and picking in the app's views. */
final class Shop {
    /**
     * Static helpers only; no instances.
     */
    private Shop() {
    }

    /** Posts a form to the stand-in and answers its data; fails unless it succeeds. */
    static JsonObject post(String path, String... kv) {
        // Arguments go key, value, key, value. An odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // baseUrl() must end with a slash for the path to join.
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + "index.php/Api/" + path).post(form.build()).build();
        // A synchronous call on the test thread, not the main looper. try-with-resources closes
        // the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject env = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any ret_code other than 1 fails the test with the server's msg. A reply without
            // ret_code throws NullPointerException.
            if (env.get("ret_code").getAsInt() != 1) throw new AssertionError(path + ": " + env.get("msg"));
            // Non-object data, such as an array or null, becomes an empty object. A caller's
            // get(...) on it then returns null.
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String token(String mobile) {
        // All members in these tests share this password.
        return post("ApiLogin/login", "member_mobile", mobile, "password", "123456").get("token").getAsString();
    }

    /** Member 13800000001 orders one of a SKU (goods_id) by Alipay: the order stays unpaid. Answers its order_id. */
    static String order(String goodsId) {
        // Adds a new address on every call; the order uses that one.
        String token = token("13800000001");
        String address = post("MemberAddress/address_add", "token", token, "true_name", "老王", "mob_phone", "13800000001",
                "province", "上海市", "city", "上海市", "area", "黄浦区", "address", "南京东路1号").get("address_id").getAsString();
        // cart_id is goods id and quantity joined by '|'. ifcart "0" orders directly rather than
        // from a cart.
        return post("ApiShop/order_pay", "token", token, "cart_id", goodsId + "|1", "ifcart", "0", "address_id", address,
                "pay_type", "alipay").get("order_id").getAsString();
    }

    /** Registers a new member who opens a shop of that name; logs the app in as them and answers their token. */
    static String newSeller(String mobile, String shopName) {
        // The code must be sent before registering, because lastCode reads the one the server just
        // issued.
        post("ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        String token = post("ApiLogin/user_register", "member_mobile", mobile, "verify", TestServer.get().lastCode(mobile))
                .get("token").getAsString();
        post("Store/join", "token", token, "store_name", shopName, "company_phone", "021-5555555", "sc_id", "11");
        // Both the saved token and the login flag are set, so screens built afterwards act as the
        // new seller.
        SPUtils.putString("token", token);
        SPUtils.putBoolean("login_flag", true);
        return token;
    }

    /** Lays a view tree out on a phone-sized screen, so that list rows exist. */
    static <T extends View> T laidOut(T view) {
        // Width is exactly 1080, and height is at most 1920 for measuring.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The laid-out height is never below 1920, so even a short view gets a full screen for its
        // rows.
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
        return view;
    }

    /** Picks the item at index on the picker dialog showing now and taps OK. */
    static void pick(int index) {
        // Throws NullPointerException if no alert dialog has been shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Uses the first NumberPicker found depth-first in the dialog.
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the OK handler run before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search; answers the first NumberPicker met, or null if there is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker n = wheel(((ViewGroup) v).getChildAt(i));
                if (n != null) return n;
            }
        }
        return null;
    }
}
