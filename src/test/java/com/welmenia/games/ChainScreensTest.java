package com.welmenia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChainScreensTest {

    private static String tapAndFollow(Class<? extends Activity> screen, int button) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void mainActivitNextReachesMainActivity() {
        assertEquals(MainActivity.class.getName(), tapAndFollow(MainActivit.class, R.id.kdkjsshf));
    }

    @Test
    public void mainActivityNextReachesMainActivityy() {
        assertEquals(MainActivityy.class.getName(), tapAndFollow(MainActivity.class, R.id.aaffssddf));
    }

    @Test
    public void mainActivityyStartReachesMainActivityyyAndDeveloperOpensPage() {
        assertEquals(MainActivityyy.class.getName(), tapAndFollow(MainActivityy.class, R.id.fhhkhk));

        MainActivityy menu = Robolectric.buildActivity(MainActivityy.class).setup().get();
        menu.findViewById(R.id.hgfshjkj).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", page.getDataString());
    }

    @Test
    public void withoutNetworkEachButtonShowsNoInternetAndStartsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Object[][] screens = {
                {MainActivit.class, R.id.kdkjsshf}, {MainActivity.class, R.id.aaffssddf}, {MainActivityy.class, R.id.fhhkhk}};
        for (Object[] screen : screens) {
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            activity.findViewById((Integer) screen[1]).performClick();
            assertEquals("No internet", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void backGoesToThePreviousScreen() {
        MainActivit first = Robolectric.buildActivity(MainActivit.class).setup().get();
        first.onBackPressed();
        assertTrue(first.isFinishing());

        Object[][] screens = {{MainActivity.class, MainActivit.class}, {MainActivityy.class, MainActivity.class}};
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            activity.onBackPressed();
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
