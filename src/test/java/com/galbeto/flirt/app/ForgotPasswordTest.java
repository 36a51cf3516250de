package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbeto.flirt.app.ui.act.ForogtPass1Activity;
import com.galbeto.flirt.app.ui.act.LognAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J4: forgotten password, from the login screen. */
public class ForgotPasswordTest extends AppTest {

    @Test
    public void j4ForgottenPassword() throws Exception {
        StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        StandIn.register("forgetful", "forgetful@mail.example", "secret1");
        StandIn.hostSocketService();
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        ChangePasswordTest.tap(login, R.id.tv_btn);
        ForogtPass1Activity screen = StandIn.next(ForogtPass1Activity.class);
        ((EditText) screen.findViewById(R.id.et_email)).setText("forgetful@mail.example");
        ChangePasswordTest.tap(screen, R.id.tv_btn);
        StandIn.waitFor("the code", () -> screen.findViewById(R.id.et_code).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_code)).setText(StandIn.server.mailedCode("forgetful@mail.example"));
        ChangePasswordTest.tap(screen, R.id.tv_btn);
        StandIn.waitFor("the code accepted", () -> screen.findViewById(R.id.et_password).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret2");
        ChangePasswordTest.tap(screen, R.id.tv_btn);
        StandIn.waitFor("the reset", screen::isFinishing);

        signIn(login, "secret1");
        StandIn.waitFor("the refusal", () -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        signIn(login, "secret2");
        StandIn.next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(StandIn.server.userId("forgetful@mail.example"), com.galbeto.flirt.app.db.PreferencesUtils.getUserId());
    }

    private static void signIn(LognAct login, String password) {
        ((EditText) login.findViewById(R.id.et_text1)).setText("forgetful");
        ((EditText) login.findViewById(R.id.et_text2)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        ChangePasswordTest.tap(login, R.id.tv_Signbtn);
    }
}
