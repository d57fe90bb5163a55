/*
 * Checks the headline feed. A headline on the home screen opens TopLineActivity on that headline's
 * tab and then the article screen with its id. Switching pages loads the other tabs' posts. A post
 * published by a fresh member shows on the task tab, and liking it updates the feed's count once
 * the article's result is handed back.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.ArticleActivity;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.TopLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    @Test
    public void homeHeadlineOpensItsTabAndPost() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(main, "求购二手冰柜"));
        // The headline text view is found on the decor view and tapped directly, not through a
        // list row.
        Views.tap(Views.find(main.getWindow().getDecorView(), "求购二手冰柜"));

        TopLineActivity feed = Robolectric.buildActivity(TopLineActivity.class, Views.started(main, TopLineActivity.class)).setup().get();
        ViewPager pager = feed.findViewById(R.id.vp_top_line);
        // The feed must open on the tapped headline's tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        TestServer.waitUntil(() -> Views.shows(feed, "求购二手冰柜"));
        // No tap comes before this, so the feed must already have started the article screen for
        // the headline, with article_id "3".
        Intent opened = Views.started(feed, ArticleActivity.class);
        assertEquals("3", opened.getStringExtra("article_id"));

        // Each page switch loads that tab's list; pages 2 and 0 must each show their own seeded
        // post.
        pager.setCurrentItem(2);
        TestServer.waitUntil(() -> Views.shows(feed, "供应新鲜牛肉"));
        pager.setCurrentItem(0);
        TestServer.waitUntil(() -> Views.shows(feed, "春季美食节"));
    }

    @Test
    public void feedRefreshesAfterLikingAPost() {
        TestServer.get();
        Member me = Member.register(null);
        // The post is filed with hac_id 4, and the test expects it to appear on the tab that the
        // publish_task flag opens.
        me.post("HeadlineArticle/article_add", "hac_id", "4", "article_title", "代取快递", "article_content", "今天下午。");
        Intent toTasks = new Intent(RuntimeEnvironment.getApplication(), TopLineActivity.class).putExtra("publish_flag", "publish_task");
        TopLineActivity feed = Robolectric.buildActivity(TopLineActivity.class, toTasks).setup().get();
        TestServer.waitUntil(() -> Views.shows(feed, "代取快递"));
        Views.tapRow(feed, "代取快递");
        Intent toArticle = Views.started(feed, ArticleActivity.class);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, toArticle).setup().get();
        TestServer.waitUntil(() -> Views.shows(article, "今天下午。"));
        Views.tap(article, R.id.iv_article_bottom_zan);
        TestServer.waitUntil(() -> Views.shows(article, "1人赞过"));
        // Finishing the article screen fixes the result code and intent that are handed to the
        // feed below.
        article.finish();

        // Robolectric does not pass results between separately built activities, so the article's
        // result is delivered to the feed by hand.
        shadowOf(feed).receiveResult(toArticle, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        // After handling the result, the post's row must show a like count of 1.
        TestServer.waitUntil(() -> "1".equals(((TextView) Views.row(feed, "代取快递").findViewById(R.id.tv_top_line_item_zan_count)).getText().toString()));
    }
}
