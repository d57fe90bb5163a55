package com.zaltavan.shanglian.connection;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.user.AccountInfoActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A member acting on the stand-in server over its own HTTP routes, as their phone would. */
final class Peer {
    /**
     * Starts at a run-dependent value below 1,000,000 so runs against the same server state rarely
     * reuse mobiles; the atomic counter keeps concurrent calls from getting the same number.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000000));

    final String mobile;
    final String id;
    final String name;
    final String token;

    private Peer(String mobile, String id, String name, String token) {
        this.mobile = mobile;
        this.id = id;
        this.name = name;
        this.token = token;
    }

    /** A newly registered member (named 用户 + the mobile's last four digits), so tests don't share friendships. */
    static Peer fresh(ShopServer server) {
        // The modulo keeps the counter to eight digits, so the mobile is always 11 characters,
        // e.g. 42 gives "13900000042".
        String mobile = String.format("139%08d", NEXT.getAndIncrement() % 100000000);
        // A verify code must be requested first; the server keeps it and lastCode reads it back
        // for the registration.
        call("ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        JsonObject data = call("ApiLogin/user_register", "member_mobile", mobile, "verify", server.lastCode(mobile))
                .getAsJsonObject("data");
        // substring(7) of the 11-character mobile is its last four digits, e.g. "13900000042"
        // gives "用户0042".
        Peer p = new Peer(mobile, data.get("user_id").getAsString(), "用户" + mobile.substring(7), data.get("token").getAsString());
        // Sets the password that signIn types, so a fresh member can log in on the login screen.
        p.post("ApiLogin/user_register_two", "password", "123456");
        return p;
    }

    /** Logs the app in as this member on the login screen, as a user does (which connects the chat). */
    Peer signIn() {
        signIn(mobile);
        return this;
    }

    /** Logs the app in on the login screen as the member with this mobile (password 123456). */
    static void signIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_already_read)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after a successful login, so this waits for the whole
        // round trip.
        TestServer.waitUntil(login::isFinishing);
    }

    /** Logs out on the profile screen, as a user does before another signs in on the same phone. */
    void signOut() {
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        info.findViewById(R.id.tv_account_info_logout).performClick();
        // The dialog is added asynchronously; looking it up before it exists would cast null and
        // fail.
        TestServer.waitUntil(() -> info.getSupportFragmentManager().findFragmentByTag("LogoutDialog") != null);
        ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("LogoutDialog")).getDialog()
                .findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
        // Logout counts as done only once the stored login flag is cleared.
        TestServer.waitUntil(() -> !SPUtils.getBoolean("login_flag", false));
    }

    /** Posts to a route as this member; returns the reply's data, failing on an error reply. */
    JsonElement post(String route, String... kv) {
        // The token pair goes first, then the caller's pairs unchanged; kv must hold key, value
        // pairs.
        String[] all = new String[kv.length + 2];
        all[0] = "token";
        all[1] = token;
        System.arraycopy(kv, 0, all, 2, kv.length);
        JsonObject reply = call(route, all);
        // Only ret_code 1 counts as success; any other reply fails the test with the route and the
        // whole reply.
        if (reply.get("ret_code").getAsInt() != 1) {
            throw new AssertionError(route + ": " + reply);
        }
        return reply.get("data");
    }

    /** This member applies, the other accepts. */
    void befriend(Peer other) {
        post("Circle/friend_apply", "friend_id", other.id, "addMessage", "hi");
        other.post("Circle/pass_friend_apply", "member_id", id);
    }

    /**
     * Posts a chat message from this member to the other with group_id 0 and msg_type 1, failing
     * unless the server accepts it.
     */
    void say(Peer to, String text) {
        post("Circle/chat_send", "friend_id", to.id, "group_id", "0", "content", text, "msg_type", "1");
    }

    /**
     * kv alternates key and value; an odd length throws on the last key. The base URL comes from
     * the shanglian.server property and must end with a slash. The reply is not checked here, and
     * I/O errors fail the test.
     */
    private static JsonObject call(String route, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("shanglian.server") + "index.php/Api/" + route)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
