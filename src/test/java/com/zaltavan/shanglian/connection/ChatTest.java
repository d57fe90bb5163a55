package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ChatActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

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
        friend.say(me, "老王在吗");
        me.signIn();

        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        View list = connection.findViewById(R.id.rv_contacts);
        TestServer.waitUntil(() -> Views.shows(list, "老王在吗"));
        assertTrue(Views.shows(list, friend.name));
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
        assertEquals("", input.getText().toString());
        Map<String, Object> sent = server.records("chat_msg").get(server.records("chat_msg").size() - 1);
        assertEquals("在，来吃火锅", sent.get("content"));
        assertEquals(friend.id, sent.get("friend_id"));
    }
}
