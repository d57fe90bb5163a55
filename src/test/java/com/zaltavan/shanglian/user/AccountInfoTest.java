/*
 * Tests the profile screen against the test server using freshly registered members. open logs a
 * member in and starts the screen with the extras the My tab would send; each test then drives one
 * control. Results are checked in three places: the member record on the server, the SPUtils
 * preferences, and the result intent the screen sets when its back button is pressed. wheel finds
 * the sex picker's NumberPicker inside the dialog's views, and confirm waits for a tagged dialog
 * fragment and presses its confirm button.
 */
package com.zaltavan.shanglian.user;

import static com.zaltavan.shanglian.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.user.AccountInfoActivity;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The profile screen: sex, avatar (the picker's answer), log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    /** A fresh member logged in, and the profile screen opened as the My tab opens it. */
    private static AccountInfoActivity open(String mobile) {
        TestServer.loginAs(mobile);
        // The nickname extra uses the mobile's characters from index 7, e.g. "13900000027" gives
        // the suffix "0027"; sex starts as male.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class)
                .putExtra("user_nick_name", "用户" + mobile.substring(7)).putExtra("user_sex", "男")
                .putExtra("user_mobile", mobile);
        return Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search of the view tree; returns the first NumberPicker met, or null when there
     * is none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static void confirm(AccountInfoActivity screen, String tag) {
        // The dialog fragment appears asynchronously, so its tag is waited for before the confirm
        // button is pressed.
        TestServer.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.tv_nearby_add_friend_dialog_confirm).performClick();
    }

    @Test
    public void sexIsSavedAndHandedBack() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity screen = open(mobile);
        click(screen, R.id.rl_account_info_sex);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Value 1 on the wheel is the second choice: the screen then shows female and the server
        // stores member_sex "2".
        wheel(picker.getWindow().getDecorView()).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> "性别修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_account_info_sex)).getText().toString());
        assertEquals("2", Members.record(server, mobile).get("member_sex"));
        click(screen, R.id.iv_back);
        // Pressing back hands the new sex to the caller under modify_sex_success.
        assertEquals("女", shadowOf(screen).getResultIntent().getStringExtra("modify_sex_success"));
    }

    /** The picture picker itself can't run here: its answer is given as it would come back. */
    @Test
    public void avatarFromPickerIsUploaded() throws Exception {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        // Closes any popup PopupUtils may still hold, so getLatestPopupWindow below finds the one
        // this screen opens.
        PopupUtils.dismissPopupWindow();
        AccountInfoActivity screen = open(mobile);
        click(screen, R.id.rl_account_info_photo);
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_album).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The picker's answer is one LocalMedia pointing at the temp file, delivered against the
        // intent the screen started.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        TestServer.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = (String) Members.record(server, mobile).get("member_avatar");
        // The stored avatar must be a URL under the server's files/ path ending in the temp file's
        // name; the message shows the actual value on failure.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/") && avatar.endsWith(png.getName()));
        click(screen, R.id.iv_back);
        // The result intent carries the local file path, not the uploaded URL.
        assertEquals(png.getPath(), shadowOf(screen).getResultIntent().getStringExtra("modify_photo_success"));
    }

    /** The camera app answers with an empty intent; the photo is the file it was given. */
    @Test
    public void avatarFromCameraIsUploaded() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity screen = open(mobile);
        click(screen, R.id.rl_account_info_photo);
        Intent camera = TestServer.takePhoto(screen);
        TestServer.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = (String) Members.record(server, mobile).get("member_avatar");
        // The camera's output URI names the photo file, which the stored avatar URL must end with.
        String photo = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/") && avatar.endsWith(photo));
    }

    @Test
    public void logoutEndsSessionAndReopensMainThenLogin() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity screen = open(mobile);
        // The token saved at login is read before logout so its removal on the server can be
        // checked afterwards.
        String token = SPUtils.getString("token", "");
        click(screen, R.id.tv_account_info_logout);
        confirm(screen, "LogoutDialog");
        TestServer.waitUntil(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        // After logout the old token is gone from the server, and the local token and login flag
        // are cleared.
        assertFalse(server.records("token").stream().anyMatch(t -> token.equals(t.get("token"))));
        assertEquals("", SPUtils.getString("token", ""));
        assertFalse(SPUtils.getBoolean("login_flag", false));
        // Logout's next screen is read from the application's shadow, where the started main
        // screen is recorded.
        Intent main = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // main reopens on the my tab, whose requests come back expired: the login screen opens
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Each poll takes the next started activity off the application, so the wait ends at the
        // first login screen even if other starts came before it.
        TestServer.waitUntil(() -> {
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void deletingAccountRemovesMember() {
        ShopServer server = TestServer.get();
        String mobile = Members.register(server);
        AccountInfoActivity screen = open(mobile);
        click(screen, R.id.rl_account_info_cancellation);
        confirm(screen, "CancellationDialog");
        // Deletion completes asynchronously: the member record must vanish and the login flag
        // clear before the empty token is checked.
        TestServer.waitUntil(() -> Members.record(server, mobile) == null);
        TestServer.waitUntil(() -> !SPUtils.getBoolean("login_flag", false));
        assertEquals("", SPUtils.getString("token", ""));
    }
}
