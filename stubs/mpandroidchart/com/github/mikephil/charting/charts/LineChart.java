// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the line chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/**
 * Holds the data and settings it is given and draws them plainly: y-axis labels and grid,
 * x-axis labels through the axis formatter, one line per data set with circles, fill and value
 * labels. A tap highlights the nearest point and shows the marker there. No animation or zoom.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Legend and description are kept only for their settings, and this stub never draws them; the
     * library draws both when they are enabled.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    /**
     * This defaults to true in this stub; the library's line chart starts with the grid background
     * off.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private int animateXMillis;
    private int animateYMillis;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    // ---- settings ----

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Stored only: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        animateXMillis = durationMillis;
        invalidate();
    }

    /** Stored only: the chart is drawn at once. */
    public void animateY(int durationMillis) {
        animateYMillis = durationMillis;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    /** Highlights the entry nearest to x in the given data set, or clears with null. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    // ---- value ranges ----

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float yStep;

    private boolean computeRanges() {
        if (data == null) {
            return false;
        }
        boolean any = false;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                any = true;
            }
        }
        if (!any) {
            return false;
        }
        xMin = xAxis.hasCustomMinimum() ? xAxis.getAxisMinimum() : minX;
        xMax = Math.max(maxX, xMin);
        YAxis y = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        yMin = y.hasCustomMinimum() ? y.getAxisMinimum() : minY;
        // Round the range up to whole steps of 1, 2 or 5 times a power of ten, with a little
        // headroom for the value labels.
        float range = Math.max(maxY - yMin, 1f) * 1.1f;
        // This step rule belongs to the stub; the library spaces y labels by the axis label count
        // and pads the range by the axis's top and bottom space percentages.
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        yStep = (float) ((norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude);
        yMax = yMin + yStep * (float) Math.ceil(range / yStep);
        return true;
    }

    private float px(float x, RectF c) {
        return xMax == xMin ? c.centerX() : c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    private float py(float y, RectF c) {
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF c = layoutContent();
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(c, paint);
        }
        if (!computeRanges()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawYAxis(canvas, c, axisLeft, true);
        drawYAxis(canvas, c, axisRight, false);
        drawXAxis(canvas, c, xAxis.getTextSize() * density);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, c, data.getDataSetByIndex(i), i);
        }
        drawMarker(canvas, c);
    }

    /** Sets the content rectangle: the view minus padding and room for the axis labels. */
    private RectF layoutContent() {
        RectF c = viewPortHandler.getContentRect();
        float pad = 8 * density;
        paint.setTextSize(axisLeft.getTextSize() * density);
        // The library sizes this margin from the widest formatted y label; this stub always
        // reserves the width of five zeros.
        float yLabelWidth = paint.measureText("00000");
        float xLabelSpace = xAxis.isEnabled() ? xAxis.getTextSize() * density + pad : 0;
        c.set(getPaddingLeft() + pad + (axisLeft.isEnabled() ? yLabelWidth : 0),
                getPaddingTop() + pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabelSpace : 0),
                getWidth() - getPaddingRight() - pad - (axisRight.isEnabled() ? yLabelWidth : 0),
                getHeight() - getPaddingBottom() - pad
                        - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabelSpace : 0));
        return c;
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int steps = Math.round((yMax - yMin) / yStep);
        paint.setTextSize(axis.getTextSize() * density);
        for (int i = 0; i <= steps; i++) {
            float value = yMin + yStep * i;
            float y = py(value, c);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                // Grid and label colours are fixed in this stub; the library takes them from the
                // axis's grid and text colour settings.
                paint.setColor(Color.LTGRAY);
                if (axis.isGridDashedLineEnabled()) {
                    float[] dash = axis.getGridDash();
                    paint.setPathEffect(new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                }
                canvas.drawLine(c.left, y, c.right, y, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            String label = axis.getValueFormatter().getFormattedValue(value, axis);
            canvas.drawText(label, left ? c.left - 4 * density : c.right + 4 * density,
                    y + paint.getTextSize() / 3, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF c, float textSize) {
        if (!xAxis.isEnabled()) {
            return;
        }
        // Labels on multiples of the granularity, at most about six of them.
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        while ((xMax - xMin) / step > 6) {
            step += xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelY = bottom ? c.bottom + textSize + 4 * density : c.top - 4 * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax + 0.0001f; x += step) {
            float sx = px(x, c);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(sx, c.top, sx, c.bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), sx, labelY, paint);
        }
        // Only the x axis gets an axis line here; the library also draws y axis lines, which are
        // on by default.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        float axisY = bottom ? c.bottom : c.top;
        canvas.drawLine(c.left, axisY, c.right, axisY, paint);
    }

    private void drawDataSet(Canvas canvas, RectF c, ILineDataSet set, int index) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path line = new Path();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX(), c);
            float y = py(e.getY(), c);
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points sit at the horizontal midpoint here; the library's cubic mode
                // shapes each curve from the neighbouring points and the set's cubic intensity.
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(n - 1).getX(), c), c.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX(), c), c.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        IValueFormatter formatter = set.getValueFormatter();
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float radius = set.getCircleRadius() * density;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX(), c);
            float y = py(e.getY(), c);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, paint);
            }
            // Labels are drawn for every entry here; the library skips value labels when drawing
            // values is off for the set or when the entry count reaches the chart's maximum
            // visible count.
            String label = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : String.format(Locale.US, "%.1f", e.getY());
            paint.setColor(set.getColor());
            canvas.drawText(label, x, y - radius - 3 * density, paint);
        }
    }

    private void drawMarker(Canvas canvas, RectF c) {
        if (marker == null || highlight == null || data == null
                || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        Entry e = nearestEntry(data.getDataSetByIndex(highlight.getDataSetIndex()), highlight.getX());
        if (e == null) {
            return;
        }
        marker.refreshContent(e, highlight);
        // The library also draws highlight lines through the highlighted point by default; this
        // stub draws only the marker.
        marker.draw(canvas, px(e.getX(), c), py(e.getY(), c));
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightAt(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the point nearest to the tapped x position; a second tap on it clears it. */
    private void highlightAt(float touchX) {
        RectF c = layoutContent();
        if (!computeRanges() || c.width() <= 0) {
            return;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int d = 0; d < data.getDataSetCount(); d++) {
            ILineDataSet set = data.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only horizontal distance counts in this stub; the library compares pixel
                // distance in both x and y among the closest x values and ignores touches beyond a
                // maximum highlight distance.
                float distance = Math.abs(px(e.getX(), c) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), d);
                }
            }
        }
        if (best != null && highlight != null && highlight.getX() == best.getX()
                && highlight.getDataSetIndex() == best.getDataSetIndex()) {
            best = null;
        }
        highlightValue(best);
    }

    private static Entry nearestEntry(ILineDataSet set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }
}
