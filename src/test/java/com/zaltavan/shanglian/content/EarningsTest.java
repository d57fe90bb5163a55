/*
 * Registers fresh members on the test server and performs the server-side actions that earn money
 * or points, such as an invitee's paid order or a sign-in. It then points the app's session at the
 * right member and checks what the earnings screens show. Further tests check partners at two
 * invite levels, the invite QR code and its copy button, and that the about page loads from the
 * server's base URL.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.AboutActivity;
import com.zaltavan.shanglian.activity.my.InviteCodeActivity;
import com.zaltavan.shanglian.activity.my.MyCommissionActivity;
import com.zaltavan.shanglian.activity.my.MyIntegralActivity;
import com.zaltavan.shanglian.activity.my.MyPartnerActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/** Commission, points, partners, the invite code and the company page. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Expected display name: 用户 plus the last four digits of the eleven-digit mobile, so
     * 13912345678 gives 用户5678.
     */
    private static String name(Member member) {
        return "用户" + member.mobile.substring(7);
    }

    @Test
    public void inviteeOrderEarnsCommission() {
        ShopServer server = TestServer.get();
        // The inner register creates the inviter; the outer one signs up the invitee with that
        // inviter's mobile as invite code, which is how login below finds the inviter through
        // inviterMobile.
        Member invitee = Member.register(Member.register(null).mobile);
        Member inviter = Member.login(invitee.inviterMobile);
        // The address id comes from the add reply and is required by the order_pay call below.
        String addressId = invitee.post("MemberAddress/address_add", "true_name", "小周", "mob_phone", invitee.mobile,
                "province", "上海", "city", "上海", "area", "黄浦", "address", "南京路1号", "is_default", "1")
                .getAsJsonObject("data").get("address_id").getAsString();
        invitee.post("ApiShop/order_pay", "address_id", addressId, "cart_id", "8|1", "ifcart", "0", "order_type", "1", "pay_type", "alipay");
        // The newest order is read as the last record, so no other order may be written between
        // the pay call and here.
        Map<String, Object> order = server.records("order").get(server.records("order").size() - 1);
        // Marks the order paid directly in the server's records, with no payment round trip.
        server.markPaid("order", String.valueOf(order.get("order_id")));

        // register left the invitee's session in the app, so the inviter's session is put back
        // before the commission screen loads.
        inviter.useInApp();
        MyCommissionActivity screen = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.tv_commission_money);
        // The total must read 7.90 and a row must show 未结算; both are polled together because the
        // screen fills them asynchronously.
        TestServer.waitUntil(() -> "7.90".equals(total.getText().toString()) && Views.shows(screen, "未结算"));
    }

    @Test
    public void signInPointsShowInPoints() {
        TestServer.get();
        Member me = Member.register(null);
        // The sign-in is expected to credit 5 points, listed under 每日签到.
        me.post("ApiShop/sign_in");
        MyIntegralActivity screen = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.tv_my_integral_integral);
        TestServer.waitUntil(() -> "5".equals(total.getText().toString()) && Views.shows(screen, "每日签到"));
    }

    @Test
    public void partnersOfBothLevels() {
        TestServer.get();
        // first is invited by an unnamed member, and another member is invited by first, so the
        // top inviter has first at level one and that member at level two.
        Member first = Member.register(Member.register(null).mobile);
        Member.register(first.mobile);
        // Switches the app to the top inviter, whose partner screen is opened next.
        Member.login(first.inviterMobile).useInApp();
        MyPartnerActivity screen = Robolectric.buildActivity(MyPartnerActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(screen, name(first)));
        Views.tap(screen, R.id.tv_my_partner_second);
        // The second level shows its members by row number.
        TestServer.waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        // The second level's list lives in the second fragment, which the wait above requires to
        // exist after the tab tap.
        RecyclerView secondLevel = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_partner);
        TestServer.waitUntil(() -> secondLevel.getChildCount() == 1
                && "1".equals(((TextView) secondLevel.getChildAt(0).findViewById(R.id.tv_my_partner_item_account)).getText().toString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteCodeShowsAndCopies() {
        TestServer.get();
        Member me = Member.register(null);
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(screen, me.mobile));
        ImageView code = screen.findViewById(R.id.iv_invite_code_qrcode);
        // String.valueOf turns a null result into "null", so the wait keeps polling instead of
        // throwing until the QR code has been drawn.
        TestServer.waitUntil(() -> String.valueOf(TestServer.qrText(code)).endsWith("/ApiLogin/invite/" + me.mobile));
        Views.tap(screen, R.id.tv_invite_code_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the member's mobile, the same value register passes as
        // inviter_code, on the clipboard.
        assertEquals(me.mobile, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutPageComesFromTheServer() {
        ShopServer server = TestServer.get();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.item_list_content);
        // Only the URL prefix is checked, so any query string the screen adds does not matter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "index.php/Api/ApiShop/about"));
    }
}
