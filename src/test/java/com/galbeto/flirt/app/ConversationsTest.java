/*
 * Drives the conversations tab end to end: two accounts are registered, one writes to the other
 * through the push service, and the recipient signs in through the start and login screens until
 * its socket binds. The test then checks the unread badge on the main screen, the single row on
 * the Fragment2 tab, opening that row into SendMessageAct for the friend, and deleting it by long
 * press until the list shows its empty view and the stored unread count is zero. The static
 * helpers signIn, openChat, send and tab are shared with ChatTest, which opens its chats through
 * the two-argument openChat.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.id;
import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.SendMsgEnt;
import com.galbeto.flirt.app.ui.frag.Fragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** J19: the conversations list on tab 2. */
public class ConversationsTest extends AppTest {

    @Test
    public void j19ListShowsOpensAndDeletesConversations() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("listowner", "listowner@mail.example", "secret1");
        LoginEnt friend = StandIn.register("listfriend", "listfriend@mail.example", "secret1");
        // Both messages go out before sign-in, so the badge must count two unread and the row must
        // show the later text as its latest content.
        send(friend, me, "Hello there");
        send(friend, me, "Are you there");
        MainActivity main = signIn(me, "secret1");
        TextView badge = main.findViewById(R.id.tv_num2);
        // This is a wait and not an assert because the badge is filled only once the screen's
        // network answers arrive; both VISIBLE and the text "2" are required, so a badge shown
        // with another count does not pass.
        StandIn.waitFor("the unread chat badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        main.rb_2.performClick(); // Fragment1 holds an rb_2 of its own: MainActivity's bound tab
        RecyclerView list = tab(main, Fragment2.class).findViewById(R.id.recyclerView);
        // Exactly one row is expected because both messages come from the same friend and so form
        // one conversation.
        StandIn.waitFor("the conversation row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("listfriend", text(row, R.id.tv_name));
        assertEquals("Are you there", text(row, R.id.tv_content));
        assertEquals("2", text(row, R.id.tv_num));

        row.performClick();
        // The click must start SendMessageAct, and its "to_user_id" extra must carry the friend's
        // id so the chat addresses the right account.
        SendMessageAct chat = StandIn.next(SendMessageAct.class);
        assertEquals(id(friend), chat.getIntent().getIntExtra("to_user_id", 0));
        // The chat is closed so the next steps act on the list again.
        chat.finish();

        // A long press asks for confirmation in a dialog, and the dialog's right button confirms
        // the delete.
        row.performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_update_right_btn).performClick();
        // The empty view is fetched again through tab(), which waits for a shown Fragment2 that
        // has a view.
        View empty = tab(main, Fragment2.class).findViewById(R.id.tv_nullData);
        StandIn.waitFor("the emptied list", () -> empty.getVisibility() == View.VISIBLE);
        StandIn.waitFor("the badge gone", () -> badge.getVisibility() == View.GONE);
        // Deleting the only conversation must also clear the unread count kept in preferences, not
        // only hide the badge.
        assertEquals(0, PreferencesUtils.getUnreadChatNum());
    }

    /** Signs in on the login screen as LoginTest does and waits for the socket to bind. */
    static MainActivity signIn(LoginEnt account, String password) {
        StandIn.grantLocation();
        Robolectric.buildActivity(StartAct.class).setup(); // the app's start, signed out: the login screen
        LognAct login = StandIn.next(LognAct.class);
        // The socket service is hosted before the login, so the account's socket can bind, which
        // the last wait checks on the server side.
        StandIn.hostSocketService();
        // The login uses the nickname the account was registered with, together with the password
        // given by the caller.
        StandIn.logIn(login, account.getData().getUser().getNickname(), password);
        MainActivity main = StandIn.next(MainActivity.class);
        // The method returns only once StandIn.server reports the account bound, so callers can
        // send messages as soon as it returns.
        StandIn.waitFor("the socket bound", () -> StandIn.server.isBound(id(account)));
        return main;
    }

    /** Signs in, has the friend write, and opens the conversation from tab 2 once it shows the friend. */
    static SendMessageAct openChat(LoginEnt me, LoginEnt friend) {
        // The password must be "secret1", the one every caller registers with.
        return openChat(signIn(me, "secret1"), me, friend);
    }

    static SendMessageAct openChat(MainActivity main, LoginEnt me, LoginEnt friend) {
        // The friend writes only after the sign-in, and the text names the friend, for example "Hi
        // from chatfriend".
        send(friend, me, "Hi from " + friend.getData().getUser().getNickname());
        main.rb_2.performClick();
        RecyclerView list = tab(main, Fragment2.class).findViewById(R.id.recyclerView);
        // The wait is for exactly one row, so this helper expects a fresh pair of accounts with no
        // other conversation.
        StandIn.waitFor("the conversation row", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SendMessageAct chat = StandIn.next(SendMessageAct.class);
        // Waiting for the title to equal the friend's nickname ensures the chat has loaded the
        // other user before the caller acts on it.
        StandIn.waitFor("the other user", () -> text(chat.getWindow().getDecorView(), R.id.tv_title)
                .equals(friend.getData().getUser().getNickname()));
        return chat;
    }

    /** A text message from one account to another through the server's NewSendMsg. */
    static void send(LoginEnt from, LoginEnt to, String text) {
        // The request goes to the push service as the sender, with type "3" and duration "0" for a
        // text; the content is encoded with Hmac.enAndDeCode(text, true, false), the same form
        // ChatTest compares against.
        SendMsgEnt sent = RetrofitManager.createPushService(UserApiService.class).sendMsg(parts(from, "to_user_id", String.valueOf(id(to)),
                "type", "3", "duration", "0", "content", Hmac.enAndDeCode(text, true, false))).toBlocking().first();
        // When the code is not 200, the assertion fails with the server's message.
        assertEquals(sent.getMsg(), 200, sent.getCode());
    }

    /** The view of that tab's fragment once MainActivity shows it. */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        // A one-element array lets the lambda record the fragment it finds, since a lambda can
        // only capture effectively final locals.
        Fragment[] shown = new Fragment[1];
        StandIn.waitFor(type.getSimpleName() + " shown", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Hidden instances and instances with no view are skipped, so the returned view
                // belongs to the tab on screen; if several match, the last in the manager's list
                // wins.
                if (type.isInstance(f) && !f.isHidden() && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }
}
