package com.zaltavan.shanglian.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

/** Typing and tapping as a user does. */
final class Screens {
    private Screens() {
    }

    static void fill(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static void check(Activity screen, int box) {
        ((CheckBox) screen.findViewById(box)).setChecked(true);
    }

    /** Taps a view, then lets the main looper run, as between two real taps. */
    static void click(Activity screen, int view) {
        // Idling runs the work the tap posted, so the next assertion sees its effect.
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
