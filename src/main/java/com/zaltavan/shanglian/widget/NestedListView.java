/*
 * A ListView that, unless given an exact height, measures every adapter item and sizes itself to
 * their total plus dividers, so it can sit inside another scrolling container. An at-most limit
 * caps that height. It also registers itself as its own scroll and touch listener. Those listeners
 * nudge the list by one pixel only for adapters larger than MAX_COUNT while scrollState equals the
 * fling state.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * ListView 所能达到的最大计数,也是无间滚动的界限值
     */
    private static final int MAX_COUNT = 100000000;
    private int scrollState = -1;
    /**
     * One params object is shared by every measured item view and reused on each measure pass.
     */
    private LayoutParams childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;

        // With AT_MOST or UNSPECIFIED, every item is built and measured, so the cost grows with
        // the adapter size.
        if (modeH != MeasureSpec.EXACTLY) {
            ListAdapter adapter = getAdapter();
            if (adapter != null && !adapter.isEmpty()) {
                int i = 0;
                for (; i < adapter.getCount() && i < MAX_COUNT; i++) {
                    // A null convertView means the adapter builds a new view for each item on
                    // every measure.
                    View item = adapter.getView(i, null, NestedListView.this);
                    if (item instanceof ViewGroup) {
                        item.setLayoutParams(childParams);
                    }
                    // Items are measured with the list's own height spec. Under UNSPECIFIED, they
                    // report their natural height.
                    item.measure(widthMeasureSpec, heightMeasureSpec);
                    height += item.getMeasuredHeight();
                }
                // One divider is added per item. For example, three 100px items with a 2px divider
                // give 306.
                height += getDividerHeight() * i;
            }

            // Under AT_MOST, the summed height is cut to the size the parent allows.
            if (modeH == MeasureSpec.AT_MOST && height > sizeH) {
                height = sizeH;
            }
        } else {
            // An exact height keeps what super.onMeasure already measured.
            height = getMeasuredHeight();
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() != null &&
                getAdapter().getCount() > MAX_COUNT &&
                scrollState == SCROLL_STATE_FLING) {
            scrollBy(0, -1);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (getAdapter() != null &&
                getAdapter().getCount() > MAX_COUNT &&
                scrollState == SCROLL_STATE_FLING) {
            scrollBy(0, 1);
        }

        // Returning false lets the list process the touch normally after any nudge.
        return false;
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
