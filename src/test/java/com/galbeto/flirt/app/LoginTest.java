/*
 * Opens a fresh login screen before each test, after StandIn.start and a location grant, and logs
 * in through StandIn.logIn. A correct login must open MainActivity, store the user id and a
 * non-empty token but not the password, finish the login screen, and bind the socket to the user.
 * A wrong password must show the server's message in a toast. A name of three characters must be
 * refused by the screen with no activity started.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        StandIn.grantLocation();
        screen = Robolectric.buildActivity(LognAct.class).setup().get();
    }

    @Test
    public void j2LogInStartsAndBindsTheSocket() {
        LoginEnt account = StandIn.register("logger", "logger@mail.example", "secret1");
        int id = account.getData().getUser().getId();
        StandIn.hostSocketService();
        StandIn.logIn(screen, "logger", "secret1");

        StandIn.next(MainActivity.class);
        assertEquals(id, PreferencesUtils.getUserId());
        assertFalse(PreferencesUtils.getToken().isEmpty());
        assertTrue(screen.isFinishing());
        // Every shared preference value in the file is checked, so the password may be stored
        // under no key at all.
        assertFalse("the password is not kept", RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferencesUtils.FILE_NAME, 0).getAll().containsValue("secret1"));
        StandIn.waitFor("the socket bound to the user", () -> StandIn.server.isBound(id));
    }

    @Test
    public void j2WrongPasswordShowsTheServersMessage() {
        StandIn.register("loser", "loser@mail.example", "secret1");
        StandIn.logIn(screen, "loser", "secret2");
        StandIn.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // No user id is stored after the refusal; the preference reads 0.
        assertEquals(0, PreferencesUtils.getUserId());
    }

    @Test
    public void j2ShortNameIsRefusedByTheScreen() {
        StandIn.logIn(screen, "abc", "secret1");
        // Running the queued main-thread work is enough here, because the refusal needs no server
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The username length is at least 4", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
