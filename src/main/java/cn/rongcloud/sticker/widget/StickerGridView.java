/*
 * Grid of stickers where a tap sends the sticker under the finger and a long press shows a preview
 * popup that follows the finger across cells. onTouchEvent first feeds every event to a
 * GestureDetector, whose listener reports taps and long presses. It then tracks the pressed cell
 * itself on DOWN and MOVE. pressedItem and longPressed are shared by both paths and reset on UP or
 * CANCEL, which also closes the popup. Every child must be a StickerGridItemView, since children
 * are cast to that type.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import cn.rongcloud.sticker.businesslogic.StickerSendMessageTask;
import cn.rongcloud.sticker.model.Sticker;

public class StickerGridView extends GridView {
    private GestureDetector gestureDetector;
    /**
     * Reused for every hit test rather than allocating a Rect per touch event.
     */
    private Rect hitRect = new Rect();
    private StickerPopupWindow popupWindow;
    private StickerGridItemView pressedItem;
    private boolean longPressed;

    public StickerGridView(Context context) {
        super(context);
        initGestures();
    }

    public StickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    private void updatePressedItem(MotionEvent e) {
        for (int i = 0; i < getChildCount(); i++) {
            StickerGridItemView child = (StickerGridItemView) getChildAt(i);
            child.getHitRect(hitRect);

            // Child hit rectangles are in this grid's coordinates, which match the event's x and
            // y.
            boolean contains = hitRect.contains((int) e.getX(), (int) e.getY());
            if (contains) {
                // Pressed state changes only when the finger enters a different cell. Over a gap
                // between cells, the previous item stays pressed.
                if (pressedItem != child) {
                    setItemPressed(pressedItem, child);
                    pressedItem = child;
                }
                break;
            }
        }
    }

    private int columnOf(int childIndex) {
        // The index counts visible children. With 4 columns, index 6 is column 2 and index 7 is
        // column 3.
        return childIndex % getNumColumns();
    }

    private int childIndexOf(View child) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            if (item == child) {
                return i;
            }
        }

        return -1;
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void initGestures() {
        gestureDetector = new GestureDetector(getContext(), new StickerGestureListener());
    }

    private void setItemPressed(StickerGridItemView preItem, StickerGridItemView newItem) {
        if (preItem != null) {
            preItem.setPressed(false);
        }
        if (newItem != null) {
            newItem.setPressed(true);
        }
        // After a long press, sliding onto another cell swaps the popup to that cell's sticker.
        if (longPressed) {
            showPopup(newItem);
        }
    }

    private void sendSticker(Sticker sticker) {
        StickerSendMessageTask.sendMessage(sticker);
    }

    private void showPopup(StickerGridItemView item) {
        dismissPopup();
        popupWindow = new StickerPopupWindow(getContext());

        StickerPopupWindow.Background bg;
        int column = columnOf(childIndexOf(item));
        // Edge columns get their own backgrounds and offsets. With 4 columns, column 0 is LEFT, 1
        // and 2 are MIDDLE, and 3 is RIGHT.
        if (column == 0) {
            bg = StickerPopupWindow.Background.LEFT;
        } else if (column < getNumColumns() - 1) {
            bg = StickerPopupWindow.Background.MIDDLE;
        } else {
            bg = StickerPopupWindow.Background.RIGHT;
        }
        popupWindow.show(item, item.getSticker(), bg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the switch below, so onLongPress and onSingleTapUp
        // run with the current pressedItem.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressed = false;
                if (pressedItem != null) {
                    pressedItem.setPressed(false);
                }
                pressedItem = null;
                dismissPopup();
                break;
            // DOWN picks the item under the finger, so a long press with no movement shows the
            // popup.
            case MotionEvent.ACTION_DOWN:
                updatePressedItem(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // While a long press is active, the parent is told not to intercept, so dragging
                // across cells is not taken over by the parent as a scroll.
                getParent().requestDisallowInterceptTouchEvent(longPressed);
                updatePressedItem(event);
                break;
            default:
                break;
        }

        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    private class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            longPressed = true;
            if (pressedItem != null) {
                showPopup(pressedItem);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap target is found again from the position of the up event rather than from
            // pressedItem.
            for (int i = 0; i < getChildCount(); i++) {
                StickerGridItemView child = (StickerGridItemView) getChildAt(i);
                child.getHitRect(hitRect);

                boolean contains = hitRect.contains((int) e.getX(), (int) e.getY());
                if (contains) {
                    sendSticker(child.getSticker());
                    break;
                }
            }

            return true;
        }
    }
}
