package com.galvedex.examine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Each test sets this before tab() or title() reads it.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.loggedIn("13900000002", "secret2", "宏达物流");
    }

    private String tab(int i) {
        CommonTabLayout tabs = activity.findViewById(R.id.home_tabLayout);
        return tabs.getTitleView(i).getText() + " " + shadowOf(tabs.getIconView(i).getDrawable()).getCreatedFromResId();
    }

    private String title(int page) {
        ViewPager pager = activity.findViewById(R.id.home_NoScrollViewPager);
        return ((TextView) pager.getChildAt(page).findViewById(R.id.common_toolBar_title)).getText().toString();
    }

    @Test
    public void tabsAndPagerMoveTogetherAndPagesSetUpWhenShown() throws Exception {
        activity = Robolectric.setupActivity(HomeActivity.class);
        CommonTabLayout tabs = activity.findViewById(R.id.home_tabLayout);
        ViewPager pager = activity.findViewById(R.id.home_NoScrollViewPager);
        assertEquals("待审核 " + R.drawable.tab_home_press, tab(0));
        assertEquals("已使用 " + R.drawable.tab_waybill_normal, tab(1));
        assertEquals("我的 " + R.drawable.tab_mine_normal, tab(2));
        assertEquals("待审核", title(0));
        // Page 1 exists, but its title stays empty until the page is shown.
        assertEquals("", title(1));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the tab view moved the pager, and showing the page filled in its title.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("已使用", title(1));
        pager.setCurrentItem(2);
        // Moving the pager directly also switches the tab's icon to the pressed one.
        assertEquals("我的 " + R.drawable.tab_mine_press, tab(2));

        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // The application is sent after page 0 has loaded its list, so the row can only appear if
        // the page reloads when shown again.
        StandIn.apply("宏达物流", "1", "3");
        pager.setCurrentItem(0);
        StandIn.waitFor(() -> list.getChildCount() == 1);
        // waitFor gives up after about five seconds without failing, so this assert is what
        // catches a list that never filled.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersion() throws Exception {
        activity = Robolectric.setupActivity(HomeActivity.class);
        int[] ticks = {0};
        StandIn.waitFor(() -> ++ticks[0] > 50);
        assertNull(ShadowDialog.getLatestDialog());

        // The replace needs the exact text, with one space after the colon. If it misses, the copy
        // is unchanged and no dialog can appear.
        Path newer = Files.createTempFile("standin", ".json");
        Files.writeString(newer, Files.readString(Paths.get("stubs/api/standin.json"))
                .replace("\"versionCode\": 4", "\"versionCode\": 5"));
        StandIn.start(newer);
        activity = Robolectric.setupActivity(HomeActivity.class);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // button1 is the dialog's positive button.
        assertEquals("立即更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)).getText());
    }

    @Test
    public void backTwiceWithinTwoSecondsSendsTheTaskBack() throws Exception {
        activity = Robolectric.setupActivity(HomeActivity.class);
        activity.onBackPressed();
        // A 2.5 second pause puts the next press outside the two-second window, so that press
        // counts as a first press again.
        Thread.sleep(2500);
        // Cleared so the assert sees only the toast from the second press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        // The third press comes within two seconds of the second.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
