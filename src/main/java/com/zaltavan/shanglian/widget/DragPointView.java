/*
 * Red badge text view for unread counts, with centred white single-line text on a rounded red
 * shape. The shape turns invisible whenever the text is empty, so callers clear the badge by
 * setting empty text, and the view keeps its place in the layout.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读消息红点：显示数字的圆形（多位数时为胶囊形）红色角标。文字为空时不显示背景。
 */
public class DragPointView extends AppCompatTextView {

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        // A 16 dp minimum in both directions keeps a single digit circular. Longer text widens the
        // view into a pill, because the corner radius of 16 dp is more than half the height.
        int min = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinWidth(min);
        setMinHeight(min);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F23030"));
        bg.setCornerRadius(min);
        setBackground(bg);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The TextView constructor calls setText before this constructor installs the background,
        // so the background can still be null here.
        if (getBackground() != null) {
            getBackground().setAlpha(TextUtils.isEmpty(text) ? 0 : 255);
        }
    }
}
