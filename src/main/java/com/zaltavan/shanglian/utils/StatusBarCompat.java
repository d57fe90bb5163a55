/*
 * Controls the status bar through the Window and its DecorView. It sets dark icons by reflection
 * on MIUI and Flyme, offers a translucent mode that lays content under the bar, and draws a color
 * or image in an extra view behind a transparent bar. Every change of icon color ends in
 * setLightStatusBar, which toggles the standard flag on API 23 and above and does nothing on
 * earlier versions. The extra view is found again by its tag, so repeated calls reuse one view.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：小米/魅族深色图标、透明状态栏、状态栏颜色或背景图
 */
public class StatusBarCompat {

    /** 绘制在状态栏后面的背景 View 的标记 */
    private static final String FAKE_STATUS_BAR_TAG = "fake_status_bar_view";

    private StatusBarCompat() {
    }

    public static boolean isXiaomi() {
        // The maker string is compared without regard to case, so "Xiaomi" and "XIAOMI" both
        // match.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * MIUI 状态栏深色图标（dark = true 为深色）
     */
    public static void setXiaomiStatusBar(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        try {
            // MIUI's dark-mode flag is looked up by reflection; on other systems the lookup
            // throws, the exception is swallowed and only the standard flag below applies.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask; a value of 0 clears it and the flag itself as the
            // value sets it.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignored) {
            // 非 MIUI 系统
        }
        // Applied whether or not the reflection worked, so the standard flag is set on any API 23+
        // device.
        setLightStatusBar(window, dark);
    }

    /**
     * Flyme 状态栏深色图标
     */
    public static void setMeizuStatusBar(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes and the other bits of meizuFlags are kept;
            // setAttributes then applies the changed params.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception ignored) {
            // 非 Flyme 系统
        }
        setLightStatusBar(window, dark);
    }

    /**
     * 透明状态栏：内容延伸到状态栏下面
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (translucent) {
            // Clearing the old translucent flag and drawing system bar backgrounds lets
            // setStatusBarColor take effect, which makes the bar fully transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content start at the top of the screen under the bar, and
            // LAYOUT_STABLE keeps the insets steady when bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // Turning translucency off drops only the layout flags; the window flags and the
            // transparent color set earlier stay in place.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework dimen by name and gives 0 when it is absent, so callers get no
        // offset rather than an error.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 修改状态栏背景。系统状态栏设为透明，在 DecorView 最底层（内容之后）放一个与状态栏等高的
     * View 来画颜色或图片，不会遮住内容；之后再调用 setStatusBarTranslucent 也不会把它冲掉。
     *
     * @param mode  1：value 是颜色值；0（Color.TRANSPARENT）：value 是 drawable/mipmap 资源
     * @param value 颜色或资源 id
     */
    public static void modifyStatusBg(Activity activity, int mode, int value) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // The same window setup as translucent mode makes the real bar transparent, so the view
        // added below shows through it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Reuses the view added by an earlier call, so repeated calls change one background
        // instead of stacking views.
        View fake = decorView.findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake == null) {
            fake = new View(activity);
            fake.setTag(FAKE_STATUS_BAR_TAG);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity), Gravity.TOP);
            // Index 0 makes it DecorView's first child, so it is drawn before and therefore under
            // the content, at status bar height with top gravity.
            decorView.addView(fake, 0, lp);
        }
        if (mode == 1) {
            fake.setBackgroundColor(value);
        } else {
            fake.setBackgroundResource(value);
        }
        // The light flag, which gives dark icons, is set only for a light solid color; an image
        // resource clears it, so the icons draw light.
        setLightStatusBar(window, mode == 1 && isLightColor(value));
    }

    private static boolean isLightColor(int color) {
        // Perceived brightness from weighted channels on a 0 to 255 scale: white gives 255 and
        // counts as light, while gray 0x808080 gives 128 and does not; a fully transparent color
        // never counts.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return Color.alpha(color) > 0 && luminance > 186;
    }

    private static void setLightStatusBar(Window window, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so below that the icon color is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
