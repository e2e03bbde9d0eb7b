package com.fenrivex.flytravel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the personal-centre, order and common-information tests.
 */
public abstract class PersonalBaseTest extends FlyTestBase {
    /** The view with the given id inside the row (rows share their children's ids). */
    protected static <V extends View> V in(Activity a, int row, int id) {
        V v = a.findViewById(row).findViewById(id);
        assertNotNull(v);
        return v;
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
}
