/*
 * Drives the home screen against the test server until a seeded article title shows, taps its row,
 * then builds the details screen from the intent MainActivity started and waits for that article's
 * body text.
 */
package com.zaltavan.shanglian.content;

import android.content.Intent;

import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.ArticleListTextDetailsActivity;
import com.zaltavan.shanglian.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTextTest {

    @Test
    public void homeArticleOpensItsText() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(main, "如何领取优惠券"));
        Views.tapRow(main, "如何领取优惠券");
        // started drops any intent that is not for the details screen, such as a permission
        // request, and fails the test if none is found.
        Intent next = Views.started(main, ArticleListTextDetailsActivity.class);

        ArticleListTextDetailsActivity screen = Robolectric.buildActivity(ArticleListTextDetailsActivity.class, next).setup().get();
        TestServer.waitUntil(() -> Views.shows(screen, "在首页和店铺页领取，下单时自动可选。"));
    }
}
