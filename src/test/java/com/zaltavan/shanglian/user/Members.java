package com.zaltavan.shanglian.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.server.ShopServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Members made for one test over the server's own calls, so the seeded ones stay as they are. */
final class Members {
    private Members() {
    }

    /** An unused mobile number. */
    static String freeMobile() {
        // "139" plus eight zero-padded random digits, e.g. 42 gives 13900000042.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /** Registers a new member with password 123456 (as the seeded ones, for TestServer.loginAs) and returns its mobile. */
    static String register(ShopServer server) {
        String mobile = freeMobile();
        // Asks the server for a code so it can be read back from the server below.
        post(server, "ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        // Registration is two steps: the code gives a token, and the token sets the password.
        String token = post(server, "ApiLogin/user_register", "member_mobile", mobile, "verify", server.lastCode(mobile))
                .get("token").getAsString();
        post(server, "ApiLogin/user_register_two", "token", token, "password", "123456");
        return mobile;
    }

    /** The server's record of the member with this mobile, or null. */
    static Map<String, Object> record(ShopServer server, String mobile) {
        for (Map<String, Object> m : server.records("member")) {
            if (mobile.equals(m.get("member_mobile"))) return m;
        }
        return null;
    }

    private static JsonObject post(ShopServer server, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // Every call goes under index.php/Api/ on the server's base URL.
        Request request = new Request.Builder().url(server.baseUrl() + "index.php/Api/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any ret_code other than 1 fails the test, showing the whole reply.
            if (reply.get("ret_code").getAsInt() != 1) throw new AssertionError(reply);
            // A reply whose data is not an object yields an empty object, never null.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
