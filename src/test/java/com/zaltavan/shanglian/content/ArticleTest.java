package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.ArticleActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static Map<String, Object> article(ShopServer server, String id) {
        return server.records("article").stream().filter(a -> id.equals(String.valueOf(a.get("article_id")))).findFirst().get();
    }

    private static ArticleActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article_id", id);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void readLikeAndComment() {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000001");
        ArticleActivity screen = open("2");
        TextView likes = screen.findViewById(R.id.tv_article_zan_count);
        TestServer.waitUntil(() -> Views.shows(screen, "全城美食五折起") && likes.getText().toString().startsWith("0"));

        Views.tap(screen, R.id.iv_article_bottom_zan);
        TestServer.waitUntil(() -> likes.getText().toString().startsWith("1"));
        assertEquals("1", article(server, "2").get("article_up_count"));

        ((EditText) screen.findViewById(R.id.et_article_comment)).setText("去过，很好吃");
        Views.tap(screen, R.id.iv_article_comment_forward);
        TestServer.waitUntil(() -> Views.shows(screen, "去过，很好吃"));
        assertEquals("1", article(server, "2").get("article_comment_count"));
    }
}
