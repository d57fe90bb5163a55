package com.zaltavan.shanglian.connection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what a screen shows. */
final class Views {
    private Views() {
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    /** Clicks the nearest clickable view holding the text (a list row or a button). */
    static void click(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (v != null && !v.isClickable()) {
            if (v.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to click around: " + text);
        }
        v.performClick();
    }

    /** The screen the app opened, passing over permission requests (views on another context start from the application). */
    static android.content.Intent lastStarted(android.app.Activity activity) {
        for (Object owner : new Object[]{activity, activity.getApplication()}) {
            org.robolectric.shadows.ShadowContextWrapper shadow = owner == activity
                    ? org.robolectric.Shadows.shadowOf(activity) : org.robolectric.Shadows.shadowOf(activity.getApplication());
            for (android.content.Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
                if (!"org.robolectric.permissioncontroller".equals(next.getPackage())) {
                    return next;
                }
            }
        }
        throw new AssertionError("nothing started");
    }
}
