package com.zaltavan.shanglian.shop;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.TestServer;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What other people do on the shop server (a shop owner, another buyer), over plain HTTP, to set up a test (after TestServer.get()). */
final class Other {
    private Other() {
    }

    static String token(String mobile) {
        // Every seeded member signs in with password 123456.
        return post("ApiLogin/login", "member_mobile", mobile, "password", "123456").get("token").getAsString();
    }

    /** Registers a new member over SMS code (password 123456), logs the app in as them and returns their token. */
    static String newBuyer(com.zaltavan.shanglian.server.ShopServer server, String mobile) {
        post("ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        // The SMS code is read from what the server recorded for this number.
        String token = post("ApiLogin/user_register", "member_mobile", mobile, "verify", server.lastCode(mobile))
                .get("token").getAsString();
        post("ApiLogin/user_register_two", "token", token, "password", "123456");
        TestServer.loginAs(mobile);
        // Returns the token the app stored at login, so the test posts with the same session the
        // screens use.
        return com.zaltavan.shanglian.utils.SPUtils.getString("token", "");
    }

    static String memberId(com.zaltavan.shanglian.server.ShopServer server, String mobile) {
        return String.valueOf(server.records("member").stream().filter(m -> mobile.equals(m.get("member_mobile")))
                .findFirst().get().get("member_id"));
    }

    /** Tops up a member's wallet as a paid recharge would. */
    static void topUp(com.zaltavan.shanglian.server.ShopServer server, String token, String amount) {
        post("Predeposit/recharge_add", "token", token, "pdr_amount", amount, "pay_type", "alipay");
        // The newest recharge record is taken as the one just posted.
        java.util.List<java.util.Map<String, Object>> all = server.records("recharge");
        server.markPaid("recharge", String.valueOf(all.get(all.size() - 1).get("id")));
    }

    /** Posts a form to a route and returns its data; fails unless the server answers success. */
    static JsonObject post(String route, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // The arguments are key/value pairs; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The route is appended directly, so the shanglian.server property must end with a slash.
        Request request = new Request.Builder().url(System.getProperty("shanglian.server") + "index.php/Api/" + route)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject env = new Gson().fromJson(response.body().string(), JsonObject.class);
            // ret_code 1 is success; any other code fails the test with the server's msg.
            if (env.get("ret_code").getAsInt() != 1) throw new AssertionError(route + ": " + env.get("msg"));
            // Data that is not an object becomes an empty object, so callers get null from get.
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
