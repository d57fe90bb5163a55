/*
 * Checks that deleting a goods favourite in MyCollectionActivity leaves a shop favourite alone.
 * favour() adds one shop and one goods favourite through the API. The test then turns on edit
 * mode, selects the goods cell and taps delete. favourites() counts the server's "favorite"
 * records by member, fav_type and target, so only this buyer's rows matter.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites: the goods page lists them; edit, select and delete removes the goods only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CollectionTest {

    private static void favour(String path, String key, String id) {
        try {
            // If the server refuses the favourite, post throws AssertionError. The catch lets the
            // test go on when the favourite is kept from an earlier test.
            Shop.post(path, "token", Shop.token(Shop.BUYER), key, id);
        } catch (AssertionError alreadyFavoured) {
            // kept from an earlier test of the run
        }
    }

    private static long favourites(String type, String target) {
        String me = Shop.memberId(Shop.BUYER);
        // Each field goes through String.valueOf before comparing, so an id of 3 matches "3"
        // whatever type the record stores.
        return TestServer.get().records("favorite").stream().filter(f -> me.equals(String.valueOf(f.get("member_id")))
                && type.equals(f.get("fav_type")) && target.equals(String.valueOf(f.get("target_id")))).count();
    }

    @Test
    public void deletingASelectedGoodsFavouriteKeepsTheShop() {
        TestServer.get();
        TestServer.loginAs(Shop.BUYER);
        favour("ApiShop/favoritesstore", "store_id", "2");
        favour("ApiShop/favoritesgoods", "goods_id", "4");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, "草莓蛋糕") != null);
        assertNull(text(root, "删除"));// the delete bar shows only while editing

        // The title bar's right text turns on edit mode, which adds select marks to the cells and
        // shows the delete bar.
        a.findViewById(R.id.tv_right_text).performClick();
        Shop.settle();
        View cell = text(root, "草莓蛋糕");
        while (cell.findViewById(R.id.iv_my_collection_item_select) == null) cell = (View) cell.getParent();
        cell.findViewById(R.id.iv_my_collection_item_select).performClick();
        Shop.settle();
        text(root, "删除").performClick();

        // The server must drop the goods favourite, then the screen must drop the cell, and the
        // store favourite must still count exactly 1.
        TestServer.waitUntil(() -> favourites("goods", "4") == 0);
        TestServer.waitUntil(() -> text(root, "草莓蛋糕") == null);
        assertEquals(1, favourites("store", "2"));
    }
}
