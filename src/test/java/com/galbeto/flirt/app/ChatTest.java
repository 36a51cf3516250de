package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.parts;
import static com.galbeto.flirt.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.voice.AudioRecordButton;
import com.galbeto.flirt.app.dialog.voice.MediaManager;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.ent.ChatListEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** J20: the chat screen. */
public class ChatTest extends AppTest {

    private SendMessageAct chat;
    private RecyclerView messages;

    @Test
    public void j20ChatTextPhotoVoiceAndRead() throws Exception {
        LoginEnt friend = openChat("chatter", "chatfriend");
        assertEquals("chatfriend", text(chat.getWindow().getDecorView(), R.id.tv_title));
        // the friend's message, stored when the socket delivered it, is read now but veiled for a user who is not VIP
        StandIn.waitFor("the stored message", () -> messages.getChildCount() == 1);
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.ll_noVipVip).getVisibility());
        StandIn.waitFor("the conversation read", () -> notRead() == 0);
        messages.getChildAt(0).findViewById(R.id.riv_leftNoVipHeadGB).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(text(gate.getWindow().getDecorView(), R.id.tv_desc).startsWith("You can chat with one for free after verification"));
        gate.dismiss();

        EditText input = chat.findViewById(R.id.iv_textView);
        input.setText("Hello back");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.waitFor("the text at the friend", () -> last(friend).getContent().equals(Hmac.enAndDeCode("Hello back", true, false)));

        chat.findViewById(R.id.iv_imgBtn).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        File image = StandIn.pickCompressed(chat, gallery.intent);
        StandIn.waitFor("the photo at the friend", () -> last(friend).getType() == 4);
        assertStored(last(friend).getContent(), Files.readAllBytes(image.toPath()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.iv_voiceBtn).performClick();
        AudioRecordButton record = chat.findViewById(R.id.recordButton);
        assertTrue(record.isShown());
        record.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String voice = recorded(record);
        long down = System.currentTimeMillis(); // the button measures the wall clock
        StandIn.waitFor("a held second", () -> System.currentTimeMillis() - down > 1200);
        record.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        StandIn.waitFor("the voice note at the friend", () -> last(friend).getType() == 5);
        assertStored(last(friend).getContent(), Files.readAllBytes(new File(voice).toPath()));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        StandIn.waitFor("the voice row", () -> messages.findViewHolderForAdapterPosition(3) != null);
        messages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_rightVioce).performClick();
        MediaPlayer player = player();
        StandIn.waitFor("the voice note playing", () -> player.isPlaying());
    }

    @Test
    public void j20EmptyTextIsRefused() throws Exception {
        openChat("quietone", "quietfriend");
        ((EditText) chat.findViewById(R.id.iv_textView)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("Please enter the content", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j20AccountInReviewSendsThreeMessagesThenIsStopped() throws Exception {
        LoginEnt friend = openChat("reviewed", "reviewfriend");
        // what savaInfo keeps for a woman's account in review (status 7); the stand-in approves every account
        PreferencesUtils.put(chat, "sex", 2);
        PreferencesUtils.put(chat, "status", 7);
        EditText input = chat.findViewById(R.id.iv_textView);
        for (String text : new String[]{"one", "two", "three", "four"}) {
            input.setText(text);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        StandIn.waitFor("the third text at the friend", () -> last(friend).getContent().equals(Hmac.enAndDeCode("three", true, false)));
        assertEquals("four", input.getText().toString());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_update_tips_text).startsWith("Every new applicant"));
    }

    /** Signs in, has the friend write, and opens the conversation from tab 2. */
    private LoginEnt openChat(String name, String friendName) throws Exception {
        StandIn.start();
        LoginEnt friend = StandIn.register(friendName, friendName + "@mail.example", "secret1");
        chat = ConversationsTest.openChat(StandIn.register(name, name + "@mail.example", "secret1"), friend);
        messages = chat.findViewById(R.id.recyclerView);
        return friend;
    }

    static ChatListEnt.DataDTO.ListDTO last(LoginEnt account) {
        ChatListEnt ent = RetrofitManager.createPushService(UserApiService.class).chatList(parts("token", account.getData().getToken())).toBlocking().first();
        return ent.getData().getList().get(0);
    }

    private static int notRead() {
        return RetrofitManager.createPushService(UserApiService.class)
                .notRead(parts("token", PreferencesUtils.getToken())).toBlocking().first().getData().getCount();
    }

    /** The message's address names the S3 object that holds the uploaded bytes. */
    private static void assertStored(String address, byte[] bytes) {
        String key = address.substring(address.indexOf("net/") + 4);
        assertArrayEquals(key, bytes, StandIn.server.storedObject(key));
    }

    /** As the host's recorder would, writes the file the button records into. */
    private static String recorded(AudioRecordButton button) throws Exception {
        Field f = AudioRecordButton.class.getDeclaredField("mRecorder");
        f.setAccessible(true);
        ShadowMediaRecorder recorder = Shadow.extract((MediaRecorder) f.get(button));
        String path = recorder.getOutputPath();
        Files.write(new File(path).toPath(), "#!AMR\n\u003c\u0001\u0002".getBytes(StandardCharsets.ISO_8859_1));
        return path;
    }

    private static MediaPlayer player() throws Exception {
        Field f = MediaManager.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(null);
    }
}
