/*
 * Exercises the cart, checkout and payment screens against the test server. Every test registers a
 * fresh buyer through Other.newBuyer and seeds the cart, wallet or groups with direct API posts
 * before driving a screen. Results are then read back from the server's cart, order, order_goods
 * and member records, filtered by the buyer's member id. Orders paid from the wallet are asserted
 * with order_state "20", while Alipay and WeChat orders stay at "10". The private pay helper gives
 * the fixed tap order through the pay-way popup that each paying test relies on.
 */
package com.zaltavan.shanglian.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.LaunchCollageActivity;
import com.zaltavan.shanglian.activity.MoreCollageListActivity;
import com.zaltavan.shanglian.activity.PayActivity;
import com.zaltavan.shanglian.activity.ShoppingCartActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Buying: the cart, checking out and paying from the wallet, group buying. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * Keeps only the rows whose member_id equals the given id by string equality, so the id must
     * be in the form Other.memberId returns.
     */
    private static List<Map<String, Object>> cartOf(ShopServer server, String member) {
        return server.records("cart").stream().filter(c -> member.equals(c.get("member_id"))).collect(Collectors.toList());
    }

    /**
     * Same filter over orders; the result keeps the server's record order, which later tests index
     * by position.
     */
    private static List<Map<String, Object>> ordersOf(ShopServer server, String member) {
        return server.records("order").stream().filter(o -> member.equals(o.get("member_id"))).collect(Collectors.toList());
    }

    @Test
    public void cartChangesQuantityDeletesAndChecksOut() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340020");
        String me = Other.memberId(server, "13612340020");
        // Goods 1 and 2 are in the same shop and goods 4 in another, so the cart shows two shop
        // rows and the first holds two goods.
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "1", "quantity", "1");
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "2", "quantity", "1");
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "4", "quantity", "2");

        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView shops = screen.findViewById(R.id.rv_shopping_cart);
        View hotpot = Screens.row(shops, 2, 0);
        assertTrue(Screens.text(hotpot).contains("麻辣锅底"));
        RecyclerView hotpotGoods = hotpot.findViewById(R.id.rv_shopping_cart_item);
        // in the order they were added: 麻辣锅底, then 精品肥牛
        View goods = Screens.row(hotpotGoods, 2, 0);
        View beef = Screens.row(hotpotGoods, 2, 1);
        assertTrue(Screens.text(beef).contains("精品肥牛"));
        // Raising 麻辣锅底 from 1 to 2 is checked on the server, where goods_num is stored as a
        // string.
        Screens.tap(goods.findViewById(R.id.iv_shopping_cart_sub_item_add));
        TestServer.waitUntil(() -> cartOf(server, me).stream().anyMatch(c -> "1".equals(c.get("goods_id")) && "2".equals(c.get("goods_num"))));

        // both goods of the shop ticked, then one deleted with its own button: the other stays listed
        Screens.tap(hotpot.findViewById(R.id.rl_shopping_cart_item_select));
        Screens.tap(beef.findViewById(R.id.iv_shopping_cart_sub_item_delete));
        // Each goods' own delete button opens a confirm dialog tagged CommodityDeleteDialog;
        // nothing is removed until its confirm is tapped.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CommodityDeleteDialog");
        Screens.tap(confirm.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm));
        // Three cart rows drop to two once the confirmed delete reaches the server.
        TestServer.waitUntil(() -> cartOf(server, me).size() == 2);
        String deleted = screen.getString(R.string.toast_shop_card_delete_success);
        TestServer.waitUntil(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        String hotpotShown = Screens.text(Screens.row(shops, 2, 0));
        assertTrue(hotpotShown, hotpotShown.contains("麻辣锅底") && !hotpotShown.contains("精品肥牛"));
        // The title shows the remaining number of cart rows in brackets.
        assertEquals(screen.getString(R.string.shopping_cart_title) + "(2)", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        Screens.tap(screen.findViewById(R.id.tv_shopping_cart_bottom_count));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The latest toast is the failure message, so a refused checkout shows why no screen
        // started.
        assertTrue(ShadowToast.getTextOfLatestToast(), next != null);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        Object soup = cartOf(server, me).stream().filter(c -> "1".equals(c.get("goods_id"))).findFirst().get().get("cart_id");
        // Checkout passes the ticked goods as "<cart_id>|<quantity>"; only the soup is still
        // ticked and its quantity was raised to 2, giving e.g. "<id>|2".
        assertEquals(soup + "|2", next.getStringExtra("shop_cart_id"));
    }

    @Test
    public void payFromWalletMakesAPaidOrderAndEmptiesTheCart() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340027");
        String me = Other.memberId(server, "13612340027");
        Other.topUp(server, token, "50");
        String cart = Other.post("ApiShop/add_cart", "token", token, "goods_id", "6", "quantity", "2").get("cart_id").getAsString();

        // The same "<cart_id>|<quantity>" form as the cart screen sends, with shop_cart_flag
        // marking a checkout from the cart.
        Intent intent = new Intent().putExtra("shop_cart_id", cart + "|2").putExtra("shop_cart_flag", true);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView actual = screen.findViewById(R.id.tv_pay_actual_pay);
        // Two of goods 6 at 15.00 plus 5.00 freight make 35.
        TestServer.waitUntil(() -> actual.getText().toString().contains("35"));
        pay(screen, R.id.rl_commodity_detail_pay_yin_lian);

        TestServer.waitUntil(() -> ordersOf(server, me).size() == 1);
        Map<String, Object> order = ordersOf(server, me).get(0);
        assertEquals("20", String.valueOf(order.get("order_state")));
        assertEquals("35.00", order.get("order_amount"));
        assertTrue(cartOf(server, me).isEmpty());
        // The wallet goes from 50 to 50 - 35 = 15.00 after the paid order.
        assertEquals("15.00", server.records("member").stream().filter(m -> me.equals(m.get("member_id"))).findFirst().get().get("predepoit"));
    }

    @Test
    public void groupBuyFromTheOpenGroupsIsPaidFromTheWallet() {
        ShopServer server = TestServer.get();
        String owner = Other.token("13800000001");
        // The first seeded member's shop opens a two-person group offer for goods 1 at 30, and a
        // second member starts a group from it and orders, so one open group is listed for goods
        // 1.
        String storeGroup = Other.post("Store/make_group_info", "token", owner, "goods_id", "1", "group_number", "2", "group_price", "30",
                "start_time", "2024-01-01 00:00:00", "end_time", "2099-12-31 00:00:00").get("store_group_id").getAsString();
        String leader = Other.token("13800000002");
        String group = Other.post("ApiShop/make_group_info", "token", leader, "store_group_id", storeGroup).get("group_id").getAsString();
        Other.post("Store/make_group_order", "token", leader, "group_id", group);

        String token = Other.newBuyer(server, "13612340019");
        Intent intent = new Intent().putExtra("commodity_id", "1");
        MoreCollageListActivity screen = Robolectric.buildActivity(MoreCollageListActivity.class, intent).setup().get();
        View row = Screens.row(screen.findViewById(R.id.rv_more_collage), 1, 0);
        assertTrue(Screens.text(row).contains("小李"));
        Screens.tap(row.findViewById(R.id.tv_commodity_detail_collage_go));
        // The pay screen is started asynchronously after tapping join, so the test waits for an
        // intent before taking it.
        TestServer.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("commodity_id"));
        // The collage_id passed on is not the group id returned when the group was started; the
        // paid order's group_id is then matched against this extra.
        assertTrue(!group.equals(pay.getStringExtra("collage_id")));

        Other.topUp(server, token, "100");
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        TextView actual = payScreen.findViewById(R.id.tv_pay_actual_pay);
        // The group price 30 is shown as a double, hence the "30.0" ending.
        TestServer.waitUntil(() -> actual.getText().toString().endsWith("30.0"));
        pay(payScreen, R.id.rl_commodity_detail_pay_yin_lian);
        String me = Other.memberId(server, "13612340019");
        TestServer.waitUntil(() -> ordersOf(server, me).size() == 1);
        Map<String, Object> order = ordersOf(server, me).get(0);
        assertEquals(pay.getStringExtra("collage_id"), String.valueOf(order.get("group_id")));
        assertEquals("30.00", order.get("order_amount"));
        assertEquals("20", String.valueOf(order.get("order_state")));
        TestServer.waitUntil(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        // After a successful group payment the app opens the group launch screen.
        assertEquals(LaunchCollageActivity.class.getName(), shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Confirms the order and pays the way whose row is given (yin_lian is the wallet). */
    private static void pay(PayActivity screen, int way) {
        // Confirming opens the pay-way popup, so the way and then its confirm button are tapped in
        // that popup; the order of the taps matters.
        Screens.tap(screen.findViewById(R.id.tv_pay_confirm));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(way));
        Screens.tap(popup.getContentView().findViewById(R.id.tv_commodity_detail_popup_pay_confirm));
    }

    /**
     * Builds a cart checkout for one cart row and waits until the total shows "¥", meaning the
     * amounts have loaded before any tap.
     */
    private static PayActivity payScreen(String cartId, int num) {
        Intent intent = new Intent().putExtra("shop_cart_id", cartId + "|" + num).putExtra("shop_cart_flag", true);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView actual = screen.findViewById(R.id.tv_pay_actual_pay);
        TestServer.waitUntil(() -> actual.getText().toString().contains("¥"));
        return screen;
    }

    @Test
    public void cartQuantityStaysBetweenOneAndTheStock() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340021");
        String me = Other.memberId(server, "13612340021");
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "5", "quantity", "10"); // all 10 in stock
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View goods = Screens.row(Screens.row(screen.findViewById(R.id.rv_shopping_cart), 1, 0).findViewById(R.id.rv_shopping_cart_item), 1, 0);
        // Adding past the stock of 10 is refused with 库存不足, and both the server and the count
        // shown stay at 10.
        Screens.tap(goods.findViewById(R.id.iv_shopping_cart_sub_item_add));
        TestServer.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", cartOf(server, me).get(0).get("goods_num"));
        assertEquals("10", ((TextView) goods.findViewById(R.id.tv_shopping_cart_sub_item_count)).getText().toString());

        // The quantity is set to 1 through the API and the screen rebuilt, so the list shows the
        // new count.
        Other.post("ApiShop/update_cart", "token", token, "cart_id", String.valueOf(cartOf(server, me).get(0).get("cart_id")), "quantity", "1");
        screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        goods = Screens.row(Screens.row(screen.findViewById(R.id.rv_shopping_cart), 1, 0).findViewById(R.id.rv_shopping_cart_item), 1, 0);
        // Cutting below 1 is refused on the screen with a toast.
        Screens.tap(goods.findViewById(R.id.iv_shopping_cart_sub_item_cut));
        assertEquals(screen.getString(R.string.toast_shop_card_modify_count_deny), ShadowToast.getTextOfLatestToast());
        // The last update_cart request is still the API one with quantity "1", so the refused cut
        // sent nothing; the first argument is only the failure message.
        assertEquals("ApiShop/update_cart", "1", server.lastRequest("ApiShop/update_cart").get("quantity"));
    }

    @Test
    public void selectingDecidesWhatIsCheckedOutOrDeleted() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340022");
        String me = Other.memberId(server, "13612340022");
        // Goods 1 and 6 are in different shops, so the cart has two shop rows.
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "1", "quantity", "1");
        Other.post("ApiShop/add_cart", "token", token, "goods_id", "6", "quantity", "1");
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Screens.row(screen.findViewById(R.id.rv_shopping_cart), 2, 0);
        // With nothing ticked, checkout shows a toast and starts no screen.
        Screens.tap(screen.findViewById(R.id.tv_shopping_cart_bottom_count));
        assertEquals(screen.getString(R.string.toast_shop_card_delete_un_select), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // one shop ticked and deleted, then the rest selected and deleted on the same screen
        RecyclerView shops = screen.findViewById(R.id.rv_shopping_cart);
        // Ticks the first shop row, which ticks its goods for the bottom delete.
        Screens.tap(Screens.row(shops, 2, 0).findViewById(R.id.rl_shopping_cart_item_select));
        deleteTicked(screen);
        // Both the server and the adapter must drop to one row before the next step reads the
        // list.
        TestServer.waitUntil(() -> cartOf(server, me).size() == 1 && shops.getAdapter().getItemCount() == 1);
        // with nothing ticked after that delete, 删除 only asks for a selection
        Screens.tap(screen.findViewById(R.id.tv_shopping_cart_delete));
        assertEquals(screen.getString(R.string.toast_shop_card_delete_un_select), ShadowToast.getTextOfLatestToast());
        // The bottom-left select-all ticks everything that remains.
        Screens.tap(screen.findViewById(R.id.rl_shopping_cart_bottom_left_img));
        deleteTicked(screen);
        // Once the cart is empty the empty-cart view is shown in place of the list.
        TestServer.waitUntil(() -> cartOf(server, me).isEmpty()
                && screen.findViewById(R.id.ll_shopping_cart_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Deletes whatever is ticked through the bottom delete, whose confirm dialog has its own tag,
     * BottomCommodityDeleteDialog, unlike the per-goods one.
     */
    private static void deleteTicked(ShoppingCartActivity screen) {
        Screens.tap(screen.findViewById(R.id.tv_shopping_cart_delete));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BottomCommodityDeleteDialog");
        Screens.tap(confirm.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm));
    }

    @Test
    public void buyNowPaysForOneGoodsWithoutTheCart() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340026");
        String me = Other.memberId(server, "13612340026");
        Other.topUp(server, token, "100");
        // as the goods page's "buy alone" opens it
        Intent intent = new Intent().putExtra("commodity_id", "6").putExtra("commodity_count", "1").putExtra("order_type", "1");
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView actual = screen.findViewById(R.id.tv_pay_actual_pay);
        TestServer.waitUntil(() -> actual.getText().toString().endsWith("20.0")); // 15.00 + 5.00 freight
        pay(screen, R.id.rl_commodity_detail_pay_yin_lian);
        TestServer.waitUntil(() -> ordersOf(server, me).size() == 1);
        assertEquals("20.00", ordersOf(server, me).get(0).get("order_amount"));
        assertEquals("20", String.valueOf(ordersOf(server, me).get(0).get("order_state")));
        // The order has an order_goods line for goods 6; String.valueOf lets the id match whatever
        // type it is stored as.
        assertTrue(server.records("order_goods").stream().anyMatch(g ->
                ordersOf(server, me).get(0).get("order_id").equals(g.get("order_id")) && "6".equals(String.valueOf(g.get("goods_id")))));
    }

    @Test
    public void walletShortOfTheTotalIsRefused() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340023");
        // This buyer's wallet is never topped up, so it cannot cover the total.
        String cart = Other.post("ApiShop/add_cart", "token", token, "goods_id", "1", "quantity", "1").get("cart_id").getAsString();
        PayActivity screen = payScreen(cart, 1);
        pay(screen, R.id.rl_commodity_detail_pay_yin_lian);
        // The refusal is a toast and no order is created.
        assertEquals(screen.getString(R.string.toast_pay_balance_no_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(ordersOf(server, Other.memberId(server, "13612340023")).isEmpty());
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340024");
        String me = Other.memberId(server, "13612340024");
        String cart = Other.post("ApiShop/add_cart", "token", token, "goods_id", "1", "quantity", "1").get("cart_id").getAsString();
        // Paying by Alipay creates the order but leaves it at state "10".
        pay(payScreen(cart, 1), R.id.rl_commodity_detail_pay_zhi_fu_bao);
        TestServer.waitUntil(() -> ordersOf(server, me).size() == 1);
        assertEquals("10", String.valueOf(ordersOf(server, me).get(0).get("order_state")));

        cart = Other.post("ApiShop/add_cart", "token", token, "goods_id", "6", "quantity", "1").get("cart_id").getAsString();
        pay(payScreen(cart, 1), R.id.rl_commodity_detail_pay_we_chat);
        TestServer.waitUntil(() -> ordersOf(server, me).size() == 2);
        assertEquals("10", String.valueOf(ordersOf(server, me).get(1).get("order_state")));
        // The second order is read at index 1 by record order; WeChat is stored as payment_code
        // "wxpay".
        assertEquals("wxpay", ordersOf(server, me).get(1).get("payment_code"));
    }

    @Test
    public void aChosenCouponLowersWhatIsPaid() {
        ShopServer server = TestServer.get();
        String token = Other.newBuyer(server, "13612340025");
        String me = Other.memberId(server, "13612340025");
        Other.topUp(server, token, "200");
        Other.post("ApiShop/receive_coupons", "token", token, "vid", "1"); // 满100减10 at 老王火锅
        String cart = Other.post("ApiShop/add_cart", "token", token, "goods_id", "3", "quantity", "2").get("cart_id").getAsString();
        PayActivity screen = payScreen(cart, 2); // 2 x 98.00
        TextView actual = screen.findViewById(R.id.tv_pay_actual_pay);
        Screens.tap(screen.findViewById(R.id.rl_pay_coupon));
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Taking the first coupon row in the popup applies it to the total straight away.
        Screens.tap(Screens.row(coupons.getContentView().findViewById(R.id.rv_pay_coupon), 1, 0).findViewById(R.id.rl_pay_coupon));
        // 2 x 98.00 = 196.00, less the 10 off for spending 100 or more, gives 186.00.
        assertTrue(actual.getText().toString(), actual.getText().toString().endsWith("186.00"));
        pay(screen, R.id.rl_commodity_detail_pay_yin_lian);
        TestServer.waitUntil(() -> ordersOf(server, me).size() == 1);
        assertEquals("186.00", ordersOf(server, me).get(0).get("order_amount"));
        assertEquals("20", String.valueOf(ordersOf(server, me).get(0).get("order_state")));
    }
}
