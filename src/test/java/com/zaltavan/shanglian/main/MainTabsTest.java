/*
 * Tests MainActivity and its tabs with Robolectric against the test server. startMain builds the
 * activity and waits until the home goods list holds more than its header row, so most tests start
 * from a loaded home tab. Helpers find a tab fragment by type, skip started intents that have no
 * component, and click list rows once they are laid out. Tests also change shared state,
 * preferences through SPUtils and a server record, and the test that edits the server record
 * restores it in a finally block.
 */
package com.zaltavan.shanglian.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.AllWebViewActivity;
import com.zaltavan.shanglian.activity.LocationActivity;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.ShopListActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.adapter.recyclerview.ShopListAdapter;
import com.zaltavan.shanglian.fragment.main.BusinessFragment;
import com.zaltavan.shanglian.fragment.main.MyFragment;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Map;

/**
 * The main screen: its tabs, the home tab filled from the server, the coupon pop-up, the city
 * switch, a category opening its shops, and what MainActivity answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one item is needed because the adapter also holds a header row, so a count of
        // one means no goods have loaded yet.
        TestServer.waitUntil(() -> goods(main).getAdapter() != null && goods(main).getAdapter().getItemCount() > 1);
        return main;
    }

    private static RecyclerView goods(MainActivity main) {
        return main.findViewById(R.id.rv_business);
    }

    /**
     * Returns the first attached fragment of the given type, or null when none is attached.
     */
    private static Fragment tab(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The next screen started, past the home tab's location permission request. */
    private static Intent nextScreen(Activity activity) {
        // Each call takes intents off the shadow's queue, so skipped intents cannot be read again;
        // the result is null once the queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void clickItem(RecyclerView list, int position) {
        clickItemChild(list, position, 0);
    }

    /** Clicks a row, or the view with childId inside it, once the list has laid the row out. */
    private static void clickItemChild(RecyclerView list, int position, int childId) {
        // Measures and lays out the whole window at 1080x1920 on each poll so the RecyclerView
        // binds the row; the holder stays null until it has been bound.
        TestServer.waitUntil(() -> {
            list.getRootView().measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.getRootView().layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // A childId of 0 means the row itself is clicked.
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    @Test
    public void homeTabShowsTheServersCategoriesAndGoods() {
        TestServer.get();
        MainActivity main = startMain();
        RecyclerView categories = main.findViewById(R.id.rv_business_top_tab);
        // The seed data is expected to give exactly three categories.
        TestServer.waitUntil(() -> categories.getAdapter().getItemCount() == 3);
        // header row + the seeded goods on sale
        assertTrue(goods(main).getAdapter().getItemCount() > 4);
        // The city shown before any choice has been made.
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.tv_business_city)).getText().toString());
    }

    @Test
    public void bottomBarSwitchesTabsAndOpensConnection() {
        TestServer.get();
        MainActivity main = startMain();
        main.findViewById(R.id.ll_main_bottom_my).performClick();
        // Idling the main looper runs the work posted by the click, so the fragment states below
        // are current.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tab(main, MyFragment.class).isVisible());
        assertTrue(tab(main, BusinessFragment.class).isHidden());
        assertTrue(main.findViewById(R.id.iv_main_bottom_my).isSelected());
        // The selected tab's label must differ in text colour from the unselected one.
        assertNotEquals(((TextView) main.findViewById(R.id.tv_main_bottom_my)).getCurrentTextColor(),
                ((TextView) main.findViewById(R.id.tv_main_bottom_business)).getCurrentTextColor());

        main.findViewById(R.id.ll_main_bottom_business).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(tab(main, BusinessFragment.class).isHidden());
        assertTrue(tab(main, MyFragment.class).isHidden());

        main.findViewById(R.id.ll_main_bottom_connection).performClick();
        // The start is recorded at click time, so no idle is needed before reading it.
        assertEquals(ConnectionActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void campTabListsOpenTheirWebPages() {
        ShopServer server = TestServer.get();
        MainActivity main = startMain();
        main.findViewById(R.id.ll_main_bottom_publish).performClick();
        RecyclerView live = main.findViewById(R.id.rv_live_online);
        RecyclerView training = main.findViewById(R.id.rv_training_platform);
        // Both camp lists load from the server before any row is clicked.
        TestServer.waitUntil(() -> live.getAdapter().getItemCount() > 0 && training.getAdapter().getItemCount() > 0);
        clickItem(live, 0);
        Intent page = nextScreen(main);
        assertEquals(AllWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The live item's link must lie under the test server's base URL.
        assertTrue(page.getStringExtra("link").startsWith(server.baseUrl()));

        clickItem(training, 0);
        // Polls the start queue, taking intents off it until one carries showExit YES, the extra a
        // training item's screen is started with.
        TestServer.waitUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && "YES".equals(next.getStringExtra("showExit"));
        });

        // the VIP button shows its word, and a tap on it opens the members' page
        android.view.View vip = main.findViewById(R.id.tv_camp_nav_2_1);
        // contentEquals compares with the label's CharSequence directly.
        assertTrue(vip.isShown() && "开通会员".contentEquals(((TextView) vip).getText()));
        // The label itself may not take clicks, so this walks up to the nearest clickable
        // ancestor, which holds the listener.
        while (!vip.isClickable()) {
            vip = (android.view.View) vip.getParent();
        }
        vip.performClick();
        // The members' page is expected to be opened with the title 会员中心.
        TestServer.waitUntil(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && "会员中心".equals(next.getStringExtra("title"));
        });
    }

    @Test
    public void takingACouponFromThePopUpReachesTheServer() {
        ShopServer server = TestServer.get();
        TestServer.newMember();
        // The im_user_id saved in preferences after newMember is the member id the server must
        // record on the voucher.
        String memberId = SPUtils.getString("im_user_id", "");
        // Counting first makes the new voucher the record at index before.
        int before = server.records("voucher").size();
        MainActivity main = startMain();
        Fragment home = tab(main, BusinessFragment.class);
        // The home fragment shows the coupon dialog as a child fragment tagged HomeCouponDialog.
        TestServer.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog") != null);
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog");
        RecyclerView coupons = dialog.getDialog().findViewById(R.id.rv_home_coupon_content);
        clickItemChild(coupons, 0, R.id.tv_home_coupon_item_gain);
        TestServer.waitUntil(() -> server.records("voucher").size() == before + 1);
        Map<String, Object> voucher = server.records("voucher").get(before);
        // String.valueOf lets the stored id, whatever its type, compare with the preference
        // string.
        assertEquals(memberId, String.valueOf(voucher.get("member_id")));
    }

    @Test
    public void guestLoggingInFromThePopUpIsOfferedItAgain() {
        // No newMember call here, so taking a coupon must send the guest to login.
        TestServer.get();
        MainActivity main = startMain();
        Fragment home = tab(main, BusinessFragment.class);
        TestServer.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog") != null);
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog");
        clickItemChild(dialog.getDialog().findViewById(R.id.rv_home_coupon_content), 0, R.id.tv_home_coupon_item_gain);
        // The dialog must be dismissed before the login screen is read.
        TestServer.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog") == null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(main)).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone_number)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_already_read)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitUntil(login::isFinishing);
        // Once login finishes, the home tab must show the coupon dialog again.
        TestServer.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag("HomeCouponDialog") != null);
    }

    @Test
    public void choosingACityUpdatesTheHomeTab() {
        TestServer.get();
        MainActivity main = startMain();
        main.findViewById(R.id.tv_business_city).performClick();
        Intent pick = nextScreen(main);
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());

        ActivityController<LocationActivity> location = Robolectric.buildActivity(LocationActivity.class, pick).setup();
        RecyclerView provinces = location.get().findViewById(R.id.rv_location_province);
        TestServer.waitUntil(() -> provinces.getAdapter() != null);
        // Position 1 in each list picks the second province and then its second city, expected to
        // be 浙江省 and 宁波市.
        clickItem(provinces, 1);
        clickItem(location.get().findViewById(R.id.rv_location_city), 1);
        // Picking a city must finish the picker at once with RESULT_OK and store the province in
        // preferences.
        assertTrue(location.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location.get()).getResultCode());
        assertEquals("浙江省", SPUtils.getString("province", ""));

        // The result carries null data, yet the city label must change, so the main screen reads
        // the new city from stored state rather than from the intent.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("宁波市", ((TextView) main.findViewById(R.id.tv_business_city)).getText().toString());
    }

    @Test
    public void categoryTapOpensTheShopsOfThatCategory() {
        TestServer.get();
        MainActivity main = startMain();
        RecyclerView categories = main.findViewById(R.id.rv_business_top_tab);
        // The category at position 1 must open the shop list with second_id "2".
        clickItem(categories, 1);
        Intent open = nextScreen(main);
        assertEquals(ShopListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("second_id"));

        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, open).setup().get();
        // The shop list's first fragment holds the first page of shops.
        Fragment firstPage = shops.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = firstPage.getView().findViewById(R.id.rv_recycler_view);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Only one shop is expected in this category.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张姐服饰", ((ShopListAdapter) list.getAdapter()).getData().get(0).getStore_name());
    }

    @Test
    public void broadcastsAndTheExitFlagPickTheTab() {
        TestServer.get();
        // The exit flag makes MainActivity open on the My tab and clear the flag.
        SPUtils.putBoolean("exit", true);
        // Built without startMain because this test does not need the goods list loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(main, MyFragment.class).isVisible());
        assertFalse(SPUtils.getBoolean("exit", false));

        // A shop_cart broadcast must switch back to the business tab once the looper runs.
        BroadcastManager.getInstance(main).sendBroadcast("shop_cart");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(tab(main, BusinessFragment.class).isHidden());
    }

    @Test
    public void aReceivedMessageShowsOnTheMessageTabBadge() {
        TestServer.get();
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.dpv_main_bottom_message_point);
        String shown = badge.getText().toString();
        // An empty badge counts as zero, so the first message makes it read 1.
        int before = shown.isEmpty() ? 0 : Integer.parseInt(shown);
        // A private text message from target "9" is fed straight into the IM client, which should
        // raise the badge by one.
        Message message = Message.obtain("9", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        RongIMClient.receiveMessage(message);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
    }

    @Test
    public void aNewerVersionIsOffered() {
        ShopServer server = TestServer.get();
        List<Map<String, Object>> versions = server.records("app_version");
        // The server is made to report version 1.1, which must trigger the update dialog; the
        // finally block puts 1.0 back so later tests see that record unchanged.
        versions.get(0).put("version", "1.1");
        try {
            MainActivity main = startMain();
            TestServer.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("app_update") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_update");
            // The dialog shows the version with a V prefix.
            assertEquals("V1.1", ((TextView) dialog.getDialog().findViewById(R.id.tv_version)).getText().toString());
        } finally {
            versions.get(0).put("version", "1.0");
        }
    }
}
