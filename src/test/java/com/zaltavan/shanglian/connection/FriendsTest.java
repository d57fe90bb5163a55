/*
 * Drives the friend screens against the test server. Each test registers new members with
 * Peer.fresh, links them through Peer.befriend or a direct route post, signs the app in as one of
 * them, then builds a screen with Robolectric. It checks both what the screen shows and the rows
 * the server recorded. Views finds and clicks things by their visible text. A screen that would be
 * opened is checked through its started intent rather than being built.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.SearchFriendActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.fragment.connection.ContactsFragment;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Friends: contacts, adding by mobile, accepting requests, a user's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FriendsTest {

    @Test
    public void contactsPageListsFriendsAndOpensTheirPage() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        Peer other = Peer.fresh(server);
        // Both friendships are made over HTTP before signing in and before the activity is built,
        // so its first load of contacts can include them.
        me.befriend(friend);
        me.befriend(other);
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        // The tab is clicked before contactsPage looks the ContactsFragment up in the fragment
        // manager.
        connection.findViewById(R.id.tv_connection_tab_contacts).performClick();
        View contacts = contactsPage(connection);
        // Waiting for both names, not one, keeps the click below from landing on a partly filled
        // list.
        TestServer.waitUntil(() -> Views.shows(contacts, friend.name) && Views.shows(contacts, other.name));
        Views.click(contacts, friend.name);
        // The click only records an intent; the detail screen is not built, so only its target
        // class and the friendId extra are checked.
        Intent open = shadowOf(connection).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(friend.id, open.getStringExtra("friendId"));
    }

    @Test
    public void searchingAStrangersMobileSendsAFriendRequest() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer stranger = Peer.fresh(server);

        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(stranger.mobile);
        TestServer.waitUntil(() -> Views.shows(search.findViewById(R.id.search_name), stranger.name));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result).getVisibility());
        search.findViewById(R.id.search_result).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) ((FrameLayout) shadowOf(dialog).getView()).getChildAt(0)).setText("我是" + me.name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> server.records("friend_apply").stream().anyMatch(a -> me.id.equals(a.get("member_id"))
                && stranger.id.equals(a.get("friend_id")) && ("我是" + me.name).equals(a.get("add_message"))));
        TestServer.waitUntil(() -> "好友申请已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void acceptingARequestMakesFriends() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer asker = Peer.fresh(server);
        // The asker applies through the HTTP route only, so a pending request exists but no
        // friendship; the list is found by the request's message.
        asker.post("Circle/friend_apply", "friend_id", me.id, "addMessage", "加个好友吧");

        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        View list = requests.findViewById(R.id.rv_new_friend);
        TestServer.waitUntil(() -> Views.shows(list, "加个好友吧"));
        // Views.click climbs from the 同意 text to the nearest clickable view.
        Views.click(list, "同意");
        // The accept must leave a friend row owned by me that points at the asker.
        TestServer.waitUntil(() -> server.records("friend").stream()
                .anyMatch(f -> me.id.equals(f.get("member_id")) && asker.id.equals(f.get("friend_id"))));
        TestServer.waitUntil(() -> Views.shows(list, "已添加"));
    }

    @Test
    public void friendsPageOffersAMessageAndBlocksThem() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer friend = Peer.fresh(server);
        me.befriend(friend);

        // This explicit intent carries the same friendId extra that the contacts click in the
        // first test produces.
        Intent intent = new Intent().putExtra("friendId", friend.id);
        intent.setClassName("com.zaltavan.shanglian", UserDetailActivity.class.getName());
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        View send = page.findViewById(R.id.tv_user_detail_send);
        // The send button turning visible is the sign that the friend's details have loaded; the
        // mobile and the hidden add button are then read without waiting.
        TestServer.waitUntil(() -> send.getVisibility() == View.VISIBLE);
        assertTrue(Views.shows(page.findViewById(R.id.tv_user_detail_mobile), friend.mobile));
        assertEquals(View.GONE, page.findViewById(R.id.tv_user_detail_add).getVisibility());

        page.findViewById(R.id.tv_user_detail_black).performClick();
        // The blacklist row is asserted only after the send button hides, so the block request has
        // had its reply.
        TestServer.waitUntil(() -> send.getVisibility() == View.GONE);
        assertTrue(server.records("blacklist").stream().anyMatch(b -> me.id.equals(b.get("member_id")) && friend.id.equals(b.get("black_id"))));
    }

    /**
     * Returns the root view of the first ContactsFragment the activity holds, found by type.
     * Failing instead of returning null matters: Views.shows returns false for a null root, so the
     * wait in the caller would never succeed.
     */
    private static View contactsPage(ConnectionActivity connection) {
        for (Fragment f : connection.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no contacts page");
    }
}
