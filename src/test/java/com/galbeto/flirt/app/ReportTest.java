package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** J15: reporting a user from their search card. */
public class ReportTest extends AppTest {

    @Test
    public void j15ReportSendsTheReasonsAndHidesTheUser() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("repme", "repme@mail.example", "secret1");
        LoginEnt rex = StandIn.register("reprex", "reprex@mail.example", "secret1");
        RetrofitManager.createService(UserApiService.class).update(parts(rex, "age", "93")).toBlocking().first();
        MainActivity main = signIn(me, 93);
        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("rex's card", () -> card(main) != null);
        card(main).findViewById(R.id.iv_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        RepoetAct report = StandIn.next(RepoetAct.class);

        tap(report.findViewById(R.id.rb_1));
        tap(report.findViewById(R.id.rb_3));
        ((EditText) report.findViewById(R.id.et_txt)).setText("asks for money");
        tap(report.findViewById(R.id.tv_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn));
        StandIn.waitFor("the report to be taken", report::isFinishing);
        assertEquals(rex.getData().getUser().getId(), PreferencesUtils.getRemoveUserOrNew());
        // a reported user is not offered again
        assertTrue(RetrofitManager.createService(UserApiService.class).search(parts(me, "age_small", "93", "age_max", "93"))
                .toBlocking().first().getData().getData().isEmpty());
    }

    @Test
    public void j15NoReasonIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepoetAct.class).putExtra("type", 2).putExtra("dataID", 2);
        RepoetAct report = Robolectric.buildActivity(RepoetAct.class, intent).setup().get();
        tap(report.findViewById(R.id.tv_btn));
        assertEquals("Have to least one reason", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(report.isFinishing());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    private static Map<String, RequestBody> parts(LoginEnt who, String... kv) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", RequestBody.create(null, who.getData().getToken()));
        map.put("user_id", RequestBody.create(null, String.valueOf(who.getData().getUser().getId())));
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], RequestBody.create(null, kv[i + 1]));
        return map;
    }
}
