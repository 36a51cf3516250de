package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.VerificationAct;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J27: photo verification. */
public class VerificationTest extends AppTest {

    @Test
    public void j27VerificationShowsPosesAndSendsThePickedPhoto() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("verifier");
        tap(tab.getView().findViewById(R.id.iv_verifi));
        VerificationAct screen = StandIn.next(VerificationAct.class);
        StandIn.waitFor("the poses shown", () -> ((ImageView) screen.findViewById(R.id.riv_4)).getDrawable() != null);

        tap(screen.findViewById(R.id.tv_verBtn));
        SettingsTest.pickPhoto(screen);
        StandIn.waitFor("the photo sent", screen::isFinishing);
        assertEquals(2, PreferencesUtils.getVerify());
        assertEquals(2, EditProfileTest.onServer().getAuth_status());
        StandIn.server.reviewAuth(PreferencesUtils.getUserId(), true); // fails without a photo from setAuth
        assertEquals(1, EditProfileTest.onServer().getAuth_status());
    }

    /** Asking again while the photo is in review only tells so. */
    @Test
    public void j27VerifyAgainWhileInReviewShowsTips() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("waiter");
        PreferencesUtils.put(tab.getActivity(), "verify", 2);
        tap(tab.getView().findViewById(R.id.iv_verifi));
        StandIn.waitFor("the tips", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You have submitted the audit request and we are reviewing it for you asap.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
