/*
 * Checks MainActivityyyy. Its rows open an activation dialog, and its bfgjk button either refuses
 * with a toast or hands the bundled imd.mcaddon asset to an app registered for
 * application/mcaddon. The hand-off uses a content URI from the app's FileProvider. The @Before
 * step clears FileProvider's static cache so each test builds its roots against its own cache
 * directory. activateAll opens the screen with 4000 ms of clock time and completes all five rows,
 * which the import needs along with an opener and a network.
 */
package com.welmenia.games;

import static com.welmenia.games.Host.ROWS;
import static com.welmenia.games.Host.checkRowDialog;
import static com.welmenia.games.Host.completeRow;
import static com.welmenia.games.Host.cutNetwork;
import static com.welmenia.games.Host.idle;
import static com.welmenia.games.Host.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityyyyTest {

    /** FileProvider keeps each authority's roots in a static cache; each test has a new cache dir. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // This reads a private field of the androidx FileProvider by reflection, so renaming that
        // field makes this setup throw NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static MainActivityyyy activateAll() {
        MainActivityyyy screen = open(MainActivityyyy.class, 4000);
        for (int option : ROWS) {
            completeRow(screen, option);
        }
        return screen;
    }

    /** Stands for the game that opens .mcaddon files, which is not here. */
    private static void registerAddonOpener() throws Exception {
        // The component needs no real class; the package manager only has to resolve a view intent
        // by its MIME type.
        ComponentName opener = new ComponentName("addon.opener", "addon.opener.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/mcaddon");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(opener);
        packages.addIntentFilterForActivity(opener, filter);
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static Intent importAddon(MainActivityyyy screen) {
        screen.findViewById(R.id.bfgjk).performClick();
        // idle(0) runs work the tap posted to the main looper without moving the clock, so any
        // posted start is recorded before it is read.
        idle(0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void optionsOpenTheActivationDialogAndActivateTurnsTheRowGreen() {
        MainActivityyyy screen = open(MainActivityyyy.class, 4000);
        for (int option : new int[] {R.id.aghdfhkh, R.id.bdfjhd}) {
            checkRowDialog(screen, option, "Activate the Mod", "Activate", "Activating...", "Activation Completed!");
        }
    }

    @Test
    public void importHandsTheAddonToTheAppThatOpensIt() throws Exception {
        registerAddonOpener();
        MainActivityyyy screen = activateAll();
        byte[] asset = read(screen.getAssets().open("imd.mcaddon"));

        // Three imports run in a row. The second checks that importing again with the copy already
        // present works, and the third checks that the cache copy is rebuilt after it is deleted.
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                // The system may clear the cache between two imports; the files-dir copy stays.
                File cached = new File(screen.getCacheDir(), "imd");
                new File(cached, "imd.mcaddon").delete();
                cached.delete();
            }
            Intent view = importAddon(screen);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/mcaddon", view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The authority is the package name plus ".provider", with root imd and file
            // imd.mcaddon, so changing the provider paths or authority breaks this assertion.
            assertEquals("content://" + screen.getPackageName() + ".provider/imd/imd.mcaddon", view.getDataString());
            // Reading through the content resolver proves the URI resolves to a file whose bytes
            // equal the asset.
            assertArrayEquals(asset, read(screen.getContentResolver().openInputStream(view.getData())));
        }
    }

    @Test
    public void importRefusesWithoutAnOpenerAllFiveActivationsOrANetwork() throws Exception {
        MainActivityyyy screen = activateAll();
        // No opener is registered yet, so the import refuses even with all five rows activated.
        assertNull(importAddon(screen));
        assertEquals("It is required to have Minecraft installed on the device", ShadowToast.getTextOfLatestToast());

        registerAddonOpener();
        // A freshly opened screen has no rows activated, so it refuses even though an opener now
        // exists.
        assertNull(importAddon(open(MainActivityyyy.class, 4000)));
        assertEquals("The addon has not been imported", ShadowToast.getTextOfLatestToast());

        // Offline, the fully activated screen with an opener still refuses, so the network is
        // checked as well.
        cutNetwork();
        assertNull(importAddon(screen));
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
    }
}
