/*
 * These tests drive FindBackPasswordActivity against the test server for a member made by
 * Members.register, whose password the last check shows is "123456". Screens.fill enters the
 * fields and click taps the buttons. A successful reset finishes the screen and changes the stored
 * member_passwd, which is compared as plain text. A refused input leaves both the screen and the
 * password as they were.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.click;
import static com.zaltavan.shanglian.user.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.user.FindBackPasswordActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordTest {

    /**
     * Fills phone, code, password and confirmation, then taps commit; it can be called repeatedly
     * on one screen.
     */
    private static FindBackPasswordActivity fillIn(FindBackPasswordActivity screen, String mobile, String code, String password, String confirm) {
        fill(screen, R.id.et_find_back_password_phone_number, mobile);
        fill(screen, R.id.et_find_back_password_code, code);
        fill(screen, R.id.et_find_back_password_password, password);
        fill(screen, R.id.et_find_back_password_confirm, confirm);
        click(screen, R.id.btn_find_back_password_commit);
        return screen;
    }

    @Test
    public void resetWithSmsCode() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
        fill(screen, R.id.et_find_back_password_phone_number, mobile);
        click(screen, R.id.tv_find_back_password_get_code);
        // Waiting for the sent toast ensures server.lastCode returns the code just issued.
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        fillIn(screen, mobile, server.lastCode(mobile), "xyz98765", "xyz98765");
        TestServer.waitUntil(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server must store the new password exactly as typed.
        assertEquals("xyz98765", Members.record(server, mobile).get("member_passwd"));
    }

    @Test
    public void wrongCodeUnknownPhoneAndMismatchAreRefused() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
        // No code was requested in this test, so "000000" is expected to be refused by the server.
        fillIn(screen, mobile, "000000", "xyz98765", "xyz98765");
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered phone gets its own message even though the code is equally wrong.
        fillIn(screen, Members.freeMobile(), "000000", "xyz98765", "xyz98765");
        TestServer.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        fillIn(screen, mobile, "000000", "xyz98765", "xyz98764");
        // Unlike the two server answers above, this toast is checked without waiting: the mismatch
        // is refused on the screen before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fillIn(screen, mobile, "000000", "98765432", "98765432");
        // A password of digits only is also refused on the screen.
        assertEquals("新密码必须包含字母", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("123456", Members.record(server, mobile).get("member_passwd"));
    }
}
