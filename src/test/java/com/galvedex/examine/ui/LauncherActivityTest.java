/*
 * Checks where LauncherActivity goes after its countdown. countDownTo() answers every computation
 * scheduler request with one TestScheduler, so advancing it three seconds ends the countdown at
 * once. It runs io work synchronously on trampoline and idles the main looper so posted steps
 * finish before the started intent is read.
 */
package com.galvedex.examine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvedex.examine.base.App;
import com.galvedex.examine.ui.account.LoginActivity;
import com.galvedex.examine.utils.SPUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @After
    public void tearDown() {
        // RxJavaPlugins is static, so without this the test schedulers would carry over into later
        // tests.
        RxJavaPlugins.reset();
    }

    private String countDownTo() {
        TestScheduler clock = new TestScheduler();
        // Installed before the activity is created so its countdown runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countdownOpensLoginWithoutStoredUser() {
        assertEquals(LoginActivity.class.getName(), countDownTo());
    }

    @Test
    public void countdownOpensHomeForStoredUserWithToken() {
        // A stored user whose JSON holds only a token is enough to open Home.
        SPUtils.setUserInfo(App.getApp(), "{\"token\":\"t1\"}");
        assertEquals(HomeActivity.class.getName(), countDownTo());
    }
}
