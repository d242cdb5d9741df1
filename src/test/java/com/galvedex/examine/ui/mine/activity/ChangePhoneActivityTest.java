/*
 * Moves an account to a new phone number: the new number goes into etCode, and tapping tvCode
 * sends a code and starts a countdown. The code read back for that number goes into etPass before
 * submitting. Afterwards the user is logged out, and the old password works with the new number.
 */
package com.galvedex.examine.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.ui.account.LoginActivity;
import com.galvedex.examine.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    @Test
    public void newPhoneWithItsSmsCodeMovesAccountAndLogsOut() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000041", "pw41", "顺达物流");
        ChangePhoneActivity activity = Robolectric.setupActivity(ChangePhoneActivity.class);
        assertEquals("13900000041", ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());

        ((EditText) activity.findViewById(R.id.etCode)).setText("13900000042");
        TextView tvCode = activity.findViewById(R.id.tvCode);
        tvCode.performClick();
        // Sending has succeeded once the label switches to its countdown text ending in s后重新获取.
        StandIn.waitFor(() -> tvCode.getText().toString().endsWith("s后重新获取"));
        assertTrue(tvCode.getText().toString().endsWith("s后重新获取"));
        ((EditText) activity.findViewById(R.id.etPass)).setText(StandIn.code("13900000042"));
        activity.findViewById(R.id.btn_log).performClick();
        // Submitting completes later, so the test waits until some activity has been started.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(SPUtils.getUserInfo(activity));
        // Code 200 from logging in with the new number and the unchanged password shows the
        // account moved.
        assertEquals(200, StandIn.login("13900000042", "pw41").getCode());
    }
}
