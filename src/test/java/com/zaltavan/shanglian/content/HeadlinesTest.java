package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

    @Test
    public void homeHeadlineOpensItsTabAndPost() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Views.shows(main, "求购二手冰柜"));
        Views.tap(Views.find(main.getWindow().getDecorView(), "求购二手冰柜"));

        TopLineActivity feed = Robolectric.buildActivity(TopLineActivity.class, Views.started(main, TopLineActivity.class)).setup().get();
        ViewPager pager = feed.findViewById(R.id.vp_top_line);
        assertEquals(1, pager.getCurrentItem());
        TestServer.waitUntil(() -> Views.shows(feed, "求购二手冰柜"));
        Intent opened = Views.started(feed, ArticleActivity.class);
        assertEquals("3", opened.getStringExtra("article_id"));

        pager.setCurrentItem(2);
        TestServer.waitUntil(() -> Views.shows(feed, "供应新鲜牛肉"));
        pager.setCurrentItem(0);
        TestServer.waitUntil(() -> Views.shows(feed, "春季美食节"));
    }
}
