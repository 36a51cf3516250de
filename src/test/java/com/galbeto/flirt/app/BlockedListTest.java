/*
 * Runs one journey under Robolectric against StandIn. Two accounts are registered, and the first
 * blocks the second through the API after the second is given age 95. The first then signs in
 * through signIn with 95 passed twice. The test goes through the profile tab's settings to the
 * blocked list, waits for the single blocked row and taps its button. It then waits for the empty
 * view and checks that the search tab offers the unblocked user as its first card.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.ui.act.BlockedActivity;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;


/** J16: the blocked list, from the settings of tab 5. */
public class BlockedListTest extends AppTest {

    @Test
    public void j16UnblockedUserIsOfferedAgain() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("blkme", "blkme@mail.example", "secret1");
        LoginEnt ned = StandIn.register("blkned", "blkned@mail.example", "secret1");
        // toBlocking().first() waits for the API reply, so the setup is on the server before the
        // app starts.
        api().update(parts(ned, "age", "95")).toBlocking().first();
        api().createBlocked(parts(me, "blocked_id", String.valueOf(id(ned)))).toBlocking().first();
        MainActivity main = signIn(me, 95, 95);
        main.rgHome.findViewById(R.id.rb_5).performClick();
        StandIn.waitFor("the me tab", () -> view(main, Fragment5.class) != null);
        tap(view(main, Fragment5.class).findViewById(R.id.iv_btn2));
        SettingAct settings = StandIn.next(SettingAct.class);
        tap(settings.findViewById(R.id.ll_btn5));
        BlockedActivity blocked = StandIn.next(BlockedActivity.class);

        RecyclerView list = blocked.findViewById(R.id.recyclerView);
        // The list must hold exactly one row, and that row must show the blocked user's name.
        StandIn.waitFor("ned in the list", () -> list.getChildCount() == 1
                && "blkned".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        StandIn.waitFor("the list emptied", () -> blocked.findViewById(R.id.tv_nullData).getVisibility() == View.VISIBLE);
        // Besides the empty view showing, the adapter itself must hold no rows.
        assertEquals(0, list.getAdapter().getItemCount());

        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("ned offered again", () -> {
            View search = view(main, Fragment3.class);
            // The card stays null until the search fragment has its view and the list has laid out
            // the row at adapter position 0.
            RecyclerView.ViewHolder card = search == null ? null
                    : ((RecyclerView) search.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
            return card != null && "blkned".equals(((TextView) card.itemView.findViewById(R.id.tv_name)).getText().toString());
        });
    }

    /**
     * Returns the view of the first fragment of the given type that has one, or null; a matching
     * fragment without a view is skipped.
     */
    private static View view(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }
}
