/*
 * Walks the edit profile screen from the my-profile tab: each picker row opens a dialog, its list
 * is tapped by item text, the choice is saved, and the screen's button sends the profile to the
 * server. The first test then reads the user back through userInfo and refreshes the tab to see
 * the same values; the second checks that a country tapped and then left behind keeps no state or
 * city from the country saved before it. pick and choose both treat the latest dialog Robolectric
 * has seen as the one to act on.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.tap;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.ListView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.EditProfileAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** J24: edit profile. */
public class EditProfileTest extends AppTest {

    /** Taps the row and picks the item of that name in the dialog it opens. */
    private static void pick(EditProfileAct screen, int row, String item) {
        // The dialog shown before the tap is kept so the wait can tell when the row's own picker
        // has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen.findViewById(row));
        StandIn.waitFor("the picker", () -> ShadowDialog.getLatestDialog() != before);
        choose(item);
    }

    private static void choose(String item) {
        // The list is read from the latest dialog on every call, so choose can follow a picker
        // that opened another, as the country, state and city pickers do.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals, so the text must match exactly; when nothing matches
            // nothing is chosen, and when several match each one is clicked.
            if (list.getItemAtPosition(i).equals(item)) {
                list.performItemClick(list.getChildAt(i), i, i);
                list.setItemChecked(i, true);
            }
        }
    }

    /** The signed-in user as the server holds it now. */
    static LoginEnt.DataDTO.UserDTO onServer() {
        // The user is read with the id and token the app stored at sign-in, so the result reflects
        // what the server saved, not what the screen shows.
        return api().userInfo(parts("user_id", String.valueOf(PreferencesUtils.getUserId()), "token", PreferencesUtils.getToken()))
                .toBlocking().first().getData().getUser();
    }

    @Test
    public void j24EditProfilePickersUpdateServerAndProfile() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("editor");
        tab.getView().findViewById(R.id.tv_btnTxt2).performClick();
        EditProfileAct screen = StandIn.next(EditProfileAct.class);

        // Each picker is confirmed with its tv_save before the next row is tapped, because the
        // next pick looks for a newer latest dialog.
        pick(screen, R.id.tv_txt5, "Slim");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        pick(screen, R.id.tv_txt7, "Student");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        pick(screen, R.id.tv_txt4, "180 cm");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        tap(screen.findViewById(R.id.tv_txt2));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_date)).updateDate(1995, 4, 6);
        // The date picker's month is zero-based, so 1995, 4, 6 is saved as "1995-05-06".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        pick(screen, R.id.tv_txt6, "United States");
        // Choosing the country opens the state picker and then the city picker in turn, each found
        // as the latest dialog.
        choose("California");
        choose("San Diego");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // purpose_3 adds the purpose whose code "3" is checked on the server below.
        tap(screen.findViewById(R.id.purpose_3));
        tap(screen.findViewById(R.id.tv_Btn));
        // The server is read only after the editor has finished.
        StandIn.waitFor("the editor to close", screen::isFinishing);

        LoginEnt.DataDTO.UserDTO me = onServer();
        // Slim is stored as figure 5, the same code getBodyType maps to "Slim", and Student as
        // occupation 1.
        assertEquals(5, me.getFigure());
        assertEquals(1, me.getOccupation());
        assertEquals(180, me.getHeight());
        assertEquals("1995-05-06", me.getBirthday());
        assertEquals("San Diego", me.getCity());
        assertTrue(me.getPurpose(), me.getPurpose().contains("3"));
        // The tab is refreshed by hand, and the wait is on the body type text before the other
        // lines are read.
        tab.onRefresh();
        StandIn.waitFor("the new values on my profile", () -> "Slim".equals(text(tab.getView(), R.id.tv_btnTxt2)));
        assertEquals("180 cm", text(tab.getView(), R.id.tv_btnTxt1));
        assertEquals("Student", text(tab.getView(), R.id.tv_btnTxt3));
        // The location reads city, state, country, the reverse of the picking order.
        assertEquals("San Diego, California, United States", text(tab.getView(), R.id.tv_location));
    }

    /** A country tapped and then left (its state picker backed out of, the picker cancelled) goes with no state or city of the last country. */
    @Test
    public void j24CountryLeftAfterATapTakesNoOldStateOrCity() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("mover");
        tab.getView().findViewById(R.id.tv_btnTxt2).performClick();
        EditProfileAct screen = StandIn.next(EditProfileAct.class);
        // This first save fixes a country, state and city that the second pick must not carry
        // over.
        pick(screen, R.id.tv_txt6, "United States");
        choose("California");
        choose("San Diego");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // Tapping the other country opens its state picker; both that picker and the country
        // picker are then cancelled.
        pick(screen, R.id.tv_txt6, "United Kingdom");
        StandIn.inDialog(R.id.tv_cancel).performClick(); // the state picker
        StandIn.inDialog(R.id.tv_cancel).performClick(); // the country picker
        tap(screen.findViewById(R.id.tv_Btn));
        StandIn.waitFor("the editor to close", screen::isFinishing);

        LoginEnt.DataDTO.UserDTO me = onServer();
        // The tapped country is kept although both pickers were cancelled, while state and city
        // come back empty.
        assertEquals("United Kingdom", me.getCountry());
        assertEquals("", me.getState());
        assertEquals("", me.getCity());
    }
}
