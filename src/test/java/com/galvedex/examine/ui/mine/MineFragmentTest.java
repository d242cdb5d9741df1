/*
 * Opens the third home page for a logged-in user and checks the name and phone shown, the two
 * screens its entries start, and logging out. Logging out must start the login screen as a new
 * task that clears the old one, and must remove the stored user info.
 */
package com.galvedex.examine.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.ui.HomeActivity;
import com.galvedex.examine.ui.WebViewActivity;
import com.galvedex.examine.ui.account.LoginActivity;
import com.galvedex.examine.ui.mine.activity.ChangePwdActivity;
import com.galvedex.examine.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsUserOpensItsEntriesAndLogsOut() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000021", "pw21", "远洋货运");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.home_NoScrollViewPager)).setCurrentItem(2);
        // A condition that never holds makes waitFor use its whole wait, letting the page fill in
        // before it is read.
        StandIn.waitFor(() -> false);
        assertEquals("远洋货运", ((TextView) home.findViewById(R.id.tvName)).getText().toString());
        assertEquals("13900000021", ((TextView) home.findViewById(R.id.tvPhone)).getText().toString());

        // rlPass starts the password change screen and rlPhone a web view.
        home.findViewById(R.id.rlPass).performClick();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rlPhone).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.btnOut).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags are expected, so the login screen replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertNull(SPUtils.getUserInfo(home));
    }
}
