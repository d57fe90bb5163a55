// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): picks a year, month and day
// within a range, in the platform DatePickerDialog; the listener gets the numbers as plain
// (not zero-padded) strings, the month counted from 1.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private OnDatePickListener listener;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private int startYear = -1;
    private int endYear = -1;

    /**
     * The mode is ignored, so the dialog always picks a full date, whereas AndroidPicker's
     * DatePicker uses the mode to choose which parts it picks.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    /** Earliest date that can be picked; month 1-12. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = date(year, month, day);
    }

    /** Same as setRangeStart. */
    public void setDateRangeStart(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    /** Latest date that can be picked; month 1-12. */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = date(year, month, day);
    }

    /** The years offered; a start or end date set above narrows them further. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected AlertDialog createDialog() {
        Calendar min = rangeStart;
        if (startYear > 0) {
            Calendar yearStart = date(startYear, 1, 1);
            if (min == null || yearStart.after(min)) min = yearStart;
        }
        Calendar max = rangeEnd;
        if (endYear > 0) {
            Calendar yearEnd = date(endYear, 12, 31);
            if (max == null || yearEnd.before(max)) max = yearEnd;
        }
        Calendar initial = Calendar.getInstance();
        if (max != null && initial.after(max)) initial = max;
        if (min != null && initial.before(min)) initial = min;
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                        String.valueOf(month + 1), String.valueOf(day));
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (min != null) dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        if (max != null) dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        if (titleText != null) dialog.setTitle(titleText);
        return dialog;
    }

    @Override
    protected View makeWheels() {
        return null;
    }

    @Override
    protected void onSubmit() {
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }
}
