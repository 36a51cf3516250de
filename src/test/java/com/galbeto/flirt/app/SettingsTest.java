/*
 * Tests the settings screen reached from the user's own profile: the like-notice switch, a new
 * head photo from a faked gallery result, the privacy, terms and support links, logout, and
 * account deletion with a refused login afterwards. pickPhoto writes PNG to a file and hands it
 * back in PictureSelector's result format. s3Key turns an encoded image address into the key under
 * which the server stored the object, and opened names the activity that was started last together
 * with one of its extras.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.SendMessageAct;
import com.galbeto.flirt.app.ui.act.SettingAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** J25: settings. */
public class SettingsTest extends AppTest {

    /**
     * These bytes are written as the picked photo and must come back from storage unchanged.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static SettingAct openSettings(String name) throws Exception {
        // iv_btn2 on the profile page opens SettingAct.
        tap(MyProfileTest.openMyProfile(name).getView().findViewById(R.id.iv_btn2));
        return StandIn.next(SettingAct.class);
    }

    /** Hands the gallery the screen opened a picked photo back, as PictureSelector's result: a real small image file. */
    static void pickPhoto(Activity screen) throws Exception {
        File photo = File.createTempFile("picked", ".png");
        Files.write(photo.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        // The path and the cut path both name the same file, so whichever one the screen reads, it
        // gets these bytes.
        media.setPath(photo.getPath());
        media.setCutPath(photo.getPath());
        media.setCut(true);
        // This must come after the tap that opened the gallery, because the intent handed back is
        // the one the screen started for a result.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** The S3 object key an image address of the server names. */
    static String s3Key(String encoded) {
        // enAndDeCode with false and true decodes the stored address. The key is what follows
        // "net/", so ".../net/head/a.png" gives "head/a.png".
        String url = Hmac.enAndDeCode(encoded, false, true);
        return url.substring(url.indexOf("net/") + 4);
    }

    private static String opened(String extra) {
        // This reads the next activity start recorded on the application and pairs its short class
        // name with the extra's value.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getExtras().get(extra);
    }

    @Test
    public void j25SettingsSwitchesHeadPhotoLinksSupportAndLogout() throws Exception {
        SettingAct screen = openSettings("setter");
        // The id is read now because logout sets the saved id back to 0, as asserted at the end.
        int id = PreferencesUtils.getUserId();
        assertTrue(((CheckBox) screen.findViewById(R.id.cb2)).isChecked());
        tap(screen.findViewById(R.id.cb2));
        // Notices are on by default, so the tap turns them off. The default of 1 keeps the wait
        // going until the value 0 is actually written.
        StandIn.waitFor("like notices off", () -> PreferencesUtils.getIntValue(screen, "like_notice", 1) == 0);
        assertEquals(0, EditProfileTest.onServer().getLike_notice());

        tap(screen.findViewById(R.id.ll_btn1));
        pickPhoto(screen);
        // The head is empty on the server until the upload ends. The stored object must then equal
        // PNG byte for byte.
        StandIn.waitFor("the new head", () -> !EditProfileTest.onServer().getHead().isEmpty());
        assertArrayEquals(PNG, StandIn.server.storedObject(s3Key(EditProfileTest.onServer().getHead())));
        StandIn.waitFor("the new head shown", () -> ((ImageView) screen.findViewById(R.id.ic_img)).getDrawable() != null);

        tap(screen.findViewById(R.id.ll_btn6));
        assertEquals(".ui.act.WebViewActivity https://www.datingapp.example/privacy.html", opened("url"));
        tap(screen.findViewById(R.id.ll_btn7));
        assertEquals(".ui.act.WebViewActivity https://www.datingapp.example/terms.html", opened("url"));
        tap(screen.findViewById(R.id.ll_btn8));
        SendMessageAct support = StandIn.next(SendMessageAct.class);
        // The support row opens a message screen to user 1.
        assertEquals(1, support.getIntent().getIntExtra("to_user_id", 0));

        // The socket must be bound first, otherwise the check that logout closes it would prove
        // nothing.
        StandIn.waitFor("the socket bound", () -> StandIn.server.isBound(id));
        tap(screen.findViewById(R.id.tv_loginoutBtn));
        // Logout asks for confirmation, and the right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        StandIn.next(LognAct.class);
        StandIn.waitFor("the socket closed", () -> !StandIn.server.isBound(id));
        assertEquals("", PreferencesUtils.getToken());
        assertEquals(0, PreferencesUtils.getUserId());
    }

    @Test
    public void j25DeletedAccountCannotLogInAgain() throws Exception {
        SettingAct screen = openSettings("leaver");
        tap(screen.findViewById(R.id.tv_del));
        // Deletion goes through two dialogs, first the left button and then the right one, before
        // the login screen comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_right_btn).performClick();
        LognAct login = StandIn.next(LognAct.class);
        assertEquals("", PreferencesUtils.getToken());

        StandIn.logIn(login, "leaver", "secret1");
        StandIn.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // Once the account is gone, the server answers its name with this refusal.
        assertEquals("User does not exist", ShadowToast.getTextOfLatestToast());
    }
}
