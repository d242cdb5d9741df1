/*
 * Walks the application form through its pickers and required fields, then checks that the sent
 * application shows up in the pending list. pick() opens a picker dialog from a row, checks the
 * entries on its first wheel, selects one and confirms. The order of picks matters because the
 * type entries depend on the approval unit chosen before.
 */
package com.galvedex.examine.ui.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.net.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    /**
     * Must be set in the test before text() or pick() is called.
     */
    private ApplyActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a picker row, waits for its picker, checks its first wheel's entries, picks one. */
    private void pick(int row, int index, String... entries) throws Exception {
        // The dialog shown before the tap is kept so the wait below can tell when a new picker has
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(row).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The picker's content root holds the wheels in its second child, and its confirm button
        // carries the tag submit.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker wheel = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertArrayEquals(entries, wheel.getDisplayedValues());
        wheel.setValue(index);
        root.findViewWithTag("submit").performClick();
    }

    @Test
    public void pickersAndFieldsSendTheApplicationWhichThenIsPending() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000006", "secret6", "宏达物流");
        activity = Robolectric.setupActivity(ApplyActivity.class);
        activity.findViewById(R.id.llQylx).performClick();
        // Without an approval unit, the type row does not open and shows a toast instead.
        assertEquals("请选择审批单位", ShadowToast.getTextOfLatestToast());

        pick(R.id.tvSpdw, 0, "市交通运输局", "港区管理委员会", "市城市管理局");
        pick(R.id.llQylx, 1, "危险化学品运输", "城市配送");
        // Switching to unit 1 clears the type chosen under the earlier unit, and the type list
        // then offers that unit's own entries.
        pick(R.id.tvSpdw, 1, "市交通运输局", "港区管理委员会", "市城市管理局");
        assertEquals("", text(R.id.tvQylx));
        pick(R.id.llQylx, 1, "集装箱运输", "港区物资配送");
        pick(R.id.tvJb, 2, "否", "A", "AA", "AAA", "AAAA");
        pick(R.id.tvDz, 1, "河北省", "山东省", "江苏省");
        assertEquals("港区管理委员会", text(R.id.tvSpdw));
        assertEquals("港区物资配送", text(R.id.tvQylx));
        assertEquals("AA", text(R.id.tvJb));
        // Only the first wheel of the address picker is moved; the shown address joins province,
        // city and district with hyphens.
        assertEquals("山东省-济南市-历下区", text(R.id.tvDz));

        int[] fields = {R.id.etQymc, R.id.etLxr, R.id.etPhone, R.id.etCl, R.id.etTxz};
        String[] values = {"远航物流", "李四", "13900000007", "2", "4"};
        // Each pass taps submit while field i and those after it are still empty, so each of the
        // five fields is shown to be required.
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.tvSub).performClick();
            assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
            ((TextView) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.tvSub).performClick();
        StandIn.waitFor(activity::isFinishing);
        // Status 0 lists pending applications; the new one is its first row, and its required pass
        // count is the 4 typed into etTxz.
        ApplyBean sent = DataManager.getInstance().appleList("0", "", "").blockingFirst().getData().getRows().get(0);
        assertEquals("远航物流", sent.getEnterpriseName());
        assertEquals("港区物资配送", sent.getItemTypeName());
        assertEquals("济南市", sent.getCityName());
        assertEquals("4", sent.getNumberOfPassesRequired());
    }
}
