package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActiviTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivi startFromLauncher() throws ClassNotFoundException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivi) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void launcherStartReachesMainActivit() throws Exception {
        MainActivi splash = startFromLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + splash.getClass().getName() + ", reached " + next.getComponent().getClassName());
        assertEquals(MainActivit.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkShowsErrorAndPlayTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivi splash = startFromLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.GONE, splash.findViewById(R.id.ashfgj).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fhjklllll).getVisibility());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.findViewById(R.id.gdhfgj).performClick();
        assertEquals(MainActivit.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
