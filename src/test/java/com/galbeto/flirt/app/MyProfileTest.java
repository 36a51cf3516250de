package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.AboutMe;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.act.EditProfileAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment5;
import com.galbeto.flirt.app.views.CustomScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** J23: my profile (tab 5) and my posts. */
public class MyProfileTest extends AppTest {

    /** Registers an account, stores its login as a saved login, starts the app and opens tab 5 (used by the J24-J28 tests too). */
    static Fragment5 openMyProfile(String name) throws Exception {
        StandIn.start();
        LoginEnt account = StandIn.register(name, name + "@mail.example", "secret1");
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtils.put(app, "token", account.getData().getToken());
        PreferencesUtils.put(app, "user_id", account.getData().getUser().getId());
        StandIn.hostSocketService();
        Robolectric.buildActivity(StartAct.class).setup();
        // what the application's start does for a saved login; a task of StandIn.waitFor, so the host creates the service before binding
        new Handler(Looper.getMainLooper()).post(() -> BaseApplication.getInstance().intiJWebSClientService());
        MainActivity main = StandIn.next(MainActivity.class);
        main.rgHome.findViewById(R.id.rb_5).performClick(); // Fragment1 holds an rg_home too
        Fragment5[] tab = new Fragment5[1];
        StandIn.waitFor("my profile", () -> (tab[0] = fragment5(main)) != null && tab[0].getView() != null
                && name.equals(text(tab[0], R.id.tv_title)));
        return tab[0];
    }

    private static Fragment5 fragment5(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment5) {
                return (Fragment5) f;
            }
        }
        return null;
    }

    static String text(Fragment5 tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Posts a photo as the signed-in user through the server's own newPhotos path. */
    private static void post(int n) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("token", RequestBody.create(null, PreferencesUtils.getToken()));
        map.put("content", RequestBody.create(null, Hmac.enAndDeCode("post " + n, true, false)));
        map.put("files", RequestBody.create(null, "https://s3-us-west-2.amazonaws.com/bucket/posts/" + n + ".png"));
        assertEquals(200, RetrofitManager.createService(UserApiService.class).newAdd(map).toBlocking().first().getCode());
    }

    private static void opens(Fragment5 tab, int id, Class<? extends Activity> screen) {
        tab.getView().findViewById(id).performClick();
        StandIn.waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
    }

    @Test
    public void j23MyProfileShowsMeAndPagesMyPostsAndOpensItsRows() throws Exception {
        Fragment5 tab = openMyProfile("profiler");
        assertEquals("profiler", PreferencesUtils.getNikeName());
        for (int i = 1; i <= 12; i++) {
            post(i);
        }
        tab.onRefresh();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        StandIn.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        CustomScrollView scroll = tab.getView().findViewById(R.id.customScrollView);
        scroll.scrollTo(0, 100000);
        StandIn.waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);

        opens(tab, R.id.tv_btnTxt3, EditProfileAct.class);
        opens(tab, R.id.tv_desc, AboutMe.class);
        opens(tab, R.id.tv_addNew, AddNewAct.class);
        opens(tab, R.id.iv_verifi, VerificationAct.class);
        opens(tab, R.id.ll_View, OpenVIP.class);
        opens(tab, R.id.iv_btn1, NotificationAct.class);
        opens(tab, R.id.iv_btn2, SettingAct.class);
    }
}
