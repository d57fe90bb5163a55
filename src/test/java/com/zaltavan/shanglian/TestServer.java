package com.zaltavan.shanglian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltavan.shanglian.server.ShopServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in shop server once for the whole run and points the app's server setting at
 * it; waits for work that RxJava and Glide do off the main thread.
 */
public final class TestServer {
    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty("shanglian.server", server.baseUrl());
        }
        return server;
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
