package com.zaltavan.shanglian;

/**
 * The app as Robolectric starts it for each test (it picks Test + the application's name): its crash
 * handler would end the whole test run, so a crash on another thread is printed instead.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
