/*
 * Checks the seller's dashboard, income and bill, statistics and customer screens against a shop
 * built by newShopWithPaidOrder: a new seller saves one goods item priced 25, an order is placed
 * for it through Shop.order, and the server marks that order paid. Every test uses its own mobile
 * and shop name, so the figures read back belong to that shop alone. Screens load asynchronously,
 * so each test first waits on one loaded value, then asserts the rest, and reads RecyclerView rows
 * only through Shop.laidOut.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.SetupShopActivity;
import com.zaltavan.shanglian.activity.my.open_shop.BillActivity;
import com.zaltavan.shanglian.activity.my.open_shop.CustomerManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.IncomeActivity;
import com.zaltavan.shanglian.activity.my.open_shop.ShopStatisticsActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** The shop's own figures, each on a new shop whose one buyer paid one order of 25.00 today. */
@RunWith(RobolectricTestRunner.class)
public class ShopFiguresTest {

    /**
     * The save_goods reply carries only goods_commonid, so the sku's goods_id is found by scanning
     * goods records for that common id; the last match wins and sku stays null when none matches.
     */
    private static void newShopWithPaidOrder(String mobile, String shopName) {
        ShopServer server = TestServer.get();
        String token = Shop.newSeller(mobile, shopName);
        String common = Shop.post("Store/save_goods", "token", token, "g_name", shopName + "招牌",
                "g_price", "25", "g_storage", "9").get("goods_commonid").getAsString();
        String sku = null;
        for (Map<String, Object> g : server.records("goods")) if (common.equals(g.get("goods_commonid"))) sku = (String) g.get("goods_id");
        // The order is set paid directly on the server, so every figure below counts it without
        // any payment screen.
        server.markPaid("order", Shop.order(sku));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodaysEarnings() {
        newShopWithPaidOrder("13900000017", "阿芳面馆");
        SetupShopActivity a = Robolectric.buildActivity(SetupShopActivity.class).setup().get();
        // The shop name appearing shows the dashboard data arrived; earnings of 25.00 and one
        // order this month come from that same load.
        TestServer.waitUntil(() -> "阿芳面馆".equals(text(a, R.id.tv_set_up_shop_name)));
        assertEquals("25.00", text(a, R.id.tv_set_up_today_earn));
        assertEquals("1", text(a, R.id.tv_set_up_month_order));
    }

    @Test
    public void incomeThenBillList() {
        newShopWithPaidOrder("13900000018", "阿明水果");
        IncomeActivity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // startsWith accepts any formatting of 25 here, whereas the bill row below must read
        // exactly "+25.00".
        TestServer.waitUntil(() -> text(a, R.id.tv_income_today_income).startsWith("25"));
        // The title bar's right text starts the bill screen; its intent is replayed into a built
        // BillActivity.
        a.findViewById(R.id.tv_right_text).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(a).getNextStartedActivity();
        BillActivity b = Robolectric.buildActivity(BillActivity.class, intent).setup().get();
        RecyclerView rv = b.findViewById(R.id.rv_bill_detail);
        // The one paid order must make exactly one bill row.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        TextView amount = Shop.laidOut(rv).getChildAt(0).findViewById(R.id.tv_transaction_detail_item_count);
        assertEquals("+25.00", amount.getText().toString());
    }

    @Test
    public void statisticsShowTodaysRow() {
        newShopWithPaidOrder("13900000019", "阿杰修车");
        Intent intent = new Intent().putExtra("statistics", "shop_statistics_today_visitor");
        ShopStatisticsActivity a = Robolectric.buildActivity(ShopStatisticsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_shop_statistics);
        // The first row's inner pager gets its adapter only once data arrives, so each poll lays
        // the list out again and looks the pager up afresh.
        TestServer.waitUntil(() -> {
            androidx.viewpager.widget.ViewPager pager = Shop.laidOut(rv).getChildAt(0).findViewById(R.id.vp_shop_statistics);
            return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        View row = Shop.laidOut(rv).getChildAt(0);
        // A positive height shows the row's pager was measured with content rather than collapsed.
        assertTrue(row.findViewById(R.id.vp_shop_statistics).getHeight() > 0);
        // The title's total counts the single paid order.
        assertEquals("订单数(共1)", ((TextView) row.findViewById(R.id.tv_shop_statistics_item_title)).getText().toString());
        // Week and month asked for one after the other: each row charts its own period's days.
        View week = Shop.laidOut(rv).getChildAt(1);
        // The drop-downs at positions 0 and 1 are tapped back to back; the wait needs charts at
        // positions 1 and 2, and the chart at position 1 must then hold 30 entries.
        row.findViewById(R.id.rl_shop_statistics_item_down).performClick();
        week.findViewById(R.id.rl_shop_statistics_item_down).performClick();
        TestServer.waitUntil(() -> points(rv, 1) > 0 && points(rv, 2) > 0);
        assertEquals(30, points(rv, 1));
    }

    /** How many points the chart in the statistics row at that position draws; 0 before it has one. */
    private static int points(RecyclerView rv, int position) {
        // findViewByPosition gives null for a row not laid out, and a row without chart or data
        // counts 0, so polling callers see 0 until the chart fills; only the first data set's
        // entries are counted.
        View row = Shop.laidOut(rv).getLayoutManager().findViewByPosition(position);
        LineChart chart = row == null ? null : row.findViewById(R.id.lc_shop_statistics_item_chart);
        return chart == null || chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void customersListTheBuyer() {
        newShopWithPaidOrder("13900000021", "阿红服装");
        CustomerManageActivity a = Robolectric.buildActivity(CustomerManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_recycler_view);
        // The single buyer of the paid order should be the only customer listed.
        TestServer.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        TextView name = Shop.laidOut(rv).getChildAt(0).findViewById(R.id.tv_custom_manage_item_user_name);
        assertEquals("老王", name.getText().toString());
    }
}
