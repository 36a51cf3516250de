/*
 * Signs in while a forced update is released on StandIn's server, then checks the main screen. The
 * checks cover the update dialog and its download intent, tab switching, and the like badges.
 * After a returned like arrives over the socket, they also cover the match dialog and the like
 * notification. shown() finds the one visible fragment, and update() finds a showing dialog that
 * has content and button views. The release is reset after each test.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.like;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbeto.flirt.app.data.ReturnCode;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.MatchedDialog;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.galbeto.flirt.app.ui.frag.Fragment3;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** J6: the main screen. */
public class MainScreenTest extends AppTest {

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // A second unhidden fragment fails the test here, so the result is the only
                // visible one.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The match is by having both tv_content and tv_btn, not by class, so any showing
            // dialog with these views counts.
            if (d.isShowing() && d.findViewById(R.id.tv_content) != null && d.findViewById(R.id.tv_btn) != null) {
                return d;
            }
        }
        return null;
    }

    @After
    public void takeBackTheRelease() {
        // Puts back version 1, with empty notes and link and not forced, after every test.
        StandIn.server.releaseVersion(1, "", "", false);
    }

    @Test
    public void j6TabsBadgesAndTheMatchNotice() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("mainer", "mainer@mail.example", "secret1");
        LoginEnt other = StandIn.register("otherone", "otherone@mail.example", "secret1");
        LoginEnt fan = StandIn.register("fanone", "fanone@mail.example", "secret1");
        int myId = me.getData().getUser().getId();
        like(fan, me);
        like(me, other);

        // Releases version 2 as forced, with notes and a download link that the dialog and the
        // intent are checked against.
        StandIn.server.releaseVersion(2, "Faster chat.", "https://downloads.example/app-2.apk", true);
        MainActivity main = StandIn.signIn(me);
        StandIn.startSocket();
        StandIn.waitFor("the update dialog", () -> update() != null);
        Dialog update = update();
        assertEquals("Faster chat.", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        update.onBackPressed(); // a forced update stays
        assertTrue(update.isShowing());
        // The button starts ACTION_VIEW on the release link. The dialog is still open afterwards
        // and is dismissed by the test.
        update.findViewById(R.id.tv_btn).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://downloads.example/app-2.apk", download.getDataString());
        update.dismiss();
        StandIn.waitFor("the first tab", () -> shown(main) instanceof Fragment1);
        // unreadCount: fanone's like counts, and my own like of otherone does not
        StandIn.waitFor("the like badge", () -> main.tv_num1.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.tv_num1).getText().toString());
        assertEquals(1, PreferencesUtils.getUnreadLikeNum());
        // A default of -1 tells a missing value apart from a stored 0.
        assertEquals(0, PreferencesUtils.getIntValue(main, ReturnCode.UNREAD_CHAT_NUM, -1));
        assertEquals(View.GONE, main.tv_num2.getVisibility());

        main.rb_3.performClick();
        StandIn.waitFor("the search tab", () -> shown(main) instanceof Fragment3);
        main.opeMainActivityFrag(0);
        StandIn.waitFor("the first tab again", () -> shown(main) instanceof Fragment1);
        // Going to the search tab and back leaves two fragments, so the first tab's fragment is
        // reused, not added again.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());

        // otherone likes me back: the server pushes a type-7 notice of kind 8 over the socket
        StandIn.waitFor("the socket bound", () -> StandIn.server.isBound(myId));
        // Waiting for the binding first means the push for this like has a bound socket to reach.
        like(other, me);
        StandIn.waitFor("the match dialog", () -> ShadowDialog.getLatestDialog() instanceof MatchedDialog);
        Dialog matched = ShadowDialog.getLatestDialog();
        assertTrue(matched.isShowing());
        assertTrue(((TextView) matched.findViewById(R.id.tv_name)).getText().toString().contains("otherone"));
        matched.findViewById(R.id.tv_btn).performClick();
        assertFalse(matched.isShowing());
        // the like came before the match as a notice of its own kind: notified, not shown as a verification verdict
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("otherone liked you", shadowOf(notices).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // No dialog shown during the test may carry the like text; it is expected only as a
        // notification.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tv_content);
            assertFalse(content != null && content.getText().toString().contains("liked you"));
        }
    }
}
