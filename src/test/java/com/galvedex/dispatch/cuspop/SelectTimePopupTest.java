/*
 * Drives SelectTimePopup under Robolectric. Each date field opens a picker dialog, and pick()
 * turns the picker's wheels and confirms. Confirming with tvOk must hand start and end to the
 * listener and detach the popup, while cancel must only detach it.
 */
package com.galvedex.dispatch.cuspop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.ui.home.activity.ApplyDetailActivity;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectTimePopupTest {

    /** Taps the field, turns the picker's year, month and day wheels (if given) and confirms. */
    private static void pick(TextView field, int... ymd) {
        field.performClick();
        View submit = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit");
        // Relies on the picker layout: the submit view's grandparent holds the wheel row as its
        // child 1, with one NumberPicker per field in year, month, day order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        // Wheels past the values given keep their value, so with none given the picker is
        // confirmed as it opened.
        for (int i = 0; i < ymd.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(ymd[i]);
        }
        submit.performClick();
    }

    @Test
    public void pickedDatesGoToTheListenerOnConfirmAndCancelOnlyCloses() {
        ApplyDetailActivity activity = Robolectric.setupActivity(ApplyDetailActivity.class);
        List<String> got = new ArrayList<>();
        SelectTimePopup popup = new SelectTimePopup(activity).setOnMyItemClickListener((s, e) -> got.add(s + "~" + e));
        new XPopup.Builder(activity).asCustom(popup).show();
        TextView start = popup.findViewById(R.id.tvStartTime);
        // Month wheel values are calendar months, so 3 comes back as 03 in 2024-03-05.
        pick(start, 2024, 3, 5);
        pick(popup.findViewById(R.id.tvEndTime), 2024, 4, 30);
        // Reopening the start picker and confirming it untouched must keep the earlier choice.
        pick(start);
        assertEquals("2024-03-05", start.getText().toString());
        popup.findViewById(R.id.tvOk).performClick();
        assertEquals(Arrays.asList("2024-03-05~2024-04-30"), got);
        assertNull(popup.getParent());

        // This listener adds to the same list, so a size still at 1 proves cancel never called it.
        SelectTimePopup cancelled = new SelectTimePopup(activity).setOnMyItemClickListener((s, e) -> got.add(s));
        new XPopup.Builder(activity).asCustom(cancelled).show();
        cancelled.findViewById(R.id.tvCancel).performClick();
        assertNull(cancelled.getParent());
        assertEquals(1, got.size());
    }
}
