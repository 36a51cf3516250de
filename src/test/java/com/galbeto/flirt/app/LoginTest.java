package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2: log in; the live-message socket starts and binds. */
public class LoginTest extends AppTest {

    private LognAct screen;

    @Before
    public void openLogin() throws Exception {
        StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(LognAct.class).setup().get();
    }

    private void signIn(String name, String password) {
        ((EditText) screen.findViewById(R.id.et_text1)).setText(name);
        ((EditText) screen.findViewById(R.id.et_text2)).setText(password);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(true);
        screen.findViewById(R.id.tv_Signbtn).performClick();
    }

    @Test
    public void j2LogInStartsAndBindsTheSocket() {
        LoginEnt account = StandIn.register("logger", "logger@mail.example", "secret1");
        int id = account.getData().getUser().getId();
        StandIn.hostSocketService();
        signIn("logger", "secret1");

        StandIn.next(MainActivity.class);
        assertEquals(id, PreferencesUtils.getUserId());
        assertFalse(PreferencesUtils.getToken().isEmpty());
        assertTrue(screen.isFinishing());
        StandIn.waitFor("the socket bound to the user", () -> StandIn.server.isBound(id));
    }

    @Test
    public void j2WrongPasswordShowsTheServersMessage() {
        StandIn.register("loser", "loser@mail.example", "secret1");
        signIn("loser", "secret2");
        StandIn.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, PreferencesUtils.getUserId());
    }

    @Test
    public void j2ShortNameIsRefusedByTheScreen() {
        signIn("abc", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The username length is at least 4", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
