/*
 * Represents one account on the test server. register signs up a random mobile through send_verify
 * and user_register, using the verify code the server recorded. It then sets the login and pay
 * passwords with the new token and makes that member the app's session. login only fetches a token
 * for an existing member. Every call goes through one static post, which builds a form, adds the
 * token when present, and fails the test on any ret_code other than 1 or on an I/O error.
 */
package com.zaltavan.shanglian.content;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A member of its own, registered over the server's own sign-up (pay password 123456), so that
 * what a test does to a wallet or a coupon list touches no seeded member.
 */
final class Member {
    /**
     * Shared by all members; the random suffix makes a clash with an existing mobile unlikely but
     * not impossible.
     */
    private static final Random RANDOM = new Random();
    final String mobile;
    final String token;
    /**
     * Set only by register; a member from login keeps it null.
     */
    String inviterMobile;

    private Member(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
    }

    static Member register(String inviterMobile) {
        ShopServer server = TestServer.get();
        // Always eleven digits: 139, then the random number zero-padded to eight, so 4821 gives
        // 13900004821.
        String mobile = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        post(server, null, "ApiLogin/send_verify", "member_mobile", mobile, "type", "2");
        // A null inviterMobile drops the inviter_code field, because post skips null values.
        JsonObject data = post(server, null, "ApiLogin/user_register", "member_mobile", mobile,
                "verify", server.lastCode(mobile), "inviter_code", inviterMobile).getAsJsonObject("data");
        Member member = new Member(mobile, data.get("token").getAsString());
        member.inviterMobile = inviterMobile;
        member.post("ApiLogin/user_register_two", "password", "123456");
        member.post("MemberIndex/change_user_info", "member_paypwd", "123456");
        // Every register ends by switching the app to the new member, so a test that needs another
        // session must call useInApp after its last register.
        member.useInApp();
        return member;
    }

    /** Makes the app's session this member's, as logging in does. */
    void useInApp() {
        SPUtils.putString("token", token);
        SPUtils.putBoolean("login_flag", true);
    }

    /** A seeded member's session, for what that member does on the server beside the app. */
    static Member login(String mobile) {
        // Logs in with 123456, the password register sets.
        JsonObject data = post(TestServer.get(), null, "ApiLogin/login", "member_mobile", mobile, "password", "123456")
                .getAsJsonObject("data");
        return new Member(mobile, data.get("token").getAsString());
    }

    JsonObject post(String path, String... fields) {
        return post(TestServer.get(), token, path, fields);
    }

    private static JsonObject post(ShopServer server, String token, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Anonymous calls such as send_verify and login pass a null token and send no token field.
        if (token != null) {
            form.add("token", token);
        }
        // fields alternate name and value; an odd count throws ArrayIndexOutOfBoundsException when
        // the last name has no value.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.add(fields[i], fields[i + 1]);
            }
        }
        Request request = new Request.Builder().url(server.baseUrl() + "index.php/Api/" + path).post(form.build()).build();
        // A new client is built for each call, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            // ret_code 1 means success; any other value becomes an AssertionError that carries the
            // path and the full reply.
            if (reply.get("ret_code").getAsInt() != 1) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
