/*
 * Tests the notification screen. Eleven accounts each like one user, which gives that user eleven
 * notices. The screen is opened from tab 4's button, and its first page holds 10 notices plus one
 * row; scrolling to the end loads the eleventh. Tapping the newest notice opens that admirer's
 * profile, and the server's unread count drops to 10. A refresh then reloads the first page with
 * the tapped row's dot hidden. The second test checks that a pull ends when no answer arrives.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.like;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment4;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** J22: the notices, by pages of 10; opening one marks it read and goes to whom it names. */
public class NotificationsTest extends AppTest {

    @Test
    public void j22NoticesPageRefreshAndOpen() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("noticed", "noticed@mail.example", "secret1");
        // After the loop, fan holds the last admirer, admirer10, whose like is the newest notice
        // and is expected at row 0.
        LoginEnt fan = null;
        for (int i = 0; i < 11; i++) {
            fan = StandIn.register("admirer" + i, "admirer" + i + "@mail.example", "secret1");
            like(fan, me);
        }
        MainActivity main = ConversationsTest.signIn(me, "secret1");
        main.rb_4.performClick();
        ConversationsTest.tab(main, Fragment4.class).findViewById(R.id.iv_Btn2).performClick();
        NotificationAct screen = StandIn.next(NotificationAct.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 10 + 1 is a page of ten notices plus one extra adapter row.
        StandIn.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 + 1);
        // Scrolling to position 10, the extra row, makes the screen ask for the next page, which
        // adds the one remaining notice: 11 + 1.
        list.smoothScrollToPosition(10);
        StandIn.waitFor("the second page", () -> list.getAdapter().getItemCount() == 11 + 1);

        list.scrollToPosition(0);
        // scrollToPosition only takes effect on the next layout pass, so the holder is waited for
        // before it is read.
        StandIn.waitFor("the newest row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("admirer10 liked you", text(row, R.id.tv_content));
        row.findViewById(R.id.ll_subBtn).performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it while
        // polling instead of asking again afterwards.
        StandIn.waitFor("the profile opened", () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UserInfoAct.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(id(fan), opened[0].getIntExtra("user_id", 0));
        // Eleven notices, with one opened and marked read, leave 10 unread on the server.
        assertEquals(10, unread(me));

        screen.onRefresh(); // what a pull on swiperefreshlayout calls
        StandIn.waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10 + 1);
        // v_dot being GONE on the reloaded row 0 shows the read mark came back from the server
        // after the refresh.
        StandIn.waitFor("the read row", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_dot).getVisibility() == View.GONE);
    }

    @Test
    public void j22PullWithoutServerOrNetworkEnds() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("pullnoticed", "pullnoticed@mail.example", "secret1");
        like(StandIn.register("pulladmirer", "pulladmirer@mail.example", "secret1"), me);
        StandIn.signIn(me);
        // The screen is built directly, without going through tab 4, since only its own loading
        // and pull are under test.
        NotificationAct screen = Robolectric.buildActivity(NotificationAct.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 1 + 1 is the single notice plus the extra row.
        StandIn.settle("the notice", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + 1);
        SwipeRefreshLayout pull = screen.findViewById(R.id.swiperefreshlayout);
        StandIn.pullEndsWithoutAnswer(pull, screen::onRefresh);
    }

    private static int unread(LoginEnt account) {
        // Reads the count straight from the server with the account's token, so it does not depend
        // on what the screen shows.
        return api().unreadCount(parts("token", account.getData().getToken())).toBlocking().first().getData().getCount();
    }
}
