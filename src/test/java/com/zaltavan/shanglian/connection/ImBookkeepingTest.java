package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.connection.MyBinaryCodeActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.fragment.connection.ContactsFragment;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.ImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

/** What the IM connection brings in the background: accepted requests, being signed in elsewhere; and my QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ImBookkeepingTest {

    @Test
    public void anAcceptedRequestNoticeAddsTheFriendToContactsWithTheRedDot() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        Peer friend = Peer.fresh(server);
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        connection.findViewById(R.id.tv_connection_tab_contacts).performClick();
        View contacts = contactsPage(connection);
        TestServer.waitUntil(() -> contacts.findViewById(R.id.tv_contacts_item_unread) != null);

        me.befriend(friend);
        RongIMClient.receiveMessage(Message.obtain(friend.id, Conversation.ConversationType.SYSTEM,
                ContactNotificationMessage.obtain("AcceptResponse", friend.id, me.id, "已同意")));
        TestServer.waitUntil(() -> Views.shows(contacts, friend.name));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.tv_contacts_item_unread).getVisibility());
    }

    @Test
    public void signingInElsewhereLogsOutToTheLoginScreen() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        me.befriend(Peer.fresh(server));
        me.signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        TestServer.waitUntil(() -> !LitePal.findAll(FriendList.ListDataBean.class).isEmpty());

        RongIMClient.changeConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Intent login = Views.lastStarted(connection);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("kickedByOtherClient", false));
        assertEquals("", SPUtils.getString("token", ""));
    }

    @Test
    public void myQrCodeIsShown() {
        ShopServer server = TestServer.get();
        Peer.fresh(server).signIn();
        MyBinaryCodeActivity code = Robolectric.buildActivity(MyBinaryCodeActivity.class).setup().get();
        ImageView picture = code.findViewById(R.id.iv_my_binary_code_img);
        TestServer.waitUntil(() -> picture.getDrawable() != null);
    }

    private static View contactsPage(ConnectionActivity connection) {
        for (Fragment f : connection.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no contacts page");
    }
}
