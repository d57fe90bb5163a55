/*
 * Horizontal progress bar drawn as a round-capped fill line over a faint round-capped track.
 * startAnim animates mCurrentValue from 0 to the target over one second and invalidates on each
 * frame. onDraw turns current divided by max into a fraction clamped to 0 to 1, with max
 * defaulting to 100.
 */
package com.zaltavan.shanglian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 等级进度条：灰色底线上画出当前值占最大值的比例，带动画。
 */
public class LineView extends View {

    private static final long ANIM_DURATION = 1000;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A max of zero or below makes the bar draw empty instead of dividing.
     */
    private float mMaxValue = 100f;
    private float mCurrentValue;
    private ValueAnimator mAnimator;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setColor(Color.parseColor("#FFD700"));
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLineMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    /**
     * 从 0 动画到 value
     */
    public void startAnim(float value) {
        // Cancelling the previous run stops its update listener from overwriting mCurrentValue
        // with stale values.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, value);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mCurrentValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates and invalidation for a view that is no longer shown.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke takes the full content height, so the view's height sets the bar's thickness.
        float stroke = getHeight() - getPaddingTop() - getPaddingBottom();
        if (stroke <= 0) {
            return;
        }
        mBgPaint.setStrokeWidth(stroke);
        mLinePaint.setStrokeWidth(stroke);
        // Endpoints are inset by half the stroke because round caps extend that far past each end;
        // without the inset the caps would be cut off at the padding edge.
        float half = stroke / 2;
        float startX = getPaddingLeft() + half;
        float endX = getWidth() - getPaddingRight() - half;
        float y = getPaddingTop() + half;
        canvas.drawLine(startX, y, endX, y, mBgPaint);

        // For example, current 30 of max 120 gives 0.25, so the fill reaches a quarter of the way
        // from startX to endX. Values above max fill the whole track.
        float ratio = mMaxValue > 0 ? mCurrentValue / mMaxValue : 0;
        ratio = Math.max(0f, Math.min(1f, ratio));
        // At zero, even a zero-length round-capped line would paint a dot.
        if (ratio > 0) {
            canvas.drawLine(startX, y, startX + (endX - startX) * ratio, y, mLinePaint);
        }
    }
}
