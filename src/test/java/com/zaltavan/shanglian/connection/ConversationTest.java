/*
 * Tests the chat screens that are reached from a shop's page, from the my tab and from a received
 * message. The Peer and Views helpers sign members in, find views and follow started Intents into
 * ConversationActivity. Each test then checks the title, what the chat shows, or the messages
 * RongIMClient holds. store() and shop() are the shared setup. store() returns a store record so a
 * test can point that store's customer service at a peer. shop() returns only after the shop's
 * loaded group title shows.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.connection.AMAPLocationActivity;
import com.zaltavan.shanglian.activity.connection.ConversationActivity;
import com.zaltavan.shanglian.activity.my.MyRefundActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The chat screen of RongIM's chat link: 客服 of a shop and of my tab, a shop's chat room, typed links, locations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ConversationTest {

    @Test
    public void aShopsServiceAccountIsChattedFromItsPage() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        Peer service = Peer.fresh(server);
        // The test relies on this put reaching store 1's record on the server. The customer
        // service button then chats with this peer.
        store(server, "1").put("customer_service_id", service.id);
        ShopActivity shop = shop();
        shop.findViewById(R.id.rl_shop_bottom_customer_service).performClick();
        ConversationActivity chat = Views.conversation(Views.lastStarted(shop));
        assertTrue(Views.shows(chat.findViewById(R.id.tv_title), "老王火锅客服"));
        send(chat, "在吗");
        // Exactly one message in the private conversation with service.id shows the text went to
        // the account the store names.
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, service.id).size());
    }

    @Test
    public void aShopsChatRoomOpensFromItsHomePage() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        ShopActivity shop = shop();
        shop.findViewById(R.id.tv_shop_home_enter_group).performClick();
        ConversationActivity room = Views.conversation(Views.lastStarted(shop));
        assertTrue(Views.shows(room.findViewById(R.id.tv_title), "老王火锅用户群"));
        // In the chat room the title bar's right button must stay hidden.
        assertEquals(View.GONE, room.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void myServiceAccountIsChattedFromMyTabAfterLoggingIn() {
        ShopServer server = TestServer.get();
        Peer service = Peer.fresh(server);
        // The my tab's service entry is tied here to store 3, not store 1, and the account signs
        // in only after the record is changed.
        store(server, "3").put("customer_service_id", service.id);
        Peer.signIn("13800000003");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_bottom_my).performClick();
        // Waits for the profile name, which shows that the my tab has loaded the signed-in member,
        // before tapping the service row.
        TestServer.waitUntil(() -> Views.shows(main.findViewById(R.id.tv_my_fragment_name), "张姐"));
        main.findViewById(R.id.rl_my_fragment_custom_service).performClick();
        ConversationActivity chat = Views.conversation(Views.lastStarted(main));
        assertTrue(Views.shows(chat.findViewById(R.id.tv_title), "客服"));
        send(chat, "你好");
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, service.id);
        // The first message in that conversation must carry sender user id "3".
        assertEquals("3", sent.get(0).getSenderUserId());
    }

    @Test
    public void aReceivedRefundLinkOpensMyRefunds() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        Peer shop = Peer.fresh(server);
        TextMessage text = TextMessage.obtain("退款已处理，点击查看");
        // With this extra JSON, the test expects the shown text to get a clickable span on its
        // link part.
        text.setExtra("{\"type\":4}");
        // The message arrives before the chat is opened, so the screen must show it from the
        // stored history.
        RongIMClient.receiveMessage(Message.obtain(shop.id, Conversation.ConversationType.PRIVATE, text));
        ConversationActivity chat = Views.chat(shop.id, shop.name);
        TestServer.waitUntil(() -> Views.shows(chat.getWindow().getDecorView(), "点击查看"));
        TextView link = Views.text(chat.getWindow().getDecorView(), "点击查看");
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(MyRefundActivity.class.getName(), Views.lastStarted(chat).getComponent().getClassName());
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        Peer friend = Peer.fresh(server);
        ConversationActivity chat = Views.chat(friend.id, friend.name);
        // The location entry must start AMAPLocationActivity, which in turn starts the map screen
        // for a result.
        Views.click(chat.getWindow().getDecorView(), "位置");
        Intent picking = Views.lastStarted(chat);
        assertEquals(AMAPLocationActivity.class.getName(), picking.getComponent().getClassName());
        AMAPLocationActivity location = Robolectric.buildActivity(AMAPLocationActivity.class, picking).setup().get();
        Intent map = shadowOf(location).getNextStartedActivityForResult().intent;
        // AMap's cloud can't be reached here, so the map screen's answer is given as it would send it
        shadowOf(location).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("content", "31.232,121.475,南京东路1号,上海市黄浦区南京东路1号"));
        TestServer.waitUntil(() -> Views.shows(chat.getWindow().getDecorView(), "上海市黄浦区南京东路1号"));
    }

    private static ShopActivity shop() {
        // shop_id "1" is the store the first test edits, and shop_title gives the name shown
        // before loading.
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_title", "老王火锅");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // the name shows from the Intent at once; the home page's group title once the shop has loaded
        TestServer.waitUntil(() -> Views.shows(shop.findViewById(R.id.tv_shop_home_title), "老王火锅用户群"));
        return shop;
    }

    private static void send(ConversationActivity chat, String text) {
        Views.type(chat.getWindow().getDecorView(), text);
        Views.click(chat.getWindow().getDecorView(), "发送");
        // Sending counts as done only when the text appears in the chat.
        TestServer.waitUntil(() -> Views.shows(chat.getWindow().getDecorView(), text));
    }

    private static Map<String, Object> store(ShopServer server, String id) {
        // store_id is compared with equals without conversion, so it must be held as a String.
        // orElseThrow fails the test if the store is missing.
        return server.records("store").stream().filter(s -> id.equals(s.get("store_id"))).findFirst().orElseThrow();
    }
}
