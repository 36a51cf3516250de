package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.BlockedActivity;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** J16: the blocked list, from the settings of tab 5. */
public class BlockedListTest extends AppTest {

    @Test
    public void j16UnblockedUserIsOfferedAgain() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("blkme", "blkme@mail.example", "secret1");
        LoginEnt ned = StandIn.register("blkned", "blkned@mail.example", "secret1");
        UserApiService api = RetrofitManager.createService(UserApiService.class);
        api.update(parts(ned, "age", "95")).toBlocking().first();
        api.createBlocked(parts(me, "blocked_id", String.valueOf(ned.getData().getUser().getId()))).toBlocking().first();
        MainActivity main = signIn(me, 95);
        main.rgHome.findViewById(R.id.rb_5).performClick();
        StandIn.waitFor("the me tab", () -> view(main, Fragment5.class) != null);
        tap(view(main, Fragment5.class).findViewById(R.id.iv_btn2));
        SettingAct settings = StandIn.next(SettingAct.class);
        tap(settings.findViewById(R.id.ll_btn5));
        BlockedActivity blocked = StandIn.next(BlockedActivity.class);

        RecyclerView list = blocked.findViewById(R.id.recyclerView);
        StandIn.waitFor("ned in the list", () -> list.getChildCount() == 1
                && "blkned".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        StandIn.waitFor("the list emptied", () -> blocked.findViewById(R.id.tv_nullData).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("ned offered again", () -> {
            View search = view(main, Fragment3.class);
            RecyclerView.ViewHolder card = search == null ? null
                    : ((RecyclerView) search.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
            return card != null && "blkned".equals(((TextView) card.itemView.findViewById(R.id.tv_name)).getText().toString());
        });
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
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
