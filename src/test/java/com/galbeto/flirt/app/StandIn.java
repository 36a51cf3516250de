package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.websocketclient.JWebSocketClientService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Registers an account through the server's getKey and register paths with the app's own Hmac. */
    public static LoginEnt register(String name, String email, String password) {
        UserApiService api = RetrofitManager.createService(UserApiService.class);
        Map<String, RequestBody> key = new HashMap<>();
        key.put("nickname", part(password.substring(0, 3)));
        BaseEnt ent = api.getkeys(key).toBlocking().first();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("password", part(Hmac.getHmacMd5Str(password, ent.getData().getKey())));
        params.put("email", part(email));
        params.put("nickname", part(name));
        params.put("sex", part("1"));
        params.put("birthday", part("1990-01-01"));
        params.put("age", part("30"));
        params.put("lookingfor", part("1,2"));
        params.put("files", part(""));
        LoginEnt login = api.reg(params).toBlocking().first();
        assertEquals(login.getMsg(), 200, login.getCode());
        return login;
    }

    private static RequestBody part(String value) {
        return RequestBody.create(null, value);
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

    /** Waits for the app to start an activity of that class and brings it up, as the host would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Lets the host create the socket service when the app starts and binds it, as Android would. */
    public static JWebSocketClientService hostSocketService() {
        socket = Robolectric.buildService(JWebSocketClientService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWebSocketClientService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), socket.get().onBind(intent));
        return socket.get();
    }
}
