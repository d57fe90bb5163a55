/*
 * Displays a row of page-indicator dots, one child view per page, with at most one marked
 * selected. setCount rebuilds the row and selects the first dot. setSelect changes only the
 * selected state of the dots that already exist.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.rongcloud.sticker.R;

public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private View createDot(boolean first) {
        View dot = new View(getContext());
        dot.setBackgroundResource(R.drawable.indicator_dot);
        int size = getResources().getDimensionPixelSize(R.dimen.indicator_dot_size);
        LayoutParams params = new LayoutParams(size, size);
        // Only dots after the first get a left margin, so spacing lies between dots and not before
        // the row.
        if (!first) {
            params.setMargins(getResources().
                    getDimensionPixelSize(R.dimen.indicator_dot_space), 0, 0, 0);
        }
        dot.setLayoutParams(params);

        return dot;
    }

    private void buildDots(int count) {
        // Clearing first means a smaller count drops the extra dots, and a count of 0 leaves the
        // row empty.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            View dot = createDot(i == 0);
            addView(dot);
        }
    }

    public void setCount(int count) {
        buildDots(count);
        setSelect(0);
    }

    public void setSelect(int index) {
        // An index outside 0..count-1 leaves every dot unselected.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);

            if (i == index) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }
        }
    }
}
