/*
 * Robolectric tests of the path from a tap on a Mods grid row to ModActivity and its download
 * button. tapRow starts MainActivity, clicks a freshly built row and takes the intent that the
 * shadow recorded. open then starts ModActivity with that intent, so each page test runs on the
 * extras a real tap produces.
 */
package com.fr.dog.mods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {

    // Taps the Mods grid's row and returns the intent that it started
    private Intent tapRow(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mods tab is shown at start, so its grid is found under R.id.gridView.
        GridView grid = main.findViewById(R.id.gridView);
        grid.getAdapter().getView(position, null, grid).performClick();
        // Robolectric records the intent instead of starting the activity, so the test has to
        // start it itself.
        return shadowOf(main).getNextStartedActivity();
    }

    private ModActivity open(Intent intent) {
        // Passing the intent makes getIntent() inside ModActivity return it.
        return Robolectric.buildActivity(ModActivity.class, intent).setup().get();
    }

    @Test
    public void tappingARowOpensTheModPage() {
        Intent intent = tapRow(2);
        assertEquals(ModActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("furniture.mcaddon", intent.getStringExtra("file"));

        ModActivity activity = open(intent);
        assertEquals("Home Furniture", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Tables, chairs and beds for your house.",
                ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        // Furniture has two image names, so the pager has two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void downloadSavesTheModsFile() throws Exception {
        ModActivity activity = open(tapRow(1));
        activity.findViewById(R.id.download).performClick();
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dragon.mcaddon");
        // The saved bytes must equal the source asset, read from a path relative to the working
        // directory the tests run in.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/dragon.mcaddon")), Files.readAllBytes(saved.toPath()));
        assertEquals(activity.getString(R.string.saved_to, saved.getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileThatIsNotShippedGetsAnError() {
        // Keeps the real extras from row 0 but swaps in a file name that is not among the assets,
        // so opening the asset throws.
        Intent intent = tapRow(0).putExtra("file", "missing.mcaddon");
        ModActivity activity = open(intent);
        activity.findViewById(R.id.download).performClick();
        assertEquals(activity.getString(R.string.not_saved, "missing.mcaddon"), ShadowToast.getTextOfLatestToast());
        // Since the asset fails to open before the output stream exists, no file may appear.
        assertFalse(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "missing.mcaddon").exists());
    }
}
