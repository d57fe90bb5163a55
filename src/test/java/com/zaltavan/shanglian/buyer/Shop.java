/*
 * Holds the helpers shared by the buyer tests. post() sends a form to the TestServer's API with
 * OkHttp and fails the test unless ret_code is 1. token, order and the state helpers build on it
 * to log in, place an order and move it through payment, shipping and receipt. record and memberId
 * read the server's stored records directly, and text, texts, dialog, popup, settle and toast find
 * and drive views under Robolectric. The order helpers chain: receivedOrder runs shippedOrder,
 * which runs paidOrder, so each step acts on the order the previous step made.
 */
package com.zaltavan.shanglian.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.server.ShopServer;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test setup over the stand-in's own endpoints: orders of buyer 13800000003 for goods 1 of the
 * shop of 13800000001, moved on as the seller and buyer would; and view look-ups for the screens.
 */
final class Shop {
    static final String BUYER = "13800000003";
    static final String SELLER = "13800000001";

    private Shop() {
    }

    static JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv alternates keys and values: ("token", "t", "order_id", "5") adds token=t and
        // order_id=5. An odd length throws at the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + "index.php/Api/" + path)
                .post(form.build()).build();
        // The try block closes the response after its body is read. A new OkHttpClient is built
        // for every call.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject env = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any ret_code other than 1 becomes an AssertionError holding the path and the whole
            // reply. A caller that expects a refusal must catch it, as CollectionTest's favour
            // does.
            if (env.get("ret_code").getAsInt() != 1) throw new AssertionError(path + ": " + env);
            return env;
        } catch (IOException e) {
            // A transport failure is also turned into AssertionError, so callers handle no checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    static String token(String mobile) {
        // Every mobile passed in is logged in with the same password, so it works only for members
        // that have it.
        return post("ApiLogin/login", "member_mobile", mobile, "password", "123456")
                .getAsJsonObject("data").get("token").getAsString();
    }

    static String memberId(String mobile) {
        // findFirst().get() throws NoSuchElementException when no member has this mobile.
        return String.valueOf(TestServer.get().records("member").stream()
                .filter(m -> mobile.equals(m.get("member_mobile"))).findFirst().get().get("member_id"));
    }

    /** A new unpaid order (chosen for Alipay) of the buyer; returns its id. */
    static String unpaidOrder() {
        return order("alipay");
    }

    static String order(String payType) {
        return order(BUYER, payType);
    }

    static String order(String buyer, String payType) {
        String token = token(buyer);
        // Each order first gets a fresh address, and its returned id is what the order is placed
        // with.
        String address = post("MemberAddress/address_add", "token", token, "province", "上海市", "city", "上海市",
                "area", "黄浦区", "true_name", "张姐", "mob_phone", "13800000003", "address", "南京东路8号", "is_default", "0")
                .getAsJsonObject("data").get("address_id").getAsString();
        post("ApiShop/order_pay", "token", token, "address_id", address, "cart_id", "1|1", "ifcart", "0",
                "pay_type", payType);
        // The order_pay reply is not read for the id. Instead the order records are scanned from
        // the end for this member's latest order.
        List<Map<String, Object>> orders = TestServer.get().records("order");
        String me = memberId(buyer);
        // The loop has no lower bound: if the member has no order, the index reaches -1 and get
        // throws IndexOutOfBoundsException.
        for (int i = orders.size() - 1; ; i--) {
            if (me.equals(String.valueOf(orders.get(i).get("member_id")))) return String.valueOf(orders.get(i).get("order_id"));
        }
    }

    static String paidOrder() {
        return order("predeposit");
    }

    static String shippedOrder() {
        String id = paidOrder();
        // The seller ships with shipping_code "SF" plus the order id, so order 12 gets SF12, which
        // the detail and shipment tests expect.
        post("Store/deliver_send", "token", token(SELLER), "order_id", id, "shipping_code", "SF" + id,
                "shipping_express_id", "1", "deliver_explain", "");
        return id;
    }

    static String receivedOrder() {
        String id = shippedOrder();
        // The buyer confirms receipt with state_type order_receive, the state that the review
        // tests need.
        post("MemberIndex/change_state", "token", token(BUYER), "state_type", "order_receive", "order_id", id);
        return id;
    }

    static Map<String, Object> record(String kind, String idKey, String id) {
        ShopServer server = TestServer.get();
        // Ids are compared as strings, and null is returned when nothing matches. AddressTest
        // relies on that null to prove a deletion.
        return server.records(kind).stream().filter(r -> id.equals(String.valueOf(r.get(idKey)))).findFirst().orElse(null);
    }

    static Object orderState(String id) {
        // Throws NullPointerException when no order has this id, since record returns null.
        return record("order", "order_id", id).get("order_state");
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView text(View root, String text) {
        // Depth-first with the parent checked before its children. isShown also checks ancestors,
        // so nothing inside a hidden group matches, and contentEquals compares the characters of
        // styled text too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Every shown view under root with exactly this text, in layout order. */
    static java.util.List<TextView> texts(View root, String text) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        collect(root, text, out);
        return out;
    }

    /**
     * Walks in the same order as text(), so texts(...).get(0) is the same view that text() would
     * return.
     */
    private static void collect(View root, String text, java.util.List<TextView> out) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, out);
        }
    }

    /** Taps a button of the shown confirm dialog (ShopDecorationDeleteDialogFragment) with this tag. */
    static void dialog(androidx.fragment.app.FragmentActivity activity, String tag, boolean confirm) {
        // Idles first so the dialog fragment's pending commit has run. Before that,
        // findFragmentByTag would return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Every dialog driven here uses the same confirm and cancel ids, picked by the confirm
        // flag.
        d.getDialog().findViewById(confirm ? com.zaltavan.shanglian.R.id.tv_nearby_add_friend_dialog_confirm
                : com.zaltavan.shanglian.R.id.tv_nearby_add_friend_dialog_cancel).performClick();
        // Idles again so that work posted by the click, such as dismissing or the reply handling,
        // runs before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper for a while, for replies nothing on screen waits for. */
    static void settle() {
        // 20 rounds of idling and a 25 ms sleep, about 500 ms in all, let replies from other
        // threads post to the main looper and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        // Gives the latest toast of the whole test, or null when none has been shown, so an older
        // toast can still match.
        return ShadowToast.getTextOfLatestToast();
    }
}
