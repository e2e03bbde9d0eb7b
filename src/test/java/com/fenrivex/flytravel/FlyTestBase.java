package com.fenrivex.flytravel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.BaseActivity;
import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh in-process stub server, its address set as the app's API host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FlyTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("flytravel.api", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("flytravel.api");
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's worker). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** Starts the screen that the given one opened last, checking that it is of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Waits until a screen is opened from the given one and starts it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> cls) {
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        return launch(cls, found[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        click(v);
    }

    /** A tap as long after the last one as a user's (BaseActivity drops taps within 800 ms). */
    protected static void click(View v) {
        assertNotNull(v);
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own OkHttp client. */
    protected static OkHttpClient client() {
        return ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
    }

    /** Waits until no request of the app is in flight and every reply has been handled. */
    protected static void settle() {
        Dispatcher d = client().getDispatcher();
        await(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(View in, int id) {
        return text(in.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Types into the view of that id inside an included row (rows share their children's ids). */
    protected static void typeIn(Activity a, int row, int id, String text) {
        ((TextView) a.findViewById(row).findViewById(id)).setText(text);
    }

    /** Logs in through the given login screen and waits until it closes with its result. */
    protected static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_login_mobile, mobile);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        await(login::isFinishing);
    }

    /** Logs the seeded user in through a login screen of its own. */
    protected static void login() {
        logIn(launch(LoginActivity.class), "13800138000", "123456");
    }

    /** Calls the stub server directly, as a second client with the given session (or none); returns the envelope. */
    protected JsonObject api(String method, String call, String session) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1/" + call).openConnection();
            c.setRequestMethod(method);
            if (session != null) {
                c.setRequestProperty("Cookie", "FLYSESSID=" + session);
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A session of the seeded user of its own, logged in over HTTP. */
    protected String seededSession() {
        try {
            HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/v1/login?mobile=13800138000&password=123456").openConnection();
            login.getInputStream().close();
            return login.getHeaderField("Set-Cookie").split(";")[0].split("=", 2)[1];
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The seeded user's records of one call, read from the stub server over HTTP. */
    protected JsonArray serverList(String call) {
        JsonObject reply = api("GET", call, seededSession());
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
        return reply.getAsJsonArray("data");
    }
}
