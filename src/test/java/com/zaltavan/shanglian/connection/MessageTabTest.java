/*
 * Exercises the message tab of MainActivity, whose pager keeps system notices on page 0 and chats
 * on page 1. RongCloud messages are injected with RongIMClient.receiveMessage, then the tests
 * check the list rows and the screen each row opens. The last test drives private chat settings
 * and reads the outcome back from the RongCloud conversation list. Views.lastStarted, conversation
 * and chat turn started intents into built activities.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.connection.ConversationActivity;
import com.zaltavan.shanglian.activity.connection.NewFriendListActivity;
import com.zaltavan.shanglian.activity.connection.PrivateChatDetailActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

/** The message tab: RongCloud system notices and chats, each in its own page; private chat settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageTabTest {

    @Test
    public void receivedChatShowsWithTheSendersNameAndOpensTheConversation() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer shop = Peer.fresh(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_bottom_about).performClick();
        ViewPager pager = main.findViewById(R.id.vp_message);
        // Page 1 holds chats; page 0 is the default, as the second test asserts.
        pager.setCurrentItem(1, false);

        // Target and sender are both the shop's id; the row must show the shop's registered name,
        // not its id.
        Message message = Message.obtain(shop.id, Conversation.ConversationType.PRIVATE, TextMessage.obtain("您的订单已发货"));
        message.setSenderUserId(shop.id);
        RongIMClient.receiveMessage(message);
        TestServer.waitUntil(() -> Views.shows(pager, "您的订单已发货") && Views.shows(pager, shop.name));
        // The click yields only an intent; Views.conversation checks through the package manager
        // that it resolves to ConversationActivity before building it.
        Views.click(pager, "您的订单已发货");
        View chat = Views.conversation(Views.lastStarted(main)).getWindow().getDecorView();
        TestServer.waitUntil(() -> Views.shows(chat, "您的订单已发货"));
        assertEquals(shop.name, ((android.widget.TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // Views.type fills the first EditText under the chat window, which must be the input box
        // for 发送 to send it.
        Views.type(chat, "收到");
        Views.click(chat, "发送");
        TestServer.waitUntil(() -> Views.shows(chat, "收到"));
    }

    @Test
    public void friendRequestNoticeShowsUnderSystemAndOpensNewFriends() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_bottom_about).performClick();
        ViewPager pager = main.findViewById(R.id.vp_message);
        assertEquals(0, pager.getCurrentItem());

        // A SYSTEM conversation keyed by the member's id; the notice text is what the row shows
        // and what is clicked.
        Message notice = Message.obtain("system-" + me.id, Conversation.ConversationType.SYSTEM,
                ContactNotificationMessage.obtain("Request", "someone", me.id, "请求添加你为好友"));
        RongIMClient.receiveMessage(notice);
        TestServer.waitUntil(() -> Views.shows(pager, "请求添加你为好友"));
        Views.click(pager, "请求添加你为好友");
        assertEquals(NewFriendListActivity.class.getName(), Views.lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void privateChatSettingsPinMuteAndClearTheConversation() {
        ShopServer server = TestServer.get();
        // Only a signed-in session is needed here, so the Peer is not kept.
        Peer.fresh(server).signIn();
        Peer other = Peer.fresh(server);
        Message message = Message.obtain(other.id, Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好"));
        RongIMClient.receiveMessage(message);
        // Views.chat starts the chat through RongIM.startConversation on the application and
        // builds the screen from that intent.
        ConversationActivity chat = Views.chat(other.id, other.name);
        TestServer.waitUntil(() -> Views.shows(chat.getWindow().getDecorView(), "你好"));
        chat.findViewById(R.id.btn_right).performClick();

        Intent intent = Views.lastStarted(chat);
        PrivateChatDetailActivity settings = Robolectric.buildActivity(PrivateChatDetailActivity.class, intent).setup().get();
        settings.findViewById(R.id.cb_private_chat_top).performClick();
        // Idling the main looper after each click lets it be handled before the next one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.cb_private_chat_mute).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rl_private_chat_clear).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        Conversation conversation = RongIMClient.getInstance().getConversationList().stream()
                .filter(c -> other.id.equals(c.getTargetId())).findFirst().orElseThrow();
        assertEquals(true, conversation.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation.getNotificationStatus());
        // Clearing removes the messages, so no latest message remains and the open chat no longer
        // shows 你好.
        assertEquals(null, conversation.getLatestMessage());
        assertEquals(false, Views.shows(chat.getWindow().getDecorView(), "你好"));
    }
}
