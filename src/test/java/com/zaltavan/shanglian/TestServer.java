package com.zaltavan.shanglian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.server.ShopServer;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.SPUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts the stand-in shop server once for the whole run and points the app's server setting at
 * it; waits for work that RxJava and Glide do off the main thread.
 * The app keeps its screen stack and request state in statics, which outlive a test: get() clears
 * them, so every test calls it first.
 */
public final class TestServer {
    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            answerOnMainThreadAsOnAndroid();
            server = ShopServer.start();
            System.setProperty("shanglian.server", server.baseUrl());
        }
        ActivityManager.list.clear();
        RxHelper.destroy();
        enableButterKnifeClicks();
        return server;
    }

    /**
     * ButterKnife takes one click per main-loop turn: a click turns clicks off until a runnable it
     * posts turns them on again, and a test that ends before that runnable runs would leave them off.
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Retrofit hands Call.enqueue answers to the main thread only on Android, which it tells by the
     * VM's name; on the JVM they would arrive on OkHttp's threads.
     */
    private static void answerOnMainThreadAsOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestServer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Logs in as a seeded member over the server's own login and stores the session as the app does. */
    public static void loginAs(String mobile) {
        Request request = new Request.Builder().url(get().baseUrl() + "index.php/Api/ApiLogin/login")
                .post(new FormBody.Builder().add("member_mobile", mobile).add("password", "123456").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
            SPUtils.putString("token", data.get("token").getAsString());
            SPUtils.putString("im_user_id", data.get("user_id").getAsString());
            SPUtils.putBoolean("login_flag", true);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
