/*
 * Robolectric tests that open rule and agreement pages and check the URLs and titles the pages
 * load from the server that TestServer.get() returns. The login test clicks the spans on the login
 * text and builds each started intent into a real activity. The link test changes a setup record
 * on that server and puts it back in a finally block, so later tests see the old value. The
 * consent test goes from the shop rules page through to the application form and picks a shop
 * class there.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.AllWebViewActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.activity.my.open_shop.ApplySetupShopActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Rule and agreement pages: the two links under the login form, and the shop rules with their consent. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The first span must open the user agreement and the second the register rule, because the
     * login test uses the spans by index.
     */
    private static ClickableSpan[] links(LoginActivity login) {
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_login_secret)).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void loginAgreementLinksOpenTheirPages() {
        // The server is fetched first so that its base URL can build the expected page addresses.
        ShopServer server = TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View secret = login.findViewById(R.id.tv_login_secret);
        // The span is clicked directly with its text view, and the shadow records the started
        // intent instead of launching it.
        links(login)[0].onClick(secret);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(AllWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        AllWebViewActivity page = Robolectric.buildActivity(AllWebViewActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.baseUrl() + "index.php/Api/ApiLogin/get_sys_info_url/id/21.html",
                shadowOf((WebView) page.findViewById(R.id.wv_all_web_view)).getLastLoadedUrl());

        // getNextStartedActivity removed the agreement intent, so this call sees only the rule
        // page's intent.
        links(login)[1].onClick(secret);
        Intent rule = shadowOf(login).getNextStartedActivity();
        WebActivity rulePage = Robolectric.buildActivity(WebActivity.class, rule).setup().get();
        WebView web = rulePage.findViewById(R.id.web);
        // The rule page may load its URL after setup returns, so the test waits for a URL before
        // comparing it.
        TestServer.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "index.php/Api/ApiLogin/get_sys_info_url/id/1.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rule_register),
                ((TextView) rulePage.findViewById(R.id.tv_title)).getText().toString());
    }

    /** With the server's setting on, listed links (e.g. weixin://) leave the web page for their app. */
    @Test
    public void listedLinksOpenOutsideWhenSettingIsOn() {
        ShopServer server = TestServer.get();
        // findFirst().get() throws if the webGoToUriParse record is absent, and that fails the
        // test. Changing this map is how the test changes the server's answer.
        Map<String, Object> setting = server.records("setup").stream()
                .filter(s -> "webGoToUriParse".equals(s.get("id"))).findFirst().get();
        setting.put("webGoToUriParse", "YES");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllWebViewActivity.class)
                    .putExtra("title", "页面").putExtra("link", server.baseUrl() + "index.php/Api/ApiShop/vip");
            AllWebViewActivity page = Robolectric.buildActivity(AllWebViewActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.wv_all_web_view);
            // The test keeps asking until the client takes over the link, because it may do so
            // only once the page has the setting.
            TestServer.waitUntil(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
            Intent outside = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals("weixin://dl/business", outside.getDataString());
            // A page under the server's own base URL must still load inside the web view.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "x.html"));
        } finally {
            // The setting is put back to NO even when an assertion fails, so other tests are not
            // affected.
            setting.put("webGoToUriParse", "NO");
        }
    }

    @Test
    public void shopRulesNeedConsentBeforeApplying() {
        TestServer.get();
        TestServer.newMember();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("rule_flag", "setup_shop_rule");
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity rules = page.get();
        // With the setup_shop_rule flag, the page shows the bar that holds the agree box and the
        // next button.
        assertEquals(View.VISIBLE, rules.findViewById(R.id.ll_web_bottom).getVisibility());
        // Pressing next before agreeing must only show a toast and leave the page open.
        click(rules, R.id.btn_web_next_step);
        assertEquals(rules.getString(R.string.rule_setup_shop_agree), ShadowToast.getTextOfLatestToast());
        assertFalse(rules.isFinishing());
        click(rules, R.id.ll_web_agree);
        click(rules, R.id.btn_web_next_step);
        // peek leaves the intent queued, so the next line can still take it while this copy is
        // used to build the form.
        Intent form = shadowOf(rules).peekNextStartedActivity();
        assertEquals(ApplySetupShopActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rules.isFinishing());

        // The form asks for the shop classes as it opens; as on a device, the rules page is torn down
        // after the form is on screen and before the classes come.
        page.pause();
        // The form is resumed before the rules page is stopped and destroyed, as happens on a
        // device.
        ActivityController<ApplySetupShopActivity> opened = Robolectric.buildActivity(ApplySetupShopActivity.class, form).create().start().resume();
        page.stop().destroy();
        ApplySetupShopActivity apply = opened.visible().get();
        // The first class field opens its picker once the classes have come.
        TestServer.waitUntil(() -> {
            // The click is repeated on each try, because the picker opens only once the classes
            // have come.
            click(apply, R.id.et_apply_setup_shop_clssify_1);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog button posted, so the field holds the
        // chosen class before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("美食", ((EditText) apply.findViewById(R.id.et_apply_setup_shop_clssify_1)).getText().toString());
    }
}
