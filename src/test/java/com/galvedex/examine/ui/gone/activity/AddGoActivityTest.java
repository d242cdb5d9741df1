/*
 * Fills the add-use form: each of the four time rows opens a picker, the text fields are typed in,
 * and submitting sends the use, after which the screen finishes. The test then reads the stored
 * use back through DataManager for today and checks every field, including the picked times.
 */
package com.galvedex.examine.ui.gone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.ApplyBean;
import com.galvedex.examine.net.DataManager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddGoActivityTest {

    @Test
    public void pickersFillTheTimesAndTheUseIsSent() throws Exception {
        String today = LocalDate.now().toString();
        StandIn.start();
        StandIn.loggedIn("13900000011", "secret1", "宏达物流");
        StandIn.approved("宏达物流", "1", 2, today, today);
        AddGoActivity activity = Robolectric.setupActivity(AddGoActivity.class);
        // Picker i gets hour 8+i and minute 5*i, so the four rows read 08:00, 09:05, 10:10 and
        // 11:15; null is passed for the date parts and each row still shows today's date.
        int[] times = {R.id.tvSTime, R.id.tvETime, R.id.tvStartTime, R.id.tvEndTime};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(times[i]).performClick();
            StandIn.pick(null, null, null, 8 + i, 5 * i);
        }
        assertEquals(today + " 08:00 " + today + " 09:05 " + today + " 10:10 " + today + " 11:15",
                StandIn.texts(activity.getWindow().getDecorView(), times));
        int[] ids = {R.id.tvTxbh, R.id.etCarNum, R.id.etName, R.id.etPhone, R.id.etWpzl, R.id.etDs, R.id.etQd,
                R.id.etZd, R.id.tvBz};
        // Values are split on spaces, so none may contain a space; each goes to the view at the
        // same index of ids.
        String[] values = "TX001 苏A12345 李四 13700000000 钢材 20 南京 上海 准时".split(" ");
        for (int i = 0; i < ids.length; i++) ((TextView) activity.findViewById(ids[i])).setText(values[i]);
        activity.findViewById(R.id.tvSub).performClick();
        StandIn.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // substring(11) drops the ten-character date and the space after it, leaving HH:mm to
        // compare with the picked times.
        ApplyBean u = DataManager.getInstance().detailList("", "", today).blockingFirst().getData().getRows().get(0);
        assertEquals(String.join(" ", values) + " 08:00 09:05 10:10 11:15", String.join(" ", u.getPassNo(),
                u.getVehicle(), u.getDriverName(), u.getDriverPhone(), u.getItemTypeName(), u.getTransportTonnage(),
                u.getStartPoint(), u.getEndPoint(), u.getRemarks(), u.getUseStartTime().substring(11),
                u.getUseEndTime().substring(11), u.getStartTime().substring(11), u.getEndTime().substring(11)));
    }
}
