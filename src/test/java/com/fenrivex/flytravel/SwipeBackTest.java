/*
 * Checks that a drag from the left edge finishes the about screen but not the home screen, by
 * dispatching built touch events straight into each activity's decor view.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrivex.flytravel.ui.activity.AboutUSActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SwipeBackTest extends FlyTestBase {
    @Test
    public void edgeSwipeClosesAScreenUnlessItTurnsTheGestureOff() {
        AboutUSActivity about = launch(AboutUSActivity.class);
        swipeFromLeftEdge(about);
        assertTrue(about.isFinishing());

        HomeActivity home = launch(HomeActivity.class);
        swipeFromLeftEdge(home);
        assertFalse(home.isFinishing());
    }

    /** A finger drag from the left edge out past the right one. */
    private static void swipeFromLeftEdge(Activity a) {
        View decor = a.getWindow().getDecorView();
        float width = decor.getWidth();
        float y = decor.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The finger goes down 2 px from the left edge at half height, then moves in ten steps 10
        // ms apart to x = 2 + 0.15 × width × i. With a 480 px view the last move reaches 722 and
        // the up lands at 720, past the right edge.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 2 + width * 1.5f * i / 10, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, width * 1.5f, y, 0));
        idleFor(500);
    }
}
