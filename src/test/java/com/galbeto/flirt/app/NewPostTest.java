/*
 * Drives a new post from the feed's add button through to the feed. AddNewAct is built from the
 * intent the feed started and takes a compressed photo from the picker. It sends the typed text
 * and finishes with result code 1110. That result is handed back to MainActivity by hand, after
 * which the first feed row must show the text. Last, the post's image address, read back through
 * the API, must lie on the test server and serve the same bytes as the picked file.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;


/** J8: a new post with a photo. */
public class NewPostTest extends AppTest {

    @Test
    public void j8PostWithAPhotoAppearsInTheFeed() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("newposter", "newposter@mail.example", "secret1");
        MainActivity main = StandIn.signIn(me);
        // The feed is taken as the first fragment, so this relies on Fragment1 being added first
        // after sign-in.
        Fragment1 feed = (Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);

        feed.getView().findViewById(R.id.iv_addBtn).performClick();
        Intent add = StandIn.started(AddNewAct.class);
        // Robolectric records started intents without launching them, so the screen is built from
        // the recorded intent to receive its extras.
        AddNewAct screen = Robolectric.buildActivity(AddNewAct.class, add).setup().get();
        // the gallery hands back one compressed photo
        Intent gallery = StandIn.started("com.luck.picture.lib.");
        File photo = StandIn.pickCompressed(screen, gallery);
        ((EditText) screen.findViewById(R.id.et_txt)).setText("Sunny day at the lake");
        screen.findViewById(R.id.tv_btn).performClick();

        // Finishing is what shows the send completed; the result code is only meaningful after it.
        StandIn.waitFor("the post sent", screen::isFinishing);
        assertEquals(1110, shadowOf(screen).getResultCode());
        // receiveResult delivers the screen's result to main as onActivityResult would, which is
        // what lets the feed pick up the new post.
        shadowOf(main).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StandIn.waitFor("the feed with the post", () -> list.getAdapter() != null
                && list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)).getText().toString()
                .equals("Sunny day at the lake"));

        // the photo address in the feed serves the uploaded bytes
        NewPublicPhotosEnt ent = StandIn.api().getNewPublicPhotos(StandIn.parts(me, "type", "1")).toBlocking().first();
        // The img value is passed through Hmac.enAndDeCode with flags false, true before it is
        // used as a URL.
        String address = Hmac.enAndDeCode(ent.getData().getList().get(0).getPhotos().get(0).getImg(), false, true);
        assertTrue(address, address.startsWith(StandIn.server.baseUrl()));
        // Comparing every byte read from the address with the picked file shows the upload kept
        // the photo unchanged.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
