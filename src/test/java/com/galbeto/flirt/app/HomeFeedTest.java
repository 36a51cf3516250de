/*
 * Exercises the home feed in Fragment1 of the main screen: one account makes posts through the
 * API, and another signs in to see them. The first test checks the page size, what the rows open,
 * paging to the end, and how the five feed kinds treat a user who is neither VIP nor verified. The
 * others check that a pull with no answer ends, that removing the fragment while a page loads
 * throws nothing, and that NewPublicPhotosAda binds a post with no photo or text in every kind.
 * The private tap brings a row into view before clicking in it, since only laid-out rows have view
 * holders.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.post;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.act.NewDetails;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ada.NewPublicPhotosAda;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;


/** J7: the home feed. */
public class HomeFeedTest extends AppTest {

    /** Brings the feed's row into view and taps one of its views. */
    private static void tap(RecyclerView list, int position, int viewId) {
        // A row off screen has no view holder, so the list scrolls first and the wait ends once
        // the row at that adapter position is laid out.
        list.scrollToPosition(position);
        StandIn.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void j7FiveKindsPagingAndCards() throws Exception {
        StandIn.start();
        LoginEnt poster = StandIn.register("poster", "poster@mail.example", "secret1");
        // 42 posts are more than a page of 40, so there is a second page to load.
        for (int i = 1; i <= 42; i++) {
            post(poster, "photos/p" + i + ".png", "post " + i);
        }
        // The poster submits a verification image, which StandIn.server then approves.
        assertEquals(200, api().setAuth(parts(poster, "img", "https://s3-us-west-2.amazonaws.com/example-storage/auth/poster.png")).toBlocking().first().getCode());
        StandIn.server.reviewAuth(poster.getData().getUser().getId(), true);
        // The newest post's id, read with type "1", is the one the first row must open.
        int last = api().getNewPublicPhotos(parts(poster, "type", "1")).toBlocking().first().getData().getList().get(0).getId();
        MainActivity main = signIn(StandIn.register("feeder", "feeder@mail.example", "secret1"));

        Fragment1 feed = (Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        // a page of 40 posts, the three cards, the footer
        StandIn.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 44);
        // Row 0 is the newest post; its button starts NewDetails with that post's id and the
        // poster's nickname as title.
        tap(list, 0, R.id.fl_subBtn);
        Intent details = started(NewDetails.class);
        assertEquals(last, details.getExtras().getInt("secret_id"));
        assertEquals("poster", details.getExtras().getString("title"));
        // Row 1's head image opens the poster's user page with the poster's id.
        tap(list, 1, R.id.riv_head);
        assertEquals(poster.getData().getUser().getId(), started(UserInfoAct.class).getExtras().getInt("user_id"));
        // The row at position 10 is a card whose button opens AboutMe.
        tap(list, 10, R.id.fl_subBtn);
        started(AboutMe.class);

        // Scrolling to the footer at position 43 asks for the next page, and a count above 44
        // shows it arrived.
        list.smoothScrollToPosition(43);
        StandIn.waitFor("the second page", () -> list.getAdapter().getItemCount() > 44);
        // past the last page the server has no more: the footer shows the end, and no more is asked
        long[] next = {0};
        StandIn.waitFor("the end of the feed", () -> {
            // The footer is always the last item, so its position moves as pages arrive.
            int foot = list.getAdapter().getItemCount() - 1;
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && System.currentTimeMillis() > next[0]) {
                next[0] = System.currentTimeMillis() + 1500; // as a person pulls again once the last pull was answered
                // Moving up one pixel first makes the next smooth scroll a real movement to the
                // footer.
                list.scrollBy(0, -1);
                list.smoothScrollToPosition(foot);
            }
            // The feed has ended once the footer's end view is shown.
            return list.findViewHolderForAdapterPosition(foot) != null
                    && list.findViewHolderForAdapterPosition(foot).itemView.findViewById(R.id.ll_end).isShown();
        });

        // in the search place, the newest members: posts only
        ((View) feed.getView().findViewById(R.id.rb_2)).performClick();
        // 41 items are the 40 posts of a page and the footer, with no cards.
        StandIn.waitFor("the nearby", () -> list.getAdapter().getItemCount() == 41);
        ((View) feed.getView().findViewById(R.id.rb_3)).performClick();
        StandIn.waitFor("the newest members", () -> list.getAdapter().getItemCount() == 41);

        // the most liked: a first card offers VIP to one who is not
        ((View) feed.getView().findViewById(R.id.rb_4)).performClick();
        // 42 items are the 40 posts, the footer and one leading card, the one that offers VIP.
        StandIn.waitFor("the most liked", () -> list.getAdapter().getItemCount() == 42);
        tap(list, 0, R.id.fl_subBtn);
        // The card's dialog button must start OpenVIP.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Btn).performClick();
        started(OpenVIP.class);

        // verified members: from the fifth on, only for the verified
        ((View) feed.getView().findViewById(R.id.rb_5)).performClick();
        // Again 41 items; tapping the head of the fifth row, position 4, opens a dialog for this
        // unverified user whose button starts VerificationAct.
        StandIn.waitFor("the verified", () -> list.getAdapter().getItemCount() == 41);
        tap(list, 4, R.id.riv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Btn1).performClick();
        started(VerificationAct.class);
    }

    @Test
    public void j7APullThatGetsNoAnswerEnds() throws Exception {
        StandIn.start();
        MainActivity main = signIn(StandIn.register("puller", "puller@mail.example", "secret1"));
        Fragment1 feed = (Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        SwipeRefreshLayout swipe = feed.getView().findViewById(R.id.swipeRefreshLayout);
        // The pull is tried only once the first page has an adapter.
        StandIn.settle("the first page", () -> ((RecyclerView) feed.getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        StandIn.pullEndsWithoutAnswer(swipe, feed::onRefresh);
    }

    @Test
    public void j7LeavingWhileTheNextPageWaits() throws Exception {
        StandIn.start();
        LoginEnt poster = StandIn.register("lateposter", "lateposter@mail.example", "secret1");
        // Twelve posts fit in one page, so the first page's count passes 12 once the footer is
        // added.
        for (int i = 1; i <= 12; i++) {
            post(poster, "photos/w" + i + ".png", "wait " + i);
        }
        MainActivity main = signIn(StandIn.register("lateleaver", "lateleaver@mail.example", "secret1"));
        Fragment1 feed = (Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        StandIn.settle("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 12);
        // thrownWhile must return null, meaning nothing was thrown while the block scrolled to the
        // end, asking for the next page, and removed the feed before that page was answered.
        assertNull(StandIn.thrownWhile(() -> {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            StandIn.waitFor("the end of the page", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
            // commitNow removes the fragment synchronously, so its view is gone before any answer
            // can arrive.
            main.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        }));
    }

    /** A post with no photo and no text is shown in each kind of the feed. */
    @Test
    public void j7APostWithoutPhotoOrText() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The post is parsed from JSON with an empty photo list and no text field, the case the
        // adapter must survive.
        NewPublicPhotosEnt.DataDTO.ListDTO post = new Gson().fromJson("{\"id\":7,\"photos\":[],\"user\":{\"id\":3,\"nickname\":\"bare\"}}",
                NewPublicPhotosEnt.DataDTO.ListDTO.class);
        // Eight copies give positions 0 to 7, and the last of them, position 7, is bound in each
        // kind.
        NewPublicPhotosAda ada = new NewPublicPhotosAda(screen, new ArrayList<>(Collections.nCopies(8, post)));
        for (int kind = 1; kind <= 5; kind++) {
            // The kind is put in preferences before the view type is asked for, since the type
            // chosen depends on it.
            PreferencesUtils.put(screen, "new_data_type", kind);
            RecyclerView.ViewHolder row = ada.createViewHolder(new FrameLayout(screen), ada.getItemViewType(7));
            ada.bindViewHolder(row, 7);
            // In every kind the nickname must still reach tv_title.
            assertEquals("bare", StandIn.text(row.itemView, R.id.tv_title));
        }
    }
}
