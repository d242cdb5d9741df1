// Stand-in for Android-PickerView (no registry serves the library): the settings a builder
// collects and hands to the picker view it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    /** Year, month, day, hour, minute, second wheels switched on. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int option1;
    public int option2;
    public String label1;
    public String label2;
    public String label3;
    public boolean restoreItem;

    public String title = "";
    public int titleColor = Color.BLACK;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = Color.WHITE;
    /** 0 keeps the platform default. */
    public int textColorCenter;
    /** In sp; 0 keeps the platform default. */
    public int contentTextSize;
    /** true: centred dialog; false: dialog along the bottom edge. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
