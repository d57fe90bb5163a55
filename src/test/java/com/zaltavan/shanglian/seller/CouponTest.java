/*
 * Tests coupon management for sellers against the test server. One test enters from the shop
 * dashboard and adds a coupon on AddCouponActivity. It then returns RESULT_OK to the manage screen
 * so the list reloads, and deletes the coupon through the delete control and a row tick. The other
 * test seeds two coupon templates through the Store API, ticks both rows and deletes them
 * together. Both tests read voucher_template records by store id to check what the server holds.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.SetupShopActivity;
import com.zaltavan.shanglian.activity.my.open_shop.AddCouponActivity;
import com.zaltavan.shanglian.activity.my.open_shop.CouponManegeActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Collects the titles of the voucher_template records for one store id, in record order; an
     * empty list means that store has no coupons left.
     */
    private static List<String> titles(ShopServer server, String storeId) {
        List<String> l = new ArrayList<>();
        for (Map<String, Object> t : server.records("voucher_template"))
            if (storeId.equals(t.get("voucher_t_store_id"))) l.add((String) t.get("voucher_t_title"));
        return l;
    }

    /**
     * Clicks, then idles the main looper so the activities and dialogs the click posts are in
     * place before the next lookup.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until the coupon list's adapter holds exactly this many rows, then returns the list
     * after Shop.laidOut so rows can be read by index.
     */
    private static RecyclerView listed(CouponManegeActivity m, int rows) {
        RecyclerView rv = m.findViewById(R.id.rv_coupon_manage);
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return Shop.laidOut(rv);
    }

    @Test
    public void sellerAddsCouponFromDashboardThenDeletesIt() {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000003");
        SetupShopActivity dashboard = Robolectric.buildActivity(SetupShopActivity.class).setup().get();
        TextView name = dashboard.findViewById(R.id.tv_set_up_shop_name);
        // The shop name appearing shows the dashboard has finished loading this seller's shop.
        TestServer.waitUntil(() -> "张姐服饰".equals(name.getText().toString()));
        tap(dashboard, R.id.ll_set_up_coupon);
        // The manage screen is built from the intent the coupon tile started on the dashboard.
        CouponManegeActivity m = Robolectric.buildActivity(CouponManegeActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The test expects this store to start with no coupons, shown by the empty view.
        TestServer.waitUntil(() -> m.findViewById(R.id.tv_coupon_manage_empty).getVisibility() == View.VISIBLE);

        tap(m, R.id.tv_coupon_manage_add);
        // The add screen was started for a result; its intent is kept so RESULT_OK can later be
        // delivered for that same request.
        Intent addIntent = shadowOf(m).getNextStartedActivityForResult().intent;
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_add_coupon_name)).setText("满200减20");
        tap(add, R.id.rl_add_coupon_dead_time);
        // Confirms the expiry-date dialog with its positive button without changing the date, then
        // idles so the choice is applied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.et_add_coupon_money)).setText("20");
        ((EditText) add.findViewById(R.id.et_add_coupon_count)).setText("50");
        ((EditText) add.findViewById(R.id.et_add_coupon_gain)).setText("1");
        ((EditText) add.findViewById(R.id.et_add_coupon_consume)).setText("200");
        ((EditText) add.findViewById(R.id.et_add_coupon_cash)).setText("全场通用");
        tap(add, R.id.btn_add_coupon_add);
        TestServer.waitUntil(add::isFinishing);
        // The server now holds exactly this one coupon for store "3".
        assertEquals(List.of("满200减20"), titles(server, "3"));

        // Delivering RESULT_OK for the add request makes the manage screen load again; the list is
        // then expected to hold one row.
        shadowOf(m).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView rv = listed(m, 1);
        assertEquals("满200减20", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_coupon_manage_item_name)).getText().toString());
        // The delete control is tapped twice: first to show the per-row delete ticks, then, after
        // the row is ticked, to delete the ticked coupons.
        tap(m, R.id.tv_coupon_manage_delete);
        Shop.laidOut(rv).getChildAt(0).findViewById(R.id.iv_coupon_manage_delete).performClick();
        ShadowLooper.idleMainLooper();
        tap(m, R.id.tv_coupon_manage_delete);
        // The server record is checked before the empty view, and each is awaited because both
        // change only after the asynchronous delete returns.
        TestServer.waitUntil(() -> titles(server, "3").isEmpty());
        TestServer.waitUntil(() -> m.findViewById(R.id.tv_coupon_manage_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ticksTwoCouponsAndDeletesBoth() {
        ShopServer server = TestServer.get();
        // This seller's two coupons are created directly through Store/templateadd, so the manage
        // list opens with exactly two rows.
        String token = Shop.token("13800000002");
        for (String title : new String[]{"满30减3", "满50减5"})
            Shop.post("Store/templateadd", "token", token, "txt_template_title", title, "txt_template_enddate", "2099-1-1",
                    "select_template_price", "5", "txt_template_total", "10", "eachlimit", "1", "txt_template_limit", "30");
        TestServer.loginAs("13800000002");
        CouponManegeActivity m = Robolectric.buildActivity(CouponManegeActivity.class).setup().get();
        RecyclerView rv = listed(m, 2);
        tap(m, R.id.tv_coupon_manage_delete);
        // Both rows are ticked, with the looper idled after each click, before the second delete
        // tap removes them together.
        for (int i = 0; i < 2; i++) {
            Shop.laidOut(rv).getChildAt(i).findViewById(R.id.iv_coupon_manage_delete).performClick();
            ShadowLooper.idleMainLooper();
        }
        tap(m, R.id.tv_coupon_manage_delete);
        // Store "2" must have no templates left, and the list must be empty too.
        TestServer.waitUntil(() -> titles(server, "2").isEmpty());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 0);
    }
}
