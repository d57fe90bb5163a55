/*
 * Robolectric test with native graphics. It prepares the test server, builds the splash screen and
 * waits until its picture is loaded from the server. It then advances the main looper three
 * seconds so the splash starts its next screen, and asserts that screen is MainActivity.
 * MainActivity is built from that intent, its decor is rendered into a 1080×1920 bitmap saved as a
 * PNG, and the nav view is checked.
 */
package com.zaltavan.shanglian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the launcher shows the splash picture from the server and moves on to the main
 * screen, which is printed and written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashShowsServerPictureThenOpensMain() throws Exception {
        // Called first so the server and the app's static state are reset before the splash sends
        // its request.
        TestServer.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView picture = splash.findViewById(R.id.activity_image_id);
        // waitUntil keeps idling the main looper because the image arrives from work done off the
        // main thread.
        TestServer.waitUntil(() -> picture.getDrawable() != null);

        // Advances the fake clock, running tasks posted with delays of up to three seconds, which
        // is where the splash's move to the next screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives MainActivity the same extras the splash sent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + main.getClass().getSimpleName());
        View decor = main.getWindow().getDecorView();
        // Exact measure specs give the decor a definite 1080×1920 size, matching the bitmap it is
        // drawn into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        // Try-with-resources closes the stream. The relative path resolves against the test's
        // working directory, and PNG ignores the quality value of 100 because it is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(main.findViewById(R.id.main_nav));
        System.out.println("Screenshot: " + file.getPath());
    }
}
