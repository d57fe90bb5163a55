/*
 * Draws a rounded download button that shows a solid label until progress begins, then an outlined
 * bar filled from left to right with the percentage as text. setProgress and setStatus store state
 * and invalidate, and onDraw picks what to draw from the status. The shared rect is inset by half
 * the stroke when created and gets its bottom from onSizeChanged. Each draw helper rewrites its
 * right edge.
 */
package cn.rongcloud.sticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import cn.rongcloud.sticker.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadProgressView extends View {
    public static final int NOT_DOWNLOAD = 0;
    public static final int DOWNLOADING = 1;

    private RectF rect;
    private Paint paint;
    private Paint textPaint;
    private int strokeWidth;
    private int radius;

    /**
     * Percent, expected from 0 to 100. It is only shown once status becomes DOWNLOADING.
     */
    private int progress = 30;
    private int status = NOT_DOWNLOAD;

    public DownloadProgressView(Context context) {
        super(context);
        initPaints();
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void drawDownloading(Canvas canvas) {
        paint.setColor(0xff6dc4ff);
        paint.setStyle(Paint.Style.STROKE);
        rect.right = getWidth() - strokeWidth;
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The fill width scales the outline width by progress. With width 200, stroke 4 and
        // progress 30, right = 2 + 0.3 × 196 = 60.8.
        rect.right = rect.left + progress / 100.0f * (getWidth() - strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private void drawNotDownloaded(Canvas canvas) {
        paint.setColor(0xff0099ff);
        paint.setStyle(Paint.Style.FILL);
        rect.right = getWidth() - strokeWidth;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private void drawText(Canvas canvas, String text) {
        int x = getWidth() / 2;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the middle of the text sits at the view's center.
        int y = (int) (getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(text, x, y, textPaint);
    }

    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.download_progress_stroke_width);
        paint.setStrokeWidth(strokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.download_progress_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);

        rect = new RectF();
        // The half-stroke inset keeps the stroked outline inside the view. Integer division drops
        // the odd pixel, so a stroke of 3 gives an inset of 1.
        rect.left = strokeWidth / 2;
        rect.top = strokeWidth / 2;

        radius = getResources().getDimensionPixelSize(R.dimen.download_progress_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (status == NOT_DOWNLOAD) {
            drawNotDownloaded(canvas);
            // Text size and color are set on every draw because both states share one textPaint.
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.download_text_size));
            textPaint.setColor(0xffffffff);
            drawText(canvas, getResources().getString(R.string.download_sticker));
        } else {
            drawDownloading(canvas);
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.download_progress_text_size));
            textPaint.setColor(0x50333333);
            drawText(canvas, progress + "%");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // oldh is 0 on the first layout, so the bottom is set as soon as the view gets a nonzero
        // height. Until then it stays 0.
        if (h != oldh) {
            rect.bottom = h - strokeWidth / 2;
        }
    }

    public void setProgress(int progress) {
        // The first progress update switches the view into the bar state on its own.
        // setStatus(NOT_DOWNLOAD) is the way back.
        if (status == NOT_DOWNLOAD) {
            status = DOWNLOADING;
        }
        this.progress = progress;
        invalidate();
    }

    public void setStatus(@Status int status) {
        this.status = status;
        invalidate();
    }

    @IntDef({NOT_DOWNLOAD, DOWNLOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }
}
