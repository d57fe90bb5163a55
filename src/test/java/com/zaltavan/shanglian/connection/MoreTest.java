/*
 * Covers four connection features: privacy switches saved to the member record, searching friends
 * and groups, sharing a link to a friend as a chat message, and adding someone from the nearby
 * list. Each test prepares members and their links over HTTP through Peer before building screens,
 * then checks the server's tables. Dialogs are reached through the fragment manager by tag, after
 * idling the main looper so the dialog has been added.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionSearchActivity;
import com.zaltavan.shanglian.activity.connection.ContactListActivity;
import com.zaltavan.shanglian.activity.connection.NearPeopleActivity;
import com.zaltavan.shanglian.activity.connection.SecretSettingActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Privacy, searching contacts and groups, sharing a link to a friend, people nearby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MoreTest {

    @Test
    public void hidingMeFromFriendSearchIsSaved() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        SecretSettingActivity privacy = Robolectric.buildActivity(SecretSettingActivity.class).setup().get();
        CheckBox friends = privacy.findViewById(R.id.cb_secret_friend);
        // The box is enabled once the saved settings arrive; both switches start checked.
        TestServer.waitUntil(friends::isEnabled);
        assertTrue(friends.isChecked());
        assertTrue(((CheckBox) privacy.findViewById(R.id.cb_secret_nearby)).isChecked());
        friends.performClick();
        // The status may come back as a number or a string, so both values are compared through
        // String.valueOf; nearby staying "1" shows only the friend switch was written.
        TestServer.waitUntil(() -> "0".equals(String.valueOf(member(server, me).get("friend_display_status"))));
        assertEquals("1", String.valueOf(member(server, me).get("nearby_display_status")));
    }

    @Test
    public void searchFindsFriendsAndGroupsFromTheChatPage() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        // The group's name holds the friend's name, so one search term matches both the friend and
        // the group.
        me.post("Circle/create_group", "cg_name", "同城" + friend.name, "group_member_ids", friend.id);
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        // The search is started only once friends and groups are both stored in LitePal.
        TestServer.waitUntil(() -> !LitePal.findAll(FriendList.ListDataBean.class).isEmpty() && !LitePal.findAll(Groups.class).isEmpty());
        connection.findViewById(R.id.iv_connection_search).performClick();
        Intent open = Views.lastStarted(connection);
        ConnectionSearchActivity search = Robolectric.buildActivity(ConnectionSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et_connection_search)).setText(friend.name);
        View results = search.findViewById(R.id.rv_connection_search);
        TestServer.waitUntil(() -> Views.shows(results, "同城" + friend.name));
        // The first visible text containing 好友 is clicked; the intent checked below shows it must
        // open the friend's detail page.
        Views.click(results, "好友");
        Intent detail = Views.lastStarted(search);
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(friend.id, detail.getStringExtra("friendId"));
    }

    @Test
    public void aLinkIsSharedToAFriendAsAChatMessage() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        me.signIn();

        // The share needs url, title and description; the image url is left empty.
        Intent intent = new Intent().putExtra("share_url", "http://shop/goods/1").putExtra("share_title", "麻辣锅底")
                .putExtra("share_desc", "新鲜上市").putExtra("share_img_url", "");
        intent.setClassName("com.zaltavan.shanglian", ContactListActivity.class.getName());
        ContactListActivity share = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        View list = share.findViewById(R.id.rc_list);
        TestServer.waitUntil(() -> Views.shows(list, friend.name));
        Views.click(list, friend.name);
        // Idling lets the dialog fragment be added before it is looked up by its tag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("ConnectionShareDialog");
        dialog.getDialog().findViewById(R.id.tv_connection_share_dialog_send).performClick();
        // The activity finishing marks a completed send.
        TestServer.waitUntil(share::isFinishing);
        assertEquals("分享成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.records("chat_msg").stream().anyMatch(m -> me.id.equals(m.get("member_id"))
                && friend.id.equals(m.get("friend_id")) && "麻辣锅底[br/][br/]新鲜上市[br/][br/]http://shop/goods/1".equals(m.get("content"))));
    }

    @Test
    public void nearbyPeopleFromTheFoundPageCanBeAdded() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer near = Peer.fresh(server);
        // The other member reports a position through nearby_member; the app's own position,
        // stored next under lng and lat, differs by 0.0001 in each.
        near.post("Circle/nearby_member", "lng", "121.4801", "lat", "31.2301", "p", "1");
        SPUtils.putString("lng", "121.48");
        SPUtils.putString("lat", "31.23");

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        connection.findViewById(R.id.tv_connection_tab_found).performClick();
        // ButterKnife takes one click per main-loop turn
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        connection.findViewById(R.id.ll_found_chat_near_people).performClick();
        NearPeopleActivity nearby = Robolectric.buildActivity(NearPeopleActivity.class, Views.lastStarted(connection)).setup().get();
        View list = nearby.findViewById(R.id.rv_near_people);
        TestServer.waitUntil(() -> Views.shows(list, near.name));
        // Climbs from the matched text to the list's direct child, the row, to find that row's own
        // action button.
        View row = Views.text(list, near.name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_item_connection_action).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) nearby.getSupportFragmentManager().findFragmentByTag("NearbyFriendAddDialogFragment");
        dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
        TestServer.waitUntil(() -> server.records("friend_apply").stream()
                .anyMatch(a -> me.id.equals(a.get("member_id")) && near.id.equals(a.get("friend_id"))));
    }

    /**
     * Returns the first member row for this Peer's id; orElseThrow fails the calling test if no
     * row exists.
     */
    private static java.util.Map<String, Object> member(ShopServer server, Peer p) {
        return server.records("member").stream().filter(m -> p.id.equals(m.get("member_id"))).findFirst().orElseThrow();
    }
}
