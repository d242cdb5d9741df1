/*
 * Opens the use-detail screen the way a row of the passes-in-use page does, with the first row of
 * today's use list and today's date as extras. It checks the heading counts and the uses listed
 * for that day.
 */
package com.galvedex.examine.ui.gone.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.net.DataManager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void showsTheApplicantsUsesAndCountsForTheDay() throws Exception {
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        StandIn.start();
        StandIn.loggedIn("13900000031", "secret1", "宏达物流");
        StandIn.approved("宏达物流", "1", 3, yesterday, today);
        StandIn.reportUse("TX000", yesterday);
        StandIn.reportUse("TX001", today);
        StandIn.loggedIn("13900000032", "secret2", "顺风配送");
        StandIn.approved("顺风配送", "2", 2, today, today);
        // what a row of the used passes (GoneFragment) hands over
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("DA_HE_BEAN", DataManager.getInstance().useList(today).blockingFirst().getData().getRows().get(0))
                .putExtra("DA_HE_TIME", today);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Both the list and the last count view fill in after setup, so the wait covers each
        // before any assertion.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0 && StandIn.texts(page, R.id.tvSf3).length() > 0);

        // Counts for the first applicant today: of 3 approved passes one use was reported today,
        // giving 1 used and 2 left in the totals and in the charged group, while the free group
        // stays at 0.
        assertEquals("宏达物流 1 2 0 0 0 0 1 2 0", StandIn.texts(page, R.id.tvTitle, R.id.tvYf, R.id.tvYsy, R.id.tvYsp,
                R.id.tvMf1, R.id.tvMf2, R.id.tvMf3, R.id.tvSf1, R.id.tvSf2, R.id.tvSf3));
        // Only today's use TX001 is listed; TX000 was reported yesterday, outside the day passed
        // in DA_HE_TIME.
        assertEquals("TX001 (收费) 苏A12345 南京 上海 20 钢材 李四 13700000000 " + today + " 09:00 " + today + " 12:00 "
                + today + " 08:00至" + today + " 18:00 准时", StandIn.rows(list, R.id.tvBh, R.id.tvType, R.id.tvCph,
                R.id.tvQd, R.id.tvZd, R.id.tvDs, R.id.tvZl, R.id.tvSjName, R.id.tvDh, R.id.tvStartSj, R.id.tvEndSj,
                R.id.tvTime, R.id.tvSm));
    }
}
