/*
 * Tests tab 5 of MainActivity. openMyProfile signs a new account in, opens the tab and waits until
 * Fragment5 shows that account's name. The first test adds twelve posts through the API and
 * refreshes the tab. It checks that the first page holds 11 adapter items and that scrolling to
 * the bottom brings the count to 13. It then checks that each header control starts its own
 * screen. The second test asks for the next page, then removes the fragment at once, and expects
 * nothing to be thrown.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.act.EditProfileAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment5;
import com.galbeto.flirt.app.views.CustomScrollView;

import org.junit.Test;


/** J23: my profile (tab 5) and my posts. */
public class MyProfileTest extends AppTest {

    /** Registers an account, stores its login as a saved login, starts the app and opens tab 5 (used by the J24-J28 tests too). */
    static Fragment5 openMyProfile(String name) throws Exception {
        StandIn.start();
        LoginEnt account = StandIn.register(name, name + "@mail.example", "secret1");
        MainActivity main = StandIn.signIn(account);
        StandIn.startSocket();
        main.rgHome.findViewById(R.id.rb_5).performClick(); // Fragment1 holds an rg_home too
        // A one-element array lets the lambda store the fragment it finds, since a lambda can only
        // capture effectively final locals.
        Fragment5[] tab = new Fragment5[1];
        // The wait also requires tv_title to equal the name, so the returned tab has loaded the
        // signed-in profile and has not only been attached.
        StandIn.waitFor("my profile", () -> (tab[0] = fragment5(main)) != null && tab[0].getView() != null
                && name.equals(StandIn.text(tab[0].getView(), R.id.tv_title)));
        return tab[0];
    }

    private static Fragment5 fragment5(MainActivity main) {
        // Gives the first Fragment5 the manager holds, or null while the tab is not added yet; the
        // null keeps the wait in openMyProfile polling.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment5) {
                return (Fragment5) f;
            }
        }
        return null;
    }

    /** Posts a photo as the signed-in user through the server's own newPhotos path. */
    private static void post(int n) {
        // user_id and token come from PreferencesUtils, so this only works after sign-in.
        // Asserting code 200 stops the test at a failed post instead of at a wrong item count
        // later.
        assertEquals(200, StandIn.api().newAdd(StandIn.parts("user_id", String.valueOf(PreferencesUtils.getUserId()), "token", PreferencesUtils.getToken(),
                "content", Hmac.enAndDeCode("post " + n, true, false), "files", "https://s3-us-west-2.amazonaws.com/bucket/posts/" + n + ".png"))
                .toBlocking().first().getCode());
    }

    private static void opens(Fragment5 tab, int id, Class<? extends Activity> screen) {
        tab.getView().findViewById(id).performClick();
        // StandIn.started checks that the click launched that activity class; no activity is built
        // from it.
        StandIn.started(screen);
    }

    @Test
    public void j23MyProfileShowsMeAndPagesMyPostsAndOpensItsRows() throws Exception {
        Fragment5 tab = openMyProfile("profiler");
        assertEquals("profiler", PreferencesUtils.getNikeName());
        for (int i = 1; i <= 12; i++) {
            post(i);
        }
        // The twelve posts were made after the tab loaded, so the list is reloaded to fetch them.
        tab.onRefresh();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Twelve posts give 11 items on the first page, read as 10 posts plus one extra row; the
        // second page adds the last two, 12 + 1 = 13.
        StandIn.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        CustomScrollView scroll = tab.getView().findViewById(R.id.customScrollView);
        StandIn.waitFor("the second page", () -> {
            // scrolled to the bottom again until the first page's layout lets it reach there
            scroll.scrollTo(0, 100000);
            return list.getAdapter().getItemCount() == 13;
        });

        opens(tab, R.id.tv_btnTxt3, EditProfileAct.class);
        opens(tab, R.id.tv_desc, AboutMe.class);
        opens(tab, R.id.tv_addNew, AddNewAct.class);
        opens(tab, R.id.iv_verifi, VerificationAct.class);
        opens(tab, R.id.ll_View, OpenVIP.class);
        opens(tab, R.id.iv_btn1, NotificationAct.class);
        opens(tab, R.id.iv_btn2, SettingAct.class);
    }

    @Test
    public void j23LeavingWhileTheNextPageWaits() throws Exception {
        Fragment5 tab = openMyProfile("departer");
        // A null from thrownWhile means nothing was thrown. commitNow removes the fragment
        // synchronously while the page asked for by onScrolledToBottom is still pending.
        assertNull(StandIn.thrownWhile(() -> {
            tab.onScrolledToBottom();
            tab.requireActivity().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }));
    }
}
