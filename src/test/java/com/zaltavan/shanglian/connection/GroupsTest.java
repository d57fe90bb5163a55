/*
 * Robolectric tests of chat groups against ShopServer: creating a group from picked friends,
 * listing and filtering groups, searching for a group and joining it, viewing members, quitting
 * and renaming. Peers and groups are set up on the server first, one peer signs in, and the group
 * screens are built either from explicit intents carrying the extras the app reads (createGroup,
 * TargetId) or from intents another screen started. Results are checked in the chat_group and
 * friend_apply records through the group and members helpers. The answer helper fills in and
 * confirms the text dialogs that the join and rename actions open.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.GroupDetailActivity;
import com.zaltavan.shanglian.activity.connection.GroupListActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.SearchGroupActivity;
import com.zaltavan.shanglian.activity.connection.SelectFriendsActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Chat groups: creating, listing, searching and joining, the group page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupsTest {

    @Test
    public void pickingFriendsCreatesAGroupAndOpensItsChat() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer a = Peer.fresh(server);
        Peer b = Peer.fresh(server);
        me.befriend(a);
        me.befriend(b);
        me.signIn();

        // The explicit component and the createGroup extra put SelectFriendsActivity into
        // group-creation mode.
        Intent intent = new Intent().putExtra("createGroup", true);
        intent.setClassName("com.zaltavan.shanglian", SelectFriendsActivity.class.getName());
        SelectFriendsActivity pick = Robolectric.buildActivity(SelectFriendsActivity.class, intent).setup().get();
        View list = pick.findViewById(R.id.rv_select_friends);
        TestServer.waitUntil(() -> Views.shows(list, a.name) && Views.shows(list, b.name));
        Views.click(list, a.name);
        Views.click(list, b.name);
        pick.findViewById(R.id.tv_select_friends_confirm).performClick();
        TestServer.waitUntil(() -> group(server, me) != null);
        // Members are stored with the creator first, then the picked friends in click order.
        assertEquals(List.of(me.id, a.id, b.id), group(server, me).get("members"));
        // The group is created asynchronously, so the test waits for the started activity before
        // reading it.
        TestServer.waitUntil(() -> org.robolectric.Shadows.shadowOf(pick).peekNextStartedActivity() != null);
        Intent open = Views.lastStarted(pick);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The chat opens on the new group, named by its cg_id in the group_id extra.
        assertEquals(group(server, me).get("cg_id"), open.getStringExtra("group_id"));
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The title counts three members, and the input row is visible.
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.tv_title), "(3)"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.input_content).getVisibility());
    }

    @Test
    public void groupListShowsMyGroupsAndFiltersByName() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer owner = Peer.fresh(server);
        owner.post("Circle/create_group", "cg_name", "火锅群", "group_member_ids", me.id);
        String sweet = owner.post("Circle/create_group", "cg_name", "甜品群", "group_member_ids", me.id).getAsString();
        me.signIn();

        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        View list = groups.findViewById(R.id.rv_group_list);
        TestServer.waitUntil(() -> Views.shows(list, "火锅群") && Views.shows(list, "甜品群"));
        ((EditText) groups.findViewById(R.id.et_group_list_search)).setText("甜品");
        TestServer.waitUntil(() -> !Views.shows(list, "火锅群"));
        Views.click(list, "甜品群");
        assertEquals(sweet, Views.lastStarted(groups).getStringExtra("group_id"));
    }

    @Test
    public void searchedGroupTakesAJoinRequestThatTheOwnerAccepts() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer owner = Peer.fresh(server);
        // Suffixing the owner's id makes the name unique to this group, so the search result names
        // only it.
        String name = "读书会" + owner.id;
        // An empty member list gives a group holding only the owner, so the signed-in peer is an
        // outsider.
        String groupId = owner.post("Circle/create_group", "cg_name", name, "group_member_ids", "").getAsString();

        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_group)).setText(name);
        search.findViewById(R.id.tv_search_group_search).performClick();
        View results = search.findViewById(R.id.rv_search_group);
        TestServer.waitUntil(() -> Views.shows(results, name));
        Views.click(results, name);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, Views.lastStarted(search)).setup().get();
        View join = detail.findViewById(R.id.tv_group_detail_join);
        // For a non-member the join button is shown and the chat button is not.
        TestServer.waitUntil(() -> join.getVisibility() == View.VISIBLE);
        assertFalse(detail.findViewById(R.id.tv_group_detail_chat).isShown());
        join.performClick();
        answer("想加入");
        // The join request is stored as a friend_apply record holding my member id and the group
        // id.
        TestServer.waitUntil(() -> server.records("friend_apply").stream()
                .anyMatch(r -> me.id.equals(r.get("member_id")) && groupId.equals(r.get("group_id"))));

        // The test switches users so that the owner can accept the request from
        // NewFriendListActivity.
        me.signOut();
        owner.signIn();
        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        View list = requests.findViewById(R.id.rv_new_friend);
        TestServer.waitUntil(() -> Views.shows(list, name));
        Views.click(list, "同意");
        TestServer.waitUntil(() -> members(server, groupId).contains(me.id));
    }

    @Test
    public void aMemberSeesTheMembersAndQuits() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer owner = Peer.fresh(server);
        String groupId = owner.post("Circle/create_group", "cg_name", "跑步群", "group_member_ids", me.id).getAsString();
        me.signIn();

        Intent intent = new Intent().putExtra("TargetId", groupId);
        intent.setClassName("com.zaltavan.shanglian", GroupDetailActivity.class.getName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        View members = detail.findViewById(R.id.rv_group_detail_members);
        TestServer.waitUntil(() -> Views.shows(members, owner.name) && Views.shows(members, me.name)
                && Views.shows(detail.findViewById(R.id.tv_group_detail_name), "跑步群"));
        // A plain member is shown neither rename nor dismiss, and the count counts the owner and
        // me.
        assertFalse(detail.findViewById(R.id.rl_group_detail_rename).isShown());
        assertTrue(Views.shows(detail.findViewById(R.id.tv_group_detail_count), "群成员（2）"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_group_detail_dismiss).getVisibility());
        detail.findViewById(R.id.tv_group_detail_quit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(detail::isFinishing);
        assertFalse(members(server, groupId).contains(me.id));
    }

    @Test
    public void theOwnerRenamesTheGroup() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        String groupId = me.post("Circle/create_group", "cg_name", "旧名字", "group_member_ids", "").getAsString();

        Intent intent = new Intent().putExtra("TargetId", groupId);
        intent.setClassName("com.zaltavan.shanglian", GroupDetailActivity.class.getName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        View rename = detail.findViewById(R.id.rl_group_detail_rename);
        // The rename row is shown only once the group loads, and here the signed-in peer owns the
        // group.
        TestServer.waitUntil(rename::isShown);
        rename.performClick();
        answer("新名字");
        // The new name is checked on the server first, then on the page.
        TestServer.waitUntil(() -> "新名字".equals(group(server, me).get("cg_name")));
        TestServer.waitUntil(() -> Views.shows(detail.findViewById(R.id.tv_group_detail_name), "新名字"));
    }

    /** Types into the open input dialog and confirms it. */
    private static void answer(String text) {
        // Expects the latest dialog's custom view to be a FrameLayout whose first child is the
        // EditText.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((FrameLayout) org.robolectric.Shadows.shadowOf(dialog).getView()).getChildAt(0)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Yields the first group owned by the peer, or null, so waitUntil can poll until one exists.
     */
    private static Map<String, Object> group(ShopServer server, Peer owner) {
        return server.records("chat_group").stream().filter(g -> owner.id.equals(g.get("owner_id"))).findFirst().orElse(null);
    }

    /**
     * Throws NoSuchElementException when no group has that id, failing the test instead of
     * returning nothing.
     */
    private static List<?> members(ShopServer server, String groupId) {
        return (List<?>) server.records("chat_group").stream().filter(g -> groupId.equals(g.get("cg_id"))).findFirst()
                .orElseThrow().get("members");
    }
}
