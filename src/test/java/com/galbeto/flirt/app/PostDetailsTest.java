/*
 * Tests NewDetails, the screen for one post, opened from a row of the home feed. post publishes
 * through StandIn.post and reads back the newest feed entry's id. openFromFeed signs in, taps a
 * row and waits until the post's name is filled. send types into whatever dialog was shown last.
 * The first test goes through the owner's comment, a reply and its deletion, a new comment, a
 * like, the avatar and the report intent, checking the counts in rb_1 and rb_2. The others check
 * deletion by the owner and the photo viewer.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.api;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.started;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.ui.act.NewDetails;
import com.galbeto.flirt.app.ui.act.RepoetAct;
import com.galbeto.flirt.app.ui.act.UserInfoAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.maning.imagebrowserlibrary.MNImageBrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** J9: a post's details; J11: its photo in the viewer. */
public class PostDetailsTest extends AppTest {

    /** Posts through newPhotos and gives the post's id, the newest in the feed. */
    private static int post(LoginEnt who, String key, String text) {
        StandIn.post(who, key, text);
        // get(0) is the new post only if it is the newest in the type 1 feed, so the id is read
        // right after posting.
        return api().getNewPublicPhotos(parts(who, "type", "1")).toBlocking().first().getData().getList().get(0).getId();
    }

    /** Signs in and opens the post on that row of the home feed. */
    private static NewDetails openFromFeed(LoginEnt account, int row) {
        MainActivity main = StandIn.signIn(account);
        RecyclerView list = ((Fragment1) main.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        // Rows exist only once the feed has loaded and laid out, so the holder is waited for
        // before it is clicked.
        StandIn.waitFor("the feed", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fl_subBtn).performClick();
        NewDetails details = StandIn.next(NewDetails.class);
        // tv_name stays empty until the details arrive, so callers can read the screen's fields as
        // soon as this returns.
        StandIn.waitFor("the post", () -> ((TextView) details.findViewById(R.id.tv_name)).getText().length() > 0);
        return details;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Polls until the row is laid out, then looks it up once more to return it.
        StandIn.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Types into the latest InputTextMsgDialog and sends. */
    private static void send(String msg) {
        // Takes the most recent dialog, so this must follow the click that opens the input dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(msg);
        input.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void j9CommentsRepliesLikesReportAndDelete() throws Exception {
        StandIn.start();
        LoginEnt owner = StandIn.register("detailer", "detailer@mail.example", "secret1");
        int id = post(owner, "photos/d1.png", "Morning run");
        // The owner's comment goes straight through secret_reply, with msg passed through
        // Hmac.enAndDeCode(…, true, false), so the post has one comment before anyone opens it.
        assertEquals(200, api().secret_reply(parts(owner, "secret_id", String.valueOf(id), "msg", Hmac.enAndDeCode("Who joins?", true, false)))
                .toBlocking().first().getCode());
        LoginEnt me = StandIn.register("commenter", "commenter@mail.example", "secret1");

        NewDetails details = openFromFeed(me, 0);
        assertEquals("detailer", text(details, R.id.tv_name));
        assertEquals("Morning run", text(details, R.id.tv_desc));
        // rb_1 shows the comment count, 1 for the owner's comment.
        assertEquals("1", text(details, R.id.rb_1));
        RecyclerView comments = details.findViewById(R.id.recyclerView1);
        StandIn.waitFor("the comment", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);

        // a reply to the owner's comment, then deleting it
        row(comments, 0).itemView.performClick();
        send("Me!");
        StandIn.waitFor("the reply", () -> comments.getAdapter().getItemCount() == 2);
        // The reply adds a row and raises the count to 2; deleting it brings both back to 1.
        assertEquals("2", text(details, R.id.rb_1));
        // Tapping my own reply at row 1 offers its deletion; the dialog's right button confirms
        // it.
        row(comments, 1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.waitFor("the reply deleted", () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("1", text(details, R.id.rb_1));

        // a comment on the post
        details.findViewById(R.id.iv_btn1).performClick();
        send("Great photo");
        StandIn.waitFor("my comment", () -> comments.getAdapter().getItemCount() == 2);
        // The new comment is expected at row 0, above the owner's.
        assertEquals("Great photo", ((TextView) row(comments, 0).itemView.findViewById(R.id.tv_content)).getText().toString());

        // a like: the likes tab lists me
        details.findViewById(R.id.iv_btn2).performClick();
        RecyclerView likes = details.findViewById(R.id.recyclerView2);
        // rb_2 shows the like count; the adapter has to be set before a row can be read.
        StandIn.waitFor("the like", () -> "1".equals(text(details, R.id.rb_2)) && likes.getAdapter() != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_view2).getVisibility());
        assertEquals("commenter", ((TextView) row(likes, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // The wait checks that iv_btn2 is no longer clickable once the like has gone through.
        StandIn.waitFor("the like button done", () -> !details.findViewById(R.id.iv_btn2).isClickable());

        details.findViewById(R.id.riv_head).performClick();
        // The avatar opens the owner's profile with the owner's id in user_id.
        assertEquals(owner.getData().getUser().getId(), started(UserInfoAct.class).getExtras().getInt("user_id"));
        details.findViewById(R.id.iv_btn3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        Intent report = started(RepoetAct.class);
        // Reporting a post passes type 1 with the post's id as dataID; the card report in
        // SearchCardsTest passes type 2 with a user id.
        assertEquals(1, report.getExtras().getInt("type"));
        assertEquals(id, report.getExtras().getInt("dataID"));
    }

    @Test
    public void j9OwnerDeletesThePost() throws Exception {
        StandIn.start();
        LoginEnt owner = StandIn.register("deleter", "deleter@mail.example", "secret1");
        int id = post(owner, "photos/gone.png", "Soon gone");
        NewDetails details = openFromFeed(owner, 0);
        // ll_btnView is hidden when the viewer is the post's owner.
        assertEquals(View.GONE, details.findViewById(R.id.ll_btnView).getVisibility());
        details.findViewById(R.id.title_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.waitFor("the screen closed", details::isFinishing);
        // After the deletion, secretInfo for that id answers 202 instead of 200.
        assertEquals(202, api().secretInfo(parts(owner, "secret_id", String.valueOf(id))).toBlocking().first().getCode());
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
        // The viewer stays open with its single page.
        assertFalse(viewer.isFinishing());
    }
}
