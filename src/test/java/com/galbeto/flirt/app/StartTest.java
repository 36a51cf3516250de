/*
 * Checks the start screen's two routes. With no saved login, StartAct finishes and the login
 * screen shows its sign-in button. With a token and user id saved from a newly registered account,
 * StartAct finishes and MainActivity follows, with the same user id still in preferences.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1: the start. */
public class StartTest extends AppTest {

    @Test
    public void j1WithoutSavedLoginOpensLogin() {
        // Fails at once if Robolectric built some application class other than BaseApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Activity start = Robolectric.buildActivity(StartAct.class).setup().get();
        LognAct login = StandIn.next(LognAct.class);
        // isFinishing being true shows that StartAct closed itself after handing off to the login
        // screen.
        assertTrue(start.isFinishing());
        assertTrue(login.findViewById(R.id.tv_Signbtn).isShown());
    }

    @Test
    public void j1SavedLoginLogsInAgain() throws Exception {
        StandIn.start();
        LoginEnt account = StandIn.register("starter", "starter@mail.example", "secret1");
        // This bare activity only serves as the Context that PreferencesUtils.put needs.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // Both values are stored before StartAct is built, because setup() runs its creation at
        // once and would otherwise find no saved login.
        PreferencesUtils.put(app, "token", account.getData().getToken());
        PreferencesUtils.put(app, "user_id", account.getData().getUser().getId());
        StandIn.hostSocketService();

        Activity start = Robolectric.buildActivity(StartAct.class).setup().get();
        StandIn.next(MainActivity.class);
        assertTrue(start.isFinishing());
        // getUserId still returns the registered account's id after the relaunch.
        assertEquals(account.getData().getUser().getId(), PreferencesUtils.getUserId());
    }
}
