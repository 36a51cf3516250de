/*
 * Walks the four sign-up screens from LognAct with a head photo taken from a faked gallery. It
 * then checks each field as the server holds it, the uploaded photo in storage and over HTTP, and
 * a second login with the name the sign-up saved. Other tests cover the first step's e-mail and
 * name checks: a taken name is refused, and a name edited after its check is checked again. A
 * further test keeps a tapped height. The @Before method starts the server, grants location and
 * builds a fresh LognAct for each test. Dialog rows are tapped through pick and choose.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.galbeto.flirt.app.StandIn.tap;
import static com.galbeto.flirt.app.StandIn.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.SignUp1;
import com.galbeto.flirt.app.ui.act.SignUp2;
import com.galbeto.flirt.app.ui.act.SignUp3;
import com.galbeto.flirt.app.ui.act.SignUp4;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.views.RangeSeekBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J3: sign up in four steps with a head photo. */
public class SignUpTest extends AppTest {

    /**
     * Each sign-up starts from this screen, and it must be finishing once MainActivity comes up.
     */
    private LognAct login;

    @Before
    public void openLogin() throws Exception {
        StandIn.start();
        StandIn.grantLocation();
        login = Robolectric.buildActivity(LognAct.class).setup().get();
    }

    @Test
    public void j3SignUpWithHeadPhoto() throws Exception {
        // Reaching MainActivity starts the socket service, so the host is readied for it first.
        StandIn.hostSocketService();
        SignUp1 one = stepOne("newcomer", "newcomer@mail.example");
        tap(one, R.id.rb_2);
        // DatePicker months count from zero, so the 4 passed below is May and the birthday is
        // saved as 1995-05-20.
        tap(one, R.id.et_text4);
        ((DatePicker) dialog().findViewById(R.id.dp_date)).updateDate(1995, 4, 20);
        dialog().findViewById(R.id.tv_save).performClick();
        // The place picker lists the locations the application loads, so it waits until that list
        // has entries.
        StandIn.waitFor("the bundled locations", () -> !BaseApplication.getInstance().getmLocationList().isEmpty());
        tap(one, R.id.et_text5);
        pick(0); // United States → its states
        pick(0); // California → its cities
        pick(1); // San Francisco
        dialog().findViewById(R.id.tv_save).performClick();
        assertEquals("San Francisco, California, United States", text(one, R.id.et_text5));
        // rb_2 is saved as sex 2.
        submitStepOne(one);

        SignUp2 two = StandIn.next(SignUp2.class);
        choose(two, R.id.tv_txt1, 25); // 165 cm
        // Read with the assertions below, each value saved is one above the row tapped: row 2
        // gives figure 3, row 4 gives occupation 5 and row 1 gives smoking 2.
        choose(two, R.id.tv_txt2, 2);
        tap(two, R.id.tv_txtView);
        choose(two, R.id.tv_txt3, 4);
        choose(two, R.id.tv_txt10, 1);
        tap(two, R.id.tv_nextBtn);

        SignUp3 three = StandIn.next(SignUp3.class);
        // The two sexes sought are saved as lookingfor "2,3" and the two purposes as "2,4".
        tap(three, R.id.rb_2);
        tap(three, R.id.rb_3);
        tap(three, R.id.purpose_2);
        tap(three, R.id.purpose_4);
        RangeSeekBar ages = three.findViewById(R.id.rangeSeekBar);
        // The press lands at the left end, where the lower thumb sits, and moves a quarter of the
        // width. Because of this the smallest age is no longer 18.
        drag(ages, 0, ages.getWidth() / 4f);
        // The shown range, as "small to max", is read before leaving this step so it can be
        // compared with the server.
        String[] range = text(three, R.id.tv_age).split(" to ");
        tap(three, R.id.tv_nextBtn);

        SignUp4 four = StandIn.next(SignUp4.class);
        tap(four, R.id.riv_head);
        // The head tap opens a chooser, and tv_Btn2 starts the gallery with request code 1880.
        dialog().findViewById(R.id.tv_Btn2).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(four).getNextStartedActivityForResult();
        assertEquals(1880, gallery.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 16×16 PNG goes into the cache directory, and its bytes are compared with storage
        // later.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCutPath(photo.getPath());
        media.setCut(true);
        media.setMimeType("image/png");
        shadowOf(four).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Next uploads the photo and the account. MainActivity then starts, and both sign-up
        // screens finish.
        tap(four, R.id.tv_nextBtn);

        StandIn.next(MainActivity.class);
        assertTrue(four.isFinishing());
        assertTrue(login.isFinishing());
        // The id the server gave this e-mail must be the one the app saved.
        int id = StandIn.server.userId("newcomer@mail.example");
        assertEquals(id, PreferencesUtils.getUserId());
        LoginEnt.DataDTO.UserDTO user = user(id);
        assertEquals("newcomer", user.getNickname());
        assertEquals(2, user.getSex());
        assertEquals("1995-05-20", user.getBirthday());
        assertEquals("United States", user.getCountry());
        assertEquals("California", user.getState());
        assertEquals("San Francisco", user.getCity());
        assertEquals(165, user.getHeight());
        assertEquals(3, user.getFigure());
        assertEquals(5, user.getOccupation());
        assertEquals(2, user.getSmoking());
        assertEquals("2,3", user.getLookingfor());
        assertEquals(Integer.parseInt(range[0]), user.getAge_small());
        assertEquals(Integer.parseInt(range[1]), user.getAge_max());
        assertNotEquals(18, user.getAge_small());
        assertEquals("2,4", user.getPurpose());
        String head = Hmac.enAndDeCode(user.getHead(), false, true);
        // The head address decodes to one under the server's base URL plus "net/head/". Its
        // storage key starts at "head/".
        assertTrue(head, head.startsWith(StandIn.server.baseUrl() + "net/head/"));
        byte[] sent = Files.readAllBytes(photo.toPath());
        assertArrayEquals(sent, StandIn.server.storedObject(head.substring(head.indexOf("head/"))));
        // Fetching the address over HTTP must return the same bytes that were picked.
        assertArrayEquals(sent, new OkHttpClient().newCall(new Request.Builder().url(head).build()).execute().body().bytes());

        // The new account logs in again with the name the sign-up saved; its password is not kept
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesUtils.FILE_NAME, 0).getAll().containsValue("secret1"));
        // The password must not be found among the saved preferences. Only the password is typed
        // on the new login screen, because the name field is expected to come filled from the
        // sign-up.
        LognAct again = Robolectric.buildActivity(LognAct.class).setup().get();
        ((EditText) again.findViewById(R.id.et_text2)).setText("secret1");
        ((CheckBox) again.findViewById(R.id.checkBox)).setChecked(true);
        // The token is kept so the wait can see a new one arrive, which happens only after a
        // successful login.
        String token = PreferencesUtils.getToken();
        tap(again, R.id.tv_Signbtn);
        StandIn.waitFor("the login", () -> !token.equals(PreferencesUtils.getToken()));
        assertTrue(again.isFinishing());
        assertEquals(id, PreferencesUtils.getUserId());
    }

    @Test
    public void j3TakenUserNameIsRefused() {
        StandIn.register("taken", "taken@mail.example", "secret1");
        SignUp1 one = filledStepOne("taken", "free@mail.example");
        // The first tap runs the e-mail check. The second runs the name check, which refuses
        // "taken" with a toast.
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the e-mail check", () -> one.findViewById(R.id.iv_img1).getVisibility() == View.VISIBLE);
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the refusal", () -> "User already exists".equals(ShadowToast.getTextOfLatestToast()));
        tap(one, R.id.tv_Btn);
        // A third tap runs the name check again, and the refusal shows a second toast instead of
        // going on.
        StandIn.waitFor("the refusal again", () -> ShadowToast.shownToastCount() == 2);
        assertFalse(one.isFinishing());
        Intent started;
        // Every activity start is drained, and none of them may be SignUp2.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(SignUp2.class.getName(), started.getComponent().getClassName());
        }
    }

    /** A name edited after its check passed (the field still in focus when join is tapped) is checked again. */
    @Test
    public void j3NameEditedAfterItsCheckIsCheckedAgain() {
        StandIn.register("renamedto", "renamedto@mail.example", "secret1");
        SignUp1 one = filledStepOne("renamer", "renamer@mail.example");
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the e-mail check", () -> one.findViewById(R.id.iv_img1).getVisibility() == View.VISIBLE);
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the name check", () -> one.findViewById(R.id.iv_img2).getVisibility() == View.VISIBLE);
        EditText name = one.findViewById(R.id.et_text3);
        // The name is changed after its check passed, while the field keeps focus. The next tap
        // must then check the new name and refuse it.
        name.requestFocus();
        name.setText("renamedto");
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the refusal", () -> "User already exists".equals(ShadowToast.getTextOfLatestToast()));
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(SignUp2.class.getName(), started.getComponent().getClassName());
        }
    }

    /** With no height yet, a height tapped in the picker stays when Save is pressed. */
    @Test
    public void j3TappedHeightIsKeptBySave() {
        SignUp1 one = filledStepOne("tallone", "tallone@mail.example");
        submitStepOne(one);
        SignUp2 two = StandIn.next(SignUp2.class);
        tap(two, R.id.tv_txt1);
        pick(25);
        // Save is pressed here instead of cancel, and the tapped height must still stand
        // afterwards.
        dialog().findViewById(R.id.tv_save).performClick();
        assertEquals("165 cm", text(two, R.id.tv_txt1));
    }

    /** LognAct's sign-up button, then the first step's text fields and consent. */
    private SignUp1 stepOne(String name, String email) {
        // The e-mail goes in et_text1, the password in et_text2 and the name in et_text3, and the
        // consent is ticked.
        tap(login, R.id.tv_SignUpbtn);
        SignUp1 one = StandIn.next(SignUp1.class);
        ((EditText) one.findViewById(R.id.et_text1)).setText(email);
        ((EditText) one.findViewById(R.id.et_text2)).setText("secret1");
        ((EditText) one.findViewById(R.id.et_text3)).setText(name);
        ((CheckBox) one.findViewById(R.id.checkBox)).setChecked(true);
        return one;
    }

    /** The first step with a birth date and a place as its pickers would set them. */
    private SignUp1 filledStepOne(String name, String email) {
        // The date and place are set as text directly, skipping their pickers.
        SignUp1 one = stepOne(name, email);
        ((TextView) one.findViewById(R.id.et_text4)).setText("1990-01-01");
        ((TextView) one.findViewById(R.id.et_text5)).setText("Canada");
        return one;
    }

    /** Taps next as the user does: the e-mail check, the name check, then on to SignUp2. */
    private static void submitStepOne(SignUp1 one) {
        // Each of the first two taps waits for its tick icon, the e-mail one and then the name
        // one. Only the third tap goes on to SignUp2.
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the e-mail check", () -> one.findViewById(R.id.iv_img1).getVisibility() == View.VISIBLE);
        tap(one, R.id.tv_Btn);
        StandIn.waitFor("the name check", () -> one.findViewById(R.id.iv_img2).getVisibility() == View.VISIBLE);
        tap(one, R.id.tv_Btn);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the open select dialog. */
    private static void pick(int position) {
        ListView list = dialog().findViewById(R.id.lv_list);
        // The row's own view, built by the adapter, is passed, so a listener that reads the
        // clicked view gets one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens a field's select dialog, taps a row (which fills the field) and closes the dialog. */
    private static void choose(Activity screen, int field, int position) {
        tap(screen, field);
        pick(position);
        // The field is already filled by the row tap, so cancel only closes the dialog.
        dialog().findViewById(R.id.tv_cancel).performClick();
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // All three events share one timestamp and the middle height. DOWN lands at fromX, and
        // MOVE and UP land at toX.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The account as the server holds it (getUser with the saved login). */
    private static LoginEnt.DataDTO.UserDTO user(int id) {
        // getUser is called with the token saved after sign-up.
        return StandIn.api().getUser(StandIn.parts("user_id", String.valueOf(id), "token", PreferencesUtils.getToken()))
                .toBlocking().first().getData().getUser();
    }
}
