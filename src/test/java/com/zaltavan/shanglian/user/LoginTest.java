/*
 * These tests drive LoginActivity, and RegisterActivity for an unbound social account, against the
 * test server. Screens.fill, check and click operate the forms. UMShareAPI.setTestIdentity sets
 * the identity the WeChat or QQ login returns. Outcomes are checked through the screen finishing,
 * SPUtils' login_flag and token, and the server's token and member rows. Social buttons appear
 * only when the server's "setup" rows turn them on. The @After step clears both identities, and
 * when a chat token was stored it waits for the chat's group sync so that work ends inside the
 * test.
 */
package com.zaltavan.shanglian.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zaltavan.shanglian.user.Screens.check;
import static com.zaltavan.shanglian.user.Screens.click;
import static com.zaltavan.shanglian.user.Screens.fill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.activity.user.RegisterActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** Logging in: phone and password, phone and SMS code, WeChat through Umeng (bound or bound while registering). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void forgetIdentity() {
        // Clearing both identities keeps a later test from logging in with this test's WeChat or
        // QQ account.
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, null);
        // a login connects the chat, whose first sync runs on its own thread: let it end within this test
        if (!SPUtils.getString("im_token", "").isEmpty()) {
            // Without this wait, the sync thread started by this login could still be running when
            // the next test begins.
            TestServer.waitUntil(() -> groupsSynced(SealUserInfoManager.getInstance()));
        }
    }

    /**
     * The password field doubles as the SMS code field in code mode, which is how
     * codeLoginUsesTheSmsCode passes a code here.
     */
    private static LoginActivity submit(LoginActivity login, String mobile, String secret) {
        fill(login, R.id.et_login_phone_number, mobile);
        fill(login, R.id.et_login_password, secret);
        check(login, R.id.cb_already_read);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void passwordLoginOpensSession() {
        ShopServer server = TestServer.get();
        LoginActivity login = submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "123456");
        TestServer.waitUntil(login::isFinishing);
        assertTrue(SPUtils.getBoolean("login_flag", false));
        String token = SPUtils.getString("token", "");
        // The new token must be stored on the server for member 1, the member these tests log in
        // with 13800000001.
        assertTrue(server.records("token").stream().anyMatch(t -> token.equals(t.get("token")) && "1".equals(t.get("member_id"))));
    }

    @Test
    public void wrongPasswordOrUncheckedAgreementKeepsScreen() {
        TestServer.get();
        LoginActivity login = submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001", "654321");
        TestServer.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) login.findViewById(R.id.cb_already_read)).setChecked(false);
        fill(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean("login_flag", false));
    }

    @Test
    public void codeLoginUsesTheSmsCode() {
        ShopServer server = TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_code_login);
        fill(login, R.id.et_login_phone_number, "13800000002");
        click(login, R.id.tv_login_get_code);
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the get-code button stays disabled.
        assertFalse(login.findViewById(R.id.tv_login_get_code).isEnabled());
        String code = server.lastCode("13800000002");

        // The wrong code is chosen so it can never equal the real one: "111111" if the real code
        // is "000000", otherwise "000000".
        submit(login, "13800000002", code.equals("000000") ? "111111" : "000000");
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        submit(login, "13800000002", code);
        TestServer.waitUntil(login::isFinishing);
        assertTrue(SPUtils.getBoolean("login_flag", false));
    }

    /** With the server's "imLogin" setting (the seed's), login connects the chat before the screen ends. */
    @Test
    public void imLoginModeConnectsChatBeforeFinishing() {
        TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.et_login_phone_number, "13800000001");
        fill(login, R.id.et_login_password, "123456");
        check(login, R.id.cb_already_read);
        // performClick is used instead of click because click idles the whole main looper, which
        // would run past the moment the screen finishes.
        login.findViewById(R.id.btn_login).performClick();
        // one task at a time, to see the state the moment the screen finishes
        long end = System.currentTimeMillis() + 10000;
        // Runs main-thread tasks one at a time and stops as soon as the screen is finishing, or
        // after ten seconds.
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // a finishing screen is stopped, which ends its requests: the chat must be connected by then
        assertFalse(SPUtils.getString("im_token", "").isEmpty());
        // The stored chat user id must be member 1's.
        assertEquals("1", SPUtils.getString("im_user_id", ""));
        assertTrue(SPUtils.getBoolean("login_flag", false));
    }

    /**
     * Reads the private int syncState and the static flag STATE_GROUPS_SYNCED through reflection,
     * passing null for the static one, and reports whether the flag's bit is set; if a field is
     * missing, the test fails with an AssertionError.
     */
    private static boolean groupsSynced(SealUserInfoManager manager) {
        try {
            Field state = SealUserInfoManager.class.getDeclaredField("syncState");
            Field groups = SealUserInfoManager.class.getDeclaredField("STATE_GROUPS_SYNCED");
            state.setAccessible(true);
            groups.setAccessible(true);
            return (state.getInt(manager) & groups.getInt(null)) != 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void weChatLoginOfBoundAccountSendsPosition() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        // Writing the unionid into openid_2 on the member row binds this WeChat identity to the
        // account before the login.
        Members.record(server, mobile).put("openid_2", "union-" + mobile);
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, Map.of("unionid", "union-" + mobile, "openid", "open-" + mobile,
                "name", "微信用户", "gender", "女", "iconurl", "http://img.example/a.png"));
        LoginActivity login = weChatShown(server);
        click(login, R.id.iv_login_wx);
        TestServer.waitUntil(login::isFinishing);
        assertTrue(SPUtils.getBoolean("login_flag", false));
        Map<String, Object> member = Members.record(server, mobile);
        // After the login, the member's stored lat and lng must hold these exact values.
        assertEquals("22.56373", member.get("lat"));
        assertEquals("114.056435", member.get("lng"));
    }

    /** Turns WeChat login on in the server's settings and opens the login screen once it shows the WeChat button. */
    private static LoginActivity weChatShown(ShopServer server) {
        // The WeChat switch is set in place on the server's own setup row, so the login screen
        // reads it when it loads.
        server.records("setup").stream().filter(s -> "umengWeiXin3703".equals(s.get("id"))).findFirst().get().put("WeChanLogin", "YES");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button shows only once the screen has loaded the server's settings, so the test
        // waits for it.
        TestServer.waitUntil(() -> login.findViewById(R.id.iv_login_wx).getVisibility() == View.VISIBLE);
        return login;
    }

    /** The QQ button shows only when the server turns QQ login on; QQ signs in with its openid. */
    @Test
    public void qqLoginWhenServerAllowsIt() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        // QQ binds through openid_1 with the openid, where WeChat uses openid_2 with the unionid.
        Members.record(server, mobile).put("openid_1", "qq-" + mobile);
        Map<String, Object> setting = server.records("setup").stream()
                .filter(s -> "umengQQZone3703".equals(s.get("id"))).findFirst().get();
        setting.put("QqLogin", "YES");
        try {
            UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, Map.of("openid", "qq-" + mobile, "name", "QQ用户", "gender", "男",
                    "iconurl", "http://img.example/q.png"));
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TestServer.waitUntil(() -> login.findViewById(R.id.iv_login_qq).getVisibility() == View.VISIBLE);
            // Only QQ is turned on here, so the WeChat button must stay hidden.
            assertEquals(View.GONE, login.findViewById(R.id.iv_login_wx).getVisibility());
            click(login, R.id.iv_login_qq);
            TestServer.waitUntil(login::isFinishing);
            String token = SPUtils.getString("token", "");
            // The new token's member_id must be the bound member's.
            assertEquals(Members.record(server, mobile).get("member_id"), server.records("token").stream()
                    .filter(t -> token.equals(t.get("token"))).findFirst().get().get("member_id"));
        } finally {
            // The finally block sets the switch back to NO even when an assertion fails.
            setting.put("QqLogin", "NO");
        }
    }

    /** An unbound WeChat account goes to registration, which binds it to a new phone number. */
    @Test
    public void weChatLoginOfNewAccountBindsWhileRegistering() {
        ShopServer server = TestServer.get();
        // Members.freeMobile gives a number with no member, so the WeChat identity has no bound
        // account.
        String mobile = Members.freeMobile();
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, Map.of("unionid", "union-" + mobile, "openid", "open-" + mobile,
                "name", "微信用户", "gender", "女", "iconurl", "http://img.example/a.png"));
        LoginActivity login = weChatShown(server);
        click(login, R.id.iv_login_wx);
        // Registration is started for a result; peek lets the test wait without taking the intent,
        // which is taken on the next line.
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        TestServer.waitUntil(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));

        // RegisterActivity is built from the very intent login started, so it receives the social
        // account's extras.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        fill(register, R.id.et_register_phone_number, mobile);
        click(register, R.id.tv_register_get_code);
        // The get-code tap returns before the server issues the code, so the test waits until
        // lastCode has one.
        TestServer.waitUntil(() -> server.lastCode(mobile) != null);
        fill(register, R.id.et_register_code, server.lastCode(mobile));
        check(register, R.id.cb_already_read);
        click(register, R.id.btn_register_next_step);
        TestServer.waitUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Map<String, Object> member = Members.record(server, mobile);
        assertEquals("union-" + mobile, member.get("openid_2"));
        assertEquals("微信用户", member.get("member_truename"));
        // The identity's gender "女" must be stored as member_sex "2", and its name as
        // member_truename.
        assertEquals("2", member.get("member_sex"));

        // Delivering RESULT_OK back to the login screen is what lets it finish with a stored
        // login.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        TestServer.waitUntil(login::isFinishing);
        assertTrue(SPUtils.getBoolean("login_flag", false));
    }
}
