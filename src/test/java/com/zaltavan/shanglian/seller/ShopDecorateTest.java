/*
 * Drives the seller's shop decoration screen against the test server and checks which picture list
 * of store 1 each add lands in. manage opens the manage screen for shop 1, and decorate follows
 * its decoration entry and blocks until the cover pager holds the expected count. addFromAlbum
 * plays a picker answer back into the screen and waits for the success toast, and slides reads
 * back what the server stored. The first two tests log in with the same mobile before opening any
 * screen; the third also logs in but cuts the network first.
 */
package com.zaltavan.shanglian.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopDecorateActivity;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopManageActivity;
import com.zaltavan.shanglian.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Shop decoration: the seller's cover and inviting pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShopDecorateTest {

    /**
     * Path of the add-picture request; tests read its last "slide" parameter to learn which list
     * the screen targeted ("1" covers, "2" inviting).
     */
    private static final String ADD = "HeadlineArticle/index_slide_add";

    /**
     * Shop id "1" is what slides later reads back, so screens opened from here and server checks
     * refer to the same store.
     */
    private static ShopManageActivity manage() {
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_title", "老王火锅");
        return Robolectric.buildActivity(ShopManageActivity.class, intent).setup().get();
    }

    /** Opens decoration from the shop manage screen and waits for the given number of covers. */
    private static ShopDecorateActivity decorate(ShopManageActivity m, int covers) {
        // The click idles the main looper, so the activity started by the decoration entry is
        // already recorded when getNextStartedActivity reads it.
        click(m, R.id.ll_shop_manage_decorate);
        ShopDecorateActivity d = Robolectric.buildActivity(ShopDecorateActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        ViewPager pager = d.findViewById(R.id.vp_shop_decorate);
        // The count must equal the covers the server already holds: a second visit after one add
        // needs decorate(m, 2), and a wrong count waits on a pager that never matches.
        TestServer.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == covers);
        return d;
    }

    /**
     * Idling the main looper after the click runs posted work, such as starting activities or
     * showing popups, before the caller inspects anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The pictures store 1 holds in a list (1 cover, 2 inviting). */
    private static List<?> slides(String list) {
        // Scans every store record for store_id "1" and returns the list named by the argument,
        // e.g. slides("2") reads slides_2; it returns null when no such store exists, so callers'
        // size() would then throw.
        for (Map<String, Object> s : TestServer.get().records("store"))
            if ("1".equals(s.get("store_id"))) return (List<?>) s.get("slides_" + list);
        return null;
    }

    /** Adds a picture through the album and waits until the screen says it is added. */
    private static void addFromAlbum(ShopDecorateActivity d) throws Exception {
        // the album does not open again within 800 ms, as for a double tap
        Thread.sleep(800);
        // Counting toasts first lets the wait below tell this add's success toast from an
        // identical one left by an earlier add.
        int toasts = ShadowToast.shownToastCount();
        click(d, R.id.iv_shop_decorate_bottom_add);
        // The add button shows a popup, and its album entry starts the picker for a result on the
        // screen.
        shadowOf(d.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_album).performClick();
        Intent picker = shadowOf(d).getNextStartedActivityForResult().intent;
        // A temp file with a few PNG header bytes gives the picked media a real path to upload.
        File pic = File.createTempFile("cover", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        // The result is packed as PictureSelector would return it, a list holding one LocalMedia,
        // and delivered against the intent the screen started.
        shadowOf(d).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts && "装修添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sellerAddsCoversFromAlbumAndCamera() throws Exception {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000001");
        ShopDecorateActivity d = decorate(manage(), 1);
        addFromAlbum(d);
        // The cover tab is open on arrival, so this add goes to list 1: one existing cover plus
        // the new one gives 2 both on the server and in the pager.
        assertEquals("1", server.lastRequest(ADD).get("slide"));
        assertEquals(2, slides("1").size());
        assertEquals(2, ((ViewPager) d.findViewById(R.id.vp_shop_decorate)).getAdapter().getCount());

        // the camera app answers with an empty intent; the photo is the file it was given
        click(d, R.id.iv_shop_decorate_bottom_add);
        // The wait only ends once the camera photo became a third cover: the existing one, the
        // album add and this one.
        TestServer.takePhoto(d);
        TestServer.waitUntil(() -> slides("1").size() == 3);
    }

    @Test
    public void tabsKeepToTheirOwnList() throws Exception {
        ShopServer server = TestServer.get();
        TestServer.loginAs("13800000001");
        ShopManageActivity m = manage();
        ShopDecorateActivity d = decorate(m, 1);
        // a look at the inviting tab (empty), then back to the covers
        click(d, R.id.rl_shop_decorate_shop_inviting);
        // An empty inviting list is announced by a toast asking for inviting pictures, which shows
        // the tab switch has loaded.
        TestServer.waitUntil(() -> "请上传招商图片".equals(ShadowToast.getTextOfLatestToast()));
        click(d, R.id.rl_shop_decorate_cover);
        addFromAlbum(d);
        // After returning to covers the add must target list 1, and on the inviting tab list 2,
        // while covers stay at 2 entries.
        assertEquals("1", server.lastRequest(ADD).get("slide"));
        click(d, R.id.rl_shop_decorate_shop_inviting);
        addFromAlbum(d);
        assertEquals("2", server.lastRequest(ADD).get("slide"));
        assertEquals(2, slides("1").size());

        // left on the inviting tab; a new visit pages through the covers
        click(d, R.id.iv_shop_decorate_back);
        // Reopening from the same manage screen must show both covers, although the inviting tab
        // was the last one left.
        ShopDecorateActivity again = decorate(m, 2);
        // With 2 covers one right-arrow tap moves the pager from item 0 to item 1, the last page,
        // where the right arrow is hidden.
        click(again, R.id.iv_shop_decorate_right_arrow);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_shop_decorate)).getCurrentItem());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_shop_decorate_right_arrow).getVisibility());
    }

    @Test
    public void coverTabOfflineBeforeAnyCovers() {
        TestServer.get();
        TestServer.loginAs("13800000001");
        // offline, so the cover list never loads before the tap
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShopDecorateActivity d = Robolectric.buildActivity(ShopDecorateActivity.class).setup().get();
        // The network failure toast is already shown once setup has finished.
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        click(d, R.id.rl_shop_decorate_cover);
        // With no covers ever loaded, tapping the cover tab leaves the pager gone instead of
        // showing an empty page.
        assertEquals(View.GONE, d.findViewById(R.id.vp_shop_decorate).getVisibility());
    }
}
