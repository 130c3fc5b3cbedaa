/*
 * Checks MainActivityyy, whose five rows each run an import dialog. A rate dialog shows on open
 * and either closes or opens the store. The rows and two buttons stay disabled for about three
 * seconds. The bfgjk button starts MainActivityyyy only after all five rows are done, the bdfhj
 * button opens the developer page, and a row tapped offline shows a toast. Tests open the screen
 * with 3000 ms of clock time so the controls are enabled, and they use Host's row helpers to tap
 * through each dialog in order.
 */
package com.welmenia.games;

import static com.welmenia.games.Host.ROWS;
import static com.welmenia.games.Host.checkRowDialog;
import static com.welmenia.games.Host.completeRow;
import static com.welmenia.games.Host.cutNetwork;
import static com.welmenia.games.Host.idle;
import static com.welmenia.games.Host.nextScreen;
import static com.welmenia.games.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityyyTest {

    @Test
    public void rateDialogShowsOnOpenLaterClosesItRateOpensTheStorePage() {
        MainActivityyy screen = open(MainActivityyy.class, 0);
        // The rate dialog is shown during setup, so it is the latest dialog right after open.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.llakka).performClick();
        assertFalse(rate.isShowing());
        assertNull(nextScreen(screen));

        // A second instance is opened because the first rate dialog was dismissed, and the new one
        // shows its own rate dialog.
        screen = open(MainActivityyy.class, 0);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.kjfdf).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link carries the app's own package name as its id.
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoAppTakesTheMarketLink() {
        Context context = RuntimeEnvironment.getApplication();
        String web = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the http store URL resolves, and it resolves to a made-up browser. With
        // checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the screen's market intent fails and the screen must fall
        // back to the web link.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        MainActivityyy screen = open(MainActivityyy.class, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.kjfdf).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void importingARowTurnsItGreenAndCloseDismisses() {
        MainActivityyy screen = open(MainActivityyy.class, 3000);
        checkRowDialog(screen, R.id.aghdfhkh, "Import the Mod", "Import", "Importing...", "Import Completed!");
    }

    @Test
    public void unlockWithAllFiveImportedReachesMainActivityyyy() {
        MainActivityyy screen = open(MainActivityyy.class, 3000);
        for (int row : ROWS) {
            completeRow(screen, row);
        }
        screen.findViewById(R.id.bfgjk).performClick();
        assertEquals(MainActivityyyy.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rowsAndButtonsWaitThreeSeconds() {
        // Every control is still disabled at 2500 ms and all are enabled 500 ms later. This pins
        // the enable time to somewhere after 2.5 s and no later than 3 s.
        MainActivityyy screen = open(MainActivityyy.class, 2500);
        int[] controls = {R.id.aghdfhkh, R.id.bdfjhd, R.id.chjsaghgh, R.id.djaghjjj, R.id.easfdgfhjj, R.id.bfgjk, R.id.bdfhj};
        for (int id : controls) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
        idle(500);
        for (int id : controls) {
            assertTrue(screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void unlockNeedsAllFiveImportsAndDeveloperOpensThePage() {
        MainActivityyy screen = open(MainActivityyy.class, 3000);
        // Only the first four rows are completed and the fifth is left undone, so the bfgjk tap
        // must refuse with a toast and start nothing.
        for (int i = 0; i < 4; i++) {
            completeRow(screen, ROWS[i]);
        }
        screen.findViewById(R.id.bfgjk).performClick();
        assertEquals("The addon has not been imported", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(screen));

        // The developer button works with a row still undone.
        screen.findViewById(R.id.bdfhj).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkARowShowsNoInternet() {
        MainActivityyy screen = open(MainActivityyy.class, 3000);
        // The network is cut only after opening, so the refusal comes from the check made on the
        // tap and not from opening the screen.
        cutNetwork();
        Dialog rate = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.bdfjhd).performClick();
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the rate dialog, which proves the row opened no dialog of its
        // own.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
