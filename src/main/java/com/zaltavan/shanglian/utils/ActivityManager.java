/*
 * Keeps two separate static lists of activities. The list field is filled by addActivity and
 * removeActivity and read by finish and getTopActivity. activityStack is filled by pushActivity
 * and emptied by popActivity and popAllActivity. An activity held in only one list is never seen
 * by the other list's methods.
 */
package com.zaltavan.shanglian.utils;

import android.app.Activity;

import com.zaltavan.shanglian.activity.MainActivity;
import com.zaltavan.shanglian.activity.connection.ConnectionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity集合类
 */

public class ActivityManager {
    public static List<Activity> list = new ArrayList<>();



    /**
     * 放activity
     */
    public static void addActivity(Activity activity) {
        list.add(activity);
    }

    /**
     * 移除activity
     */
    public static void removeActivity(Activity activity) {
        list.remove(activity);
    }

    public static void finish() {
        // Finishes every listed activity except MainActivity and those already finishing, but
        // leaves them in the list until removeActivity is called.
        for (Activity activity : list) {
            if (!activity.isFinishing()
                    && !(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * 获取当前显示的activity
     *
     * @return
     */
    public static Activity getTopActivity() {
        if (list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * activity栈
     */
    private static ArrayList<Activity> activityStack = new ArrayList<>();

    /**
     * @param activity 保存activity到集合
     */
    public static void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * @param activity 移除栈里面的activity
     */
    public static void popActivity(Activity activity) {
        if (activityStack.contains(activity)) {
            // An activity that was never pushed is left running.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 移除栈里面所有的activity
     */
    public static void popAllActivity() {
        try {
            if(ConnectionActivity.mVpConnection!=null)
                ConnectionActivity.mVpConnection.setCurrentItem(0);

            for (Activity activity : activityStack) {
                if (activity != null)
                    activity.finish();
            }
            // Cleared after the loop, because removing entries inside a for-each would throw
            // ConcurrentModificationException.
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
