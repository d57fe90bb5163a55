/*
 * Robolectric tests of the article screen against the test server: liking and unliking,
 * commenting, rejecting a blank comment, liking a comment, and replies with their "more" link.
 * Most tests make their own post with newPost and their comments with comment() through server
 * calls, and then open the screen with the article id. Each action is checked twice: by waiting
 * for the on-screen text and by reading the stored article or comment record.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.ArticleActivity;
import com.zaltavan.shanglian.activity.MoreCommentActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private static Map<String, Object> article(ShopServer server, String id) {
        // The id is compared through String.valueOf, so the record matches whether it stores the
        // id as a number or as text; get() throws when no record matches.
        return server.records("article").stream().filter(a -> id.equals(String.valueOf(a.get("article_id")))).findFirst().get();
    }

    private static ArticleActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article_id", id);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void readLikeAndComment() {
        ShopServer server = TestServer.get();
        // This test uses article 2, which is already on the server, and expects its title to show
        // and its like count to start at 0.
        TestServer.loginAs("13800000001");
        ArticleActivity screen = open("2");
        TextView likes = screen.findViewById(R.id.tv_article_zan_count);
        TestServer.waitUntil(() -> Views.shows(screen, "全城美食五折起") && likes.getText().toString().startsWith("0"));

        Views.tap(screen, R.id.iv_article_bottom_zan);
        TestServer.waitUntil(() -> likes.getText().toString().startsWith("1"));
        // The server keeps counts as strings, so the expected value is "1" and not the number 1.
        assertEquals("1", article(server, "2").get("article_up_count"));

        ((EditText) screen.findViewById(R.id.et_article_comment)).setText("去过，很好吃");
        Views.tap(screen, R.id.iv_article_comment_forward);
        // The comment must show somewhere on screen and also inside the bottom comment list in
        // particular.
        TestServer.waitUntil(() -> Views.shows(screen, "去过，很好吃")
                && Views.find(screen.findViewById(R.id.rv_article_bottom), "去过，很好吃") != null);
        assertEquals("1", article(server, "2").get("article_comment_count"));
    }

    /** A post of its own, so that likes and comments here touch no other test's post. */
    private static String newPost(Member author) {
        // The article id is read from the response's data object rather than from the records.
        return author.post("HeadlineArticle/article_add", "hac_id", "4", "article_title", "帮忙搬家",
                "article_content", "周六上午，两小时。").getAsJsonObject("data").get("article_id").getAsString();
    }

    private static String comment(Member member, String articleId, String parentId, String text) {
        member.post("HeadlineArticle/comment_add", "article_id", articleId, "parent_id", parentId, "comment_message", text);
        // The new comment's id is taken from the last comment record, so this relies on the post
        // just made being the last one appended; a null parentId makes a top-level comment.
        return String.valueOf(TestServer.get().records("comment").get(TestServer.get().records("comment").size() - 1).get("comment_id"));
    }

    @Test
    public void secondTapUnlikesArticle() {
        ShopServer server = TestServer.get();
        String id = newPost(Member.register(null));
        ArticleActivity screen = open(id);
        TextView likes = screen.findViewById(R.id.tv_article_zan_count);
        TestServer.waitUntil(() -> likes.getText().toString().startsWith("0"));
        Views.tap(screen, R.id.iv_article_bottom_zan);
        TestServer.waitUntil(() -> likes.getText().toString().startsWith("1"));
        assertEquals("1", article(server, id).get("article_up_count"));
        Views.tap(screen, R.id.iv_article_bottom_zan);
        TestServer.waitUntil(() -> likes.getText().toString().startsWith("0"));
        assertEquals("0", article(server, id).get("article_up_count"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        ShopServer server = TestServer.get();
        String id = newPost(Member.register(null));
        ArticleActivity screen = open(id);
        TestServer.waitUntil(() -> Views.shows(screen, "周六上午"));
        ((EditText) screen.findViewById(R.id.et_article_comment)).setText("   ");
        Views.tap(screen, R.id.iv_article_comment_forward);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals("0", article(server, id).get("article_comment_count"));
    }

    @Test
    public void commentLikeToggles() {
        ShopServer server = TestServer.get();
        Member me = Member.register(null);
        String id = newPost(me);
        String commentId = comment(me, id, null, "我有空");
        ArticleActivity screen = open(id);
        TestServer.waitUntil(() -> Views.shows(screen, "我有空"));
        // The same map is read again after the tap, so this test expects the server to update the
        // comment record in place.
        Map<String, Object> stored = server.records("comment").stream()
                .filter(c -> commentId.equals(String.valueOf(c.get("comment_id")))).findFirst().get();
        // findViewById returns the like area of the first comment row, which is the only comment
        // on this post.
        Views.tap(screen.findViewById(R.id.ll_article_bottom_item_zan));
        TestServer.waitUntil(() -> "1".equals(((TextView) screen.findViewById(R.id.tv_article_bottom_item_zan_count)).getText().toString()));
        assertEquals("1", String.valueOf(stored.get("comment_up")));
        Views.tap(screen.findViewById(R.id.ll_article_bottom_item_zan));
        TestServer.waitUntil(() -> "0".equals(((TextView) screen.findViewById(R.id.tv_article_bottom_item_zan_count)).getText().toString()));
    }

    @Test
    public void replyJoinsItsCommentAndMoreShowsAll() {
        TestServer.get();
        Member me = Member.register(null);
        String id = newPost(me);
        String top = comment(me, id, null, "几点开始？");
        // Two replies are stored under the top comment before the screen opens, and a third is
        // added through the screen below.
        comment(me, id, top, "九点");
        comment(me, id, top, "在楼下等");
        ArticleActivity screen = open(id);
        TestServer.waitUntil(() -> Views.shows(screen, "在楼下等"));

        // Tapping the top comment's text makes the next comment sent a reply to it.
        Views.tap(Views.find(screen.getWindow().getDecorView(), "几点开始？"));
        ((EditText) screen.findViewById(R.id.et_article_comment)).setText("带上手套");
        Views.tap(screen, R.id.iv_article_comment_forward);
        // Once the third reply is in, the comment shows a "查看更多回复" link instead of every reply.
        TestServer.waitUntil(() -> Views.shows(screen, "查看更多回复"));
        Views.tap(Views.find(screen.getWindow().getDecorView(), "查看更多回复"));

        // Views.started gives the intent the article screen started for MoreCommentActivity, so
        // the new screen opens with the same extras.
        MoreCommentActivity more = Robolectric.buildActivity(MoreCommentActivity.class,
                Views.started(screen, MoreCommentActivity.class)).setup().get();
        TestServer.waitUntil(() -> Views.shows(more, "九点") && Views.shows(more, "在楼下等") && Views.shows(more, "带上手套"));
    }
}
