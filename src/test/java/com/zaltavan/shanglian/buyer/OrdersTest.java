/*
 * Drives the order tabs of PublishActivity: paying through the pay popup, a wallet short of the
 * total, cancelling behind a confirm dialog, confirming receipt, and a payment broadcast arriving
 * after the screen is destroyed. Each test first makes its orders with Shop's helpers, then builds
 * the screen and waits for the row's button before tapping. The outcome is read back from the
 * server with Shop.orderState and from the latest toast.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static com.zaltavan.shanglian.buyer.Shop.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.PopupWindow;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My orders: pay from the wallet, cancel, confirm receipt, on PublishActivity's order tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest {

    @Test
    public void payUnpaidOrderFromWallet() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.unpaidOrder();
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, "立即付款") != null);

        text(root, "立即付款").performClick();
        // The pay button opens a PopupWindow that is not in the activity's view tree, so it is
        // taken from the app's latest popup.
        PopupWindow pay = Shop.popup();
        // Picks the option under rl_commodity_detail_pay_yin_lian, then confirms. With it, the
        // test expects order_state "20" and a success toast.
        pay.getContentView().findViewById(R.id.rl_commodity_detail_pay_yin_lian).performClick();
        pay.getContentView().findViewById(R.id.tv_commodity_detail_popup_pay_confirm).performClick();

        TestServer.waitUntil(() -> "20".equals(Shop.orderState(id)));
        TestServer.waitUntil(() -> "支付成功".equals(Shop.toast()));
    }

    @Test
    public void walletShortOfTheTotalLeavesTheOrderUnpaid() {
        TestServer.get();
        TestServer.loginAs("13800000002");
        // The seed gives this member an empty wallet, and each test starts from the seed.
        String id = Shop.order("13800000002", "alipay");
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, "立即付款") != null);

        text(root, "立即付款").performClick();
        PopupWindow pay = Shop.popup();
        pay.getContentView().findViewById(R.id.rl_commodity_detail_pay_yin_lian).performClick();
        pay.getContentView().findViewById(R.id.tv_commodity_detail_popup_pay_confirm).performClick();

        TestServer.waitUntil(() -> "余额不足".equals(Shop.toast()));
        // The order keeps order_state "10", the value a new order has in these tests before any
        // payment.
        assertEquals("10", Shop.orderState(id));
    }

    @Test
    public void cancelAsksThenCancelsTheOrderTapped() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String older = Shop.unpaidOrder();
        String newer = Shop.unpaidOrder();
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Two unpaid orders give two cancel buttons. Because rows load asynchronously, the wait is
        // for at least two.
        TestServer.waitUntil(() -> texts(root, "取消订单").size() >= 2);

        // The first tap is answered with the dialog's cancel button, so nothing may change from
        // it.
        texts(root, "取消订单").get(0).performClick();
        Shop.dialog(a, "OrderCancelDialog", false);
        // The second button is confirmed. The test expects it to belong to the older order,
        // because the newer order is listed first.
        texts(root, "取消订单").get(1).performClick();
        Shop.dialog(a, "OrderCancelDialog", true);

        TestServer.waitUntil(() -> "0".equals(Shop.orderState(older)));
        assertEquals("10", Shop.orderState(newer));
    }

    @Test
    public void confirmReceiptOnToReceiveTab() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.shippedOrder();
        // order_flag_gain opens the tab of orders awaiting receipt, where the confirm-receipt
        // button shows.
        android.content.Intent intent = new android.content.Intent().putExtra("order_flag", "order_flag_gain");
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, "确认收货") != null);

        text(root, "确认收货").performClick();

        TestServer.waitUntil(() -> "40".equals(Shop.orderState(id)));
        TestServer.waitUntil(() -> "已确认收货".equals(Shop.toast()));
    }

    @Test
    public void payBroadcastAfterLeavingOrdersReachesNoClosedTab() throws Exception {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        Shop.unpaidOrder();
        org.robolectric.android.controller.ActivityController<PublishActivity> c =
                Robolectric.buildActivity(PublishActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, "立即付款") != null);
        // Switches to the unpaid tab. The wait for a second pay button means that tab's list has
        // loaded as well before teardown.
        c.get().findViewById(R.id.tv_publish_pay).performClick();
        TestServer.waitUntil(() -> texts(root, "立即付款").size() >= 2);
        // The activity is paused, stopped and destroyed before the broadcast, so the check is that
        // nothing left behind by its tabs reacts.
        c.pause().stop().destroy();

        // PayActivity sends this after a WeChat or Alipay payment made anywhere in the app.
        com.zaltavan.shanglian.receiver.connection.BroadcastManager
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()).sendBroadcast("WE_CHAT_PAY_SUCCESS");
        // Idles, sleeps, then idles again, so that a reply finishing on another thread can post
        // and run its callback before the toast is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNotEquals("支付成功", Shop.toast());
    }
}
