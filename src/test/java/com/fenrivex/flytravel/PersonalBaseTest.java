package com.fenrivex.flytravel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the personal-centre, order and common-information tests.
 */
public abstract class PersonalBaseTest extends FlyTestBase {
    /** Logs the seeded user in through LoginActivity. */
    protected void login() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_mobile, "13800138000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        await(login::isFinishing);
    }

    /** The view with the given id inside the row (rows share their children's ids). */
    protected static <V extends View> V in(Activity a, int row, int id) {
        V v = a.findViewById(row).findViewById(id);
        assertNotNull(v);
        return v;
    }

    protected static void typeIn(Activity a, int row, int id, String text) {
        ((TextView) in(a, row, id)).setText(text);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Presses the button with this text in the dialog shown last (MyAlertDialog). */
    protected static void answerDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View found = find(dialog.getWindow().getDecorView(), button);
        assertNotNull("no button " + button, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts of the given child in each row the list shows. */
    protected static String rows(ListView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(text(list.getChildAt(i).findViewById(id))).append('|');
        }
        return b.toString();
    }

    /** Waits until the list shows the given number of rows. */
    protected static void awaitRows(ListView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
    }

    /** The seeded user's records of one call, read from the stub server over HTTP. */
    protected JsonArray serverList(String call) {
        return api("GET", call).getAsJsonArray("data");
    }

    /** Calls the stub server as the seeded user (method, then call?query); returns the envelope. */
    protected JsonObject api(String method, String call) {
        try {
            String base = "http://127.0.0.1:" + server.port() + "/v1/";
            HttpURLConnection login = (HttpURLConnection) new URL(base + "login?mobile=13800138000&password=123456").openConnection();
            String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
            login.getInputStream().close();
            HttpURLConnection c = (HttpURLConnection) new URL(base + call).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Cookie", cookie);
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
