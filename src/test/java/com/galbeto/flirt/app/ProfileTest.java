/*
 * Tests UserInfoAct, another user's profile. The first test gives kim an age no other account
 * shares and twelve posts. It signs in searching that age, so kim's card is the one found, and
 * opens the profile from the card's avatar. It checks the first page of posts and the second page
 * after scrolling. It then likes, messages, reports and finally blocks kim, which must close the
 * profile and drop kim from the search. The second test deletes a post on the server and expects a
 * refresh to remove it from the list.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.card;
import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.tap;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** J14: someone's profile, opened from their search card. */
public class ProfileTest extends AppTest {

    @Test
    public void j14ProfilePagesPostsAndLikesMessagesReportsBlocks() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("profme", "profme@mail.example", "secret1");
        LoginEnt kim = StandIn.register("profkim", "profkim@mail.example", "secret1");
        // With the 91 to 91 passed to signIn, age 91 keeps the other accounts of this run out of
        // the search cards.
        api().update(parts(kim, "age", "91")).toBlocking().first();
        for (int i = 1; i <= 12; i++)
            api().newAdd(parts(kim, "files", "https://s3.amazonaws.com/bucket/photos/kim" + i + ".png", "content", "moment " + i)).toBlocking().first();
        MainActivity main = signIn(me, 91, 91);
        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("kim's card", () -> card(main) != null);
        card(main).findViewById(R.id.riv_head).performClick();
        UserInfoAct profile = StandIn.next(UserInfoAct.class);

        RecyclerView posts = profile.findViewById(R.id.recyclerView);
        StandIn.waitFor("the profile and a first page of posts", () -> "profkim".equals(text(profile, R.id.tv_title))
                && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10 + 1);
        assertEquals("91", text(profile, R.id.tv_ageSex));
        View scroll = profile.findViewById(R.id.customScrollView);
        StandIn.waitFor("the second page", () -> {
            // scrolled to the bottom again until the first page's layout lets it reach there
            scroll.scrollTo(0, 100000);
            return posts.getAdapter().getItemCount() == 12 + 1;
        });

        tap(profile.findViewById(R.id.tv_btnBtn1));
        // The like is checked on the server, through like_status 1 in userInfo, rather than on the
        // screen.
        StandIn.waitFor("the like", () -> api().userInfo(parts(me, "user_id", String.valueOf(id(kim)))).toBlocking().first()
                .getData().getUser().getLike_status() == 1);
        tap(profile.findViewById(R.id.tv_btnBtn2));
        // getNextStartedActivity gives the intent launched by tapping tv_btnBtn2, carrying kim's
        // id as to_user_id.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(kim), chat.getExtras().getInt("to_user_id"));
        // iv_btn2 opens a menu dialog: btn1 leads to the report, btn2 to the block, which asks for
        // confirmation.
        tap(profile.findViewById(R.id.iv_btn2));
        // the page that the last scroll asks for 500 ms later may bring its loading dialog up over these
        tap(StandIn.inDialog(R.id.btn1));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepoetAct.class.getName(), report.getComponent().getClassName());
        assertEquals(id(kim), report.getExtras().getInt("dataID"));

        tap(profile.findViewById(R.id.iv_btn2));
        tap(StandIn.inDialog(R.id.btn2));
        tap(StandIn.inDialog(R.id.dialog_update_right_btn));
        StandIn.waitFor("the profile to close", profile::isFinishing);
        // After the block, PreferencesUtils.getRemoveUserOrNew holds kim's id.
        assertEquals(id(kim), PreferencesUtils.getRemoveUserOrNew());
        // The server search over the same age range then returns no one.
        assertTrue(api().search(parts(me, "age_small", "91", "age_max", "91")).toBlocking().first().getData().getData().isEmpty());
    }

    @Test
    public void j14RefreshDropsADeletedPost() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("profviewer", "profviewer@mail.example", "secret1");
        LoginEnt bo = StandIn.register("profbo", "profbo@mail.example", "secret1");
        api().newAdd(parts(bo, "files", "https://s3.amazonaws.com/bucket/photos/bo.png", "content", "moment")).toBlocking().first();
        signIn(me);
        // Built directly with user_id in the intent, skipping the search, since only the list and
        // its refresh are tested.
        UserInfoAct profile = Robolectric.buildActivity(UserInfoAct.class, new Intent().putExtra("user_id", id(bo))).setup().get();
        RecyclerView posts = profile.findViewById(R.id.recyclerView);
        // 1 + 1 is the one post plus the extra row; after the delete and refresh not even that row
        // remains.
        StandIn.settle("the post", () -> posts.getChildCount() == 1 + 1);
        // The id is read from getUserPhotos so the delete targets the post the screen shows.
        int post = api().getUserPhotos(parts(bo)).toBlocking().first().getData().getList().get(0).getId();
        assertEquals(200, api().delPhotos(parts(bo, "secret_id", String.valueOf(post))).toBlocking().first().getCode());
        profile.onRefresh();
        StandIn.settle("no post shown", () -> posts.getChildCount() == 0);
    }
}
