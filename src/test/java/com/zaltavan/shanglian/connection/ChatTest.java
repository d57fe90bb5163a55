/*
 * Robolectric tests of one-to-one and group chat against ShopServer. Each test creates Peers with
 * Peer.fresh and arranges friendships, messages, groups or a blacklist on the server, through peer
 * calls or raw OkHttp posts. Signing in comes after that setup, so the first load of
 * ConnectionActivity already sees it. Every screen opened by a click is built from the intent the
 * previous activity started, and the map, gallery and scanner screens are answered with
 * receiveResult instead of being run. Assertions read the screen through the Views helpers and
 * what the server stored through server.records("chat_msg").
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.connection.GroupDetailActivity;
import com.zaltavan.shanglian.activity.connection.MapSelectActivity;
import com.zaltavan.shanglian.activity.connection.MyCaptureActivity;
import com.zaltavan.shanglian.activity.connection.UserDetailActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The REST chat: the conversation list on the connection screen and the chat room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatTest {

    @Test
    public void chatListShowsLatestMessageAndOpensRoomWhereTextIsSent() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        friend.befriend(me);
        // The friend's message is written before the sign-in, so it must show as the row's latest
        // message on the first load.
        friend.say(me, "老王在吗");
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "老王在吗"));
        assertTrue(Views.shows(list, friend.name));
        // Clicking the row only records an intent, which is checked for the chat room and then
        // used to build it.
        Views.click(list, "老王在吗");
        Intent open = shadowOf(connection).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View messages = room.findViewById(R.id.rv_chat_moments);
        TestServer.waitUntil(() -> Views.shows(messages, "老王在吗"));
        assertTrue(Views.shows(room.findViewById(R.id.tv_title), friend.name));
        EditText input = room.findViewById(R.id.et_chat_moments_comment);
        input.setText("在，来吃火锅");
        room.findViewById(R.id.btn_chat_moments_comment_send).performClick();
        TestServer.waitUntil(() -> Views.shows(messages, "在，来吃火锅"));
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        // back at the oldest message after the send, the room fetches no page that it already shows
        RecyclerView rows = (RecyclerView) messages;
        // A small upward scroll to the top, then a wall-clock wait of 1.5 seconds so any page
        // fetch it set off has time to land. The count must still be two: the received message
        // plus the sent one.
        rows.smoothScrollBy(0, -10);
        long settled = System.currentTimeMillis() + 1500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The expression button must reveal the emoji list.
        room.findViewById(R.id.chat_ico_expression).performClick();
        assertTrue(room.findViewById(R.id.rv_chat_expression_list).isShown());
        // The newest chat_msg record is the one just sent, and its friend_id names the partner.
        Map<String, Object> sent = server.records("chat_msg").get(server.records("chat_msg").size() - 1);
        assertEquals("在，来吃火锅", sent.get("content"));
        assertEquals(friend.id, sent.get("friend_id"));
    }

    /** A recording as the friend's phone uploads it (ChatActivity's message type 2, no length given). */
    @Test
    public void aVoiceMessageIsDrawnInTheRoom() throws Exception {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        friend.befriend(me);
        // The upload carries msg_type 2 and a three-byte file part but no duration field, just as
        // the voice-test comment describes.
        RequestBody voice = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", friend.token)
                .addFormDataPart("friend_id", me.id).addFormDataPart("group_id", "0").addFormDataPart("msg_type", "2")
                .addFormDataPart("file_path", "voice.mp3", RequestBody.create(MediaType.parse("audio/mpeg"), new byte[]{1, 2, 3})).build();
        // Posted directly rather than through a Peer helper, because the request is multipart with
        // a file part; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "index.php/Api/Circle/chat_send").post(voice).build()).execute().close();
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, friend.name));
        Views.click(list, friend.name);
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        // With no length given, the room draws the voice bubble as 0''.
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.rv_chat_moments), "0''"));
    }

    @Test
    public void groupChatOpensFromTheListWithMemberCountAndTakesMessages() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer owner = Peer.fresh(server);
        // create_group answers with the new group's id.
        String groupId = owner.post("Circle/create_group", "cg_name", "火锅群", "group_member_ids", me.id).getAsString();
        // Sending to a group uses friend_id 0 together with the group_id.
        owner.post("Circle/chat_send", "friend_id", "0", "group_id", groupId, "content", "今晚聚餐", "msg_type", "1");
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "今晚聚餐"));
        Views.click(list, "火锅群");
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        View messages = room.findViewById(R.id.rv_chat_moments);
        // The title shows the group name with the member count, 2 for the owner and me, and the
        // owner's name appears on the message.
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.tv_title), "火锅群(2)") && Views.shows(messages, owner.name));
        ((EditText) room.findViewById(R.id.et_chat_moments_comment)).setText("我来");
        room.findViewById(R.id.btn_chat_moments_comment_send).performClick();
        TestServer.waitUntil(() -> Views.shows(messages, "我来"));
        // The message sent from the room is stored against this group.
        assertEquals(groupId, server.records("chat_msg").get(server.records("chat_msg").size() - 1).get("group_id"));
    }

    @Test
    public void aRefusedMessageIsToldAndNotShown() throws Exception {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        me.say(friend, "第一句");
        // The friend blacklists me after the first message, so earlier messages still load but new
        // ones are refused.
        friend.post("Circle/add_black_list", "member_id", me.id);
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "第一句"));
        Views.click(list, "第一句");
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        View messages = room.findViewById(R.id.rv_chat_moments);
        TestServer.waitUntil(() -> Views.shows(messages, "第一句"));
        ((EditText) room.findViewById(R.id.et_chat_moments_comment)).setText("第二句");
        room.findViewById(R.id.btn_chat_moments_comment_send).performClick();
        // The refusal is reported by a toast, and the refused text is not added to the list.
        TestServer.waitUntil(() -> "消息已被对方拒收".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(Views.shows(messages, "第二句"));
        // the login ends on the server: the next send logs the user out and the text stays unsent
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "index.php/Api/MemberIndex/logout")
                .post(new FormBody.Builder().add("token", SPUtils.getString("token", "")).build()).build()).execute().close();
        // The text is still in the box from the refused send, so this click tries it again under
        // the ended session.
        room.findViewById(R.id.btn_chat_moments_comment_send).performClick();
        String expired = room.getString(R.string.toast_login_out_of_date);
        TestServer.waitUntil(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第二句", ((EditText) room.findViewById(R.id.et_chat_moments_comment)).getText().toString());
        // The expired session leads to LoginActivity and clears the stored token, while the unsent
        // text stays in the input.
        assertEquals(LoginActivity.class.getName(), Views.lastStarted(room).getComponent().getClassName());
        assertEquals("", SPUtils.getString("token", ""));
    }

    @Test
    public void anUnreadFriendRequestShowsTheRedDotUntilOpened() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer.fresh(server).post("Circle/friend_apply", "friend_id", me.id, "addMessage", "hi");
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> list.findViewById(R.id.tv_contacts_item_unread) != null
                && list.findViewById(R.id.tv_contacts_item_unread).getVisibility() == View.VISIBLE);
        // The dot is checked right after the click with no wait, so opening the requests hides it
        // at once, and NewFriendListActivity is started.
        list.findViewById(R.id.rl_contacts_item_new_friend).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.tv_contacts_item_unread).getVisibility());
        assertEquals(NewFriendListActivity.class.getName(), shadowOf(connection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        me.say(friend, "在哪");
        me.signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "在哪"));
        Views.click(list, "在哪");
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.rv_chat_moments), "在哪"));

        room.findViewById(R.id.chat_ico_more).performClick();
        // Runs queued main-looper work so the more panel opened by the click is ready before its
        // 位置 item is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.click(room.findViewById(R.id.rl_chat_moments_bottom_more), "位置");
        // The map screen is started for a result, and that same intent is used both to build the
        // picker and to answer the room.
        Intent map = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(MapSelectActivity.class.getName(), map.getComponent().getClassName());
        // with no fix or address yet, 发送 closes the map screen without a place
        MapSelectActivity picker = Robolectric.buildActivity(MapSelectActivity.class, map).setup().get();
        picker.findViewById(R.id.text_right).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // AMap's cloud can't be reached here, so the map screen's answer is given as it would send it
        String place = "31.232,121.475,南京东路1号,上海市黄浦区南京东路1号";
        shadowOf(room).receiveResult(map, android.app.Activity.RESULT_OK, new Intent().putExtra("content", place));
        // The location arrives as msg_type 4 with the content exactly as the map screen returned
        // it.
        TestServer.waitUntil(() -> server.records("chat_msg").stream()
                .anyMatch(m -> me.id.equals(m.get("member_id")) && "4".equals(m.get("msg_type")) && place.equals(m.get("content"))));
    }

    @Test
    public void scanningACodeFromTheChatMenuOpensTheUserOrTheGroup() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();

        // The id comes from the path segment after friend_id; the trailing /x does not change it.
        // A URL with group_id instead opens GroupDetailActivity with TargetId.
        Intent open = scan(connection, "http://shop/index.php/friend_id/9/x");
        assertEquals(UserDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", open.getStringExtra("friendId"));
        open = scan(connection, "http://shop/index.php/group_id/42");
        assertEquals(GroupDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("TargetId"));
    }

    @Test
    public void aStrangersMessageOpensInTheRoom() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        // No friendship is set up, so a message from a stranger must still list and open in the
        // room.
        Peer.fresh(server).say(me, "你好，我在附近");
        me.signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "你好，我在附近"));
        Views.click(list, "你好，我在附近");
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.rv_chat_moments), "你好，我在附近"));
    }

    @Test
    public void aPictureFromTheGalleryIsSentAsAnImageMessage() throws Exception {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        Peer friend = Peer.fresh(server);
        me.befriend(friend);
        me.say(friend, "看图");
        me.signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "看图"));
        Views.click(list, "看图");
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, shadowOf(connection).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> Views.shows(room.findViewById(R.id.rv_chat_moments), "看图"));

        room.findViewById(R.id.chat_ico_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.click(room.findViewById(R.id.rl_chat_moments_bottom_more), "图片");
        Intent gallery = shadowOf(room).getNextStartedActivityForResult().intent;
        // A real 4×4 PNG is written into the app's files directory so that the path handed back
        // from the picker exists.
        java.io.File picture = new java.io.File(room.getFilesDir(), "dish.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The result is packed by PictureSelector.putIntentResult, the same form the picker
        // returns, and carries a single LocalMedia.
        shadowOf(room).receiveResult(gallery, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.List.of(media))));
        // An image is stored as msg_type 3 with file_type images.
        TestServer.waitUntil(() -> server.records("chat_msg").stream().anyMatch(m -> me.id.equals(m.get("member_id"))
                && "3".equals(m.get("msg_type")) && "images".equals(m.get("file_type"))));
    }

    /** Scans from the chat page's menu; the scanner answers with the contents. */
    private static Intent scan(ConnectionActivity connection, String contents) {
        // Drains the main looper before opening the menu and again after the result, so the popup
        // and the activity started from the scan are in place when read. Each call reads the
        // latest popup and the last started intent, so scan can be called repeatedly on one
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        connection.findViewById(R.id.iv_connection_add).performClick();
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.re_scan).performClick();
        Intent scan = shadowOf(connection).getNextStartedActivityForResult().intent;
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's reply carries the scanned text in the SCAN_RESULT extra.
        shadowOf(connection).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Views.lastStarted(connection);
    }
}
