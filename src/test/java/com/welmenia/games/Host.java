/*
 * Shared helpers for the Robolectric tests: opening a screen with its lifecycle set up, advancing
 * the paused main looper's clock so delayed work runs, cutting the network and reading which
 * activity a screen started. They also walk the row dialogs of the import and activation screens.
 * Those dialog helpers need a fixed order: open with enough clock time for the rows to be enabled,
 * tap the row, wait 800 ms for the dialog button, tap it, wait 2200 ms for the work to end, then
 * tap Close.
 */
package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the app under Robolectric: the main looper's clock, the network, the screens started. */
final class Host {

    /** The five rows of the import and activation screens. */
    static final int[] ROWS = {R.id.aghdfhkh, R.id.bdfjhd, R.id.chjsaghgh, R.id.djaghjjj, R.id.easfdgfhjj};

    private Host() {
    }

    /**
     * Advances the main looper's clock by the given time and runs every task posted or delayed up
     * to then. With 0, it runs only tasks that are already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a screen and lets its clock run for the given time. */
    static <T extends Activity> T open(Class<T> screen, long millis) {
        // setup() drives create, start, post-create, resume and visible, so the layout exists
        // before the clock is moved.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(millis);
        return activity;
    }

    /** Taps a row, then the dialog's button once it is enabled, and Close once the work is done. */
    static void completeRow(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // The latest dialog is read right after the tap, so it is the one the row just showed. If
        // the row showed none, this is an earlier dialog, such as the rate dialog on
        // MainActivityyy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 800 ms and 2200 ms waits match the timings that checkRowDialog asserts.
        idle(800);
        dialog.findViewById(R.id.bhk).performClick();
        idle(2200);
        // The second tap on the same button is Close, which dismisses the dialog.
        dialog.findViewById(R.id.bhk).performClick();
    }

    /**
     * Walks a row's dialog, checking each step: the title and action word, the button waiting
     * 800 ms, the working word, and 2.2 s later the done text, the row turned green and Close.
     */
    static void checkRowDialog(Activity screen, int row, String title, String action, String working, String done) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tvhgkl);
        Button button = dialog.findViewById(R.id.bhk);
        assertEquals(title, text.getText().toString());
        assertEquals(action, button.getText().toString());
        assertFalse(button.isEnabled());
        idle(800);
        assertTrue(button.isEnabled());

        button.performClick();
        assertEquals(working, button.getText().toString());
        assertFalse(button.isEnabled());
        idle(2200);
        assertEquals(done, text.getText().toString());
        assertEquals("Close", button.getText().toString());
        // The row background must be a plain ColorDrawable; any other drawable type fails the cast
        // rather than the assertion.
        assertEquals(Color.parseColor("#D7FFB0"), ((ColorDrawable) screen.findViewById(row).getBackground()).getColor());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    static void cutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is what the app treats as offline. Nothing in this helper restores
        // it, so MainActiviTest saves the network info and puts it back itself.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The class name of the next screen the activity started, or null. */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following intent, or null.
        return next == null ? null : next.getComponent().getClassName();
    }
}
