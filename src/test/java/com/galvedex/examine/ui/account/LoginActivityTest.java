package com.galvedex.examine.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.UserBean;
import com.galvedex.examine.ui.HomeActivity;
import com.galvedex.examine.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.register("13900000001", "secret1", "宏达物流");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(LoginActivity.class);
        TextView image = activity.findViewById(R.id.imgCode);
        // The captcha request runs on an io thread, so setup polls until the image is in place.
        StandIn.waitFor(() -> image.getBackground() instanceof BitmapDrawable);
    }

    private void logIn(String phone, String pwd, String code) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(pwd);
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        activity.findViewById(R.id.btn_log).performClick();
    }

    @Test
    public void captchaThenLoginStoresUserAndOpensHome() throws Exception {
        assertTrue(((TextView) activity.findViewById(R.id.imgCode)).getBackground() instanceof BitmapDrawable);
        logIn("13900000001", "secret1", StandIn.code(activity.getCodeBean().getUuid()));
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user holds a token and user info whose signName matches the company
        // registered in setUp.
        UserBean user = SPUtils.getUserInfo(activity);
        assertTrue(user.getToken().length() > 0);
        assertEquals("13900000001", user.getUserInfo().getPhone());
        assertEquals("宏达物流", user.getUserInfo().getSignName());
    }

    @Test
    public void refusalsShowTheirToastAndStayOnLogin() throws Exception {
        logIn("13900000001", "secret1", "x");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // An empty password is refused at once, which is why the toast is checked with no wait.
        logIn("13900000001", "", "1234");
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened a screen or stored a user.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SPUtils.getUserInfo(activity));
    }
}
