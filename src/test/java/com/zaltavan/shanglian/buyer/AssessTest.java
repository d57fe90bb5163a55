/*
 * Covers posting a review. Each test makes a received order through Shop's API helpers, then
 * assess() opens the "to rate" tab of PublishActivity and follows its review button into
 * OrderAssessActivity. The server's evaluation and order records are then read back. assess() must
 * run after login and after the order exists, because the tab lists only orders the server already
 * holds as received.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.OrderAssessActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Rate received goods: from the "to rate" tab to OrderAssessActivity, which posts the review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AssessTest {

    /** Opens the review screen of a received order from the "to rate" tab. */
    private static OrderAssessActivity assess() {
        // order_flag_evaluate opens PublishActivity on the tab of orders awaiting a review.
        Intent tab = new Intent().putExtra("order_flag", "order_flag_evaluate");
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class, tab).setup().get();
        View pager = a.findViewById(R.id.vp_publish);
        // Waits for the review button, which appears only after the server's order list has loaded
        // into the pager.
        TestServer.waitUntil(() -> text(pager, "评价") != null);
        text(pager, "评价").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        OrderAssessActivity r = Robolectric.buildActivity(OrderAssessActivity.class, next).setup().get();
        // The goods rows, and so the content field, are built from the server's reply. The caller
        // gets the screen only once the field exists.
        TestServer.waitUntil(() -> r.findViewById(R.id.et_order_assess_item_content) != null);
        return r;
    }

    @Test
    public void reviewOfReceivedGoodsIsPosted() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.receivedOrder();
        OrderAssessActivity r = assess();

        ((EditText) r.findViewById(R.id.et_order_assess_item_content)).setText("很好吃");
        // Tapping the anonymous row switches it on. The review is then stored with
        // geval_isanonymous "1".
        r.findViewById(R.id.ll_order_assess_item_anonymous).performClick();
        r.findViewById(R.id.btn_order_assess_commit).performClick();

        TestServer.waitUntil(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // Reviews are keyed by the order in geval_orderid. The order's evaluation_state turning
        // "1" shows it counts as rated.
        Map<String, Object> review = Shop.record("evaluation", "geval_orderid", id);
        assertEquals("很好吃", review.get("geval_content"));
        assertEquals("1", review.get("geval_isanonymous"));
        assertEquals("1", Shop.record("order", "order_id", id).get("evaluation_state"));
    }

    @Test
    public void emptyReviewIsRefusedHereAndARefusalOfTheServerIsShown() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        String id = Shop.receivedOrder();
        OrderAssessActivity r = assess();

        // Commit with no text is refused on the device before any request is made, so
        // evaluation_state stays "0".
        r.findViewById(R.id.btn_order_assess_commit).performClick();
        TestServer.waitUntil(() -> "请至少评价一个商品".equals(Shop.toast()));
        assertEquals("0", Shop.record("order", "order_id", id).get("evaluation_state"));

        // Meanwhile the order is rated from elsewhere.
        Shop.post("MemberIndex/evaluate_add", "token", Shop.token(Shop.BUYER), "order_id", id, "1_comment", "ok");
        ((EditText) r.findViewById(R.id.et_order_assess_item_content)).setText("再评一次");
        // This time the text passes the local check, but the server now refuses because the order
        // is already rated. The test expects its message as a toast and the screen to stay open.
        r.findViewById(R.id.btn_order_assess_commit).performClick();
        TestServer.waitUntil(() -> "订单已评价".equals(Shop.toast()));
        assertTrue(!r.isFinishing());
    }
}
