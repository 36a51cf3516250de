package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.NewDetails;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** J9: a post's details; J11: its photo in the viewer. */
public class PostDetailsTest extends AppTest {

    private static Map<String, RequestBody> as(LoginEnt who) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(who.getData().getUser().getId())));
        map.put("token", RequestBody.create(null, who.getData().getToken()));
        return map;
    }

    private static UserApiService api() {
        return RetrofitManager.createService(UserApiService.class);
    }

    /** Posts through newPhotos and gives the post's id, the newest in the feed. */
    private static int post(LoginEnt who, String key, String text) {
        Map<String, RequestBody> map = as(who);
        map.put("files", RequestBody.create(null, "https://s3-us-west-2.amazonaws.com/example-storage/" + key));
        map.put("content", RequestBody.create(null, Hmac.enAndDeCode(text, true, false)));
        assertEquals(200, api().newAdd(map).toBlocking().first().getCode());
        Map<String, RequestBody> feed = as(who);
        feed.put("type", RequestBody.create(null, "1"));
        return api().getNewPublicPhotos(feed).toBlocking().first().getData().getList().get(0).getId();
    }

    private static Intent started(Class<?> type) {
        Intent[] started = new Intent[1];
        StandIn.waitFor(type.getSimpleName() + " to be started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && started[0].getComponent().getClassName().equals(type.getName()));
        return started[0];
    }

    /** Signs in and opens the post on that row of the home feed. */
    private static NewDetails openFromFeed(LoginEnt account, int row) {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtils.savaInfo(app, account);
        PreferencesUtils.put(app, "token", account.getData().getToken());
        Robolectric.buildActivity(StartAct.class).setup();
        MainActivity main = StandIn.next(MainActivity.class);
        RecyclerView list = ((Fragment1) main.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        StandIn.waitFor("the feed", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fl_subBtn).performClick();
        NewDetails details = StandIn.next(NewDetails.class);
        StandIn.waitFor("the post", () -> ((TextView) details.findViewById(R.id.tv_name)).getText().length() > 0);
        return details;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        StandIn.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Types into the latest InputTextMsgDialog and sends. */
    private static void send(String msg) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(msg);
        input.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void j9CommentsRepliesLikesReportAndDelete() throws Exception {
        StandIn.start();
        LoginEnt owner = StandIn.register("detailer", "detailer@mail.example", "secret1");
        int id = post(owner, "photos/d1.png", "Morning run");
        Map<String, RequestBody> comment = as(owner);
        comment.put("secret_id", RequestBody.create(null, String.valueOf(id)));
        comment.put("msg", RequestBody.create(null, Hmac.enAndDeCode("Who joins?", true, false)));
        assertEquals(200, api().secret_reply(comment).toBlocking().first().getCode());
        LoginEnt me = StandIn.register("commenter", "commenter@mail.example", "secret1");

        NewDetails details = openFromFeed(me, 0);
        assertEquals("detailer", text(details, R.id.tv_name));
        assertEquals("Morning run", text(details, R.id.tv_desc));
        assertEquals("1", text(details, R.id.rb_1));
        RecyclerView comments = details.findViewById(R.id.recyclerView1);
        StandIn.waitFor("the comment", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);

        // a reply to the owner's comment, then deleting it
        row(comments, 0).itemView.performClick();
        send("Me!");
        StandIn.waitFor("the reply", () -> comments.getAdapter().getItemCount() == 2);
        assertEquals("2", text(details, R.id.rb_1));
        row(comments, 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.waitFor("the reply deleted", () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("1", text(details, R.id.rb_1));

        // a comment on the post
        details.findViewById(R.id.iv_btn1).performClick();
        send("Great photo");
        StandIn.waitFor("my comment", () -> comments.getAdapter().getItemCount() == 2);
        assertEquals("Great photo", ((TextView) row(comments, 0).itemView.findViewById(R.id.tv_content)).getText().toString());

        // a like: the likes tab lists me
        details.findViewById(R.id.iv_btn2).performClick();
        RecyclerView likes = details.findViewById(R.id.recyclerView2);
        StandIn.waitFor("the like", () -> "1".equals(text(details, R.id.rb_2)) && likes.getAdapter() != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_view2).getVisibility());
        assertEquals("commenter", ((TextView) row(likes, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        StandIn.waitFor("the like button done", () -> !details.findViewById(R.id.iv_btn2).isClickable());

        details.findViewById(R.id.riv_head).performClick();
        assertEquals(owner.getData().getUser().getId(), started(UserInfoAct.class).getExtras().getInt("user_id"));
        details.findViewById(R.id.iv_btn3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        Intent report = started(RepoetAct.class);
        assertEquals(1, report.getExtras().getInt("type"));
        assertEquals(id, report.getExtras().getInt("dataID"));
    }

    @Test
    public void j9OwnerDeletesThePost() throws Exception {
        StandIn.start();
        LoginEnt owner = StandIn.register("deleter", "deleter@mail.example", "secret1");
        int id = post(owner, "photos/gone.png", "Soon gone");
        NewDetails details = openFromFeed(owner, 0);
        assertEquals(View.GONE, details.findViewById(R.id.ll_btnView).getVisibility());
        details.findViewById(R.id.title_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.waitFor("the screen closed", details::isFinishing);
        Map<String, RequestBody> map = as(owner);
        map.put("secret_id", RequestBody.create(null, String.valueOf(id)));
        assertEquals(202, api().secretInfo(map).toBlocking().first().getCode());
    }

    @Test
    public void j11TapOnThePhotoOpensTheViewer() throws Exception {
        StandIn.start();
        LoginEnt owner = StandIn.register("shower", "shower@mail.example", "secret1");
        post(owner, "photos/view.png", "Look");
        NewDetails details = openFromFeed(owner, 0);
        details.findViewById(R.id.riv_img).performClick();
        MNImageBrowserActivity viewer = StandIn.next(MNImageBrowserActivity.class);
        // the viewer's pages and its "n/total" indicator
        ViewGroup root = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, ((RecyclerView) root.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("1/1", ((TextView) root.getChildAt(1)).getText().toString());
        assertFalse(viewer.isFinishing());
    }
}
