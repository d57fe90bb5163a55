/*
 * Watches an activity's decor view for changes in visible window height. The first non-zero layout
 * records a baseline. After that, a drop of more than 200 px reports a show with the drop's size,
 * and a rise of more than 200 px reports a hide. The baseline then moves to the new height, and
 * the instance is kept alive only by its layout listener.
 */
package com.zaltavan.shanglian.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出/收起：窗口可见高度明显变小为弹出，恢复为收起。
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /** 可见高度变化超过此值（px）才算键盘状态变化 */
    private static final int MIN_CHANGE = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (visibleHeight <= 0) {
                return;
            }
            // The first reading becomes the baseline without a callback, so a keyboard already
            // open at that moment is never reported as shown.
            if (mVisibleHeight == 0) {
                mVisibleHeight = visibleHeight;
                return;
            }
            // For example, a baseline of 1800 and a new height of 1000 give keyBoardShow(800) and
            // a baseline of 1000; going back to 1800 gives keyBoardHide(800). Changes of 200 px or
            // less leave the baseline untouched.
            if (mVisibleHeight - visibleHeight > MIN_CHANGE) {
                if (mListener != null) {
                    mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                }
                mVisibleHeight = visibleHeight;
            } else if (visibleHeight - mVisibleHeight > MIN_CHANGE) {
                if (mListener != null) {
                    mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                }
                mVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(activity);
        // The listener is set after construction, which is in time because callbacks only come
        // from later layout passes.
        keyBoardListener.mListener = listener;
    }
}
