package com.zaltavan.shanglian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.HttpUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Starts the stand-in shop server once for the whole run and points the app's server setting at
 * it; waits for work that RxJava and Glide do off the main thread.
 * The app keeps its screen stack, request state and click debouncing in statics, which outlive a
 * test: the first get() in a test resets them and the server's records, so every test calls it first.
 */
public final class TestServer {
    private static ShopServer server;
    private static Object testApp;
    private static SealUserInfoManager lastManager;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty("shanglian.server", server.baseUrl());
        }
        // Robolectric gives each test a new Application: the first call in a test starts it afresh.
        if (RuntimeEnvironment.getApplication() != testApp) {
            testApp = RuntimeEnvironment.getApplication();
            // The chat bookkeeping of the test before would go on writing into this one's database.
            if (lastManager != null && lastManager != SealUserInfoManager.getInstance()) {
                lastManager.quit();
            }
            lastManager = SealUserInfoManager.getInstance();
            settle();
            server.reset();
            ActivityManager.list.clear();
            AppUtils.loginClosed();
            PopupUtils.dismissPopupWindow();
            // ButterKnife's click debouncing is static and re-enabled by a post that an earlier
            // test's looper may never have run. RxHelper drops the earlier test's request as its
            // screen's teardown would.
            try {
                java.lang.reflect.Field owner = RxHelper.class.getDeclaredField("mRequestActivity");
                owner.setAccessible(true);
                RxHelper.destroy((android.app.Activity) owner.get(null));
                java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Lets the requests that the test before left on their way come back, and their replies run,
     * while the server still knows their sessions: a reply after the reset would be an expired
     * login, which clears this test's.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            boolean working = !shadowOf(Looper.getMainLooper()).isIdle() || busy();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = working ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the app's HTTP clients (its two Retrofit APIs and HttpUtils) have a call running. */
    private static boolean busy() {
        try {
            java.lang.reflect.Field retrofit = Class.forName("retrofit2.Retrofit$1").getDeclaredField("this$0");
            retrofit.setAccessible(true);
            java.lang.reflect.Field utils = HttpUtils.class.getDeclaredField("client");
            utils.setAccessible(true);
            java.util.List<Object> clients = new java.util.ArrayList<>();
            for (Object api : new Object[]{APIRetrofit.getApiWithSign(), APIRetrofit.getApiWithoutSign()}) {
                clients.add(((Retrofit) retrofit.get(Proxy.getInvocationHandler(api))).callFactory());
            }
            clients.add(utils.get(null));
            for (Object client : clients) {
                if (client != null && ((OkHttpClient) client).dispatcher().runningCallsCount() > 0) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as a seeded member over the server's own login and stores the session as the app does. */
    public static void loginAs(String mobile) {
        JsonObject data = post("ApiLogin/login", "member_mobile", mobile, "password", "123456").getAsJsonObject("data");
        SPUtils.putString("token", data.get("token").getAsString());
        SPUtils.putString("im_user_id", data.get("user_id").getAsString());
        SPUtils.putBoolean("login_flag", true);
    }

    /** Registers a member no other test knows (password 123456) and logs in as it; returns the mobile. */
    public static String newMember() {
        String mobile = "137" + (10000000 + new java.util.Random().nextInt(90000000));
        post("ApiLogin/send_verify", "member_mobile", mobile, "type", "1");
        String token = post("ApiLogin/user_register", "member_mobile", mobile, "verify", get().lastCode(mobile))
                .getAsJsonObject("data").get("token").getAsString();
        post("ApiLogin/user_register_two", "token", token, "password", "123456");
        loginAs(mobile);
        return mobile;
    }

    private static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + "index.php/Api/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes a photo from the shown picture popup: with the camera allowed, taps 拍照 and answers
     * the camera app as many do, with RESULT_OK and an empty intent. Gives the camera's intent,
     * whose EXTRA_OUTPUT names the photo's file.
     */
    public static Intent takePhoto(Activity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return camera;
    }

    /** The text of the QR code a picture shows, read by zxing from its pixels (native graphics), or null. */
    public static String qrText(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Runs the main looper until the condition holds, or fails after twenty seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
