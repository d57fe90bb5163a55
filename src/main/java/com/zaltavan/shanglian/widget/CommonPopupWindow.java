/*
 * Wraps a PopupWindow around a layout inflated from a resource id and tied to one Activity. Views
 * inside are looked up once and cached by id, and setText and setOnViewClickListener ignore ids
 * the layout lacks. Each show path falls back to the Activity's DecorView when no attached parent
 * is given. showTopCenter measures the content first so it can place the popup just above an
 * anchor.
 */
package com.zaltavan.shanglian.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 通用弹窗：按布局 id 创建，默认宽度铺满、高度包裹内容、点外部关闭。
 */
public class CommonPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final View mContentView;
    /**
     * findViewById results cached by view id; a missing id is stored as null and looked up again
     * on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonPopupWindow(int layoutRes, Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated with a null root, so the root element's layout params are ignored and the size
        // comes from the setters below.
        mContentView = LayoutInflater.from(activity).inflate(layoutRes, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platforms, and transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnViewClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 以当前界面（parentLayoutRes 所属的 Activity 窗口）为父布局显示
     */
    public void showAtLocation(int parentLayoutRes, int gravity, int x, int y) {
        // parentLayoutRes is not read; the popup always attaches to the Activity's DecorView.
        super.showAtLocation(mActivity.getWindow().getDecorView(), gravity, x, y);
    }

    /**
     * 传入的父布局若还没挂到窗口上（例如临时 inflate 的布局），改用 Activity 的窗口
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A view with no window token cannot host a popup, so the DecorView is used in its place
        // and the window manager accepts it.
        if (parent == null || parent.getWindowToken() == null) {
            parent = mActivity.getWindow().getDecorView();
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 显示在 anchor 的正上方，水平居中
     */
    public void showTopCenter(View anchor) {
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // A fixed pixel size is measured exactly; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // negative, so width falls back to at most the screen width and height is left unlimited.
        int widthSpec = getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = getHeight() > 0
                ? View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(widthSpec, heightSpec);
        int popupWidth = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth : mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at x 300, 200 px wide, with a popup 400 px wide gives x = 300 + (200
        // - 400) / 2 = 200; y is the anchor's top minus the popup height.
        int x = location[0] + (anchor.getWidth() - popupWidth) / 2;
        int y = location[1] - popupHeight;
        // Negative positions are clamped to 0, so the popup does not start past the left or top
        // edge; the right and bottom edges are not checked.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
