/*
 * Robolectric tests of the post-publishing screen, reached from the headline feed. The first test
 * fills in the topic and the content and picks a category in a NumberPicker dialog. It then adds
 * one gallery picture and one camera photo and submits. It checks the stored article, passes the
 * screen's result back to the feed, and looks for the post in the feed and in the user's own
 * posts. The second test expects a toast, and no new article, for a post without a picture and for
 * one with a topic that is too long.
 */
package com.zaltavan.shanglian.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.TopLineActivity;
import com.zaltavan.shanglian.activity.user.FaTieActivity;
import com.zaltavan.shanglian.activity.user.MyTieActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /** Picks a picture as the gallery would return it. */
    static void pickPicture(FaTieActivity screen) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.rv_fa_tie);
        // The grid is measured and laid out by hand because a RecyclerView creates no view holders
        // until it has been laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        // Position 0 is the add-picture cell while no picture has been picked.
        Views.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fa_tie_item_img));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_album).performClick();
        // The started gallery intent is kept so that the result can be delivered as its answer.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        File picture = File.createTempFile("post", ".png");
        // The file holds only the first bytes of a PNG signature, which is enough to pass as a
        // picture path.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked media list goes under the extra key that the picture library's result uses.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    @Test
    public void postedPostShowsInItsTab() throws Exception {
        ShopServer server = TestServer.get();
        // The signed-in user's name, "小李", is checked later on the user's own posts.
        TestServer.loginAs("13800000002");
        TopLineActivity feed = Robolectric.buildActivity(TopLineActivity.class).setup().get();
        Views.tap(feed, R.id.rl_top_line_fa_tie);
        Intent toPost = shadowOf(feed).getNextStartedActivity();
        ActivityController<FaTieActivity> post = Robolectric.buildActivity(FaTieActivity.class, toPost).setup();
        FaTieActivity screen = post.get();

        ((EditText) screen.findViewById(R.id.et_fa_tie_topic)).setText("收二手货架");
        ((EditText) screen.findViewById(R.id.et_fa_tie_content)).setText("九成新即可，价格面议。");
        Views.tap(screen, R.id.rl_fa_tie_id);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picker value 1 is stored as hac_id "2", as the assertion below shows.
        Views.first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        pickPicture(screen);
        // the camera app answers with an empty intent; the photo is the file it was given
        RecyclerView grid = screen.findViewById(R.id.rv_fa_tie);
        // The grid is laid out again because picking the picture added a cell; the add-picture
        // cell is now at position 1.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        Views.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_fa_tie_item_img));
        TestServer.takePhoto(screen);
        // The count reaches 3 only after the camera photo has been added to the grid.
        TestServer.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        Views.tap(screen, R.id.btn_fa_tie_confirm);
        TestServer.waitUntil(screen::isFinishing);
        // The finished screen is taken through the rest of its lifecycle before the records are
        // read.
        post.pause().stop().destroy();

        // The newest article record is the last one in the list.
        Map<String, Object> posted = server.records("article").get(server.records("article").size() - 1);
        assertEquals("收二手货架", posted.get("article_title"));
        assertEquals("2", posted.get("hac_id"));
        // The main image path contains "/files/", which shows that the picture was uploaded, and
        // both pictures are stored in article_images.
        assertTrue(String.valueOf(posted.get("article_image")).contains("/files/"));
        assertEquals(2, ((List<?>) posted.get("article_images")).size());
        // The post screen's result code and intent are passed to the feed as its answer, and the
        // feed then switches its pager to item 1.
        shadowOf(feed).receiveResult(toPost, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(1, ((ViewPager) feed.findViewById(R.id.vp_top_line)).getCurrentItem());
        TestServer.waitUntil(() -> Views.shows(feed, "收二手货架"));

        Views.tap(feed, R.id.rl_top_line_my_tie);
        MyTieActivity mine = Robolectric.buildActivity(MyTieActivity.class, Views.started(feed, MyTieActivity.class)).setup().get();
        TestServer.waitUntil(() -> Views.shows(mine, "收二手货架") && Views.shows(mine, "小李"));
    }

    @Test
    public void postWithoutPictureOrWithLongTopicIsNotSent() throws Exception {
        ShopServer server = TestServer.get();
        Member.register(null);
        int before = server.records("article").size();
        ActivityController<FaTieActivity> post = Robolectric.buildActivity(FaTieActivity.class).setup();
        FaTieActivity screen = post.get();
        ((EditText) screen.findViewById(R.id.et_fa_tie_topic)).setText("收二手货架");
        ((EditText) screen.findViewById(R.id.et_fa_tie_content)).setText("九成新即可。");
        Views.tap(screen, R.id.btn_fa_tie_confirm);
        // The first submit has no picture, and it is refused with this toast.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());

        pickPicture(screen);
        ((EditText) screen.findViewById(R.id.et_fa_tie_topic)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        Views.tap(screen, R.id.btn_fa_tie_confirm);
        assertEquals("标题长度不正确", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt added an article, and the screen stays open.
        assertEquals(before, server.records("article").size());
        assertFalse(screen.isFinishing());
        post.pause().stop().destroy();
    }
}
