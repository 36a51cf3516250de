package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** J14: someone's profile, opened from their search card. */
public class ProfileTest extends AppTest {

    @Test
    public void j14ProfilePagesPostsAndLikesMessagesReportsBlocks() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("profme", "profme@mail.example", "secret1");
        LoginEnt kim = StandIn.register("profkim", "profkim@mail.example", "secret1");
        api().update(parts(kim, "age", "91")).toBlocking().first();
        for (int i = 1; i <= 12; i++)
            api().newAdd(parts(kim, "files", "https://s3.amazonaws.com/bucket/photos/kim" + i + ".png", "content", "moment " + i)).toBlocking().first();
        MainActivity main = signIn(me, 91);
        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("kim's card", () -> card(main) != null);
        card(main).findViewById(R.id.riv_head).performClick();
        UserInfoAct profile = StandIn.next(UserInfoAct.class);

        RecyclerView posts = profile.findViewById(R.id.recyclerView);
        StandIn.waitFor("the profile and a first page of posts", () -> "profkim".equals(text(profile, R.id.tv_title))
                && posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10 + 1);
        assertEquals("91", text(profile, R.id.tv_ageSex));
        View scroll = profile.findViewById(R.id.customScrollView);
        scroll.scrollTo(0, 100000);
        StandIn.waitFor("the second page", () -> posts.getAdapter().getItemCount() == 12 + 1);

        tap(profile.findViewById(R.id.tv_btnBtn1));
        StandIn.waitFor("the like", () -> api().userInfo(parts(me, "user_id", id(kim))).toBlocking().first()
                .getData().getUser().getLike_status() == 1);
        tap(profile.findViewById(R.id.tv_btnBtn2));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendMessageAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(kim), String.valueOf(chat.getExtras().getInt("to_user_id")));
        tap(profile.findViewById(R.id.iv_btn2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepoetAct.class.getName(), report.getComponent().getClassName());
        assertEquals(id(kim), String.valueOf(report.getExtras().getInt("dataID")));

        tap(profile.findViewById(R.id.iv_btn2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn));
        StandIn.waitFor("the profile to close", profile::isFinishing);
        assertEquals(id(kim), String.valueOf(PreferencesUtils.getRemoveUserOrNew()));
        assertTrue(api().search(parts(me, "age_small", "91", "age_max", "91")).toBlocking().first().getData().getData().isEmpty());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View card(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment3 && f.getView() != null) {
                RecyclerView.ViewHolder holder = ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static MainActivity signIn(LoginEnt me, int age) {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtils.put(app, "token", me.getData().getToken());
        PreferencesUtils.savaInfo(app, me);
        PreferencesUtils.put(app, "age_small", age);
        PreferencesUtils.put(app, "age_max", age);
        StandIn.hostSocketService();
        Robolectric.buildActivity(StartAct.class).setup();
        return StandIn.next(MainActivity.class);
    }

    private static UserApiService api() {
        return RetrofitManager.createService(UserApiService.class);
    }

    private static String id(LoginEnt who) {
        return String.valueOf(who.getData().getUser().getId());
    }

    private static Map<String, RequestBody> parts(LoginEnt who, String... kv) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(null, who.getData().getToken()));
        map.put("user_id", RequestBody.create(null, id(who)));
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], RequestBody.create(null, kv[i + 1]));
        return map;
    }
}
