/*
 * Exercises app start-up: the start screen's delayed routing, the guide and its page dots, the
 * automatic login and version check that follow on Home, and Home's back-to-exit. Within a test
 * the first start goes through the guide and a later one straight to Home, so passing the guide is
 * remembered between launches. Every StartActivity launch is followed by idleFor(1000) so its
 * delayed step runs on the main looper's clock. The saved account and login state live in
 * SharedPreferencesString and are read and written through it by both the app and these tests.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.GuideActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.StartActivity;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends FlyTestBase {
    @Test
    public void firstRunGoesThroughGuideToHomeAndSecondRunStraightHome() {
        StartActivity start = launch(StartActivity.class);
        // The start screen moves on only after a delay, so the looper's clock is advanced a second
        // before looking for the screen it started.
        idleFor(1000);
        GuideActivity guide = next(start, GuideActivity.class);
        assertTrue(start.isFinishing());
        // toHome is called directly; it must start Home and finish the guide.
        guide.toHome();
        next(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());

        // The guide has been passed, so this second start must go straight to Home.
        StartActivity again = launch(StartActivity.class);
        idleFor(1000);
        next(again, HomeActivity.class);
    }

    @Test
    public void swipeOnLastGuidePageOpensHomeAndDotsFollowThePage() {
        StartActivity start = launch(StartActivity.class);
        idleFor(1000);
        GuideActivity guide = next(start, GuideActivity.class);
        View pager = guide.findViewById(R.id.guide_viewpage);
        LinearLayout dots = guide.findViewById(R.id.guide_dot_layout);
        // One dot per guide page, the first selected.
        assertEquals(3, dots.getChildCount());
        assertDot(dots, 0);

        // Each swipe moves one page and the dots follow; reaching the last page still opens
        // nothing.
        swipeLeft(pager);
        assertDot(dots, 1);
        assertNull(shadowOf(guide).getNextStartedActivity());
        swipeLeft(pager);
        assertDot(dots, 2);
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A swipe beyond the last page opens Home, and the null check after it fails if that swipe
        // started Home twice.
        swipeLeft(pager);
        next(guide, HomeActivity.class);
        assertNull("one swipe opens Home once", shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeLogsInWithTheSavedAccountAndNotWithAWrongPassword() throws Exception {
        // A wrong saved password: Home's automatic login must fail, leaving no login state and no
        // user info once settle has let its request finish.
        saveAccount("13800138000", "654321");
        openHomeOnFirstRun();
        settle();
        assertFalse(SharedPreferencesString.getInstances().isLogin());
        assertNull(SharedPreferencesString.getInstances().getUserinfo());

        saveAccount("13800138000", "123456");
        StartActivity again = launch(StartActivity.class);
        idleFor(1000);
        next(again, HomeActivity.class);
        // With the right password a fresh start logs in by itself, and the user info from the
        // reply is stored.
        await(() -> SharedPreferencesString.getInstances().isLogin());
        assertEquals("飞旅用户", SharedPreferencesString.getInstances().getUserinfo().getNickname());
        // the server keeps the session: a call that needs the login is answered
        final Message[] reply = new Message[1];
        // The request goes through the app's own OkHttpUtils, so it carries whatever session the
        // automatic login left in the app's client.
        OkHttpUtils.get().url("https://api.travelapp.example/v1/orders").build()
                .execute(new MessageCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Message response) {
                        reply[0] = response;
                    }
                });
        await(() -> reply[0] != null);
        assertTrue(reply[0].getMsg(), reply[0].isStatus());
    }

    @Test
    public void higherServerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // External storage is marked mounted so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openHomeOnFirstRun();
        settle();
        // With the server at the app's own version, the finished check must show no dialog.
        assertNull("same version: no update offered", ShadowDialog.getLatestDialog());

        // Raising the server's version above the app's makes the next start offer the update.
        server.setUpgradeVersion(4);
        StartActivity again = launch(StartActivity.class);
        idleFor(1000);
        HomeActivity home = next(again, HomeActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout buttons = dialog.findViewById(R.id.buttonLayout);
        // The first child of the dialog's button row is the confirm button.
        Button ok = (Button) buttons.getChildAt(0);
        assertEquals("确定", ok.getText().toString());
        // the offer can't be cancelled: back leaves it on screen
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Confirming closes the offer and starts the download, whose bar on Home stays visible
        // until it ends at 100 and hides.
        ok.performClick();
        assertFalse(dialog.isShowing());
        ProgressBar progress = home.findViewById(R.id.home_download_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(100, progress.getProgress());
        // The APK is written under the app's SD path, which must lie inside external storage.
        File apk = new File(SharedPreferencesString.getInstances().getSdPath(), "travelapp.apk");
        assertTrue(apk.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // The saved file must match, byte for byte, what the server serves at /files/app.apk.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/files/app.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void backOnceWarnsAndTwiceExits() {
        HomeActivity home = openHomeOnFirstRun();
        // The first back only shows the press-again toast; the second, sent without advancing the
        // clock, closes Home.
        pressBack(home);
        assertEquals(home.getString(R.string.press_one_more_time_exitapp), toast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    private static HomeActivity openHomeOnFirstRun() {
        StartActivity start = launch(StartActivity.class);
        idleFor(1000);
        GuideActivity guide = next(start, GuideActivity.class);
        guide.toHome();
        return next(guide, HomeActivity.class);
    }

    /**
     * Sends a full press, down then up, as a real key does, and runs the looper so the toast or
     * finish is handled before the checks.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the account as LoginPresenter does after a login. */
    private static void saveAccount(String username, String password) {
        SharedPreferencesString.getInstances().savaToString("username", username);
        SharedPreferencesString.getInstances().savaToString("password", password);
        // commit writes both values before the next Home reads them.
        SharedPreferencesString.getInstances().commit();
    }

    /** A finger drag from the right to the left of the view, a little at a time, then lifted. */
    private static void swipeLeft(View v) {
        // Crosses 80% of the width, from 90% to 10%, at mid height, in 10 moves 10 ms apart; on a
        // 1000-pixel-wide pager each move goes 80 pixels left.
        float y = v.getHeight() / 2f;
        float from = v.getWidth() * 0.9f;
        float to = v.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        touch(v, down, down, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= steps; i++) {
            touch(v, down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / steps, y);
        }
        // The finger lifts at the end point 10 ms after the last move.
        touch(v, down, down + steps * 10 + 10, MotionEvent.ACTION_UP, to, y);
        // Advancing the clock lets the pager finish settling on its page before the dots are
        // checked.
        idleFor(1000);
    }

    private static void touch(View v, long down, long time, int action, float x, float y) {
        // obtain hands out pooled events, so each one is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void assertDot(LinearLayout dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            int res = i == selected ? R.mipmap.dot_choose : R.mipmap.dot_not_choose;
            // Drawables are compared by ConstantState because each getDrawable call builds a new
            // Drawable, while loads of the same resource share that state.
            assertEquals("dot " + i, dot.getContext().getDrawable(res).getConstantState(),
                    dot.getDrawable().getConstantState());
        }
    }
}
