/*
 * Tests the shared activity base through Screen, a subclass with no setup of its own. One test
 * covers the title bar variants and toasts. The other attaches a SmartRefreshLayout, drives
 * refreshes and load-mores, and checks the paging callback. Callbacks append to got, so their
 * order can be asserted at the end.
 */
package com.galvedex.mylibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvedex.mylibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A plain BaseActivity screen over a layout that includes the common toolbar. */
    public static class Screen extends BaseActivity {
        @Override
        protected int getLayout() {
            return R.layout.activity_apply_detail;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        protected void initDate() {
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started Screen and
     * an empty got list.
     */
    private final Screen screen = Robolectric.setupActivity(Screen.class);
    private final List<String> got = new ArrayList<>();

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void titleBarsAndToasts() {
        screen.setTitleBar("申请详情");
        assertEquals("申请详情", text(R.id.common_toolBar_title));
        // The one-argument title bar sets no navigation icon.
        assertNull(screen.mToolbar.getNavigationIcon());

        // The five-argument form shows a right-hand text whose click listener records right.
        screen.setTitleBar("审核记录", null, true, "历史", v -> got.add("right"));
        assertEquals("审核记录", text(R.id.common_toolBar_title));
        assertEquals("历史", text(R.id.common_toolBar_text_right));
        screen.findViewById(R.id.common_toolBar_text_right).performClick();
        screen.setTitleBar("返回", v -> got.add("back"));
        // Giving a back listener adds the navigation button, which is the ImageButton among the
        // toolbar's touchable views.
        for (View view : screen.mToolbar.getTouchables()) {
            if (view instanceof ImageButton) {
                view.performClick();
            }
        }
        assertEquals(Arrays.asList("right", "back"), got);

        screen.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        screen.showToast(R.string.app_name);
        assertEquals(screen.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    private void settle() {
        // Idling the main looper for two seconds of clock time lets the layout's posted and
        // delayed work run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls for a refresh or a load-more, then reports the data back as a screen does. */
    private void page(SmartRefreshLayout layout, boolean refresh, boolean hasMore) {
        // autoRefresh and autoLoadMore return true only when they start an action, so false here
        // means the layout declined to start one.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        settle();
        // hasMore false tells the layout that no further page exists.
        screen.setFinishRefresh(layout, hasMore);
        settle();
    }

    @Test
    public void refreshAndLoadMoreAskForPagesOfFifteen() {
        SmartRefreshLayout layout = new SmartRefreshLayout(screen);
        layout.addView(new View(screen));
        // A footer is attached so the layout has something to load more with.
        layout.setRefreshFooter(new RefreshFooterWrapper(new View(screen)));
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(layout);
        // The callback gets a kind, a page number and a page size.
        screen.setRefresh(layout, (stat, page, count) -> got.add(stat + ":" + page + ":" + count));
        settle();
        page(layout, true, true);
        page(layout, false, true);
        page(layout, false, true);
        page(layout, true, false);
        // After a refresh that reported no more data, load-more no longer starts.
        assertFalse(layout.autoLoadMore());
        // Worked sequence: a refresh asks kind 1 for page 1, and each load-more asks kind 2 for
        // the next page, first 2 and then 3. A new refresh starts again at page 1, and every
        // request is for 15 rows.
        assertEquals(Arrays.asList("1:1:15", "2:2:15", "2:3:15", "1:1:15"), got);
    }
}
