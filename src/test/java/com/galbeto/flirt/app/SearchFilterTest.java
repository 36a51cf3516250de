/*
 * Drives FilterAct end to end against the StandIn server and checks the saved filter in two
 * places: the app's preferences and the search list it refreshes. The first test registers a
 * viewer and five candidates that share one base profile, makes the viewer VIP, sets sex, age,
 * height, figure and place, and then follows the result back into the search tab. The second test
 * checks that a state tapped but then left does not bring the old city with it. The helpers edit
 * profiles through the API, tap dialog rows, turn range values into touch positions and find the
 * visible Fragment3.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.signIn;
import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.FilterAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.SearchEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;
import com.galbeto.flirt.app.views.RangeSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;


/** J13: the search filter. */
public class SearchFilterTest extends AppTest {

    @Test
    public void j13FilterIsStoredAndTheSearchFollowsIt() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("filterme", "filterme@mail.example", "secret1");
        // Each candidate differs from the base profile of edit in one field only, so the filter on
        // that field alone decides whether it shows: figure 2 or 5, sex 2, height 200, country
        // United States.
        edit(StandIn.register("filterfits", "filterfits@mail.example", "secret1"), "figure", "2");
        edit(StandIn.register("filterslim", "filterslim@mail.example", "secret1"), "figure", "5");
        edit(StandIn.register("filterwoman", "filterwoman@mail.example", "secret1"), "sex", "2");
        edit(StandIn.register("filtertall", "filtertall@mail.example", "secret1"), "height", "200");
        edit(StandIn.register("filterfar", "filterfar@mail.example", "secret1"), "country", "United States");
        MainActivity main = signInAsVip(me);
        // iv_Btn1 of the search tab starts FilterAct, and StandIn.next waits for that start before
        // it builds the screen.
        search(main).getView().findViewById(R.id.iv_Btn1).performClick();
        FilterAct filter = StandIn.next(FilterAct.class);
        tap(filter.findViewById(R.id.rb_2));
        // Age runs from 18 to 100 on this bar. This drag moves the lower thumb from 18 to 61 and
        // the next moves the upper thumb from 100 to 62, so the range 61–62 holds the base age 61.
        drag(filter.findViewById(R.id.rangeSeekBarAge), 18, 100, 18, 61);
        drag(filter.findViewById(R.id.rangeSeekBarAge), 18, 100, 100, 62);
        // Height runs from 140 to 220. These two drags leave 175–185, which holds the base 180 but
        // not filtertall's 200.
        drag(filter.findViewById(R.id.rangeSeekBarHeight), 140, 220, 140, 175);
        drag(filter.findViewById(R.id.rangeSeekBarHeight), 140, 220, 220, 185);
        tap(filter.findViewById(R.id.iv_textView1));
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        for (int i = 0; i < 8; i++) // all eight are ticked: keep the 2nd and the 8th
            if (i != 1 && i != 7) types.performItemClick(null, i, i);
        // Saving keeps rows 1 and 7, counted from zero, which are stored one-based as "2,8".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        tap(filter.findViewById(R.id.iv_textView2));
        // Rows are country, then state, then city, each list opened by the row before it. The text
        // asserted below shows that these rows give Toronto, Ontario, Canada.
        pick(1);
        pick(0);
        pick(0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertEquals("Toronto, Ontario, Canada", ((TextView) filter.findViewById(R.id.iv_textView2)).getText().toString());
        tap(filter.findViewById(R.id.tv_verBtn));
        StandIn.waitFor("the filter to be saved", filter::isFinishing);

        // 3110 is the result code the finished filter hands back to the search tab.
        assertEquals(3110, shadowOf(filter).getResultCode());
        assertEquals("1", PreferencesUtils.getLookingfor());
        assertEquals("2,8", PreferencesUtils.getFind_figure());
        // The filter's result is given to MainActivity by hand here, as the system would give it
        // when the filter closes, so that the search runs again.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StandIn.waitFor("the filtered search", () -> {
            RecyclerView list = search(main).getView().findViewById(R.id.recyclerView);
            RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
            // The first card's view holder is null until the list has laid it out, so the
            // condition also waits for it.
            return list.getAdapter().getItemCount() == 2 && card != null
                    && "filterfits".equals(((TextView) card.itemView.findViewById(R.id.tv_name)).getText().toString());
        });
        // opened again, only the height changed: the search place sent and stored stays the saved one
        search(main).getView().findViewById(R.id.iv_Btn1).performClick();
        FilterAct again = StandIn.next(FilterAct.class);
        // Only the upper height thumb moves, from 185 to 190. The place pickers are never opened
        // this time.
        drag(again.findViewById(R.id.rangeSeekBarHeight), 140, 220, 185, 190);
        tap(again.findViewById(R.id.tv_verBtn));
        StandIn.waitFor("the filter to be saved again", again::isFinishing);
        assertEquals("Toronto", PreferencesUtils.get(again, "search_city", ""));
        // the server keeps the filter: a search that names none of it finds the same
        SearchEnt stored = api().search(parts(me)).toBlocking().first();
        assertEquals(1, stored.getData().getData().size());
        assertEquals("filterfits", stored.getData().getData().get(0).getNickname());
    }

    /** A state tapped and then left (its city picker backed out of, the pickers cancelled) goes with no city of the last state. */
    @Test
    public void j13StateLeftAfterATapTakesNoOldCity() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("filtermover", "filtermover@mail.example", "secret1");
        // edit(me) gives the mover the base place Canada, Ontario, Toronto, which the filter
        // starts from.
        edit(me);
        MainActivity main = signInAsVip(me);
        search(main).getView().findViewById(R.id.iv_Btn1).performClick();
        FilterAct filter = StandIn.next(FilterAct.class);
        tap(filter.findViewById(R.id.iv_textView2));
        pick(1); // Canada, as saved
        pick(1); // Quebec, not the saved Ontario
        tap(StandIn.inDialog(R.id.tv_cancel)); // the city picker
        tap(StandIn.inDialog(R.id.tv_cancel)); // the state picker
        tap(StandIn.inDialog(R.id.tv_cancel)); // the country picker
        tap(filter.findViewById(R.id.tv_verBtn));
        StandIn.waitFor("the filter to be saved", filter::isFinishing);
        // The tapped state is kept even though every picker was cancelled. The city is cleared and
        // does not stay as Toronto.
        assertEquals("Quebec", PreferencesUtils.get(filter, "search_state", ""));
        assertEquals("", PreferencesUtils.get(filter, "search_city", ""));
    }

    /** Makes the user VIP with a purchase the store confirms (paid, by this test alone), signs in and opens the search tab. */
    private static MainActivity signInAsVip(LoginEnt me) {
        // These fields make up the purchase as the server's pay path reads them. The orderId holds
        // the user id, so each account's receipt is its own.
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("user_id", me.getData().getUser().getId());
        purchase.put("receipt", "{\"productId\":\"vip_1_month\",\"orderId\":\"filter-order-" + me.getData().getUser().getId() + "\"}");
        purchase.put("signature", "test");
        purchase.put("product_id", "vip_1_month");
        // The purchase check accepts a receipt only if it holds "filter-order", which only the
        // receipts built here do.
        StandIn.server.checkPurchasesWith((receipt, signature) -> receipt.contains("filter-order"));
        assertEquals(200, api().postGoogle_pay(purchase).toBlocking().first().getCode());
        // automaticLogin returns a fresh LoginEnt. signIn saves it as an earlier login would and
        // brings up MainActivity.
        MainActivity main = signIn(api().automaticLogin(parts(me)).toBlocking().first());
        // rb_3 of the home radio group selects the search tab. The wait ends once its Fragment3
        // has a view.
        main.rgHome.findViewById(R.id.rb_3).performClick();
        StandIn.waitFor("the search tab", () -> search(main) != null);
        return main;
    }

    /**
     * Pairs of kv come after the base pairs, and parts puts them into a map, so a later key
     * replaces an earlier one. For example, edit(x, "height", "200") stores height 200, not 180.
     */
    private static void edit(LoginEnt who, String... kv) {
        String[] base = {"age", "61", "height", "180", "country", "Canada", "state", "Ontario", "city", "Toronto"};
        String[] all = new String[base.length + kv.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(kv, 0, all, base.length, kv.length);
        api().update(parts(who, all)).toBlocking().first();
    }

    private static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(null, position, position);
    }

    /** Drags a thumb of the bar from one value to another, as a finger would. */
    private static void drag(RangeSeekBar bar, float min, float max, float from, float to) {
        // The track starts 10 dp inside the left padding and ends 10 dp inside the right padding.
        // width is the length between those two ends.
        float start = bar.getPaddingLeft() + 10 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - bar.getPaddingRight() - start - 10 * bar.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The DOWN event goes at from and the MOVE and UP events at to. For example, age 61 on
            // 18–100 lies at start + width·43/82, a little past the middle.
            float x = start + width * ((i == 0 ? from : to) - min) / (max - min);
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, bar.getHeight() / 2f, 0));
        }
    }

    /**
     * Returns the first Fragment3 that has a view, or null, so it can also serve as a waitFor
     * condition.
     */
    private static Fragment3 search(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Fragment3 && f.getView() != null) return (Fragment3) f;
        return null;
    }
}
