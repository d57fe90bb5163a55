package com.zaltavan.shanglian.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.TestServer;

/** Reading what a screen shows, and reaching the rows of its lists. */
final class Screens {
    private Screens() {
    }

    /** All text shown under a view, joined with '|'. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // INVISIBLE and GONE views are skipped, together with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|'. For example, two spec tags give "小份|大份|".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps a view as a user does, then lets the main thread settle (ButterKnife ignores a second tap until then). */
    static void tap(View v) {
        v.performClick();
        // Runs the tasks the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds at least n rows, lays it out and returns the row at position. */
    static View row(RecyclerView list, int n, int position) {
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        // Measures at a 1080 width with a height up to 20000, so the rows are laid out without a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Returns null for a position that was not laid out, so position must be below n.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
