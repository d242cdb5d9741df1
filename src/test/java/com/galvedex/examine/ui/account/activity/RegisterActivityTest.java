package com.galvedex.examine.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.StandIn;
import com.galvedex.examine.bean.BusInfoBean;
import com.galvedex.examine.ui.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        register = Robolectric.setupActivity(RegisterActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeThenNextCarriesPhoneCodeAndPassword() throws Exception {
        type(R.id.etPhone, "13900000011");
        TextView tvCode = register.findViewById(R.id.tvCode);
        tvCode.performClick();
        // After the tap, the code button's text turns into a countdown ending in s后重新获取.
        StandIn.waitFor(() -> tvCode.getText().toString().endsWith("s后重新获取"));
        assertTrue(tvCode.getText().toString().endsWith("s后重新获取"));

        type(R.id.etCode, StandIn.code("13900000011"));
        type(R.id.etPass, "pw11");
        CheckBox cb = register.findViewById(R.id.cb);
        // Flipping first makes sure a change event fires whatever state the box started in. Ending
        // checked must still leave the password masked.
        cb.setChecked(!cb.isChecked());
        cb.setChecked(true);
        assertTrue(((EditText) register.findViewById(R.id.etPass)).getTransformationMethod() instanceof PasswordTransformationMethod);
        register.findViewById(R.id.btn_log).performClick();

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(BusinessInfoActivity.class.getName(), next.getComponent().getClassName());
        // The bean travels as a Serializable extra under DA_HE_BEAN.
        BusInfoBean bean = (BusInfoBean) next.getSerializableExtra("DA_HE_BEAN");
        assertEquals("13900000011", bean.getPhone());
        assertEquals(StandIn.code("13900000011"), bean.getParams().getCode());
        assertEquals("pw11", bean.getPwd());
    }

    @Test
    public void illegalPhoneAndEmptyFieldAreRefused() {
        type(R.id.etPhone, "12345");
        register.findViewById(R.id.tvCode).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // No code logged for this number shows that no SMS request went out.
        assertNull(StandIn.code("12345"));

        type(R.id.etPhone, "13900000012");
        // The password stays empty, so Next refuses.
        type(R.id.etCode, "123456");
        register.findViewById(R.id.btn_log).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void companyFormRegistersAndLeavesOnlyLogin() throws Exception {
        // Login is opened first so the end of the test can show registration leaves it running.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(R.id.etPhone, "13900000013");
        register.findViewById(R.id.tvCode).performClick();
        // This waits on the logged code itself rather than on the button countdown.
        StandIn.waitFor(() -> StandIn.code("13900000013") != null);
        type(R.id.etCode, StandIn.code("13900000013"));
        type(R.id.etPass, "pw13");
        register.findViewById(R.id.btn_log).performClick();
        BusinessInfoActivity info = Robolectric.buildActivity(BusinessInfoActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();

        String[] fields = {"请输入企业名称", "请输入业务类型", "请输入注册地址"};
        int[] ids = {R.id.etQymc, R.id.etYwlx, R.id.etDz};
        // Each Go names the first empty field in order, and filling it with 宏远 plus the index
        // moves the next click on. For example, the first click asks for the company name and then
        // etQymc gets 宏远0.
        for (int i = 0; i < ids.length; i++) {
            info.findViewById(R.id.btnGo).performClick();
            assertEquals(fields[i], ShadowToast.getTextOfLatestToast());
            ((EditText) info.findViewById(ids[i])).setText("宏远" + i);
        }
        info.findViewById(R.id.btnGo).performClick();
        // The registration request is async, so the form finishing is the sign that it went
        // through.
        StandIn.waitFor(info::isFinishing);

        assertTrue(info.isFinishing());
        // Registration closes both signup screens.
        assertTrue(register.isFinishing());
        assertFalse(login.isFinishing());
        // The new account can log in with the password typed on the first screen.
        assertEquals(200, StandIn.login("13900000013", "pw13").getCode());
    }
}
