/*
 * Resets a password through ForogtPass1Activity and then tries both passwords: the same tv_btn
 * moves the screen from email to code to new password, and each step is awaited by the next field
 * becoming visible. The code is the one StandIn.server recorded as mailed to the address. After
 * the reset the old password must be refused with a toast while the login screen stays open, and
 * the new one must open the main screen, finish the login screen and store the account's user id.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galbeto.flirt.app.ui.act.ForogtPass1Activity;
import com.galbeto.flirt.app.ui.act.LognAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J4: forgotten password, from the login screen. */
public class ForgotPasswordTest extends AppTest {

    @Test
    public void j4ForgottenPassword() throws Exception {
        StandIn.start();
        StandIn.grantLocation();
        StandIn.register("forgetful", "forgetful@mail.example", "secret1");
        StandIn.hostSocketService();
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        tap(login, R.id.tv_btn);
        ForogtPass1Activity screen = StandIn.next(ForogtPass1Activity.class);
        ((EditText) screen.findViewById(R.id.et_email)).setText("forgetful@mail.example");
        tap(screen, R.id.tv_btn);
        StandIn.waitFor("the code", () -> screen.findViewById(R.id.et_code).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_code)).setText(StandIn.server.mailedCode("forgetful@mail.example"));
        tap(screen, R.id.tv_btn);
        StandIn.waitFor("the code accepted", () -> screen.findViewById(R.id.et_password).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret2");
        tap(screen, R.id.tv_btn);
        // The screen finishes only once the reset has gone through, so the logins below run
        // against the new password.
        StandIn.waitFor("the reset", screen::isFinishing);

        // The same login screen is used for both attempts, so it must stay open after the refusal.
        StandIn.logIn(login, "forgetful", "secret1");
        StandIn.waitFor("the refusal", () -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        StandIn.logIn(login, "forgetful", "secret2");
        StandIn.next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(StandIn.server.userId("forgetful@mail.example"), com.galbeto.flirt.app.db.PreferencesUtils.getUserId());
    }
}
