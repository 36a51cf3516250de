package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.act.LognAct;
import com.galbeto.flirt.app.ui.act.StartAct;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.frag.Fragment3;
import com.galbeto.flirt.app.websocketclient.JWebSocketClient;
import com.galbeto.flirt.app.websocketclient.JWebSocketClientService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.java_websocket.enums.ReadyState;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.RequestBody;
import standin.StandInServer;

/** Test side of the host: the stand-in server on this machine, the app pointed at it, and waiting. */
public final class StandIn {

    public static StandInServer server;
    private static ServiceController<JWebSocketClientService> socket;

    private StandIn() {
    }

    /** Starts the stand-in server once per JVM on free ports of 127.0.0.1 and sets the app's address settings. */
    public static StandInServer start() throws Exception {
        if (server == null) {
            server = StandInServer.start("127.0.0.1", 0, 0);
            File regions = File.createTempFile("regions", ".xml");
            System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
            server.writeS3RegionsFile(regions);
            StandInServer.trustS3Certificate();
        }
        System.setProperty("BASE_HOST", server.baseUrl());
        System.setProperty("PUSH_BASE_HOST", server.pushUrl());
        System.setProperty("SOKET_IP", server.socketUrl());
        return server;
    }

    /** Requests to the server fail from here on as with a lost link: its address is a closed port of this machine until start() sets it again. */
    public static void serverDown() {
        System.setProperty("BASE_HOST", "http://127.0.0.1:1/");
    }

    /** The device has no network, as NetworkUtils sees it. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** A pull to refresh that gets no answer ends: first with the server out of reach, then with no network. */
    public static void pullEndsWithoutAnswer(SwipeRefreshLayout pull, Runnable refresh) {
        serverDown();
        pull.setRefreshing(true);
        refresh.run();
        waitFor("the failed pull to end", () -> !pull.isRefreshing());
        offline();
        pull.setRefreshing(true);
        refresh.run();
        waitFor("the offline pull to end", () -> !pull.isRefreshing());
    }

    /** Registers an account through the server's getKey and register paths with the app's own Hmac. */
    public static LoginEnt register(String name, String email, String password) {
        BaseEnt ent = api().getkeys(parts("nickname", password.substring(0, 3))).toBlocking().first();
        LoginEnt login = api().reg(parts("password", Hmac.getHmacMd5Str(password, ent.getData().getKey()), "email", email,
                "nickname", name, "sex", "1", "birthday", "1990-01-01", "age", "30", "lookingfor", "1,2", "files", "")).toBlocking().first();
        assertEquals(login.getMsg(), 200, login.getCode());
        return login;
    }

    /** The app's user service, pointed at the stand-in server. */
    public static UserApiService api() {
        return RetrofitManager.createService(UserApiService.class);
    }

    /** Multipart fields as the app's services take them, from name/value pairs. */
    public static Map<String, RequestBody> parts(String... kv) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], RequestBody.create(null, kv[i + 1]));
        return map;
    }

    /** The same, signed as that account (its token and user_id); a pair may name user_id anew. */
    public static Map<String, RequestBody> parts(LoginEnt who, String... kv) {
        Map<String, RequestBody> map = parts("token", who.getData().getToken(), "user_id", String.valueOf(id(who)));
        map.putAll(parts(kv));
        return map;
    }

    public static int id(LoginEnt who) {
        return who.getData().getUser().getId();
    }

    /** A like of a profile, as Fragment3 and UserInfoAct send it. */
    public static void like(LoginEnt from, LoginEnt to) {
        BaseEnt ent = api().like(parts(from, "like_id", String.valueOf(id(to)), "type", "1")).toBlocking().first();
        assertEquals(ent.getMsg(), 200, ent.getCode());
    }

    /**
     * Runs the main looper, task by task as the host would, until the condition holds: the app's
     * callbacks arrive from other threads, and the clock goes on. A started socket service is created before the next task.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            while (!looper.isIdle()) {
                looper.runOneTask();
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                // Robolectric records each startService twice: the spare record is the same start
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
                }
                if (socket != null && started != null) {
                    if (socket.get().client == null) {
                        socket.create();
                    }
                    socket.startCommand(0, 0);
                }
            }
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits as waitFor does, then lets the answers still on their way arrive (a screen may ask twice,
     * as a RadioGroup.check fires its listener twice) before the test goes on, as a person would.
     */
    public static void settle(String what, BooleanSupplier condition) {
        waitFor(what, condition);
        long quiet = System.currentTimeMillis() + 500;
        waitFor(what + " to settle", () -> System.currentTimeMillis() > quiet);
        waitFor(what, condition);
    }

    /** Takes the step, then lets a second go by: gives what a thread of the app threw meanwhile, which ends the app's process on a device, or null. */
    public static Throwable thrownWhile(Runnable step) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        try {
            step.run();
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return thrown[0];
    }

    /** Waits for the app to start an activity whose class name begins so ("" for any) and gives its intent. */
    public static Intent started(String name) {
        Intent[] started = new Intent[1];
        waitFor(name + " to be started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && started[0].getComponent().getClassName().startsWith(name));
        return started[0];
    }

    public static Intent started(Class<?> type) {
        return started(type.getName());
    }

    /** Waits for the app to start an activity of that class and brings it up, as the host would. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * Leaves the login as an earlier one would (token and user saved, and a search's age range, small and max,
     * if given: savaInfo writes the user's own), readies the host for the socket service and starts the app from StartAct.
     */
    public static void savedLogin(LoginEnt me, int... ages) {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferencesUtils.put(app, "token", me.getData().getToken());
        PreferencesUtils.savaInfo(app, me);
        if (ages.length == 2) {
            PreferencesUtils.put(app, "age_small", ages[0]);
            PreferencesUtils.put(app, "age_max", ages[1]);
        }
        hostSocketService();
        Robolectric.buildActivity(StartAct.class).setup();
    }

    /** Signs in from a saved login and brings up MainActivity. */
    public static MainActivity signIn(LoginEnt me, int... ages) {
        savedLogin(me, ages);
        return next(MainActivity.class);
    }

    /** Grants the location permissions LognAct and SignUp1 ask for. */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Fills LognAct's name and password, ticks the consent and taps sign-in; the answer (and the socket it starts) comes in a waitFor. */
    public static void logIn(LognAct login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_text1)).setText(name);
        ((EditText) login.findViewById(R.id.et_text2)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_Signbtn).performClick();
    }

    /** A post of the user through newPhotos, its photo at that S3 key. */
    public static void post(LoginEnt who, String key, String text) {
        assertEquals(200, api().newAdd(parts(who, "files", "https://s3-us-west-2.amazonaws.com/example-storage/" + key,
                "content", Hmac.enAndDeCode(text, true, false))).toBlocking().first().getCode());
    }

    /** Hands the screen, from the gallery it opened, a picked and compressed photo (a small real PNG) as PictureSelector does; gives its file. */
    public static File pickCompressed(Activity screen, Intent gallery) throws IOException {
        File photo = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return photo;
    }

    /** What the application's start does for a saved login: starts the socket, as a task of the next waitFor, so the host creates the service before binding. */
    public static void startSocket() {
        new Handler(Looper.getMainLooper()).post(() -> BaseApplication.getInstance().intiJWebSClientService());
    }

    /** A tap as the user makes it: ButterKnife drops a click that comes before the looper ran on, so it runs before and after. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The first card of the search tab (Fragment3) once it shows one, or null. */
    public static View card(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment3 && f.getView() != null) {
                RecyclerView.ViewHolder holder = ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** That view of the newest showing dialog that holds it: a screen's loading dialog may come up over the dialog a test opened. */
    public static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lets the host create the socket service when the app starts and binds it, as Android would. */
    public static JWebSocketClientService hostSocketService() {
        socket = Robolectric.buildService(JWebSocketClientService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWebSocketClientService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), socket.get().onBind(intent));
        return socket.get();
    }

    /**
     * Closes the socket the test's app opened, as the end of its process would: a connection still being made
     * when the test ends would else hand its client_id to the next test's app, which binds its own user to it.
     */
    public static void endSocket() throws InterruptedException {
        JWebSocketClient client = socket == null ? null : socket.get().client;
        long end = System.currentTimeMillis() + 15000;
        // close() does nothing until the connection is made
        while (client != null && client.getReadyState() == ReadyState.NOT_YET_CONNECTED && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        if (client != null) {
            client.close();
        }
        while (client != null && !client.isClosed() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        socket = null;
    }
}
