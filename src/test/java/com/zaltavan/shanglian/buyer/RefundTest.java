/*
 * Robolectric tests of the buyer's refund flow against the in-process test server, checked through
 * the refund record that refundOf reads back. Each test first starts the server, either directly
 * or through refundRequested, and logs the buyer in before opening any screen. The form tests then
 * create a paid order and open OrderBackActivity through refundForm. The after-sales list tests
 * instead post the refund straight to the server, so MyRefundActivity has a row to show. Screens
 * reached by a click are built from the intent the previous activity started, so they receive the
 * same extras the app passes.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.MyRefundActivity;
import com.zaltavan.shanglian.activity.my.OrderBack2Activity;
import com.zaltavan.shanglian.activity.my.OrderBackActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Request a refund (OrderBackActivity) and the after-sales list with the return courier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RefundTest {

    /**
     * Waits for the 申请退款 entry because the pager fills in after the activity is set up. Clicking
     * it only records a started intent under Robolectric, so the form is built from that intent by
     * hand. Callers must already be logged in with a paid order.
     */
    private static OrderBackActivity refundForm() {
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        TestServer.waitUntil(() -> text(a.findViewById(R.id.vp_publish), "申请退款") != null);
        text(a.findViewById(R.id.vp_publish), "申请退款").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(OrderBackActivity.class, next).setup().get();
    }

    /**
     * Yields null when no refund exists for the order; the refused-refund test relies on that.
     */
    private static Map<String, Object> refundOf(String orderId) {
        return Shop.record("refund", "order_id", orderId);
    }

    /** The buyer's paid order with a refund already requested (type 1 money only, 2 with a return); its id. */
    private static String refundRequested(String refundType) {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.paidOrder();
        // The amount of 38 sits one cent under the 38.01 that the form turns down as above the
        // order amount.
        Shop.post("MemberIndex/add_refund_all_new", "token", Shop.token(Shop.BUYER), "order_id", id,
                "refund_amount", "38", "reason_info", "尺码不对", "refund_type", refundType);
        return id;
    }

    @Test
    public void refundRequestSendsTheAmountOfTheLastConfirm() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.paidOrder();
        OrderBackActivity b = refundForm();
        // the camera app answers with an empty intent; the photo is the file it was given
        b.findViewById(R.id.iv_chat_moments_publish_item_add_img).performClick();
        TestServer.takePhoto(b);
        RecyclerView pictures = b.findViewById(R.id.rv_order_back);
        // One taken photo gives two adapter rows, yet the stored refund holds a single picture, so
        // only one row is a photo.
        TestServer.waitUntil(() -> pictures.getAdapter().getItemCount() == 2);
        EditText money = b.findViewById(R.id.et_order_back_money);
        ((EditText) b.findViewById(R.id.et_order_back_reason)).setText("不想要了");
        money.setText("10");
        // The first confirm, at 10, is declined in the dialog, then the amount is changed to 20
        // and confirmed. The stored amount proves that the value read at the final confirm is the
        // one sent.
        b.findViewById(R.id.tv_order_back_confirm).performClick();
        Shop.dialog(b, "OrderBackDialog", false);
        money.setText("20");
        b.findViewById(R.id.tv_order_back_confirm).performClick();
        Shop.dialog(b, "OrderBackDialog", true);

        // The activity finishes only after the server answers, so the result code and the record
        // are read after the wait.
        TestServer.waitUntil(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // The amount typed as "20" comes back formatted with two decimals.
        assertEquals("20.00", refundOf(id).get("refund_amount"));
        assertEquals("不想要了", refundOf(id).get("reason_info"));
        assertEquals(1, ((List<?>) refundOf(id).get("refund_pic")).size());
    }

    @Test
    public void refundAboveTheOrderTotalIsRefused() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.paidOrder();
        OrderBackActivity b = refundForm();
        ((EditText) b.findViewById(R.id.et_order_back_reason)).setText("不想要了");
        ((EditText) b.findViewById(R.id.et_order_back_money)).setText("38.01");
        b.findViewById(R.id.tv_order_back_confirm).performClick();

        // The toast is checked straight after the click, with no wait, so the refusal happens
        // before any request.
        assertEquals("退款金额不得大于订单金额", Shop.toast());
        // Lets queued work run so that a request, if one were sent, would reach the server before
        // the null check.
        Shop.settle();
        assertNull(refundOf(id));
    }

    @Test
    public void sellersAnswerShowsOnTheRowAfterARefresh() {
        String id = refundRequested("1");
        MyRefundActivity list = Robolectric.buildActivity(MyRefundActivity.class).setup().get();
        // The message view exists only once a row has been drawn, so the seller's answer is posted
        // after the list's first load.
        TestServer.waitUntil(() -> list.findViewById(R.id.tv_my_refund_item_message) != null);
        Shop.post("Store/refund_edit", "token", Shop.token(Shop.SELLER), "order_id", id, "seller_state", "3", "seller_message", "商品已拆封");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.srl_my_refund)).autoRefresh();
        // The expected row text is the string resource, a space, then the seller's message.
        String answer = list.getString(R.string.my_refund_message) + " 商品已拆封";
        TestServer.waitUntil(() -> text(list.getWindow().getDecorView(), answer) != null);
    }

    @Test
    public void returnCourierIsEnteredFromTheAfterSalesList() {
        // Refund type 2 is the one with a return, and the test waits for the write-courier button
        // to become shown on that row.
        String id = refundRequested("2");
        MyRefundActivity list = Robolectric.buildActivity(MyRefundActivity.class).setup().get();
        TestServer.waitUntil(() -> list.findViewById(R.id.tv_my_refund_item_write) != null
                && list.findViewById(R.id.tv_my_refund_item_write).isShown());
        list.findViewById(R.id.tv_my_refund_item_write).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        OrderBack2Activity c = Robolectric.buildActivity(OrderBack2Activity.class, next).setup().get();
        Shop.settle();

        c.findViewById(R.id.tv_name).performClick();
        // Confirming the picker without choosing an entry keeps its preselected courier, which the
        // final assertion expects as the stored name.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.settle();
        EditText number = c.findViewById(R.id.et_no);
        number.setText("YT1");
        c.findViewById(R.id.tv_order_back_confirm).performClick();
        // Same decline-then-confirm pattern as the refund form: only YT2, the number present at
        // the accepted confirm, is stored.
        Shop.dialog(c, "OrderBackDialog", false);
        number.setText("YT2");
        c.findViewById(R.id.tv_order_back_confirm).performClick();
        Shop.dialog(c, "OrderBackDialog", true);

        TestServer.waitUntil(c::isFinishing);
        assertEquals("YT2", refundOf(id).get("refund_express_code"));
        assertEquals("顺丰速运", refundOf(id).get("refund_express_name"));
    }
}
