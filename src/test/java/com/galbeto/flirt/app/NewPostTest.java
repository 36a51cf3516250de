package com.galbeto.flirt.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.AddNewAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.ui.frag.Fragment1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.RequestBody;

/** J8: a new post with a photo. */
public class NewPostTest extends AppTest {

    private static MainActivity signedIn(LoginEnt account) {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtils.savaInfo(app, account);
        PreferencesUtils.put(app, "token", account.getData().getToken());
        Robolectric.buildActivity(StartAct.class).setup();
        return StandIn.next(MainActivity.class);
    }

    private static Intent started(String prefix) {
        Intent[] started = new Intent[1];
        StandIn.waitFor(prefix + " to be started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && started[0].getComponent().getClassName().startsWith(prefix));
        return started[0];
    }

    @Test
    public void j8PostWithAPhotoAppearsInTheFeed() throws Exception {
        StandIn.start();
        LoginEnt me = StandIn.register("newposter", "newposter@mail.example", "secret1");
        MainActivity main = signedIn(me);
        Fragment1 feed = (Fragment1) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);

        feed.getView().findViewById(R.id.iv_addBtn).performClick();
        Intent add = started(AddNewAct.class.getName());
        AddNewAct screen = Robolectric.buildActivity(AddNewAct.class, add).setup().get();
        // the gallery hands back one compressed photo
        Intent gallery = started("com.luck.picture.lib.");
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        ((EditText) screen.findViewById(R.id.et_txt)).setText("Sunny day at the lake");
        screen.findViewById(R.id.tv_btn).performClick();

        StandIn.waitFor("the post sent", screen::isFinishing);
        assertEquals(1110, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StandIn.waitFor("the feed with the post", () -> list.getAdapter() != null
                && list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)).getText().toString()
                .equals("Sunny day at the lake"));

        // the photo address in the feed serves the uploaded bytes
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", RequestBody.create(null, String.valueOf(me.getData().getUser().getId())));
        map.put("token", RequestBody.create(null, me.getData().getToken()));
        map.put("type", RequestBody.create(null, "1"));
        NewPublicPhotosEnt ent = RetrofitManager.createService(UserApiService.class).getNewPublicPhotos(map).toBlocking().first();
        String address = Hmac.enAndDeCode(ent.getData().getList().get(0).getPhotos().get(0).getImg(), false, true);
        assertTrue(address, address.startsWith(StandIn.server.baseUrl()));
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
