/*
 * Tests Fragment3, the search cards of tab 3. Each test gives its accounts an age shared by no
 * other test and signs in searching only that age. The first test checks three cards, one per
 * swipe, and passes, blocks, messages, reports and likes into a match. A refresh then finds no
 * one. The others check that loading more ends, that a pull with no answer ends, and that a
 * location south and west of zero limits the cards to the nearby account. The helpers find the
 * visible tab, count its cards, and read the first card and its name.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.flirt.app.dialog.MatchedDialog;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** J12: the search cards of tab 3. */
public class SearchCardsTest extends AppTest {

    @Test
    public void j12CardsLikeRecommendMessageReportBlock() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("cardme", "cardme@mail.example", "secret1");
        LoginEnt alice = aged(StandIn.register("cardalice", "cardalice@mail.example", "secret1"), 71);
        LoginEnt bob = aged(StandIn.register("cardbob", "cardbob@mail.example", "secret1"), 71);
        aged(StandIn.register("cardcarol", "cardcarol@mail.example", "secret1"), 71);
        // Alice likes me first with type 1, so liking her card later makes a match.
        api().like(parts(alice, "like_id", String.valueOf(id(me)), "type", "1")).toBlocking().first();
        Fragment3 search = searchTab(signIn(me, 71, 71));

        StandIn.waitFor("three cards", () -> cards(search) == 3);
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        // A PagerSnapHelper as the fling listener settles the list on one card per swipe.
        assertTrue(list.getOnFlingListener() instanceof PagerSnapHelper);
        // List height equals card height plus twice its top, so the gap below the card equals the
        // gap above it and the card is centred.
        assertEquals(list.getHeight(), card(search).getHeight() + 2 * card(search).getTop());
        // The cards come as carol, bob, alice, the reverse of registration.
        assertEquals("cardcarol", name(search));
        // iv_btn3 passes on the card and shows the next one.
        card(search).findViewById(R.id.iv_btn3).performClick();
        StandIn.waitFor("the next card", () -> "cardbob".equals(name(search)));

        // From the card's menu, btn2 blocks and the dialog's right button confirms it.
        card(search).findViewById(R.id.iv_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.waitFor("the card after the blocked one", () -> "cardalice".equals(name(search)));

        card(search).findViewById(R.id.iv_btn1).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(alice), chat.getExtras().getInt("to_user_id"));
        card(search).findViewById(R.id.iv_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepoetAct.class.getName(), report.getComponent().getClassName());
        // Reporting a user passes type 2 and the user's id as dataID.
        assertEquals(2, report.getExtras().getInt("type"));
        assertEquals(id(alice), report.getExtras().getInt("dataID"));

        // iv_btn2 likes the card; alice liked first, so a MatchedDialog is expected.
        card(search).findViewById(R.id.iv_btn2).performClick();
        StandIn.waitFor("the match", () -> ShadowDialog.getLatestDialog() instanceof MatchedDialog);
        Dialog matched = ShadowDialog.getLatestDialog();
        assertEquals("You and cardalice liked each other", ((TextView) matched.findViewById(R.id.tv_name)).getText().toString());

        // pulled again, the search offers none of them: carol passed, bob blocked, alice liked
        SwipeRefreshLayout swipe = search.getView().findViewById(R.id.swipeRefreshLayout);
        // Refreshing is set by hand before onRefresh, so the wait for it to drop shows the new
        // search answered.
        swipe.setRefreshing(true);
        search.onRefresh();
        StandIn.waitFor("the new search", () -> !swipe.isRefreshing());
        // ll_nullDataView is shown when the search returns no cards.
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.ll_nullDataView).getVisibility());
    }

    @Test
    public void j12LoadMoreStopsOnceThereIsNoMore() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("endme", "endme@mail.example", "secret1");
        aged(StandIn.register("endonly", "endonly@mail.example", "secret1"), 72);
        Fragment3 search = searchTab(signIn(me, 72, 72));
        StandIn.waitFor("the one card", () -> cards(search) == 1);
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        // each pull past the last card asks for more, until the server's "no more data" ends it
        StandIn.waitFor("the end of the list", () -> {
            // A scroll is only started when the list is idle, so each poll begins a new scroll
            // instead of interrupting the running one.
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) list.smoothScrollBy(0, list.getHeight());
            RecyclerView.Adapter<RecyclerView.ViewHolder> ada = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            // A holder for position 1, the extra row after the one card, is created and bound
            // off-screen so ll_end can be read whether or not that row is laid out.
            RecyclerView.ViewHolder foot = ada.createViewHolder(list, ada.getItemViewType(1));
            ada.bindViewHolder(foot, 1);
            // ll_end turning visible is how the footer shows there is no more data.
            return foot.itemView.findViewById(R.id.ll_end).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void j12ASearchThatGetsNoAnswerEnds() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("lostme", "lostme@mail.example", "secret1");
        aged(StandIn.register("lostonly", "lostonly@mail.example", "secret1"), 74);
        Fragment3 search = searchTab(signIn(me, 74, 74));
        // Waiting for the one card first makes sure the initial search has answered before the
        // pull.
        StandIn.settle("the one card", () -> cards(search) == 1);
        SwipeRefreshLayout swipe = search.getView().findViewById(R.id.swipeRefreshLayout);
        StandIn.pullEndsWithoutAnswer(swipe, search::onRefresh);
    }

    /** South and west of zero, as in South America: the search is made around the device's place. */
    @Test
    public void j12SearchesAroundAPlaceBelowZero() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("southme", "southme@mail.example", "secret1");
        LoginEnt near = aged(StandIn.register("southnear", "southnear@mail.example", "secret1"), 73);
        LoginEnt far = aged(StandIn.register("southfar", "southfar@mail.example", "secret1"), 73);
        // near is about 0.05 degrees of latitude and 0.07 of longitude from the device's place set
        // below; far is tens of degrees away.
        api().update(parts(near, "lat", "-23.6", "log", "-46.7")).toBlocking().first();
        api().update(parts(far, "lat", "40.7", "log", "-74.0")).toBlocking().first();
        // Location access is granted so the app can read the last known location set below.
        StandIn.grantLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.55);
        here.setLongitude(-46.63);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Fragment3 search = searchTab(signIn(me, 73, 73));
        StandIn.settle("the cards", () -> cards(search) > 0);
        // Exactly one card: far shares age 73 but is excluded by place.
        assertEquals(1, cards(search));
        assertEquals("southnear", name(search));
    }

    private static LoginEnt aged(LoginEnt who, int age) {
        // Sets the age on the server and returns the same account, so it can wrap the register
        // call.
        api().update(parts(who, "age", String.valueOf(age))).toBlocking().first();
        return who;
    }

    private static Fragment3 searchTab(MainActivity main) {
        // fragment_1 holds ids of its own under the same names: the tab bar is MainActivity's rg_home
        main.rgHome.findViewById(R.id.rb_3).performClick();
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment3[] found = new Fragment3[1];
        StandIn.waitFor("the search tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof Fragment3 && !f.isHidden() && f.getView() != null) found[0] = (Fragment3) f;
            return found[0] != null;
        });
        return found[0];
    }

    private static int cards(Fragment3 search) {
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        // One item is subtracted for the extra last row, and max guards an empty adapter: 4 items
        // give 3 cards, 0 items give 0.
        return list.getAdapter() == null ? 0 : Math.max(0, list.getAdapter().getItemCount() - 1);
    }

    private static View card(Fragment3 search) {
        RecyclerView list = search.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Null until row 0 is laid out, so waits can poll on it.
        return holder == null ? null : holder.itemView;
    }

    private static String name(Fragment3 search) {
        View card = card(search);
        // Null when no card is shown, so callers comparing with equals simply keep waiting.
        return card == null ? null : ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
    }
}
