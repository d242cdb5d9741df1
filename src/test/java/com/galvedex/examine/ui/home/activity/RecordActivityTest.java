/*
 * Checks the review history screen after one application is approved and one rejected. review()
 * builds a bean holding only the id, status, pass count, a fixed usage period and remarks, and
 * sends it through appleEdit. It blocks until that returns, so the history exists before the
 * screen opens. Each row is then checked for the parts it shows or hides by outcome.
 */
package com.galvedex.examine.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.net.DataManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen lets both rows be laid out as children of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecordActivityTest {

    private static void review(ApplyBean pending, String status, String passes, String remarks) {
        ApplyBean bean = new ApplyBean();
        bean.setInfoId(pending.getInfoId());
        bean.setStatus(status);
        bean.setNumberOfPasses(passes);
        bean.setPassUsageStartTime("2026-01-01");
        bean.setPassUsageEndTime("2026-01-31");
        bean.setRemarks(remarks);
        DataManager.getInstance().appleEdit(bean).blockingFirst();
    }

    @Test
    public void reviewedRowsByStatusAndTotals() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000005", "secret5", "宏达物流");
        StandIn.apply("宏达物流", "1", "3");
        StandIn.apply("宏达物流", "2", "2");
        // Pending rows come back with the later application first: index 1 is the charged one
        // asking 3 and gets 2 passes, and index 0, the free one asking 2, is rejected.
        List<ApplyBean> pending = DataManager.getInstance().appleList("0", "", "").blockingFirst().getData().getRows();
        review(pending.get(1), "1", "2", null);
        review(pending.get(0), "2", "0", "资料不全");
        RecordActivity activity = Robolectric.setupActivity(RecordActivity.class);
        View page = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getChildCount() == 2 && StandIn.texts(page, R.id.TvSf2).length() > 0);

        // Worked totals: 5 passes asked in all and 2 approved; the free application asked 2 and
        // got 0 because it was rejected, and the charged one asked 3 and got 2.
        assertEquals("5 2 2 3 0 2", StandIn.texts(page, R.id.tvYsq, R.id.tvYsp, R.id.tvMf1,
                R.id.tvSf1, R.id.tvMf2, R.id.TvSf2));
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Only the charged application was approved, so its charge-type label tells the rows
            // apart in either order.
            boolean approved = "(收费)".equals(StandIn.texts(row, R.id.tvType));
            assertEquals(approved ? "审核时间:" : "拒绝时间:", StandIn.texts(row, R.id.tvSjTitle));
            assertEquals(approved ? View.VISIBLE : View.GONE, row.findViewById(R.id.tvTime).getVisibility());
            assertEquals(approved ? View.GONE : View.VISIBLE, row.findViewById(R.id.llJjyy).getVisibility());
            assertEquals(approved ? "2026-01-01至2026-01-31" : "资料不全", StandIn.texts(row, approved ? R.id.tvTime : R.id.tvJjyy));
            // The status icon is matched by the drawable resource it was created from.
            assertEquals(approved ? R.drawable.ok_pass : R.drawable.no_pass,
                    shadowOf(row.findViewById(R.id.ivType).getBackground()).getCreatedFromResId());
        }
    }
}
