// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.WheelPicker): the common part of the
// pickers, shown as a dialog with OK and cancel buttons; the wheels are platform NumberPickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    protected CharSequence titleText;
    private Integer topLineColor;
    private Integer submitTextColor;
    private Integer cancelTextColor;
    private Integer textColor;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    /** Colour of the line above the wheels. */
    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Kept for the callers: the platform NumberPicker has no divider colour setting. */
    public void setDividerColor(int color) {
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** Colour of the wheel items. */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void show() {
        AlertDialog dialog = createDialog();
        dialog.show();
        if (submitTextColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        if (cancelTextColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
    }

    /** The dialog: the title, a top line, the wheels from makeWheels, and the two buttons. */
    protected AlertDialog createDialog() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (topLineColor != null) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            content.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.max(1, Math.round(activity.getResources().getDisplayMetrics().density))));
        }
        content.addView(makeWheels(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(content)
                .setPositiveButton("确定", (d, which) -> onSubmit())
                .setNegativeButton("取消", null)
                .create();
    }

    /** The wheels of this picker. */
    protected abstract View makeWheels();

    /** OK was tapped: report the wheels' values. */
    protected abstract void onSubmit();

    /** A wheel, styled with the picker's text colour. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor exists only from API 29, so below that this stub keeps the
        // default item colour; AndroidPicker draws its own wheels and applies the colour on every
        // version.
        if (textColor != null && Build.VERSION.SDK_INT >= 29) wheel.setTextColor(textColor);
        return wheel;
    }

    /** Puts names on a wheel and selects index; an empty list shows one blank item. */
    protected static void fill(NumberPicker wheel, List<String> names, int index) {
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
