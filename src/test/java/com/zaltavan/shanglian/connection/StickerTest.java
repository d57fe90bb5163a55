/*
 * Robolectric tests of the sticker example screen, opened for one private conversation. The first
 * test taps the download button and waits for the server's package to fill the grid. It then
 * long-presses a sticker to show its preview popup, taps it, and reads the conversation's messages
 * back from the RongIM client. The second test puts a plain file where the package folder belongs,
 * so unpacking fails, and expects the failure toast. The touch helper builds raw motion events at
 * the centre of a grid cell.
 */
package com.zaltavan.shanglian.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.rongcloud.sticker.businesslogic.StickerPackageDownloadTask;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.connection.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The sticker example: downloads the server's package, previews a sticker on a long press and sends one on a tap. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void downloadedPackageShowsItsGridAndATapSendsAStickerToTheConversation() {
        TestServer.get();
        // The targetId is the same id that the messages are read back under at the end of the
        // test.
        Intent intent = new Intent().putExtra("targetId", "sticker-friend");
        intent.setClassName("com.zaltavan.shanglian", StickerActivity.class.getName());
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Before the download, the page shows the package's name.
        assertTrue(Views.shows(root, "示例表情"));
        screen.findViewById(R.id.btn).performClick();
        TestServer.waitUntil(() -> Views.shows(root, "红色"));

        View grid = screen.findViewById(R.id.gv_sticker);
        View red = Views.text(grid, "红色");
        touch(grid, MotionEvent.ACTION_DOWN, red);
        touch(grid, MotionEvent.ACTION_MOVE, red);
        // The down and move events start a press, and advancing the looper clock by one second
        // lets the long-press timer fire, which shows the preview popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(screen.getApplication()).getLatestPopupWindow().isShowing());
        // Lifting ends the preview, and the following down and up pair is a plain tap, which sends
        // the sticker.
        touch(grid, MotionEvent.ACTION_UP, red);
        touch(grid, MotionEvent.ACTION_DOWN, red);
        touch(grid, MotionEvent.ACTION_UP, red);

        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "sticker-friend");
        // Exactly one message means the long press sent nothing and only the tap did.
        assertEquals(1, sent.size());
        // The sticker goes out as a text message holding the sticker's name in square brackets.
        assertEquals("[红色]", ((TextMessage) sent.get(0).getContent()).getContent());
    }

    /** A package that can't be unpacked, here for a file standing where its folder goes, is reported failed. */
    @Test
    public void packageThatCannotBeUnpackedIsReportedFailedAndKeepsItsDownloadPage() throws Exception {
        TestServer.get();
        Intent intent = new Intent().putExtra("targetId", "sticker-friend");
        intent.setClassName("com.zaltavan.shanglian", StickerActivity.class.getName());
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        File folder = StickerPackageDownloadTask.getPackageDir(screen, "demo");
        // The parent folders are made first so that createNewFile can succeed, and its assert
        // proves the path did not already exist.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        screen.findViewById(R.id.btn).performClick();
        // The expected toast is built from the same string resources, with the package name
        // formatted in.
        String failed = screen.getString(R.string.sticker_download_fail, screen.getString(R.string.sticker_package_name));
        TestServer.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Views.shows(screen.getWindow().getDecorView(), "示例表情"));
    }

    /** A touch at the middle of the view's item, in the grid's coordinates. */
    private static void touch(View grid, int action, View item) {
        // The item's parent is taken as the cell, and getX and getY are relative to the cell's own
        // parent, so the cell must be a direct child of the grid; for example, a cell at x 200
        // that is 100 wide gives x 250.
        View cell = (View) item.getParent();
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f, 0));
    }
}
