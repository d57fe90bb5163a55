/*
 * Robolectric tests of the seller's order management screen. Each test sets up an order through
 * Shop and the server: it may mark the order paid or have the buyer ask for a refund. It then
 * signs in as the seller and opens the screen, using the "position" extra to pick a tab.
 * footerButton waits for that tab's list and returns a button of the first row. The tests then
 * follow it to the logistics screen, to the refund screen, or to a direct close, and finally check
 * the order record on the server.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.OrderManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.RefundActivity;
import com.zaltavan.shanglian.activity.my.open_shop.WriteLogisticsActivity;
import com.zaltavan.shanglian.fragment.order.business.HandleFragment;
import com.zaltavan.shanglian.fragment.order.business.RefundFragment;
import com.zaltavan.shanglian.fragment.order.business.UnPayFragment;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    private static Map<String, Object> order(ShopServer server, String id) {
        // order_id is compared with equals, so the id must be the same type as the stored value; a
        // missing order fails as an AssertionError.
        for (Map<String, Object> o : server.records("order")) if (id.equals(o.get("order_id"))) return o;
        throw new AssertionError("no order " + id);
    }

    /** The first order row's footer button (1, 2 or 3) on the tab of that fragment class. */
    private static TextView footerButton(OrderManageActivity a, Class<? extends Fragment> tab, int button) {
        // A one-element array lets the lambda store the list it finds.
        RecyclerView[] rv = new RecyclerView[1];
        TestServer.waitUntil(() -> {
            // Each poll lays out the pager again so its fragments can create their views; only a
            // fragment whose class is exactly tab is used.
            Shop.laidOut(a.findViewById(R.id.vp_order_manage));
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getClass() == tab && f.getView() != null) rv[0] = f.getView().findViewById(R.id.rv_recycler_view);
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        View row = Shop.laidOut(rv[0]).getChildAt(0);
        // The button number 1, 2 or 3 picks ids[button - 1], so any other number throws an index
        // error.
        int[] ids = {R.id.tv_business_order_item_1, R.id.tv_business_order_item_2, R.id.tv_business_order_item_3};
        return Shop.laidOut(row).findViewById(ids[button - 1]);
    }

    @Test
    public void sellerShipsPaidOrder() {
        ShopServer server = TestServer.get();
        String id = Shop.order("7");
        // Marking the order paid puts it on the tab whose third button is "填写物流".
        server.markPaid("order", id);
        TestServer.loginAs("13800000003");
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        TextView ship = footerButton(a, HandleFragment.class, 3);
        assertEquals("填写物流", ship.getText().toString());
        ship.performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WriteLogisticsActivity.class.getName(), intent.getComponent().getClassName());
        WriteLogisticsActivity w = Robolectric.buildActivity(WriteLogisticsActivity.class, intent).setup().get();
        View company = w.findViewById(R.id.rl_write_logistics_company);
        TestServer.waitUntil(() -> { // before the companies come back, a tap only tells that they are loading
            company.performClick();
            // The loop taps again until a dialog exists, because an earlier tap shows no dialog.
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        Shop.pick(1);
        ((EditText) w.findViewById(R.id.et_write_logistics_number)).setText("ZT123456");
        w.findViewById(R.id.tv_write_logistics_confirm).performClick();
        TestServer.waitUntil(w::isFinishing);
        // After shipping, the order's state is "30" and the chosen company's name is stored.
        assertEquals("30", order(server, id).get("order_state"));
        assertEquals("中通快递", order(server, id).get("shipping_name"));
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
    }

    @Test
    public void sellerAgreesToRefund() {
        ShopServer server = TestServer.get();
        String id = Shop.order("8");
        server.markPaid("order", id);
        // The refund request is sent with the buyer's token, before the seller signs in.
        Shop.post("MemberIndex/add_refund_all_new", "token", Shop.token("13800000001"), "order_id", id, "reason_info", "尺码不合适");
        TestServer.loginAs("13800000003");
        // The position is put as the double 2.0, and it selects the refund tab that footerButton
        // then searches.
        Intent tab = new Intent().putExtra("position", 2.0);
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class, tab).setup().get();
        TextView confirm = footerButton(a, RefundFragment.class, 3);
        assertEquals("确认退款", confirm.getText().toString());
        confirm.performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        RefundActivity r = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        TextView reason = r.findViewById(R.id.tv_refund_reason);
        TestServer.waitUntil(() -> reason.getText().toString().contains("尺码不合适"));
        r.findViewById(R.id.tv_refund_agree).performClick();
        // Idling runs the fragment transaction, so the confirm dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                r.getSupportFragmentManager().findFragmentByTag("RefundAgreeDialog");
        dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
        TestServer.waitUntil(r::isFinishing);
        // Agreeing to the refund sets the order's state to "0" and marks it refunded.
        assertEquals("0", order(server, id).get("order_state"));
        assertEquals("1", order(server, id).get("refunded"));
    }

    @Test
    public void sellerClosesUnpaidOrder() {
        ShopServer server = TestServer.get();
        String id = Shop.order("7");
        TestServer.loginAs("13800000003");
        // Position 1.0 opens the unpaid tab, where the first button closes the order directly,
        // with no further screen.
        Intent tab = new Intent().putExtra("position", 1.0);
        OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class, tab).setup().get();
        TextView close = footerButton(a, UnPayFragment.class, 1);
        assertEquals("关闭订单", close.getText().toString());
        close.performClick();
        TestServer.waitUntil(() -> "0".equals(order(server, id).get("order_state")));
    }
}
