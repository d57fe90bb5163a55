/*
 * Checks what the app does with no tap from the user: a kick by another client sends it to the
 * login screen with the stored token cleared, and the QR screen encodes a link ending in the
 * member's id. Both tests sign in through Peer first, so the app holds a session, as after a real
 * login.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;
import com.zaltavan.shanglian.activity.connection.MyBinaryCodeActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.widget.ImageView;

import io.rong.imlib.RongIMClient;

/** What the IM connection brings in the background: accepted requests, being signed in elsewhere; and my QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ImBookkeepingTest {

    @Test
    public void signingInElsewhereLogsOutToTheLoginScreen() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server);
        me.befriend(Peer.fresh(server));
        me.signIn();
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        // Friends saved to LitePal show the post-login loading has run, so the kick below hits a
        // fully set-up session.
        TestServer.waitUntil(() -> !LitePal.findAll(FriendList.ListDataBean.class).isEmpty());

        // The kicked status is raised directly; no second device signs in.
        RongIMClient.changeConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // lastStarted skips permission requests and also checks intents started from the
        // application.
        Intent login = Views.lastStarted(connection);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("kickedByOtherClient", false));
        // The token is cleared to an empty string, not just left unused.
        assertEquals("", SPUtils.getString("token", ""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeIsShown() {
        ShopServer server = TestServer.get();
        Peer me = Peer.fresh(server).signIn();
        MyBinaryCodeActivity code = Robolectric.buildActivity(MyBinaryCodeActivity.class).setup().get();
        ImageView picture = code.findViewById(R.id.iv_my_binary_code_img);
        // the scanner opens the member of a ".../friend_id/<id>" link
        TestServer.waitUntil(() -> String.valueOf(TestServer.qrText(picture)).endsWith("/friend_id/" + me.id));
    }
}
