/*
 * Drives the second home tab, the page of passes in use, after two applicants get approved passes
 * and one of them reports a use today. shown() joins the nine count views and every list row into
 * one string, so each check compares the whole page at once. waitShown waits for that string and
 * then asserts it. The single test checks today's page and its row colours. It then picks
 * yesterday, clears the pick again, and opens a row's detail and the not-reported screen, checking
 * what each launch carries.
 */
package com.galvedex.examine.ui.gone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.ui.HomeActivity;
import com.galvedex.examine.ui.gone.activity.NotReportedActivity;
import com.galvedex.examine.ui.gone.activity.UserDetailActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoneFragmentTest {
    /**
     * Root view of the fragment under test; it must be set in the test before shown() or
     * typeColour() is called.
     */
    private View page;

    /** The nine counts, then per row: enterprise, contact, used/approved, not used, charge type. */
    private String shown() {
        return StandIn.texts(page, R.id.tvYf, R.id.tvYsy, R.id.tvYsp, R.id.tvMf1, R.id.tvMf2, R.id.tvMf3, R.id.tvSf1,
                R.id.tvSf2, R.id.tvSf3) + " |" + StandIn.rows(page.findViewById(R.id.recyclerView), R.id.tvName,
                R.id.tvSjName, R.id.tvDs, R.id.tvZl, R.id.tvType);
    }

    private void waitShown(String expected) throws InterruptedException {
        StandIn.waitFor(() -> shown().equals(expected));
        // Asserting again after the wait means a page that never settles fails with the expected
        // and actual text side by side.
        assertEquals(expected, shown());
    }

    /**
     * Row indexes are laid-out children of the list, so row 0 is the first row on screen.
     */
    private int typeColour(int row) {
        return ((TextView) ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(row)
                .findViewById(R.id.tvType)).getCurrentTextColor();
    }

    @Test
    public void dayRowsCountsPickerClearDetailAndNotReported() throws Exception {
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        StandIn.start();
        StandIn.loggedIn("13900000021", "secret1", "宏达物流");
        StandIn.approved("宏达物流", "1", 3, today.toString(), today.plusDays(1).toString());
        StandIn.reportUse("TX001", today.toString());
        StandIn.loggedIn("13900000022", "secret2", "顺风配送");
        StandIn.approved("顺风配送", "2", 2, yesterday.toString(), today.toString());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // The tab layout's first child holds the tab views, so the click above selects the second
        // tab, whose fragment is the second in the manager's list.
        page = home.getSupportFragmentManager().getFragments().get(1).requireView();
        // Worked row: the first applicant has 3 approved passes and one use reported today, so it
        // shows 1/3 with 2 not used; the second has 2 approved and none used, giving 0/2 and 2.
        String todays = "1 4 0 0 2 0 1 2 0 |宏达物流 王强 1/3 2 (收费)|顺风配送 王强 0/2 2 (免费)";
        waitShown(todays);
        // The charged row and the free row are expected in two distinct text colours.
        assertEquals(0xFFF4511E, typeColour(0));
        assertEquals(0xFF43A047, typeColour(1));

        page.findViewById(R.id.tvSearch).performClick();
        StandIn.pick(yesterday.getYear(), yesterday.getMonthValue(), yesterday.getDayOfMonth());
        assertEquals(yesterday.toString(), StandIn.texts(page, R.id.tvSearch));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llClear).getVisibility());
        // With yesterday picked, only the second applicant is listed, since its approval starts
        // yesterday while the first one's starts today.
        waitShown("0 2 2 0 2 2 0 0 0 |顺风配送 王强 0/2 2 (免费)");

        // Clearing empties the date text, hides the clear control and brings back today's page.
        page.findViewById(R.id.llClear).performClick();
        assertEquals("", StandIn.texts(page, R.id.tvSearch));
        assertEquals(View.GONE, page.findViewById(R.id.llClear).getVisibility());
        waitShown(todays);

        ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Tapping a row starts the detail screen with the row's bean and today's date, the day
        // used when none is picked.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("宏达物流", ((ApplyBean) detail.getSerializableExtra("DA_HE_BEAN")).getEnterpriseName());
        assertEquals(today.toString(), detail.getStringExtra("DA_HE_TIME"));
        page.findViewById(R.id.common_toolBar_text_right).performClick();
        assertEquals(NotReportedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
