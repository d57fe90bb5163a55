/*
 * FrameLayout that works out the soft-keyboard state from window geometry. While attached, it
 * checks every global layout pass, comparing the root view's height with the bottom of the visible
 * display frame. It calls the listener only when the shown state or the height differs from the
 * last values stored in its two fields, so repeated layouts stay silent.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 能感知软键盘弹出/收起的布局：比较窗口可见区域与根布局高度。
 */
public class KeyBoardLayout extends FrameLayout {

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       键盘是否弹出
         * @param keyboardHeight 键盘高度（px），收起时为 0
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive;
    private int mKeyboardHeight;

    /**
     * The listener is kept in a field so the same instance can be removed on detach; a new method
     * reference would not match the registered one.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::checkKeyboard;

    public KeyBoardLayout(Context context) {
        this(context, null);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        View root = getRootView();
        int rootHeight = root.getHeight();
        // Before the first layout the root has no height, so the check is skipped rather than
        // reading the whole root as hidden.
        if (rootHeight <= 0) {
            return;
        }
        int hidden = rootHeight - visible.bottom;
        // 被遮挡超过屏幕高度的 1/4 才算键盘弹出（排除导航栏）
        boolean active = hidden > rootHeight / 4;
        int height = active ? hidden : 0;
        // The height is compared too, so a size change while the keyboard stays open is still
        // reported.
        if (active != mIsKeyboardActive || height != mKeyboardHeight) {
            mIsKeyboardActive = active;
            mKeyboardHeight = height;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(active, height);
            }
        }
    }
}
