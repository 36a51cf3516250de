/*
 * Checks the app's shared rules without starting StandIn: the Hmac digests and the encoding of
 * image addresses, how ExceptionEngine turns failures into ApiException codes, that
 * ProgressSubscriber passes errors on to the screen's listener, that LoadingDialog attaches to the
 * current screen, how BaseApplication.interfaceState treats server codes, and the label tables in
 * PreferencesUtils. Each test stands alone, and only the loading dialog and interface state tests
 * build activities through Robolectric.
 */
package com.galbeto.flirt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.LoadingDialog;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.exception.ApiException;
import com.galbeto.flirt.app.http.exception.ExceptionEngine;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.ui.act.LognAct;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules the app rests on: digests, image addresses, server codes and the label tables. */
public class CoreRulesTest extends AppTest {

    @Test
    public void hmacDigestsAreLowerCaseHex() {
        // RFC 2104 test vector
        assertEquals("750c783e6ab0b503eaa86e310a5db738", Hmac.getHmacMd5Str("what do ya want for nothing?", "Jefe"));
        // An empty key yields an empty string rather than a digest.
        assertEquals("", Hmac.getHmacMd5Str("text", ""));
        // str2MD5 is a plain MD5 of the text, written in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hmac.str2MD5("abc"));
        // hmacMd5Hex must agree with getHmacMd5Str on the same input and key.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", Hmac.hmacMd5Hex("what do ya want for nothing?", "Jefe"));
        // a digest that starts with a zero keeps it
        assertEquals("07ae153a4f9e087201edbdd5a4c12d5e", Hmac.str1MD5("a27"));
    }

    @Test
    public void imageAddressesAreDecodedToTheirFolder() {
        // The address is encoded the way the app encodes outgoing content, and trim removes any
        // surrounding whitespace before it is decoded again.
        String encoded = Hmac.enAndDeCode("http://127.0.0.1:8080/s3/net/storage/head/a.png", true, false).trim();
        // Decoding with the third flag true drops the "storage/" folder, so the path follows
        // "net/" directly; with the flag false the address comes back as it went in.
        assertEquals("http://127.0.0.1:8080/s3/net/head/a.png", Hmac.enAndDeCode(encoded, false, true));
        assertEquals("http://127.0.0.1:8080/s3/net/storage/head/a.png", Hmac.enAndDeCode(encoded, false, false));
        // A short input such as "1", and null, both decode to an empty string rather than
        // throwing.
        assertEquals("", Hmac.enAndDeCode("1", false, true));
        assertEquals("", Hmac.enAndDeCode(null, false, true));
    }

    @Test
    public void failuresBecomeApiExceptions() {
        // Each kind of failure maps to its own code: a timeout, a refused connection and a JSON
        // parse failure, while anything else maps to UNKNOWN.
        assertEquals(ExceptionEngine.TIMEOUT_ERROR, ExceptionEngine.handleException(new SocketTimeoutException()).getCode());
        assertEquals(ExceptionEngine.NETWORK_ERROR, ExceptionEngine.handleException(new ConnectException()).getCode());
        assertEquals(ExceptionEngine.PARSE_ERROR, ExceptionEngine.handleException(new JsonParseException("x")).getCode());
        assertEquals(ExceptionEngine.UNKNOWN, ExceptionEngine.handleException(new IllegalStateException()).getCode());
        MediaType json = MediaType.parse("application/json");
        // A 500 response whose body is JSON with code and msg is reported with the body's code 203
        // and its message, not with the HTTP status.
        ApiException own = ExceptionEngine.handleException(new HttpException(
                Response.error(500, ResponseBody.create(json, "{\"code\":203,\"msg\":\"Login expired\"}"))));
        assertEquals(203, own.getCode());
        assertEquals("Login expired", own.getDisplayMessage());
        // A body that is not JSON falls back to the HTTP status, here 404.
        assertEquals(404, ExceptionEngine.handleException(new HttpException(
                Response.error(404, ResponseBody.create(json, "not found")))).getCode());
        // any other failure, such as one thrown by a screen's onNext, reaches the screen's onError too
        Throwable[] got = new Throwable[1];
        // The subscriber's onError is called directly, with no observable behind it, to see what
        // reaches the listener.
        new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable t) {
                got[0] = t;
            }
        }, RuntimeEnvironment.getApplication(), "", false).onError(new IllegalStateException());
        // The listener must get the original exception type, not one converted to ApiException.
        assertTrue(got[0] instanceof IllegalStateException);
    }

    @Test
    public void loadingDialogShowsOnTheScreenThatAsksForIt() {
        // The first screen shows a loading dialog, which back then dismisses before that screen is
        // destroyed.
        ActivityController<LognAct> first = Robolectric.buildActivity(LognAct.class).setup();
        LoadingDialog.showLoading();
        ShadowDialog.getLatestDialog().onBackPressed();
        first.pause().stop().destroy();
        // The second screen asks again; the new dialog must be showing and must wrap the second
        // screen, not the destroyed first.
        LognAct second = Robolectric.buildActivity(LognAct.class).setup().get();
        LoadingDialog.showLoading();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The dialog's context is a ContextWrapper, so its base context is what is compared with
        // the activity.
        assertSame(second, ((ContextWrapper) shown.getContext()).getBaseContext());
        LoadingDialog.closeDialog();
    }

    @Test
    public void interfaceStateAcceptsOnly200And207() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApplication app = BaseApplication.getInstance();
        // Only 200 and 207 count as success; 201 returns false and toasts the given message once
        // the main looper runs.
        assertTrue(app.interfaceState(activity, 200, ""));
        assertTrue(app.interfaceState(activity, 207, ""));
        assertFalse(app.interfaceState(activity, 201, "Wrong password"));
        // Idling the main looper runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        // With a user id and token stored, code 203 clears the stored sign-in, so the user id
        // reads back as 0, and it starts the login screen.
        PreferencesUtils.put(activity, "user_id", 5);
        PreferencesUtils.put(activity, "token", "t");
        assertFalse(app.interfaceState(activity, 203, ""));
        assertEquals(0, PreferencesUtils.getUserId());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LognAct.class.getName(), login.getComponent().getClassName());
        // Code 202 is refused too, but it starts no screen.
        assertFalse(app.interfaceState(activity, 202, ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void labelTablesMapBothWays() {
        // getBodyType maps "5" to "Slim" when the first argument is true and maps it back when
        // false; an unknown code such as "9" gives "none".
        assertEquals("Slim", PreferencesUtils.getBodyType(true, "5"));
        assertEquals("5", PreferencesUtils.getBodyType(false, "Slim"));
        assertEquals("none", PreferencesUtils.getBodyType(true, "9"));
        // Comma-separated codes become comma-joined labels in the order given, so "3,1" gives
        // "Male, Couple".
        assertEquals("Male, Couple", PreferencesUtils.getLookingSexStr("3,1"));
        assertEquals("Athletic, Slim", PreferencesUtils.getSearchBodyType(true, "5,1"));
        // An empty state is skipped, so the country and the city are joined directly.
        assertEquals("US, Austin", PreferencesUtils.getLocationStr("US", "", "Austin"));
        assertEquals("Female", PreferencesUtils.getSexStr(2));
        // Sex 0 has no label and gives an empty string.
        assertEquals("", PreferencesUtils.getSexStr(0));
    }
}
