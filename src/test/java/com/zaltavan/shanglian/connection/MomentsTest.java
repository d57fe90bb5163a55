/*
 * Robolectric tests that drive the moments feed screen against the in-process test server. Peers
 * are created, befriended and given posts through server calls, and then the screen is built as
 * the signed-in user. After each tap, a test first waits until the server records show the change
 * and then waits until the list does too. Helpers return the popup that the like button opens, the
 * list row that holds a text, and an author's moment record.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ChatMomentsActivity;
import com.zaltavan.shanglian.activity.connection.ChatMomentsPublishActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Moments: the friends' feed with likes and comments, publishing and deleting one's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MomentsTest {

    @Test
    public void friendsMomentTakesALikeAndAComment() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        // Appending the friend's id makes the text unique to this moment, so the waits below can
        // only match this friend's post.
        friend.post("Circle/publish_circle_article", "content", "周末爬山" + friend.id);
        // Signing in comes after the friend's setup, so the feed built next loads as this user.
        me.signIn();

        ChatMomentsActivity feed = Robolectric.buildActivity(ChatMomentsActivity.class).setup().get();
        View list = feed.findViewById(R.id.rv_chat_moments);
        TestServer.waitUntil(() -> Views.shows(list, "周末爬山" + friend.id));
        // findViewById returns the first matching button in the list, which is the row of the only
        // moment waited for.
        list.findViewById(R.id.iv_chat_moments_item_zan).performClick();
        // The like button only opens a popup; its like entry is what sends the like.
        popup().getContentView().findViewById(R.id.rl_chat_moments_popup_zan).performClick();
        // The wait checks the server's like list before the screen, so a like that never reached
        // the server fails here rather than at the UI check.
        TestServer.waitUntil(() -> ((List<?>) moment(server, friend).get("lauds")).contains(me.id));
        TestServer.waitUntil(() -> Views.shows(list.findViewById(R.id.tfl_chat_moments_item_zan), me.name));

        // The same popup opens again, and this time its comment entry shows the activity's comment
        // input.
        list.findViewById(R.id.iv_chat_moments_item_zan).performClick();
        popup().getContentView().findViewById(R.id.rl_chat_moments_popup_comment).performClick();
        ((EditText) feed.findViewById(R.id.et_chat_moments_comment)).setText("带上我");
        feed.findViewById(R.id.btn_chat_moments_comment_send).performClick();
        // A comment counts only if both its member and its text match, so a comment left by
        // another user with the same text does not satisfy the wait.
        TestServer.waitUntil(() -> server.records("moment_comment").stream()
                .anyMatch(c -> me.id.equals(c.get("member_id")) && "带上我".equals(c.get("content"))));
        TestServer.waitUntil(() -> Views.shows(list, "带上我"));
        // the friend likes it too, so the reloaded list has this user's like first and the friend's last
        friend.post("Circle/laud_circle_article", "ca_id", String.valueOf(moment(server, friend).get("ca_id")), "laud_type", "0");
        // A second activity instance loads the feed from the server again, so its likes come from
        // stored data rather than from the first screen's local state.
        View reloaded = Robolectric.buildActivity(ChatMomentsActivity.class).setup().get().findViewById(R.id.rv_chat_moments);
        TestServer.waitUntil(() -> Views.shows(reloaded, "带上我"));
        TestServer.waitUntil(() -> Views.shows(reloaded.findViewById(R.id.tfl_chat_moments_item_zan), friend.name));

        // cancelling the like takes away this user's name and leaves the friend's
        reloaded.findViewById(R.id.iv_chat_moments_item_zan).performClick();
        popup().getContentView().findViewById(R.id.rl_chat_moments_popup_zan).performClick();
        TestServer.waitUntil(() -> !((List<?>) moment(server, friend).get("lauds")).contains(me.id));
        // The wait ends as soon as either name disappears, and the asserts then say which one
        // went, so a wrong removal fails with a clear assertion instead of a timeout.
        TestServer.waitUntil(() -> !Views.shows(reloaded.findViewById(R.id.tfl_chat_moments_item_zan), me.name)
                || !Views.shows(reloaded.findViewById(R.id.tfl_chat_moments_item_zan), friend.name));
        assertTrue(Views.shows(reloaded.findViewById(R.id.tfl_chat_moments_item_zan), friend.name));
        assertFalse(Views.shows(reloaded.findViewById(R.id.tfl_chat_moments_item_zan), me.name));
    }

    @Test
    public void publishedMomentShowsInTheFeed() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        ChatMomentsActivity feed = Robolectric.buildActivity(ChatMomentsActivity.class).setup().get();
        feed.findViewById(R.id.tv_connection_right).performClick();
        Intent open = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(ChatMomentsPublishActivity.class.getName(), open.getComponent().getClassName());

        ChatMomentsPublishActivity publish = Robolectric.buildActivity(ChatMomentsPublishActivity.class, open).setup().get();
        ((EditText) publish.findViewById(R.id.et_chat_moments_publish_text)).setText("新店开张");
        publish.findViewById(R.id.tv_connection_right).performClick();
        TestServer.waitUntil(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertEquals("新店开张", moment(server, me).get("content"));

        shadowOf(feed).receiveResult(open, Activity.RESULT_OK, null);
        TestServer.waitUntil(() -> Views.shows(feed.findViewById(R.id.rv_chat_moments), "新店开张"));
    }

    @Test
    public void eachDeleteRemovesTheMomentItWasAskedFor() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        me.post("Circle/publish_circle_article", "content", "第一条");
        me.post("Circle/publish_circle_article", "content", "第二条");

        ChatMomentsActivity feed = Robolectric.buildActivity(ChatMomentsActivity.class).setup().get();
        View list = feed.findViewById(R.id.rv_chat_moments);
        TestServer.waitUntil(() -> Views.shows(list, "第一条") && Views.shows(list, "第二条"));
        // Each pass finds its row by text again, so the row deleted is the one showing that text,
        // whatever position it is in after the previous delete.
        for (String text : new String[]{"第二条", "第一条"}) {
            row(list, text).findViewById(R.id.tv_chat_moments_item_delete).performClick();
            // Idling the main looper runs the pending fragment transaction, so the dialog can be
            // found by its tag on the next line.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) feed.getSupportFragmentManager().findFragmentByTag("DeleteDialog");
            dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
            TestServer.waitUntil(() -> server.records("moment").stream().noneMatch(m -> text.equals(m.get("content"))
                    && me.id.equals(m.get("member_id"))));
            TestServer.waitUntil(() -> !Views.shows(list, text));
        }
        // After both deletes, no moment record by this user may remain.
        assertFalse(server.records("moment").stream().anyMatch(m -> me.id.equals(m.get("member_id"))));
    }

    private static PopupWindow popup() {
        // The popup is read from the application shadow as the most recent one, and the assert
        // makes a missing or dismissed popup fail here.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(View list, String text) {
        // Climbs from the matching view through its parents until one of them sits directly in the
        // list, so the text must be inside the list.
        View v = Views.text(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Map<String, Object> moment(ShopServer server, Peer author) {
        // Returns the author's first moment in record order; orElseThrow throws when the author
        // has none.
        return server.records("moment").stream().filter(m -> author.id.equals(m.get("member_id"))).findFirst().orElseThrow();
    }
}
