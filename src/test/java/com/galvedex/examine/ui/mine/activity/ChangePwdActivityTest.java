/*
 * Checks the password change screen, where etPass takes the new password and etCode its repeat. An
 * empty repeat or a mismatch is refused with a toast and leaves the old password valid. A match
 * changes the password and closes the screen.
 */
package com.galvedex.examine.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    private ChangePwdActivity activity;

    /**
     * Each test starts from fresh data with the user logged in under the old password.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000031", "old31", "万通物流");
        activity = Robolectric.setupActivity(ChangePwdActivity.class);
    }

    private void submit(String pwd, String again) {
        ((EditText) activity.findViewById(R.id.etPass)).setText(pwd);
        ((EditText) activity.findViewById(R.id.etCode)).setText(again);
        activity.findViewById(R.id.btn_log).performClick();
    }

    @Test
    public void emptyOrMismatchedPasswordIsRefused() {
        submit("new31", "");
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        submit("new31", "new32");
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen stays open, and logging in with the old password still
        // returns 200.
        assertFalse(activity.isFinishing());
        assertEquals(200, StandIn.login("13900000031", "old31").getCode());
    }

    @Test
    public void matchingPasswordIsChangedAndScreenCloses() throws Exception {
        submit("new31", "new31");
        StandIn.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Afterwards the old password is rejected with code 500 and the new one is accepted with
        // 200.
        assertEquals(500, StandIn.login("13900000031", "old31").getCode());
        assertEquals(200, StandIn.login("13900000031", "new31").getCode());
    }
}
