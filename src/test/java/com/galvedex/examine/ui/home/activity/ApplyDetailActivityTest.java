/*
 * Checks the application detail screen's toolbar title and that tapping the toolbar's back control
 * closes the screen.
 */
package com.galvedex.examine.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galvedex.examine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {

    @Test
    public void titleBarBackCloses() {
        ApplyDetailActivity activity = Robolectric.setupActivity(ApplyDetailActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.common_toolbar);
        assertEquals("申请详情", ((TextView) toolbar.findViewById(R.id.common_toolBar_title)).getText().toString());
        // The back control is taken to be the toolbar's last child.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }
}
