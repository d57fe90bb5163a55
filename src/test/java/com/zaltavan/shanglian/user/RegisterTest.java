/*
 * Tests the two registration screens against the shop test server. requestCode types a mobile and
 * taps for a code, then waits for the sent toast and types the code the server recorded for that
 * number. The first test walks from RegisterActivity to RegisterNextActivity and checks the record
 * made. The second checks that server refusals appear as toasts and create no member. The third
 * checks the password rules that refuse input on the device before any request.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.check;
import static com.zaltavan.shanglian.user.Screens.click;
import static com.zaltavan.shanglian.user.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.user.RegisterActivity;
import com.zaltavan.shanglian.activity.user.RegisterNextActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Registering with phone, SMS code and inviter, then setting a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static void requestCode(ShopServer server, RegisterActivity register, String mobile) {
        fill(register, R.id.et_register_phone_number, mobile);
        click(register, R.id.tv_register_get_code);
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the code back from the server lets the test type the real code without an SMS;
        // each call sends a new one.
        fill(register, R.id.et_register_code, server.lastCode(mobile));
    }

    @Test
    public void registerWithInviterThenSetPassword() {
        ShopServer server = TestServer.get();
        String mobile = Members.freeMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(server, register, mobile);
        fill(register, R.id.et_register_recommend_phone, "13800000001");
        check(register, R.id.cb_already_read);
        click(register, R.id.btn_register_next_step);
        TestServer.waitUntil(register::isFinishing);
        // The register screen finishes and starts the password screen; that intent is then used to
        // build RegisterNextActivity, so its extras carry over.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", Members.record(server, mobile).get("inviter_id"));

        RegisterNextActivity password = Robolectric.buildActivity(RegisterNextActivity.class, next).setup().get();
        fill(password, R.id.et_register_next_password, "abc12345");
        fill(password, R.id.et_register_next_password_confirm, "abc12345");
        click(password, R.id.btn_register_next_confirm);
        TestServer.waitUntil(password::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", Members.record(server, mobile).get("member_passwd"));
    }

    @Test
    public void serverRefusalsShowItsMessage() {
        ShopServer server = TestServer.get();
        String mobile = Members.freeMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        check(register, R.id.cb_already_read);
        requestCode(server, register, mobile);
        // An inviter number that matches no member is refused with 推荐人不存在.
        fill(register, R.id.et_register_recommend_phone, "13911112222");
        click(register, R.id.btn_register_next_step);
        TestServer.waitUntil(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));

        requestCode(server, register, mobile);
        String code = server.lastCode(mobile);
        // Same choice of a surely wrong code as elsewhere: 111111 if the sent code is 000000,
        // otherwise 000000.
        fill(register, R.id.et_register_code, code.equals("000000") ? "111111" : "000000");
        // The inviter is cleared so that the code is the only reason to refuse.
        fill(register, R.id.et_register_recommend_phone, "");
        click(register, R.id.btn_register_next_step);
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not create a member.
        assertNull(Members.record(server, mobile));

        // A code is requested for a number expected to be taken already, so the next step is
        // refused as already registered.
        requestCode(server, register, "13800000002");
        click(register, R.id.btn_register_next_step);
        TestServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    /** The password must have 8 or more letters and digits, both kinds, typed twice alike. */
    @Test
    public void passwordRulesStopBeforeTheServer() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        Map<String, Object> member = Members.record(server, mobile);
        member.put("member_passwd", "");
        // The member's token is saved under token before the screen is built, without an intent.
        SPUtils.putString("token", tokenOf(server, member));
        RegisterNextActivity password = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        // Each row is password, confirmation, expected toast: seven characters gives the length
        // message, digits only and letters only give the format message, an empty confirmation
        // asks for it again, and a different one gives the mismatch message.
        String[][] cases = {{"abc1234", "abc1234", "密码长度为6-20位"}, {"12345678", "12345678", "密码格式不正确"},
                {"abcdefgh", "abcdefgh", "密码格式不正确"}, {"abc12345", "", "请再次输入密码"},
                {"abc12345", "abc12346", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            fill(password, R.id.et_register_next_password, c[0]);
            fill(password, R.id.et_register_next_password_confirm, c[1]);
            click(password, R.id.btn_register_next_confirm);
            // Read with no wait, so every case must be refused on the device.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(password.isFinishing());
        assertEquals("", member.get("member_passwd"));
        // The right-hand text in the title bar closes the screen with no password set.
        click(password, R.id.tv_right_text);// skip
        assertTrue(password.isFinishing());
    }

    private static String tokenOf(ShopServer server, Map<String, Object> member) {
        // Finds the token whose member_id equals the member's. get throws NoSuchElementException
        // when the server holds none.
        return server.records("token").stream().filter(t -> member.get("member_id").equals(t.get("member_id")))
                .map(t -> (String) t.get("token")).findFirst().get();
    }
}
