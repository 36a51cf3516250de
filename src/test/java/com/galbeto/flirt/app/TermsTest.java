/*
 * Checks that each terms or privacy link on the login screen, the first sign-up step and settings
 * opens WebViewActivity with the expected title and address. Each page is closed before the next
 * tap, so the next WebViewActivity found belongs to the latest tap.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.SignUp1;
import com.galbeto.flirt.app.ui.act.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J5: the terms and privacy pages from the login, the first sign-up step and the settings. */
public class TermsTest extends AppTest {

    @Test
    public void j5TermsAndPrivacyPages() throws Exception {
        StandIn.start();
        StandIn.grantLocation();
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        assertPage(login, R.id.tv_btn1, "Terms of users", "https://www.sample-dating.example/terms.html");
        assertPage(login, R.id.tv_btn2, "Privacy policy", "https://www.sample-dating.example/privacy.html");
        // Both login pages are closed by now, so this tap acts on the login screen itself.
        StandIn.tap(login, R.id.tv_SignUpbtn);
        SignUp1 signUp = StandIn.next(SignUp1.class);
        // On SignUp1 the order is swapped: tv_tetx1 is the privacy link and tv_tetx2 the terms
        // link, each on a different domain from the login screen's.
        assertPage(signUp, R.id.tv_tetx1, "Privacy policy", "https://www.datingsite.example/privacy.html");
        assertPage(signUp, R.id.tv_tetx2, "Terms of users", "https://www.datingsite.example/terms.html");
        // Reuses ChangePasswordTest's route to a settings screen, for a user named "reader".
        Activity settings = ChangePasswordTest.openSettings("reader");
        assertPage(settings, R.id.ll_btn6, "Privacy policy", "https://www.datingapp.example/privacy.html");
        assertPage(settings, R.id.ll_btn7, "Terms of users", "https://www.datingapp.example/terms.html");
    }

    /** The link opens WebViewActivity, which shows the title and loads the address. */
    private static void assertPage(Activity from, int link, String title, String url) {
        StandIn.tap(from, link);
        WebViewActivity page = StandIn.next(WebViewActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow records the address passed to loadUrl without fetching
        // anything, so this compares the requested address.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Going back must finish the page, so the caller's next tap starts from the screen
        // underneath.
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(true, page.isFinishing());
    }
}
