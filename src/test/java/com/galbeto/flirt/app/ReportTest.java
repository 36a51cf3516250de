/*
 * Tests RepoetAct, the report screen. The first test reaches it from a search card's menu. It
 * ticks two reasons, types a note, sends and confirms. Then it expects the screen to close, the
 * user id to be stored in PreferencesUtils and the search to offer that user no more. The second
 * test builds the screen directly and sends with no reason ticked. It expects a toast, no
 * confirmation dialog and the screen still open.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.card;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** J15: reporting a user from their search card. */
public class ReportTest extends AppTest {

    @Test
    public void j15ReportSendsTheReasonsAndHidesTheUser() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("repme", "repme@mail.example", "secret1");
        LoginEnt rex = StandIn.register("reprex", "reprex@mail.example", "secret1");
        api().update(parts(rex, "age", "93")).toBlocking().first();
        // Age 93 on both the account and the search range keeps other accounts off the cards.
        MainActivity main = signIn(me, 93, 93);
        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("rex's card", () -> card(main) != null);
        // iv_btn opens the card's menu, and its btn1 starts the report screen.
        card(main).findViewById(R.id.iv_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        RepoetAct report = StandIn.next(RepoetAct.class);

        tap(report.findViewById(R.id.rb_1));
        tap(report.findViewById(R.id.rb_3));
        ((EditText) report.findViewById(R.id.et_txt)).setText("asks for money");
        tap(report.findViewById(R.id.tv_btn));
        // The confirmation dialog is shown after tv_btn; its right button sends the report.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn));
        StandIn.waitFor("the report to be taken", report::isFinishing);
        // The stored id is the reported user's.
        assertEquals(rex.getData().getUser().getId(), PreferencesUtils.getRemoveUserOrNew());
        // a reported user is not offered again
        assertTrue(api().search(parts(me, "age_small", "93", "age_max", "93"))
                .toBlocking().first().getData().getData().isEmpty());
    }

    @Test
    public void j15NoReasonIsRefused() {
        // No server is started and no one signs in; the checks cover only what the screen does
        // before sending.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepoetAct.class).putExtra("type", 2).putExtra("dataID", 2);
        RepoetAct report = Robolectric.buildActivity(RepoetAct.class, intent).setup().get();
        tap(report.findViewById(R.id.tv_btn));
        assertEquals("Have to least one reason", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows no confirmation was offered.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(report.isFinishing());
    }
}
