/*
 * Robolectric tests drive the goods detail screen against the test shop server, which each test
 * first gets from TestServer.get(). Other does the set-up over HTTP: it registers buyers, logs the
 * app in and posts carts, addresses, orders and groups. Screens taps views and reads what they
 * show. Each check looks either at what the screen shows or starts next, or at the rows the server
 * stored. Server answers come back asynchronously, so every step that needs one waits with
 * TestServer.waitUntil before it asserts, and each popup is taken as the application's latest
 * PopupWindow.
 */
package com.zaltavan.shanglian.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.CommentActivity;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.PayActivity;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A goods' page: its specs, the cart, favourites and its comments. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Test
    public void goodsFromShopListOpensSpecsAndAddsChosenSpecToCart() {
        ShopServer server = TestServer.get();
        // The buyer's mobile differs from the other tests' buyers, so the cart check at the end
        // matches only this test's record; newBuyer also logs the app in as this member.
        Other.newBuyer(server, "13612340033");
        String me = Other.memberId(server, "13612340033");
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_title", "老王火锅");
        ShopAllCommodityListActivity list = Robolectric.buildActivity(ShopAllCommodityListActivity.class, intent).setup().get();
        RecyclerView goods = list.findViewById(R.id.rv_shop_all_commodity_list);
        // row 0 is the banner header; the goods follow in the shop's order
        Screens.tap(Screens.row(goods, 3, 2));
        // The intent the tap started is reused to build the detail screen below, so it receives
        // exactly the extras the list put in.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("commodity_id")); // 精品肥牛, specs 小份 (2) and 大份 (3)

        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, open).setup().get();
        // The test never taps to open the spec popup; it waits for the detail screen to show it by
        // itself.
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("精品肥牛", ((TextView) detail.findViewById(R.id.tv_commodity_detail_commodity_name)).getText().toString());
        assertEquals("58.00", ((TextView) detail.findViewById(R.id.tv_commodity_detail_price)).getText().toString());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TagFlowLayout specs = popup.getContentView().findViewById(R.id.fl_commodity_detail_popup_spec);
        // Screens.text joins the text of every visible TextView with a trailing '|', so two spec
        // tags read "小份|大份|".
        assertEquals("小份|大份|", Screens.text(specs));
        // Child 1 is the second tag, the spec the comment above gives as id 3.
        Screens.tap(specs.getChildAt(1));
        Screens.tap(popup.getContentView().findViewById(R.id.iv_commodity_detail_popup_add));
        // After the second spec is chosen and one add tap takes the count from 1 to 2, the popup's
        // price must read 98.00, not the page's 58.00.
        assertEquals("98.00", ((TextView) popup.getContentView().findViewById(R.id.tv_commodity_detail_popup_price)).getText().toString());
        Screens.tap(popup.getContentView().findViewById(R.id.tv_commodity_detail_popup_confirm_add_cart));
        // The cart row is matched on the spec id "3", not the commodity id "2", and on a count of
        // "2"; the comparisons are String.equals, so these fields must be stored as strings.
        TestServer.waitUntil(() -> server.records("cart").stream()
                .anyMatch(c -> me.equals(c.get("member_id")) && "3".equals(c.get("goods_id")) && "2".equals(c.get("goods_num"))));
    }

    @Test
    public void favouriteGoodsAndOpenItsComments() {
        ShopServer server = TestServer.get();
        Other.newBuyer(server, "13612340034");
        String me = Other.memberId(server, "13612340034");
        // This test opens the detail screen straight from a commodity_id extra, without going
        // through the shop list.
        Intent intent = new Intent().putExtra("commodity_id", "6");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_commodity_detail_commodity_name);
        // Waiting for the name to appear ensures the detail answer has arrived before the
        // favourite button is used.
        TestServer.waitUntil(() -> "珍珠奶茶".contentEquals(name.getText()));
        Screens.tap(detail.findViewById(R.id.ll_commodity_detail_collection));
        // Both the server row and the success toast must appear; either one alone keeps the wait
        // going.
        TestServer.waitUntil(() -> favourite(server, me, "6")
                && detail.getString(R.string.toast_commodity_collection_success).equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same button removes the favourite, so the wait is for the row to
        // disappear.
        Screens.tap(detail.findViewById(R.id.ll_commodity_detail_collection));
        TestServer.waitUntil(() -> !favourite(server, me, "6"));

        TextView more = detail.findViewById(R.id.tv_commodity_detail_hot_evaluate);
        // If the link is hidden the comparison is against "", so a hidden link fails the test even
        // when its text is right; the count 11 relies on the server holding eleven comments for
        // goods 6.
        assertEquals("更多评价(11)", more.isShown() ? more.getText().toString() : "");
        Screens.tap(more);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        // The comment screen receives the goods id under the extra "comment_id".
        assertEquals("6", next.getStringExtra("comment_id"));
    }

    /**
     * Scans every favourite row for a goods favourite of this member; target_id goes through
     * String.valueOf so a numeric id still matches, and an empty table gives false.
     */
    private static boolean favourite(ShopServer server, String member, String goods) {
        for (Map<String, Object> f : server.records("favorite")) {
            if (member.equals(f.get("member_id")) && "goods".equals(f.get("fav_type")) && goods.equals(String.valueOf(f.get("target_id")))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void commentsOfAGoodsAfterABuyerRatedIt() {
        ShopServer server = TestServer.get();
        String buyer = Other.token("13800000002");
        String seller = Other.token("13800000003");
        // The whole order runs over HTTP: cart, address, payment, delivery, receipt and rating.
        // Other.post throws unless ret_code is 1, so a step out of order fails right there.
        Other.post("ApiShop/add_cart", "token", buyer, "goods_id", "7", "quantity", "1");
        // The address_id returned here is the one order_pay needs.
        String address = Other.post("MemberAddress/address_add", "token", buyer, "province", "上海市", "city", "上海市",
                "area", "徐汇区", "true_name", "小李", "mob_phone", "13800000002", "address", "淮海中路3号", "is_default", "1")
                .get("address_id").getAsString();
        // paid through Alipay, which the test confirms as its gateway would
        Other.post("ApiShop/order_pay", "token", buyer, "address_id", address, "cart_id", "7|1", "ifcart", "0", "pay_type", "alipay");
        // The loop keeps the last order of member 2 in store 3, so the most recent matching row in
        // record order wins; with no match, order stays null.
        String order = null;
        for (Map<String, Object> o : server.records("order")) {
            if ("2".equals(o.get("member_id")) && "3".equals(String.valueOf(o.get("store_id")))) order = String.valueOf(o.get("order_id"));
        }
        // markPaid records the order as paid on the server, as a confirmed payment would, so that
        // the seller can then send it.
        server.markPaid("order", order);
        Other.post("Store/deliver_send", "token", seller, "order_id", order, "shipping_code", "SF1", "shipping_express_id", "1");
        Other.post("MemberIndex/change_state", "token", buyer, "state_type", "order_receive", "order_id", order);
        // Rating fields are keyed by goods id ("7_comment", "7_anony"); "7_anony" of "0" leaves
        // the comment not anonymous.
        Other.post("MemberIndex/evaluate_add", "token", buyer, "order_id", order, "7_comment", "很合身", "7_anony", "0");

        Intent intent = new Intent().putExtra("comment_id", "7");
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView comments = screen.findViewById(R.id.rv_comment);
        // The first comment row must contain the comment text and the name "小李", which this test
        // gave as the address's true_name.
        String shown = Screens.text(Screens.row(comments, 1, 0));
        // The row's text is the assertion message, so a failure prints what was actually shown.
        assertTrue(shown, shown.contains("很合身") && shown.contains("小李"));
    }

    @Test
    public void buyingAloneNeedsALogin() {
        TestServer.get();
        Intent intent = new Intent().putExtra("commodity_id", "1");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_commodity_detail_commodity_name);
        TestServer.waitUntil(() -> "麻辣锅底".contentEquals(name.getText()));
        // Screens.text returning only "单独购买|" shows the purchase area has exactly one visible
        // text.
        assertEquals("单独购买|", Screens.text(detail.findViewById(R.id.rl_commodity_detail_purchase)));
        Screens.tap(detail.findViewById(R.id.rl_commodity_detail_purchase));
        // With no login stored, the purchase tap goes to LoginActivity instead of paying.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestServer.loginAs("13800000002");
        // After loginAs, the same tap starts PayActivity directly, with a count of 1 and no spec
        // chosen.
        Screens.tap(detail.findViewById(R.id.rl_commodity_detail_purchase));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("commodity_id"));
        assertEquals("1", pay.getStringExtra("commodity_count"));
    }

    @Test
    public void countStaysBetweenOneAndTheSpecsStock() {
        TestServer.get();
        // With commodity_flag set, the screen is built without ever being read; only its popup is
        // used.
        Intent intent = new Intent().putExtra("commodity_id", "4").putExtra("commodity_flag", true); // 6寸 stock 20, 8寸 stock 10
        Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup();
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView count = popup.findViewById(R.id.tv_commodity_detail_popup_count);
        Screens.tap(popup.findViewById(R.id.iv_commodity_detail_popup_cut));
        // Cutting at a count of 1 leaves it at 1 and shows the only-one toast.
        assertEquals("1", count.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_commodity_detail_select_only_one), ShadowToast.getTextOfLatestToast());

        Screens.tap(((TagFlowLayout) popup.findViewById(R.id.fl_commodity_detail_popup_spec)).getChildAt(1));
        // Starting from 1, nine taps reach the 10 in stock, so at least the tenth tap is refused
        // and shows the more-than toast.
        for (int i = 0; i < 10; i++) Screens.tap(popup.findViewById(R.id.iv_commodity_detail_popup_add));
        assertEquals("10", count.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_commodity_detail_select_more_than), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchingAGroupFromTheGoodsPageGoesToPay() {
        ShopServer server = TestServer.get();
        // The group is made for goods 4 with three people at price 66, and its time window spans
        // the present.
        Other.post("Store/make_group_info", "token", Other.token("13800000002"), "goods_id", "4", "group_number", "3",
                "group_price", "66", "start_time", "2024-01-01 00:00:00", "end_time", "2099-12-31 00:00:00");
        // The new buyer is registered after the group exists and the app is logged in as them, so
        // the group that gets launched is theirs.
        Other.newBuyer(server, "13612340031");
        Intent intent = new Intent().putExtra("commodity_id", "4");
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        TextView groupPrice = detail.findViewById(R.id.tv_commodity_detail_collage);
        // Seeing 66 in the group price shows the detail screen loaded the new group.
        TestServer.waitUntil(() -> groupPrice.getText().toString().contains("66"));
        Screens.tap(detail.findViewById(R.id.rl_commodity_detail_collage));
        TestServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(popup.findViewById(R.id.tv_commodity_detail_popup_collage_pay_right_now));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it on the next line.
        TestServer.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("commodity_id"));
        String me = Other.memberId(server, "13612340031");
        // The group row whose id is the pay intent's collage_id must belong to the logged-in
        // buyer.
        assertTrue(server.records("group").stream().anyMatch(g ->
                g.get("group_id").toString().equals(pay.getStringExtra("collage_id")) && me.equals(String.valueOf(g.get("member_id")))));
    }
}
