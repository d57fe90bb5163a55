/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, with fixed 6 dp
 * corners. The path is rebuilt on every size change and applied only around the superclass draw.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（头像、群头像）：四个角裁成圆角。
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private static final float DEFAULT_RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final float mRadius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted once at construction; for example, density 3 gives 18 px.
        mRadius = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The rectangle spans the full view bounds, padding included, so the corners are rounded
        // at the view's outer edge.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring drops the clip before anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
