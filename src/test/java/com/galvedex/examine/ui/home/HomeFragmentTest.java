/*
 * Exercises the first home page, the pending applications: its list and counts, a row's review
 * button, the history link in the toolbar and the date-range search popup. Two applications are
 * made first, and rows are read as laid-out RecyclerView children.
 */
package com.galvedex.examine.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.ui.HomeActivity;
import com.galvedex.examine.ui.home.activity.ExamineDetailActivity;
import com.galvedex.examine.ui.home.activity.RecordActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen qualifier lets both rows be laid out, so getChildCount equals the number of
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeFragmentTest {

    @Test
    public void pendingListAndCountsOpenReviewAndHistory() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000003", "secret3", "宏达物流");
        StandIn.apply("宏达物流", "1", "3");
        StandIn.apply("宏达物流", "2", "2");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View page = ((ViewPager) home.findViewById(R.id.home_NoScrollViewPager)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Rows and count views fill in after loading, so the wait checks the last count as well as
        // the row number.
        StandIn.waitFor(() -> list.getChildCount() == 2 && StandIn.texts(page, R.id.tvSf1).length() > 0);
        // Totals are 5 requested passes: 2 in the free application and 3 in the charged one.
        assertEquals("5 2 3", StandIn.texts(page, R.id.tvYsq, R.id.tvMf1, R.id.tvSf1));
        // The later application is row 0, so the free one comes first and the charged one, with 3
        // requested, second.
        assertEquals("(免费)", StandIn.texts(list.getChildAt(0), R.id.tvType));
        assertEquals("3", StandIn.texts(list.getChildAt(1), R.id.tvSqs));

        // The review button starts ExamineDetailActivity with that row's bean.
        list.getChildAt(1).findViewById(R.id.tvSh).performClick();
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamineDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("收费", ((ApplyBean) review.getSerializableExtra("DA_HE_BEAN")).getChargeType());
        page.findViewById(R.id.common_toolBar_text_right).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        String today = LocalDate.now().toString();
        // A range in a past year finds neither application, while today's range finds both, so the
        // loop checks both that the search filters and that it brings rows back.
        for (String[] range : new String[][]{{"2020-01-01", "2020-12-31"}, {today, today}}) {
            fragment.search();
            // The popup is reached through the root view of its OK button.
            View popup = home.getWindow().getDecorView().findViewById(R.id.tvOk).getRootView();
            ((TextView) popup.findViewById(R.id.tvStartTime)).setText(range[0]);
            ((TextView) popup.findViewById(R.id.tvEndTime)).setText(range[1]);
            popup.findViewById(R.id.tvOk).performClick();
            int rows = range[0].equals(today) ? 2 : 0;
            StandIn.waitFor(() -> list.getChildCount() == rows);
            assertEquals(rows, list.getChildCount());
        }
    }
}
