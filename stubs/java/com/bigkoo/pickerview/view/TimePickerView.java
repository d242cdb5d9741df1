// Stand-in for Android-PickerView's TimePickerView (no registry serves the library): a dialog with
// one NumberPicker per switched-on date part, kept inside the range; confirm reports the Date.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Shown value minus stored value (months show as 1-12). */
    private static final int[] OFFSETS = {0, 1, 0, 0, 0, 0};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar current;
    private Calendar start;
    private Calendar end;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        PickerOptions o = options;
        current = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        start = o.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = o.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        clamp();

        LinearLayout row = PickerDialogs.wheelRow(o);
        for (int i = 0; i < FIELDS.length; i++) {
            if (o.type != null && i < o.type.length && o.type[i]) {
                wheels[i] = PickerDialogs.addWheel(o, row, null);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    readWheels();
                    refreshWheels();
                });
            } else {
                wheels[i] = null;
            }
        }
        refreshWheels();
        PickerDialogs.show(o, row, submitButton -> {
            readWheels();
            if (o.timeSelectListener != null) {
                o.timeSelectListener.onTimeSelect(current.getTime(), submitButton);
            }
        });
    }

    private static int[] parts(Calendar c) {
        int[] v = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            v[i] = c.get(FIELDS[i]);
        }
        return v;
    }

    /** Takes the wheels' values into current (day cut to the month's length), kept in range. */
    private void readWheels() {
        int[] v = parts(current);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                v[i] = wheels[i].getValue() - OFFSETS[i];
            }
        }
        Calendar firstOfMonth = (Calendar) current.clone();
        firstOfMonth.set(v[0], v[1], 1);
        v[2] = Math.min(v[2], firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.set(v[0], v[1], v[2], v[3], v[4], v[5]);
        clamp();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each wheel's bounds: the range's own value while every larger part equals the range's. */
    private void refreshWheels() {
        int[] v = parts(current);
        int[] lo = parts(start);
        int[] hi = parts(end);
        int[] naturalMax = {hi[0], 11, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] naturalMin = {lo[0], 0, 1, 0, 0, 0};
        boolean atLow = true;
        boolean atHigh = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atLow ? lo[i] : naturalMin[i];
            int max = atHigh ? hi[i] : naturalMax[i];
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(0);
                wheel.setMaxValue(max + OFFSETS[i]);
                wheel.setMinValue(min + OFFSETS[i]);
                wheel.setValue(v[i] + OFFSETS[i]);
                wheel.setWrapSelectorWheel(false);
            }
            atLow = atLow && v[i] == lo[i];
            atHigh = atHigh && v[i] == hi[i];
        }
    }
}
