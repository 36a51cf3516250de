/*
 * Drives the app under Robolectric against the StandIn server. Each test registers a fresh
 * account, saves its login, starts MainActivity, opens the profile tab and taps its description to
 * reach AboutMe. One test saves a text and checks that it reaches the stored preferences and shows
 * on the profile once MainActivity resumes. The other submits an empty text and checks that the
 * screen stays open and shows a toast.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J10: the about-me text. */
public class AboutMeTest extends AppTest {

    /** Signs in from the start and opens AboutMe from the profile tab. */
    private static AboutMe openFromProfile(String name, ActivityController<MainActivity>[] host) throws Exception {
        StandIn.start();
        LoginEnt account = StandIn.register(name, name + "@mail.example", "secret1");
        StandIn.savedLogin(account);
        // setup() takes MainActivity through create, start and resume; the controller goes back
        // through host so the test can pause and resume it.
        host[0] = Robolectric.buildActivity(MainActivity.class, StandIn.started(MainActivity.class)).setup();
        MainActivity main = host[0].get();
        main.rb_5.performClick();
        // Waiting for two fragments means the profile fragment exists; it is taken as the second
        // one.
        StandIn.waitFor("the profile", () -> main.getSupportFragmentManager().getFragments().size() == 2);
        Fragment5 profile = (Fragment5) main.getSupportFragmentManager().getFragments().get(1);
        profile.getView().findViewById(R.id.tv_desc).performClick();
        return StandIn.next(AboutMe.class);
    }

    @Test
    public void j10AboutMeIsSavedAndShownOnTheProfile() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity>[] host = new ActivityController[1];
        AboutMe about = openFromProfile("aboutone", host);
        ((EditText) about.findViewById(R.id.et_txt)).setText("I like long walks");
        // Pausing MainActivity first makes the later resume mirror a return to it from AboutMe.
        host[0].pause();
        about.findViewById(R.id.tv_btn).performClick();
        StandIn.waitFor("saved", about::isFinishing);
        assertEquals("I like long walks", PreferencesUtils.getDesc());

        host[0].resume();
        TextView desc = ((Fragment5) host[0].get().getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.tv_desc);
        // The label is compared trimmed, so surrounding whitespace does not matter.
        StandIn.waitFor("the text on the profile", () -> desc.getText().toString().trim().equals("I like long walks"));
    }

    @Test
    public void emptyAboutMeIsRefusedByTheScreen() throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity>[] host = new ActivityController[1];
        AboutMe about = openFromProfile("abouttwo", host);
        ((EditText) about.findViewById(R.id.et_txt)).setText("");
        about.findViewById(R.id.tv_btn).performClick();
        // Running the main looper's queue lets the click's toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter a profile", ShadowToast.getTextOfLatestToast());
        assertFalse(about.isFinishing());
    }
}
