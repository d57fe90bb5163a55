/*
 * Drives the profile screen and its edit screens under Robolectric against the shop test server.
 * Each test registers a fresh member with Members.register, logs in as it, and builds
 * AccountInfoActivity from intent extras. It then taps a row and builds the edit screen from the
 * intent that tap started, then fills and submits it. Next it waits for that screen to finish and
 * checks the server's member record. Where the profile shows the field, it hands the result back
 * with returnTo and checks the shown text. openFrom must run before returnTo, since openFrom only
 * peeks at the started intent and returnTo then takes it.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.click;
import static com.zaltavan.shanglian.user.Screens.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.user.AccountInfoActivity;
import com.zaltavan.shanglian.activity.user.LoginPasswordSettingActivity;
import com.zaltavan.shanglian.activity.user.ModifyAccountInfoActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Changing nickname, phone and email, and the login and pay passwords, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountInfoTest {

    private static AccountInfoActivity profile(String mobile) {
        TestServer.loginAs(mobile);
        // The nickname extra is 用户 plus the last four digits of the 11-digit mobile, e.g.
        // 13912345678 gives 用户5678; nicknameChangeReachesServerAndProfile expects the edit screen
        // to show exactly this.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("user_nick_name", "用户" + mobile.substring(7)).putExtra("user_sex", "男")
                .putExtra("user_mobile", mobile);
        return Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
    }

    /** Taps a row of the profile and builds the screen it opens. */
    private static <T extends Activity> T openFrom(AccountInfoActivity profile, int row, Class<T> type) {
        click(profile, row);
        // peek leaves the started intent queued, so returnTo can still take it with
        // getNextStartedActivityForResult; taking it here would leave returnTo nothing to pair the
        // result with.
        Intent next = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the started intent passes its extras on, which is how the edit screen
        // learns which field it edits and its current value.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the edit screen's result back to the profile. */
    private static void returnTo(AccountInfoActivity profile, Activity edit) {
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // Delivers the edit screen's result code and intent to the profile as the answer to the
        // request that opened it, as the system would when the edit screen closes.
        shadowOf(profile).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static String shown(Activity screen, int id) {
        // The cast works for both input fields and labels, since EditText is a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameChangeReachesServerAndProfile() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity profile = profile(mobile);
        ModifyAccountInfoActivity edit = openFrom(profile, R.id.rl_account_info_nick_name, ModifyAccountInfoActivity.class);
        assertEquals("用户" + mobile.substring(7), shown(edit, R.id.et_modify_account_info));
        // The verify-code row is hidden for a nickname, while the phone test expects it visible.
        assertEquals(View.GONE, edit.findViewById(R.id.rl_modify_account_info_verify_code).getVisibility());
        fill(edit, R.id.et_modify_account_info, "新昵称");
        click(edit, R.id.btn_modify_account_info_commit);
        // The save goes to the server and the screen finishes only after it succeeds, so the
        // record is read only after this wait.
        TestServer.waitUntil(edit::isFinishing);
        // The nickname is stored in the member record under member_truename.
        assertEquals("新昵称", Members.record(server, mobile).get("member_truename"));
        returnTo(profile, edit);
        assertEquals("新昵称", shown(profile, R.id.tv_account_info_nick_name));
        click(profile, R.id.iv_back);
        // Leaving the profile passes the new nickname back to its caller as the extra
        // modify_nick_name_success.
        assertEquals("新昵称", shadowOf(profile).getResultIntent().getStringExtra("modify_nick_name_success"));
    }

    @Test
    public void phoneChangeNeedsCodeSentToNewNumber() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        // This same map is read again after each attempt, so these checks see the server's changes
        // only if it updates the record in place.
        Map<String, Object> member = Members.record(server, mobile);
        AccountInfoActivity profile = profile(mobile);
        ModifyAccountInfoActivity edit = openFrom(profile, R.id.rl_account_info_phone_number, ModifyAccountInfoActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_modify_account_info_verify_code).getVisibility());

        // 13800000002 is expected to belong to another member, so the server refuses the change as
        // already registered whatever code is given.
        fill(edit, R.id.et_modify_account_info, "13800000002");
        fill(edit, R.id.et_modify_account_info_verify_code, "000000");
        click(edit, R.id.btn_modify_account_info_commit);
        TestServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String newMobile = Members.freeMobile();
        fill(edit, R.id.et_modify_account_info, newMobile);
        click(edit, R.id.tv_modify_account_info_verify_code);
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(newMobile);
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        fill(edit, R.id.et_modify_account_info_verify_code, code.equals("000000") ? "111111" : "000000");
        click(edit, R.id.btn_modify_account_info_commit);
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the stored mobile unchanged.
        assertEquals(mobile, member.get("member_mobile"));

        fill(edit, R.id.et_modify_account_info_verify_code, code);
        click(edit, R.id.btn_modify_account_info_commit);
        TestServer.waitUntil(edit::isFinishing);
        // Only the code sent to the new number moves the record over to it.
        assertEquals(newMobile, member.get("member_mobile"));
        returnTo(profile, edit);
        assertEquals(newMobile, shown(profile, R.id.tv_account_info_phone_number));
    }

    @Test
    public void emailMustBeWellFormed() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity profile = profile(mobile);
        ModifyAccountInfoActivity edit = openFrom(profile, R.id.rl_account_info_email, ModifyAccountInfoActivity.class);
        fill(edit, R.id.et_modify_account_info, "wang@");
        click(edit, R.id.btn_modify_account_info_commit);
        // The toast is read right after the tap with no wait, so a malformed address must be
        // refused on the device before any request.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.et_modify_account_info, "wang@shop.example");
        click(edit, R.id.btn_modify_account_info_commit);
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("wang@shop.example", Members.record(server, mobile).get("member_email"));
        returnTo(profile, edit);
        assertEquals("wang@shop.example", shown(profile, R.id.tv_account_info_email));
    }

    @Test
    public void loginPasswordIsChanged() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity profile = profile(mobile);
        LoginPasswordSettingActivity edit = openFrom(profile, R.id.rl_account_info_login_code, LoginPasswordSettingActivity.class);
        // The login-password screen shows the member's mobile as the account.
        assertEquals(mobile, shown(edit, R.id.tv_login_password_setting_account));
        fill(edit, R.id.et_login_password_setting_password, "abcdefgh");
        fill(edit, R.id.et_login_password_setting_confirm, "abcdefgh");
        click(edit, R.id.btn_login_password_setting_commit);
        // A password with no digit is refused on the device, again checked without waiting.
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.et_login_password_setting_password, "abc12345");
        fill(edit, R.id.et_login_password_setting_confirm, "abc12345");
        click(edit, R.id.btn_login_password_setting_commit);
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("登录密码设置成功", ShadowToast.getTextOfLatestToast());
        // The record is expected to hold the new password exactly as typed.
        assertEquals("abc12345", Members.record(server, mobile).get("member_passwd"));
    }

    @Test
    public void payPasswordIsSixDigits() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        Map<String, Object> member = Members.record(server, mobile);
        AccountInfoActivity profile = profile(mobile);
        LoginPasswordSettingActivity edit = openFrom(profile, R.id.rl_account_info_pay_code, LoginPasswordSettingActivity.class);
        // The same screen serves the pay password with the account row hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_login_password_setting_account).getVisibility());
        fill(edit, R.id.et_login_password_setting_password, "12345");
        fill(edit, R.id.et_login_password_setting_confirm, "12345");
        click(edit, R.id.btn_login_password_setting_commit);
        // Five digits give the pay-password format message, taken from the string resource.
        assertEquals(edit.getString(R.string.toast_pay_password_format_error), ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.et_login_password_setting_password, "654321");
        fill(edit, R.id.et_login_password_setting_confirm, "654321");
        click(edit, R.id.btn_login_password_setting_commit);
        TestServer.waitUntil(edit::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", member.get("member_paypwd"));
        // Setting the pay password leaves the login password from Members.register, 123456,
        // untouched.
        assertEquals("123456", member.get("member_passwd"));
        // The profile must stay open after the pay-password screen finishes.
        assertFalse(profile.isFinishing());
    }
}
