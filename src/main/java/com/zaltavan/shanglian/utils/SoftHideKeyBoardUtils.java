/*
 * Resizes the activity's content view while the soft keyboard covers part of the window, so input
 * fields stay above it. assistActivity attaches a global layout listener to the first child of
 * android.R.id.content, so it needs the content already set. On each layout pass the visible
 * window height is compared with the root height, and the child's layout height is set from that
 * difference.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * <Pre>
 * 输入框随软键盘弹出而上移
 * </Pre>
 */
public class SoftHideKeyBoardUtils {
    private View contentView;
    private int statusBarHeight;
    /**
     * Child height at the first layout pass, restored once the keyboard no longer covers the
     * window.
     */
    private int originalHeight;
    private boolean isFirstLayout = true;
    /**
     * Starts at 0, so the first pass with a non-zero visible height always adjusts.
     */
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private SoftHideKeyBoardUtils(Activity activity) {
        FrameLayout act = activity.findViewById((android.R.id.content));
        contentView = act.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isFirstLayout) {
                originalHeight = contentView.getHeight();
                isFirstLayout = false;
            }
            adjustContentHeight();
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area not hidden by system bars or the keyboard.
        return r.bottom - r.top;
    }

    /**
     * The instance is reachable only through the listener it registers.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtils(activity);
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // requestLayout below fires the listener again; this check stops that pass from repeating
        // the adjustment.
        if (visibleHeight == previousVisibleHeight) {
            return;
        }
        int rootViewHeight = contentView.getRootView().getHeight();
        int invisibleHeight = rootViewHeight - visibleHeight;
        // Keyboard counts as shown when over a quarter of the root is hidden: with a root of 1920
        // and visible 1000, hidden 920 > 480, so height becomes 1000 plus statusBarHeight on API
        // 19 and above.
        if (invisibleHeight > rootViewHeight / 4) {
            if (Build.VERSION.SDK_INT >= 19) {
                contentParams.height = rootViewHeight - invisibleHeight + statusBarHeight;
            } else {
                contentParams.height = rootViewHeight - invisibleHeight;
            }
        } else {
            contentParams.height = originalHeight;
        }
        contentView.requestLayout();
        previousVisibleHeight = visibleHeight;

    }
}
