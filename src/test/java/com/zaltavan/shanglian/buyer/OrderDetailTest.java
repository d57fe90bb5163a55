/*
 * Makes a shipped order with Shop.shippedOrder, opens PublishActivity's order list and follows
 * taps into OrderDetailActivity and LogisticsActivity. Each test checks that the screen shows the
 * order as it was set up: receiver, amount, payment, carrier, and the tracking code "SF" plus the
 * order id. orders() returns only once the goods name shows, so each test taps rows that hold
 * loaded data.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.LogisticsActivity;
import com.zaltavan.shanglian.activity.my.OrderDetailActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Order detail and shipment tracking, each opened from the order list as the buyer does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderDetailTest {

    private static PublishActivity orders() {
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The goods name appears only after the server's order list has been bound, so this wait
        // marks the end of the load.
        TestServer.waitUntil(() -> text(root, "麻辣锅底") != null);
        return a;
    }

    @Test
    public void tappingGoodsOfAnOrderShowsItsDetail() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.shippedOrder();
        PublishActivity a = orders();

        View row = text(a.getWindow().getDecorView(), "麻辣锅底");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The click goes to the row view, the RecyclerView's direct child, since that is where the
        // row's listener sits.
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Checks where the started Intent points before building from it, so a wrong target fails
        // here rather than as a missing view later.
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();

        TextView state = d.findViewById(R.id.tv_order_detail_state);
        // The detail fields fill from an asynchronous request. Waiting on the state text makes the
        // later direct reads see loaded data.
        TestServer.waitUntil(() -> "待收货".contentEquals(state.getText()));
        assertEquals("收货人：张姐", ((TextView) d.findViewById(R.id.tv_order_detail_receiver_name)).getText().toString());
        assertEquals("¥38.00", ((TextView) d.findViewById(R.id.tv_order_detail_order_amount)).getText().toString());
        assertEquals("支付方式：余额支付", ((TextView) d.findViewById(R.id.tv_order_detail_payment)).getText().toString());
        // shippedOrder sets shipping_code to "SF" plus the id, so the expected text is derived
        // from the id: order 12 should show SF12.
        assertEquals("物流信息：顺丰速运 SF" + id, ((TextView) d.findViewById(R.id.tv_order_detail_shipping)).getText().toString());
        assertEquals("老王火锅", ((TextView) d.findViewById(R.id.tv_order_detail_store_name)).getText().toString());
    }

    @Test
    public void lookAtShipmentShowsCarrierNumberAndSteps() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.shippedOrder();
        PublishActivity a = orders();

        // Taps the order row's shipment button, which must start LogisticsActivity.
        text(a.getWindow().getDecorView(), "查看物流").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        LogisticsActivity l = Robolectric.buildActivity(LogisticsActivity.class, next).setup().get();

        TextView number = l.findViewById(R.id.tv_logistics_number);
        // The labels come from string resources joined to the value, so the check follows any
        // change to those resource texts.
        TestServer.waitUntil(() -> (l.getString(R.string.logistics_number) + "SF" + id).contentEquals(number.getText()));
        assertEquals(l.getString(R.string.logistics_company) + "顺丰速运", ((TextView) l.findViewById(R.id.tv_logistics_company)).getText().toString());
        // text() compares exact text with contentEquals, so the trailing space is part of what
        // must be shown.
        TestServer.waitUntil(() -> text(l.getWindow().getDecorView(), "商家已发货 ") != null);
    }
}
