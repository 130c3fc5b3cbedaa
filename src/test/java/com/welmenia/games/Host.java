package com.welmenia.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the app under Robolectric: the main looper's clock, the network, the screens started. */
final class Host {

    private Host() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a screen and lets its clock run for the given time. */
    static <T extends Activity> T open(Class<T> screen, long millis) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle(millis);
        return activity;
    }

    /** Taps a row, then the dialog's button once it is enabled, and Close once the work is done. */
    static void completeRow(Activity screen, int row) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(800);
        dialog.findViewById(R.id.bhk).performClick();
        idle(2200);
        dialog.findViewById(R.id.bhk).performClick();
    }

    static void cutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The class name of the next screen the activity started, or null. */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
