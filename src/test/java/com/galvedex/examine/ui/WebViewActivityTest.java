/*
 * Follows the privacy link on the login screen. Robolectric only records the started intent, so
 * the test builds WebViewActivity from it. It then checks the toolbar title and the URL the
 * WebView was told to load, which the shadow reports without fetching anything.
 */
package com.galvedex.examine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvedex.examine.R;
import com.galvedex.examine.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void agreementLinkOpensTitledPage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_yszc).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Passing the recorded intent keeps whatever extras the login screen put on it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.common_toolBar_title)).getText().toString());
        assertEquals("http://agreements.example/user-privacy.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
