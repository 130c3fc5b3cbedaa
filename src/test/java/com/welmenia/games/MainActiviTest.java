/*
 * Checks the splash screen MainActivi as the launcher starts it. With a network, it starts
 * MainActivit and is finishing after 100 ms of clock time. Without one, it hides one view and
 * shows another, and it starts nothing until the gdhfgj button is tapped with the network back.
 */
package com.welmenia.games;

import static com.welmenia.games.Host.cutNetwork;
import static com.welmenia.games.Host.idle;
import static com.welmenia.games.Host.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActiviTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest names for the launcher, as a user's tap would. */
    private MainActivi startFromLauncher() throws ClassNotFoundException {
        // The launch intent comes from the merged manifest. If another activity becomes the
        // launcher, the cast to MainActivi below throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivi splash = (MainActivi) Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets any work that the splash posted within 100 ms run before the test checks what it
        // started.
        idle(100);
        return splash;
    }

    @Test
    public void launcherStartReachesMainActivit() throws Exception {
        MainActivi splash = startFromLauncher();
        String reached = nextScreen(splash);
        System.out.println("Started " + splash.getClass().getName() + ", reached " + reached);
        assertEquals(MainActivit.class.getName(), reached);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkShowsErrorAndPlayTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved before the cut so it can be put back for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        cutNetwork();
        MainActivi splash = startFromLauncher();

        assertEquals(View.GONE, splash.findViewById(R.id.ashfgj).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fhjklllll).getVisibility());
        assertNull(nextScreen(splash));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry tap must check the network again, because the check made at start saw none.
        splash.findViewById(R.id.gdhfgj).performClick();
        assertEquals(MainActivit.class.getName(), nextScreen(splash));
    }
}
