/*
 * Checks photo verification from the my-profile tab. A picked photo is sent, VerificationAct
 * closes, and the verify status becomes 2 both locally and on the server; a review then turns it
 * to 1. With the status already 2, the button only shows a tips dialog and starts nothing. A
 * picked photo with no crop file leaves the screen open and no loading dialog showing.
 */
package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.frag.Fragment5;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** J27: photo verification. */
public class VerificationTest extends AppTest {

    @Test
    public void j27VerificationShowsPosesAndSendsThePickedPhoto() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("verifier");
        tap(tab.getView().findViewById(R.id.iv_verifi));
        VerificationAct screen = StandIn.next(VerificationAct.class);
        // Taps wait until riv_4 has a drawable, that is until the poses have loaded.
        StandIn.waitFor("the poses shown", () -> ((ImageView) screen.findViewById(R.id.riv_4)).getDrawable() != null);

        tap(screen.findViewById(R.id.tv_verBtn));
        // SettingsTest.pickPhoto answers the gallery request that tv_verBtn started on this
        // screen.
        SettingsTest.pickPhoto(screen);
        StandIn.waitFor("the photo sent", screen::isFinishing);
        // Status 2 means the photo is in review; approving it below turns the server's value from
        // 2 to 1.
        assertEquals(2, PreferencesUtils.getVerify());
        assertEquals(2, EditProfileTest.onServer().getAuth_status());
        StandIn.server.reviewAuth(PreferencesUtils.getUserId(), true); // fails without a photo from setAuth
        assertEquals(1, EditProfileTest.onServer().getAuth_status());
    }

    /** Asking again while the photo is in review only tells so. */
    @Test
    public void j27VerifyAgainWhileInReviewShowsTips() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("waiter");
        // Storing verify = 2 before the tap makes the tab take the in-review branch.
        PreferencesUtils.put(tab.getActivity(), "verify", 2);
        tap(tab.getView().findViewById(R.id.iv_verifi));
        StandIn.waitFor("the tips", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You have submitted the audit request and we are reviewing it for you asap.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // A null here means no activity was started, so VerificationAct never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A picked photo whose cropped file is missing is not sent, and the screen is not left behind a loading dialog. */
    @Test
    public void j27PhotoWithoutItsCropLeavesNoLoadingDialog() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("nocrop");
        tap(tab.getView().findViewById(R.id.iv_verifi));
        VerificationAct screen = StandIn.next(VerificationAct.class);
        StandIn.waitFor("the poses shown", () -> ((ImageView) screen.findViewById(R.id.riv_4)).getDrawable() != null);
        tap(screen.findViewById(R.id.tv_verBtn));
        // The media has only a path, pointing at no file, and no cropped path set.
        LocalMedia media = new LocalMedia();
        media.setPath("/picked/missing.png");
        // The intent the verify button started is answered by hand with PictureSelector's result
        // format.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Idling the main looper runs the result handling and any dialog work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog, if shown, must have been dismissed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open because nothing was sent.
        assertFalse(screen.isFinishing());
    }
}
