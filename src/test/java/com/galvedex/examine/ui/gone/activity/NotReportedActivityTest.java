/*
 * Checks the list of approved days with no reported use, and their number shown in tvYf.
 */
package com.galvedex.examine.ui.gone.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotReportedActivityTest {

    @Test
    public void listsTheApprovedDaysWithoutAReportedUseAndTheirNumber() throws Exception {
        LocalDate today = LocalDate.now();
        StandIn.start();
        StandIn.loggedIn("13900000041", "secret1", "宏达物流");
        StandIn.approved("宏达物流", "1", 1, today.minusDays(2).toString(), today.plusDays(1).toString());
        StandIn.reportUse("TX001", today.minusDays(1).toString());
        StandIn.loggedIn("13900000042", "secret2", "顺风配送");
        StandIn.approved("顺风配送", "2", 1, today.toString(), today.toString());
        StandIn.reportUse("TX002", today.toString());
        NotReportedActivity activity = Robolectric.setupActivity(NotReportedActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows load after setup, so the test waits for the adapter to hold items before reading.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("2", ((TextView) activity.findViewById(R.id.tvYf)).getText().toString());
        // Worked case: the first approval runs from two days ago to tomorrow, with a use reported
        // yesterday, so two days ago and today are listed and tomorrow is not. The second
        // applicant reported its only day and adds no row, which gives a count of 2.
        assertEquals("宏达物流 未报时间:" + today.minusDays(2) + "|宏达物流 未报时间:" + today,
                StandIn.rows(list, R.id.tv1, R.id.tvSj));
    }
}
