/*
 * Tests the review screen for one pending application: approving it with a count and a picked
 * period, and the checks made before approving or rejecting. setUp makes the application, hands
 * its bean to the screen and waits for the details to load. tap() returns the latest toast so each
 * refusal fits in one line. reviewed() checks that the application has left the pending list and
 * returns it from the history.
 */
package com.galvedex.examine.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.net.DataManager;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamineDetailActivityTest {
    private ExamineDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000004", "secret4", "宏达物流");
        StandIn.apply("宏达物流", "1", "3");
        ApplyBean bean = DataManager.getInstance().appleList("0", "", "").blockingFirst().getData().getRows().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamineDetailActivity.class);
        activity = Robolectric.buildActivity(ExamineDetailActivity.class, intent.putExtra("DA_HE_BEAN", bean)).setup().get();
        // Details load after setup, so the tests wait until the factory address is shown before
        // reading any field.
        StandIn.waitFor(() -> text(R.id.tvCqdz).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types text into a field (when given) and taps the button. */
    private String tap(int button, int field, String text) {
        // A null text leaves the field untouched, which is how reject is tapped with an empty
        // reason.
        if (text != null) {
            ((TextView) activity.findViewById(field)).setText(text);
        }
        activity.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens a date field's picker, moves its year wheel on by years and confirms. */
    private void pickDate(int field, int years) {
        activity.findViewById(field).performClick();
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // With 0 the year wheel stays where it opened, which the expected dates show is the
        // current year; 1 moves it one year on.
        year.setValue(year.getValue() + years);
        root.findViewWithTag("submit").performClick();
    }

    private ApplyBean reviewed() throws Exception {
        StandIn.waitFor(activity::isFinishing);
        // A finished review removes the application from the status 0 list, so that list must be
        // empty, and the reviewed bean is read from history.
        assertEquals(0, DataManager.getInstance().appleList("0", "", "").blockingFirst().getData().getRows().size());
        return DataManager.getInstance().historyList().blockingFirst().getData().getRows().get(0);
    }

    @Test
    public void approveSendsCountAndPickedDatesThenCloses() throws Exception {
        assertEquals("宏达物流 地区: 石家庄市 类型: 危险化学品运输 3", text(R.id.tvTitle) + " " + text(R.id.tvDq)
                + " " + text(R.id.tvLx) + " " + text(R.id.tvXqs));
        assertEquals("宏达物流注册地址 宏达物流办公地址 宏达物流厂区地址",
                text(R.id.tvZcdz) + " " + text(R.id.tvBgdz) + " " + text(R.id.tvCqdz));
        pickDate(R.id.tvStartTime, 0);
        pickDate(R.id.tvEndTime, 1);
        tap(R.id.tvOk, R.id.etCount, "3");
        ApplyBean done = reviewed();
        // Approval stores status 1, the 3 passes typed, and a period from today to the same day
        // one year later.
        assertEquals("1 3 " + LocalDate.now() + " " + LocalDate.now().plusYears(1), done.getStatus() + " "
                + done.getNumberOfPasses() + " " + done.getPassUsageStartTime() + " " + done.getPassUsageEndTime());
    }

    @Test
    public void approveChecksCountAndDatesRejectNeedsAReason() throws Exception {
        // Refusals come in the screen's order of checks: a missing count, a count above the 3
        // requested, then missing dates. Picking only the start date still counts as missing.
        assertEquals("请填写审批数", tap(R.id.tvOk, R.id.etCount, ""));
        assertEquals("审批数不能大于需求数", tap(R.id.tvOk, R.id.etCount, "4"));
        assertEquals("请选择时间", tap(R.id.tvOk, R.id.etCount, "3"));
        pickDate(R.id.tvStartTime, 0);
        assertEquals("请选择时间", tap(R.id.tvOk, R.id.etCount, "3"));
        assertEquals("请输入拒绝原因", tap(R.id.tvNo, R.id.etNo, null));
        tap(R.id.tvNo, R.id.etNo, "资料不全");
        ApplyBean done = reviewed();
        // Rejection stores status 2, with the typed reason as the remark.
        assertEquals("2 资料不全", done.getStatus() + " " + done.getRemarks());
    }
}
