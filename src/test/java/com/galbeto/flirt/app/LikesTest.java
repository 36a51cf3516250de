/*
 * Tests the likes screens against StandIn. Each test registers fresh accounts, creates likes and
 * profile views through the API, signs in, and then reads or taps rows in Fragment4's lists or in
 * MyLikesAct. The helpers find Fragment4 among the main screen's fragments, count rows without the
 * adapters' footer row, and wait for a row's view holder before clicking inside it. Started
 * intents are read back with StandIn.started. Lists are awaited by polling with StandIn.settle or
 * StandIn.waitFor, because rows appear only once the screen has handled the server's answers.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.like;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.MyLikesAct;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ada.MyLikeViewMatchAda;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment4;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;


/** J17: who liked me, who viewed me, matches (Fragment4); J18: the people I like (MyLikesAct). */
public class LikesTest extends AppTest {

    /**
     * Appended to each nickname by account(), so repeated base names such as "liked" in a loop
     * still give distinct accounts and mail addresses.
     */
    private static int accounts;

    @Before
    public void server() throws Exception {
        // Runs before each test, ahead of every register or API call the test makes.
        StandIn.start();
    }

    @Test
    public void j17LikesViewsAndMatchesOnTab4() {
        // Both fan and mate like me, one account views me, and mate's like is returned. So the
        // badges below expect +2 likes, +1 view and +1 match.
        LoginEnt me = account("likee"), fan = account("fan"), visitor = account("visitor"), mate = account("mate");
        like(fan, me);
        view(visitor, me);
        like(me, mate);
        like(mate, me);
        MainActivity main = signIn(me);
        main.rb_4.performClick();
        View tab = likesTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // rows() leaves out the footer, so 2 means fan and mate are both listed.
        StandIn.settle("who liked me", () -> rows(list) == 2);
        assertEquals("+2", text(tab, R.id.tv_num1));
        assertEquals("+1", text(tab, R.id.tv_num2));
        assertEquals("+1", text(tab, R.id.tv_num3));
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.recyclerViewNew)).getAdapter().getItemCount());

        // not VIP: an entry of who liked me opens OpenVIP, and the badge goes
        click(list, 0, R.id.fl_subBtn);
        assertEquals(OpenVIP.class.getName(), started("").getComponent().getClassName());
        // After the click, the likes badge is expected to be INVISIBLE rather than GONE; text()
        // would now read it as "".
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_num1).getVisibility());

        // rb_2 switches the same RecyclerView to who viewed me. Since the list object is reused,
        // the wait is on its row count becoming 1.
        tab.findViewById(R.id.rb_2).performClick();
        StandIn.settle("who viewed me", () -> rows(list) == 1);
        click(list, 0, R.id.fl_subBtn);
        Intent profile = started("");
        assertEquals(UserInfoAct.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the visitor's numeric id under user_id.
        assertEquals(id(visitor), profile.getExtras().getInt("user_id"));

        tab.findViewById(R.id.rb_3).performClick();
        StandIn.settle("matches", () -> rows(list) == 1);
        // In matches, the tap target is iv_btn, not fl_subBtn, and it opens a chat with the
        // matched user.
        click(list, 0, R.id.iv_btn);
        Intent chat = started("");
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(mate), chat.getExtras().getInt("to_user_id"));
    }

    @Test
    public void j17RemovedAccountIsRefusedAndItsEntryDeleted() {
        LoginEnt me = account("viewed"), visitor = account("gone");
        view(visitor, me);
        // Deleting the visitor's account after the view leaves an entry that points at a removed
        // user.
        assertEquals(200, api().delUser(parts(visitor)).toBlocking().first().getCode());
        MainActivity main = signIn(me);
        // Stored position 2 makes the likes tab open on its second sub-tab. opeMainActivityFrag
        // takes a zero-based index, so 3 is the fourth tab. The rb_2 check below confirms the
        // sub-tab.
        PreferencesUtils.setOpenLiksePos(2);
        main.opeMainActivityFrag(3);
        View tab = likesTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        StandIn.settle("who viewed me", () -> rows(list) == 1);
        assertTrue(((RadioButton) tab.findViewById(R.id.rb_2)).isChecked());

        click(list, 0, R.id.fl_subBtn);
        Dialog removed = ShadowDialog.getLatestDialog();
        assertEquals("This account has been removed", ((TextView) removed.findViewById(R.id.tv_content)).getText().toString());
        // For a removed account the dialog is the only reaction; no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        removed.findViewById(R.id.tv_btn).performClick();
        // Confirming the dialog is expected to remove the entry on screen and on the server, which
        // the empty viewList below checks.
        StandIn.waitFor("the entry removed", () -> tab.findViewById(R.id.ll_nullDataView).isShown());
        assertEquals(0, api().viewList(parts(me)).toBlocking().first().getData().getList().size());
    }

    @Test
    public void j17AListThatGetsNoAnswerEnds() {
        LoginEnt me = account("unanswered");
        view(account("looker"), me);
        MainActivity main = signIn(me);
        main.rb_4.performClick();
        View tab = likesTab(main);
        tab.findViewById(R.id.rb_2).performClick();
        StandIn.settle("who viewed me", () -> rows(tab.findViewById(R.id.recyclerView)) == 1);
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefreshLayout);
        // The method reference lets StandIn run the same refresh that a pull on this layout
        // triggers.
        StandIn.pullEndsWithoutAnswer(swipe, fragment4(main)::onRefresh);
    }

    @Test
    public void j17LeavingWhileTheNextPageWaits() throws Exception {
        MainActivity main = signIn(account("leaving"));
        main.rb_4.performClick();
        likesTab(main);
        Fragment4 tab = fragment4(main);
        // The next page is requested, and the fragment is then removed synchronously before any
        // answer is handled. The test expects thrownWhile to give null, that is, nothing thrown.
        assertNull(StandIn.thrownWhile(() -> {
            tab.onScrolledToBottom();
            main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }));
    }

    /** Who viewed me, not VIP: a row from the fifth on is masked, with no photo label left from a row it was before. */
    @Test
    public void j17AMaskedRowShowsNoLabel() {
        // A bare Activity is enough here, because the adapter is created and bound directly,
        // without the server or the likes screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesUtils.put(screen, "likes_data_type", 2);
        LikeViewMatchesEnt.DataDTO.ListDTO visitor = new Gson().fromJson("{\"id\":4,\"head_status\":0,\"nickname\":\"seen\"}",
                LikeViewMatchesEnt.DataDTO.ListDTO.class);
        // Five copies of one entry: position 0 is the first row, and position 4 is the fifth row,
        // which gets masked.
        MyLikeViewMatchAda ada = new MyLikeViewMatchAda(screen, new ArrayList<>(Collections.nCopies(5, visitor)));
        // One holder is bound twice, first at 0 and then at 4. A label set by the first bind would
        // stay visible on the second unless the adapter clears it.
        RecyclerView.ViewHolder row = ada.createViewHolder(new FrameLayout(screen), ada.getItemViewType(0));
        ada.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_headType).getVisibility());
        ada.bindViewHolder(row, 4);
        assertEquals("******", text(row.itemView, R.id.tv_title));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_headType).getVisibility());
    }

    @Test
    public void j18MyLikesPageByPage() {
        LoginEnt me = account("liker");
        // Eleven mutual likes give one more than the first page of ten awaited below, so exactly
        // one row needs a second page.
        LoginEnt[] liked = new LoginEnt[11];
        for (int i = 0; i < liked.length; i++) {
            liked[i] = account("liked");
            like(me, liked[i]);
            like(liked[i], me);
        }
        MainActivity main = signIn(me);
        main.rb_4.performClick();
        View tab = likesTab(main);
        RecyclerView mine = tab.findViewById(R.id.recyclerView);
        StandIn.settle("first page", () -> rows(mine) == 10);
        ScrollView scroll = tab.findViewById(R.id.customScrollView);
        StandIn.waitFor("second page", () -> {
            // scrolled to the bottom again until the first page's layout lets it reach there
            scroll.fullScroll(View.FOCUS_DOWN);
            return rows(mine) == 11;
        });

        // iv_Btn1 opens MyLikesAct, which loads the likes again on its own in a two-column grid.
        tab.findViewById(R.id.iv_Btn1).performClick();
        MyLikesAct likes = StandIn.next(MyLikesAct.class);
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        StandIn.settle("first page", () -> rows(list) == 10);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Position 10 is the footer after ten rows, and scrolling to it brings in the second page.
        list.smoothScrollToPosition(10);
        StandIn.waitFor("second page", () -> rows(list) == 11);
        // The dialog shown for the second page is kept, so the next wait can tell the third page's
        // dialog apart from it.
        Dialog loading = ShadowDialog.getLatestDialog();
        list.smoothScrollToPosition(11);
        // The third request returns no rows. The wait ends once a newer dialog has appeared and is
        // no longer showing.
        StandIn.waitFor("an empty third page", () -> ShadowDialog.getLatestDialog() != loading && !ShadowDialog.getLatestDialog().isShowing());
        // Scrolling back to the top until position 11 has no holder lets the next scroll reach the
        // footer again, this time rebound with ll_end shown.
        list.scrollToPosition(0);
        StandIn.waitFor("the top", () -> list.findViewHolderForAdapterPosition(11) == null);
        list.smoothScrollToPosition(11);
        StandIn.waitFor("the end of the list", () -> list.findViewHolderForAdapterPosition(11) != null
                && list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.ll_end).isShown());
        // Row 10 holds the eleventh account shown, yet the chat goes to liked[0]. The first
        // account liked is therefore expected last in the list.
        click(list, 10, R.id.iv_btn);
        Intent chat = started("");
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(liked[0]), chat.getExtras().getInt("to_user_id"));
    }

    @Test
    public void j18PullWithoutServerOrNetworkEnds() {
        LoginEnt me = account("puller");
        like(me, account("pulled"));
        signIn(me);
        // MyLikesAct is built directly rather than reached through Fragment4; it runs after
        // signIn.
        MyLikesAct likes = Robolectric.buildActivity(MyLikesAct.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        StandIn.settle("my like", () -> rows(list) == 1);
        SwipeRefreshLayout pull = likes.findViewById(R.id.swipeRefreshLayout);
        StandIn.pullEndsWithoutAnswer(pull, likes::onRefresh);
        // The row loaded before the pull is still there after the pull ends.
        assertEquals(1, rows(list));
    }

    // ------------------------------------------------------------------ helpers

    private static LoginEnt account(String name) {
        String nick = name + (++accounts);
        return StandIn.register(nick, nick + "@mail.example", "secret1");
    }

    /** A profile view, as UserInfoAct fetches the profile. */
    private static void view(LoginEnt from, LoginEnt to) {
        // user_id names the viewed account; the viewer's side goes in through parts(from, ...).
        assertEquals(200, api().userInfo(parts(from, "user_id", String.valueOf(id(to)))).toBlocking().first().getCode());
    }

    private static View likesTab(MainActivity main) {
        // The wait is needed because the fragment and its view exist only after the tab click has
        // been handled.
        StandIn.waitFor("Fragment4", () -> fragment4(main) != null);
        return fragment4(main).getView();
    }

    private static Fragment4 fragment4(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a removed or not yet created Fragment4
            // counts as absent.
            if (f instanceof Fragment4 && ((Fragment4) f).getView() != null) return (Fragment4) f;
        }
        return null;
    }

    /** Rows shown (the adapters add a footer row). */
    private static int rows(RecyclerView list) {
        // A list that is not VISIBLE, or has no adapter, counts 0. Otherwise the footer is taken
        // off, so 11 items give 10 rows.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
    }

    private static String text(View root, int id) {
        // A view that is not VISIBLE reads as "", so assertions compare text without checking
        // visibility first.
        return root.findViewById(id).getVisibility() == View.VISIBLE ? ((TextView) root.findViewById(id)).getText().toString() : "";
    }

    private static void click(RecyclerView list, int position, int id) {
        // Positions off screen have no view holder. Waiting lets scrolling or layout create one
        // before the click.
        StandIn.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
