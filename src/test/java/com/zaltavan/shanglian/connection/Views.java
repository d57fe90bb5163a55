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
        // Depth-first in child order; a null, invisible or gone view hides its whole subtree.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by substring, so "红色" also finds "深红色".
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
        // Climbs to the first clickable ancestor. A list row is not clickable itself, so it is
        // clicked through its list with its own position and id.
        while (v != null && !v.isClickable()) {
            if (v.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Reached the top of the tree without finding anything clickable.
        if (v == null) {
            throw new AssertionError("nothing to click around: " + text);
        }
        v.performClick();
    }

    /** Types into the first input field under root. */
    static boolean type(View root, String text) {
        // Depth-first with no visibility check; returns whether any EditText was found.
        if (root instanceof android.widget.EditText) {
            ((android.widget.EditText) root).setText(text);
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (type(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the chat screen that RongIM's chat link resolves to, as the system would. */
    static com.zaltavan.shanglian.activity.connection.ConversationActivity conversation(android.content.Intent link) {
        // Resolving through the package manager checks that the manifest routes the link to
        // ConversationActivity. If nothing resolves, screen is null and this throws.
        android.content.pm.ResolveInfo screen = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0);
        org.junit.Assert.assertEquals(com.zaltavan.shanglian.activity.connection.ConversationActivity.class.getName(),
                screen.activityInfo.name);
        return org.robolectric.Robolectric.buildActivity(com.zaltavan.shanglian.activity.connection.ConversationActivity.class,
                link).setup().get();
    }

    /** Opens a private chat through RongIM's chat link, as the app's callers do. */
    static com.zaltavan.shanglian.activity.connection.ConversationActivity chat(String targetId, String title) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        io.rong.imkit.RongIM.getInstance().startConversation(app, io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                targetId, title);
        // The conversation is started from the application, so its shadow holds the intent;
        // reading it also removes it.
        return conversation(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    /** The screen the app opened, passing over permission requests (views on another context start from the application). */
    static android.content.Intent lastStarted(android.app.Activity activity) {
        // The activity is checked first, then the application. Each read removes an intent, and
        // permission-controller intents are skipped.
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
