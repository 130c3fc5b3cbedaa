/*
 * Checks, under Robolectric, the chain of screens MainActivit, MainActivity, MainActivityy,
 * MainActivityyy and MainActivityyyy. A forward tap on each screen finishes it and starts the next
 * one, and back starts the previous one. With the network cut by Host.cutNetwork, a tap shows a
 * toast instead. Each test opens screens through Host.open with no clock time and reads what they
 * started through Host.nextScreen.
 */
package com.welmenia.games;

import static com.welmenia.games.Host.cutNetwork;
import static com.welmenia.games.Host.nextScreen;
import static com.welmenia.games.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChainScreensTest {

    /**
     * Opens the screen, taps the given view and requires the screen to be finishing. It returns
     * the class name of the activity the screen started, or null if it started none.
     */
    private static String tapAndFollow(Class<? extends Activity> screen, int button) {
        Activity activity = open(screen, 0);
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return nextScreen(activity);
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

        // A fresh instance is opened because tapAndFollow does not return the activity it tapped.
        MainActivityy menu = open(MainActivityy.class, 0);
        menu.findViewById(R.id.hgfshjkj).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", page.getDataString());
    }

    @Test
    public void withoutNetworkEachButtonShowsNoInternetAndStartsNothing() {
        // The network stays cut for the whole test, so every screen in the loop is checked in the
        // same offline state. The toast record is reset per screen so that a message from an
        // earlier screen cannot satisfy the assertion.
        cutNetwork();
        Object[][] screens = {
                {MainActivit.class, R.id.kdkjsshf}, {MainActivity.class, R.id.aaffssddf}, {MainActivityy.class, R.id.fhhkhk}};
        for (Object[] screen : screens) {
            ShadowToast.reset();
            Activity activity = open((Class<? extends Activity>) screen[0], 0);
            activity.findViewById((Integer) screen[1]).performClick();
            assertEquals("No internet", ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen(activity));
        }
    }

    @Test
    public void backGoesToThePreviousScreen() {
        // MainActivit is the first screen of the chain, so back only has to finish it and no
        // previous screen is checked.
        MainActivit first = open(MainActivit.class, 0);
        first.onBackPressed();
        assertTrue(first.isFinishing());

        // Each pair is a screen and the screen its back press must start.
        Object[][] screens = {{MainActivity.class, MainActivit.class}, {MainActivityy.class, MainActivity.class},
                {MainActivityyy.class, MainActivityy.class}, {MainActivityyyy.class, MainActivityyy.class}};
        for (Object[] screen : screens) {
            Activity activity = open((Class<? extends Activity>) screen[0], 0);
            activity.onBackPressed();
            assertEquals(((Class<?>) screen[1]).getName(), nextScreen(activity));
            assertTrue(activity.isFinishing());
        }
    }
}
