/*
 * Numeric EditText capped at six characters that hides its own text and draws six boxes in a row,
 * each holding one typed digit. The box at the next input position is highlighted while focused.
 * Typing and deleting are left to EditText, and a TextWatcher calls the listener whenever the text
 * reaches exactly six characters.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位数字验证码输入框：每位一个方格，输满后回调。
 */
public class VerificationCodeView extends AppCompatEditText {

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }

    private static final int CODE_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter truncates longer input, including pastes, so the completion check can
        // use an exact length match.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        // 文字由 onDraw 画在方格里
        setTextColor(Color.TRANSPARENT);
        // The 44 dp minimum applies only when no minimum height was set, for example from XML.
        if (getMinHeight() <= 0) {
            setMinHeight(Math.round(44 * density));
        }
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text is sized with scaledDensity so it follows the user's font scale, while boxes and
        // gaps use plain density.
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on any change that leaves six characters. Replacing a digit in a full
                // code fires it again, as does deleting one and retyping it.
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the content height and the width share after five gaps.
        // For example, width 600 and gap 24 give (600 − 120) / 6 = 80, so with height 100 the box
        // is 80.
        float box = Math.min(height, (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH);
        if (box <= 0) {
            return;
        }
        // Centres the row horizontally. In the example above the leftover is 600 − 480 − 120 = 0,
        // so the row starts at the left padding.
        float startX = getPaddingLeft() + (width - box * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - box) / 2;
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = startX + i * (box + gap);
            mRect.set(left, top, left + box, top + box);
            // The highlighted box is the one whose index equals the text length; with three digits
            // it is the fourth box. Once all six are typed, no box is highlighted.
            mBoxPaint.setColor(i == text.length() && hasFocus()
                    ? Color.parseColor("#F95559") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(mRect, 4 * density, 4 * density, mBoxPaint);
            if (i < text.length()) {
                // Ascent is negative, so subtracting half of descent plus ascent from centreY puts
                // the glyph's vertical middle on the box's middle.
                float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }
}
