/*
 * Reads screen size and status bar height through the application context. It also scrolls a root
 * view up when the soft keyboard covers a given view. The scroll amount is kept in one static
 * field that every view passed to autoScrollView shares.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.zaltavan.shanglian.App;

public class ScreenUtils {

	private static int scrollOffset = 0;

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth() {
		WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight() {
		WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 获取手机状态栏高度
	 */
	public static int getStatusBarHeight() {
		int statusBarHeight = 0;
		// Looks up the platform dimen named status_bar_height; if no such resource is found, 0 is
		// returned.
		int resId = App.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			statusBarHeight = App.getContext().getResources().getDimensionPixelSize(resId);
		}
		return statusBarHeight;
	}

	/**
	 * 微信朋友圈 键盘弹出时，评论、点赞布局弹出动画的效果模拟
	 * @param rootView:    父布局
	 * @param sceneView  场景值 当前点 Y值最高的View
	 */
	public static void autoScrollView(View rootView, final View sceneView) {
		// Each call adds another listener and none is ever removed, so two calls on the same root
		// run this calculation twice on every layout pass.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			//1 获取到应用程序的显示区域
			Rect rect = new Rect();
			rootView.getWindowVisibleDisplayFrame(rect);

			//2 计算rootView的高度 - 应用程序的显示区域 = 被键盘遮挡的高度
			int rootInvisibleHeight = rootView.getRootView().getHeight() - rect.bottom;

			//3 说明键盘弹出来了，显示了键盘,显示区域隐藏了 150px
			if (rootInvisibleHeight > 150) {
				// 4 技巧 ：先求出 场景值View 与通知父布局变化了多少， + 当前场景值高度  算出 场景值的最终Y值
				int[] locations = new int[2];
				// Example: a root height of 2000 with rect.bottom 1200 hides 800 pixels, which is
				// over 150, so the keyboard counts as shown. A sceneView at y 1100 with height 200
				// then gives 1100 + 200 - 1200 = 100. That 100 is added to the offset already
				// stored, not set in its place.
				sceneView.getLocationInWindow(locations);
				//[x, y]
				int scrollHeight =
						locations[1] +
								sceneView.getHeight() -
								rect.bottom;

				//把底部的View滑动上去，差多高，滚动多高
				scrollOffset += scrollHeight;
			} else {
				// 如果键盘弹出来了，又关闭了，那么恢复之前的滚动高度
				scrollOffset = 0;
			}

			rootView.scrollTo(0, scrollOffset);
		});
	}
}
