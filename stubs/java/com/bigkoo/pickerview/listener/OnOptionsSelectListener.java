// Stand-in for Android-PickerView's OnOptionsSelectListener (no registry serves the library).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picked index of each column (0 for a column that isn't there); v: the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
