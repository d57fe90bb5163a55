/*
 * Tests the My tab of the main screen against the test server. myTab logs in with a mobile, starts
 * MainActivity and taps the bottom My entry, and shown reads a TextView's text. The tests check
 * the loaded profile and its round trip through the profile editor, the open-shop offer and
 * customer service toast for a member without a shop, and that a guest whose requests come back
 * expired is sent to login only once.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.activity.user.AccountInfoActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The My tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static MainActivity myTab(String mobile) {
        TestServer.loginAs(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_bottom_my);
        return main;
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndOpensItForEditing() {
        TestServer.get();
        MainActivity main = myTab("13800000003");
        // Waiting for the seeded nickname shows the profile loaded; the coin and level totals come
        // from that same load.
        TestServer.waitUntil(() -> "张姐".equals(shown(main, R.id.tv_my_fragment_name)));
        assertEquals("0财币", shown(main, R.id.tv_my_fragment_integral));
        assertEquals("/1000", shown(main, R.id.tv_my_fragment_total_level));
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_fragment_setup_shop).getVisibility());// owns a shop

        click(main, R.id.rl_my_fragment_top);
        // Tapping the top card starts the profile editor for a result, with the nickname and
        // mobile as extras.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("张姐", started.intent.getStringExtra("user_nick_name"));
        assertEquals("13800000003", started.intent.getStringExtra("user_mobile"));
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, started.intent).setup().get();
        assertEquals("男", shown(info, R.id.tv_account_info_sex));
        // A result carrying modify_nick_name_success updates the name shown on the tab directly
        // from the intent.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("modify_nick_name_success", "张大姐"));
        assertEquals("张大姐", shown(main, R.id.tv_my_fragment_name));
    }

    /** Without a shop the tab offers one, and tapping the offer leads to the shop rules. */
    @Test
    public void memberWithoutShopIsOfferedOne() {
        ShopServer server = TestServer.get();
        MainActivity main = myTab(Members.register(server));
        TestServer.waitUntil(() -> main.findViewById(R.id.tv_my_fragment_setup_shop).getVisibility() == View.VISIBLE
                && "我要开店".equals(shown(main, R.id.tv_my_fragment_setup_shop)));
        View tapped = main.findViewById(R.id.tv_my_fragment_setup_shop);
        while (!tapped.isClickable()) {// the tap lands on the nearest clickable view around the label
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        // Idling the main looper lets the tap's posted start run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("setup_shop_rule", rules.getStringExtra("rule_flag"));
        click(main, R.id.rl_my_fragment_custom_service);
        // Customer service is not yet available, which the screen reports with a toast.
        assertTrue(ShadowToast.showedToast("我的客服暂未开通"));
    }

    /** Login screens started since the last call. */
    private static int loginsStarted() {
        // Drains every intent started on the application since the last call, counting only login
        // screens; the rest are discarded and intents without a component are skipped.
        int n = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) n++;
        }
        return n;
    }

    /** A guest's profile and order counts both come back expired: the login screen opens, once. */
    @Test
    public void guestIsSentToLoginOnce() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_bottom_my);
        // A one-element array lets the lambdas add to a count kept across both waits.
        int[] logins = {0};
        TestServer.waitUntil(() -> (logins[0] += loginsStarted()) > 0);
        // After the first login, polling goes on for 1.5 seconds; a second login ends the wait
        // early and makes the count 2, which fails the assertion.
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitUntil(() -> (logins[0] += loginsStarted()) > 1 || System.currentTimeMillis() > end);
        assertEquals(1, logins[0]);
    }
}
