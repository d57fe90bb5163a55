/*
 * Drives the buyer's search, category, shop page and shop goods screens under Robolectric against
 * the test server, checking rendered rows, started intents and what the server recorded. Each test
 * calls TestServer.get() before building any screen, and a few keep the returned ShopServer to
 * read its tables or last requests. Data arrives asynchronously, so conditions are polled with
 * TestServer.waitUntil while Screens.row and Screens.text read list rows and their text.
 * Navigation is checked through the next started intent rather than by running it, except where a
 * later screen is built from that intent by hand.
 */
package com.zaltavan.shanglian.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.SearchActivity;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.activity.ShopListActivity;
import com.zaltavan.shanglian.fragment.shop_list.CreditFragment;
import com.zaltavan.shanglian.server.ShopServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Finding shops and goods: search, a category's shops, a shop's page and its goods list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void searchByHotWordShowsGoodsAndKeepsTheWord() {
        TestServer.get();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = screen.findViewById(R.id.fl_search_hot);
        // The hot-word tags load after setup; waiting for all three keeps the tap from hitting a
        // layout that is still empty.
        TestServer.waitUntil(() -> hot.getChildCount() == 3);
        Screens.tap(hot.getChildAt(1)); // 蛋糕
        RecyclerView results = screen.findViewById(R.id.rv_search);
        assertTrue(Screens.text(Screens.row(results, 1, 0)).contains("草莓蛋糕"));
        // Exactly one goods matches this hot word, so the list holds a single row.
        assertEquals(1, results.getAdapter().getItemCount());
        TagFlowLayout latest = screen.findViewById(R.id.fl_search_latest);
        // The expected text has one entry per remembered word, each followed by "|", so tapping a
        // hot word also records it as a recent search.
        assertEquals("蛋糕|", Screens.text(latest));

        Screens.tap(Screens.row(results, 1, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the goods id as a string extra; "4" is the id of the only
        // matching goods.
        assertEquals("4", next.getStringExtra("commodity_id"));
    }

    @Test
    public void searchShopsByTypedName() {
        TestServer.get();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Switching to shop search before typing makes the results shop rows, so row 0 is the shop
        // and its tap opens ShopActivity.
        Screens.tap(screen.findViewById(R.id.tv_search_shop));
        ((EditText) screen.findViewById(R.id.et_search_text)).setText("甜品");
        Screens.tap(screen.findViewById(R.id.iv_search_sou));
        RecyclerView results = screen.findViewById(R.id.rv_search);
        assertTrue(Screens.text(Screens.row(results, 1, 0)).contains("小李甜品"));
        Screens.tap(Screens.row(results, 1, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shop_id"));
        // only the id comes: the shop's group takes its name from the loaded shop
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next).setup().get();
        TextView group = shop.findViewById(R.id.tv_shop_home_title);
        // The group title is the shop's name with 用户群 appended, and it only appears once the shop
        // has loaded from the id, hence the polling.
        TestServer.waitUntil(() -> "小李甜品用户群".equals(group.getText().toString()));
    }

    @Test
    public void shopsOfOneCategory() {
        TestServer.get();
        // second_id picks a category; in this one exactly one shop is listed.
        Intent intent = new Intent().putExtra("second_id", "12");
        ShopListActivity screen = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_recycler_view);
        String shown = Screens.text(Screens.row(list, 1, 0));
        // The row text is passed as the failure message, so a wrong shop shows what was actually
        // rendered.
        assertTrue(shown, shown.contains("小李甜品"));
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.tap(Screens.row(list, 1, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shop_id"));
    }

    @Test
    public void shopPageShowsGoodsCouponAndFavourite() {
        ShopServer server = TestServer.get();
        // A fresh buyer is registered and its member id kept, so the voucher and favourite records
        // made below can be told apart from other members'.
        Other.newBuyer(server, "13612340032");
        String me = Other.memberId(server, "13612340032");
        Intent intent = new Intent().putExtra("shop_id", "1");
        ShopActivity screen = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.rv_shop_home_shop_list);
        assertTrue(Screens.text(Screens.row(goods, 2, 0)).contains("麻辣锅底"));
        assertTrue(Screens.text(screen.findViewById(R.id.tv_shop_name)).contains("老王火锅"));

        RecyclerView coupons = screen.findViewById(R.id.rv_shop_home_coupon);
        Screens.tap(Screens.row(coupons, 1, 0).findViewById(R.id.rl_shop_home_coupon_gain));
        // Taking a coupon is confirmed on the server side: a voucher record must appear for this
        // member.
        TestServer.waitUntil(() -> server.records("voucher").stream().anyMatch(v -> me.equals(v.get("member_id"))));

        Screens.tap(screen.findViewById(R.id.rl_shop_collection));
        // String.valueOf lets target_id match "1" whether the record holds it as a number or a
        // string.
        TestServer.waitUntil(() -> server.records("favorite").stream()
                .anyMatch(f -> me.equals(f.get("member_id")) && "store".equals(f.get("fav_type")) && "1".equals(String.valueOf(f.get("target_id")))));
        // After the favourite is saved, the same button's label changes to 已收藏.
        TestServer.waitUntil(() -> Screens.text(screen.findViewById(R.id.rl_shop_collection)).contains("已收藏"));
    }

    @Test
    public void shopsNewTabShowsOnlyItsNewGoods() {
        TestServer.get();
        Intent intent = new Intent().putExtra("shop_id", "1");
        ShopActivity screen = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Only used to wait until the shop's goods list has its two rows, so the page has loaded
        // before switching tabs.
        Screens.row(screen.findViewById(R.id.rv_shop_home_shop_list), 2, 0);
        Screens.tap(screen.findViewById(R.id.ll_shop_new));
        // rv_all exists only once the new-goods tab's view is attached, so the test polls for it
        // before reading it.
        TestServer.waitUntil(() -> screen.findViewById(R.id.rv_all) != null);
        RecyclerView goods = screen.findViewById(R.id.rv_all);
        assertTrue(Screens.text(Screens.row(goods, 1, 0)).contains("精品肥牛"));
        // Of the shop's two goods only one counts as new.
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    @Test
    public void shopsClassPopupNarrowsItsGoods() {
        TestServer.get();
        Intent intent = new Intent().putExtra("shop_id", "1");
        ShopActivity screen = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.rv_shop_home_shop_list);
        // Waits for the full list of two goods first, so the later drop to one row shows the class
        // filter took effect.
        Screens.row(goods, 2, 0);
        Screens.tap(screen.findViewById(R.id.rl_shop_bottom_commodity_classify));
        // The class list opens in a PopupWindow, which is reached through the application's shadow
        // rather than the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = popup.getContentView().findViewById(R.id.rv_shop_bottom_commodity_classify);
        assertTrue(Screens.text(Screens.row(classes, 1, 0)).contains("锅底"));
        Screens.tap(Screens.row(classes, 1, 0));
        // Filtering reloads the same list asynchronously; its count falls from 2 to 1.
        TestServer.waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertTrue(Screens.text(Screens.row(goods, 1, 0)).contains("麻辣锅底"));
    }

    @Test
    public void goodsListOfAShop() {
        TestServer.get();
        Intent intent = new Intent().putExtra("shop_id", "2").putExtra("shop_title", "小李甜品");
        ShopAllCommodityListActivity screen = Robolectric.buildActivity(ShopAllCommodityListActivity.class, intent).setup().get();
        RecyclerView goods = screen.findViewById(R.id.rv_shop_all_commodity_list);
        // row 0 is the banner header
        String shown = Screens.text(Screens.row(goods, 3, 1)) + Screens.text(Screens.row(goods, 3, 2));
        assertTrue(shown, shown.contains("草莓蛋糕") && shown.contains("珍珠奶茶"));
        // The count of 3 is the header plus the two goods read at positions 1 and 2.
        assertEquals(3, goods.getAdapter().getItemCount());
        // The title comes from the shop_title extra; Screens.text ends each piece of text with
        // "|".
        assertEquals("小李甜品|", Screens.text(screen.findViewById(R.id.tv_title)));
    }

    /**
     * Types a word and taps the search icon without waiting; callers poll or read results
     * themselves.
     */
    private static void search(SearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_search_text)).setText(word);
        Screens.tap(screen.findViewById(R.id.iv_search_sou));
    }

    @Test
    public void searchNeedsAWordAndSaysWhenNothingMatches() {
        ShopServer server = TestServer.get();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Keeps the server's latest goods_list request; assertSame below passes only if no newer
        // request replaced it, which shows a blank word is refused on the screen with a toast.
        java.util.Map<String, String> before = server.lastRequest("ApiShop/goods_list");
        search(screen, "  ");
        assertEquals(screen.getString(R.string.toast_search_text_empty), ShadowToast.getTextOfLatestToast());
        assertSame(before, server.lastRequest("ApiShop/goods_list"));

        search(screen, "榴莲");
        TextView empty = screen.findViewById(R.id.tv_search_empty_text);
        // The empty-text view appears only after the search for a word with no goods has come
        // back.
        TestServer.waitUntil(() -> empty.isShown());
        assertEquals(screen.getString(R.string.search_empty_commodity), empty.getText().toString());
    }

    @Test
    public void recentWordsComeNewestFirstWithoutRepeats() {
        TestServer.get();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(screen, "蛋糕");
        search(screen, "T恤");
        search(screen, "蛋糕");
        // The second 蛋糕 search moves that word to the front instead of adding it again, giving
        // newest first and no repeats.
        assertEquals("蛋糕|T恤|", Screens.text(screen.findViewById(R.id.fl_search_latest)));
        Screens.tap(screen.findViewById(R.id.rl_search_delete));
        // The delete row clears every recent word, leaving no text at all.
        assertEquals("", Screens.text(screen.findViewById(R.id.fl_search_latest)));
    }

    @Test
    public void searchInsideAShopFindsOnlyItsGoods() {
        ShopServer server = TestServer.get();
        Intent intent = new Intent().putExtra("shop_id", "2");
        // A shop_id extra scopes the search; the request check below shows it is sent as store_id.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search(screen, "茶");
        RecyclerView results = screen.findViewById(R.id.rv_search);
        assertTrue(Screens.text(Screens.row(results, 1, 0)).contains("珍珠奶茶"));
        assertEquals("2", server.lastRequest("ApiShop/goods_list").get("store_id"));
        // 锅底 belongs to another shop's goods, so a search scoped to this shop finds nothing.
        search(screen, "锅底");
        TextView empty = screen.findViewById(R.id.tv_search_empty_text);
        TestServer.waitUntil(() -> empty.isShown());
    }

    @Test
    public void creditTabSortsBothWays() {
        TestServer.get();
        Intent intent = new Intent().putExtra("second_id", "1"); // 美食: 老王火锅 4.8, 小李甜品 4.7
        ShopListActivity screen = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        // The first tap on the credit tab sorts by rating from low to high, so the 4.7 shop comes
        // first; the second tap reverses it and puts the 4.8 shop first.
        Screens.tap(screen.findViewById(R.id.rl_shop_list_credit));
        // The list is looked up inside CreditFragment's view, because the screen's default list
        // uses the same id rv_recycler_view.
        RecyclerView list = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreditFragment).findFirst().get().getView().findViewById(R.id.rv_recycler_view);
        // The adapter can still be null before the fragment gets its data, so it is checked before
        // reading rows.
        TestServer.waitUntil(() -> list.getAdapter() != null && Screens.text(Screens.row(list, 2, 0)).contains("小李甜品"));
        Screens.tap(screen.findViewById(R.id.rl_shop_list_credit));
        TestServer.waitUntil(() -> Screens.text(Screens.row(list, 2, 0)).contains("老王火锅"));
    }
}
