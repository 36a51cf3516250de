/*
 * Tests the change-password screen reached from settings, under Robolectric with StandIn. A
 * correct current password changes the password, closes the screen with a toast and stores no copy
 * of the new password in the preferences; afterwards only the new password signs in. A wrong
 * current password leaves the screen open with a refusal toast, and the old password still works.
 * Each case registers its own account with password secret1. Sign-in success is read from LognAct
 * finishing.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.ChagePassword1;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J26: change password from the settings. */
public class ChangePasswordTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // Location permission is granted up front, before any screen is opened.
        StandIn.grantLocation();
    }

    @Test
    public void j26ChangePassword() {
        ChagePassword1 screen = changePassword("changer", "secret1", "secret2");
        StandIn.waitFor("the change", screen::isFinishing);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        // Every value in the preferences file is scanned, so the new password must not be stored
        // under any key.
        assertFalse("the password is not kept", screen.getSharedPreferences(PreferencesUtils.FILE_NAME, 0).getAll().containsValue("secret2"));
        // The old password now fails, and the refusal shows as the latest toast.
        assertFalse(logIn("changer", "secret1"));
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("changer", "secret2"));
    }

    @Test
    public void j26WrongCurrentPasswordIsRefused() {
        ChagePassword1 screen = changePassword("keeper", "wrong1", "secret2");
        StandIn.waitFor("the refusal", () -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(logIn("keeper", "secret1"));
    }

    /** Signed in as a new account (password secret1), the settings' change-password screen with both fields filled and sent. */
    private static ChagePassword1 changePassword(String name, String current, String next) {
        // The settings row ll_btn3 opens the change-password screen.
        tap(openSettings(name), R.id.ll_btn3);
        ChagePassword1 screen = StandIn.next(ChagePassword1.class);
        ((EditText) screen.findViewById(R.id.et_password)).setText(current);
        ((EditText) screen.findViewById(R.id.et_newPassword)).setText(next);
        tap(screen, R.id.tv_btn);
        return screen;
    }

    /** From the app's start with a saved login: MainActivity, the profile tab, its settings button. */
    static SettingAct openSettings(String name) {
        MainActivity main = StandIn.signIn(StandIn.register(name, name + "@mail.example", "secret1"));
        // The main looper is drained so that work queued during start-up finishes before the tab
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.rb_5.performClick(); // the feed tab's layout has an rb_5 and rg_home too
        Fragment[] profile = new Fragment[1];
        StandIn.waitFor("the profile tab", () -> {
            // The profile fragment is found by type rather than by position, and it must have its
            // view before its button is looked up.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Fragment5) profile[0] = f;
            return profile[0] != null && profile[0].getView() != null;
        });
        // Draining again lets the fragment's pending work settle before its settings button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        profile[0].getView().findViewById(R.id.iv_btn2).performClick();
        return StandIn.next(SettingAct.class);
    }

    /** Whether LognAct signs in with these (it finishes only then). */
    private static boolean logIn(String name, String password) {
        LognAct login = Robolectric.buildActivity(LognAct.class).setup().get();
        // The toast count from before the attempt tells a new answer apart from an older toast.
        int toasts = ShadowToast.shownToastCount();
        StandIn.logIn(login, name, password);
        // Waits until the screen finishes, which means success, or a new toast appears, which
        // means refusal.
        StandIn.waitFor("the login's answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }
}
