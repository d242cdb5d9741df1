// Stand-in for Android-PickerView's OnTimeSelectListener (no registry serves the library).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date: the picked moment; v: the confirm button. */
    void onTimeSelect(Date date, View v);
}
