/*
 * Checks live message handling in two flows. The first flow opens a chat between two registered
 * accounts and has the friend send through ConversationsTest.send. It expects the message both in
 * the open chat's list and in the conversation stored by DbController. It then reports the app's
 * process as cached, so a second message becomes a notification leading to NotificationAct; that
 * message is still stored but not added to the list. The second flow logs three accounts in and
 * out in turn on one MainActivity, then checks that a single sent message adds exactly one row.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.id;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.DbController;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.NotificationAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.galbeto.flirt.app.ui.ent.ChatMessageInfo;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** J21: live messages over the socket: shown in the open chat, or notified in the background; stored either way. */
public class LiveMessagesTest extends AppTest {

    @Test
    public void j21LiveMessagesAreShownOrNotifiedAndStored() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("livereader", "livereader@mail.example", "secret1");
        LoginEnt friend = StandIn.register("livewriter", "livewriter@mail.example", "secret1");
        SendMessageAct chat = ConversationsTest.openChat(me, friend);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // The chat starts with one item, so each live message should raise the count by exactly
        // one.
        StandIn.waitFor("the first message", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);

        ConversationsTest.send(friend, me, "Still there?");
        StandIn.waitFor("the live message in the open chat", () -> messages.getAdapter().getItemCount() == 2);
        int conversation = ChatTest.last(me).getConversation_id();
        List<ChatMessageInfo> stored = DbController.getInstance(chat).searchAll(conversation);
        // Index 1 is the live message after the opening one at index 0. Its stored text equals
        // what Hmac.enAndDeCode gives for the plain text with these flags.
        assertEquals(Hmac.enAndDeCode("Still there?", true, false), stored.get(1).getMsg());
        assertEquals(id(friend), stored.get(1).getUser_id());

        Context app = RuntimeEnvironment.getApplication();
        // Reporting the app's only process as IMPORTANCE_CACHED is how the test puts the app in
        // the background for the next message.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        ConversationsTest.send(friend, me, "Good night");
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.waitFor("the notification", () -> shadowOf(notices).size() == 1);
        Notification shown = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("livewriter", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationAct.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Index 2 is the background message. The list still holds 2 items, so it was stored
        // without being added to the open chat.
        assertEquals(Hmac.enAndDeCode("Good night", true, false), DbController.getInstance(chat).searchAll(conversation).get(2).getMsg());
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void j21AfterLogoutsAndNewLoginsTheSocketIsTheNewUsersAndEachMessageIsHandledOnce() throws Exception {
        StandIn.start();
        LoginEnt first = StandIn.register("livefirst", "livefirst@mail.example", "secret1");
        LoginEnt second = StandIn.register("livesecond", "livesecond@mail.example", "secret1");
        LoginEnt me = StandIn.register("livethird", "livethird@mail.example", "secret1");
        LoginEnt friend = StandIn.register("livefourth", "livefourth@mail.example", "secret1");
        // the main screen stays open under the login screen: each login goes back to it
        MainActivity main = ConversationsTest.signIn(first, "secret1");
        // Each logout waits for the socket to leave the old user, and each login waits for it to
        // bind the new one. The socket thus passes through three accounts before the chat opens.
        logIn(logOut(first), second);
        logIn(logOut(second), me);

        SendMessageAct chat = ConversationsTest.openChat(main, me, friend);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        StandIn.waitFor("the first message", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        ConversationsTest.send(friend, me, "Once only");
        // settle waits for at least two items. The exact assertion then catches the same message
        // being handled a second time.
        StandIn.settle("the live message", () -> messages.getAdapter().getItemCount() >= 2);
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    private static void logIn(LognAct login, LoginEnt who) {
        StandIn.logIn(login, who.getData().getUser().getNickname(), "secret1");
        // A login counts as done only once the login screen is finishing and the server reports
        // the new user bound.
        StandIn.waitFor("the socket bound", () -> login.isFinishing() && StandIn.server.isBound(id(who)));
    }

    /** Logs out from Settings as the user does; the socket leaves that account. */
    private static LognAct logOut(LoginEnt who) {
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        StandIn.tap(settings.findViewById(R.id.tv_loginoutBtn));
        // This confirms the logout dialog's right button. The login screen opened by it is
        // returned for the next login.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        LognAct login = StandIn.next(LognAct.class);
        StandIn.waitFor("the socket closed", () -> !StandIn.server.isBound(id(who)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // a while before the next login
        return login;
    }
}
