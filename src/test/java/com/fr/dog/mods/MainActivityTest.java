/*
 * Robolectric tests that drive MainActivity through its bottom navigation. They check the three
 * tabs, ticking and unticking favourites, how ticks are stored and restored, and the static
 * helpers MainActivity offers. The helpers start the activity, switch tabs and then idle the main
 * looper, and build grid rows straight from the current fragment's adapter. Storage is checked
 * through viewAll and through DatabaseHelper.
 */
package com.fr.dog.mods;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // setup() runs the activity through create, start and resume, so the first tab's fragment
        // is already in place.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        // Runs the posted work, so the new tab's fragment is attached before a test looks it up.
        shadowOf(getMainLooper()).idle();
    }

    // The grid that the tab in the container shows
    private GridView grid(MainActivity activity) {
        // Whichever tab fragment holds the container, its root view is cast to a GridView, so this
        // only works on the Mods and Favourites tabs.
        return (GridView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
    }

    private View row(MainActivity activity, int position) {
        GridView grid = grid(activity);
        // With no convertView, the adapter inflates a new row on each call, so a row reflects the
        // data as it stands at that moment.
        return grid.getAdapter().getView(position, null, grid);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private CheckBox egg(View row) {
        return row.findViewById(R.id.egg);
    }

    private ArrayList<String> stored() {
        ArrayList<String> names = MainActivity.viewAll();
        // viewAll gives null when nothing is stored (see offeredCallsWork), so null becomes an
        // empty list here.
        return names == null ? new ArrayList<String>() : names;
    }

    @Test
    public void startShowsModsTab() {
        MainActivity activity = start();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ModViewAcivity);
        assertNotNull(activity.findViewById(R.id.nav_view));
        // Three mods: castle at 0, dragon at 1, furniture at 2. The file and title checks in these
        // tests rely on this order.
        assertEquals(3, grid(activity).getAdapter().getCount());
        View row = row(activity, 1);
        assertEquals("Fire Dragon", text(row, R.id.title));
        assertEquals("A dragon that flies over the world and breathes fire.", text(row, R.id.desc));
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        assertFalse(egg(row).isChecked());
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceShowsRussianTexts() {
        MainActivity activity = start();
        View row = row(activity, 0);
        assertEquals("Каменный замок", text(row, R.id.title));
        assertEquals("Замок с башнями, стенами и рвом.", text(row, R.id.desc));
        // Ticks in Russian; the Favourites tab must then show the same localised title.
        egg(row).performClick();
        select(activity, R.id.fragment_favoritess);
        assertEquals("Каменный замок", text(row(activity, 0), R.id.title));
    }

    @Test
    public void tickingAModStoresItAndUntickingDeletesIt() {
        MainActivity activity = start();
        CheckBox egg = egg(row(activity, 0));
        // The first click stores the file name. The toast then shows mes_not_exist, and after the
        // second click, which deletes it, mes_exist.
        egg.performClick();
        assertEquals(Arrays.asList("castle.mcaddon"), stored());
        assertEquals(activity.getString(R.string.mes_not_exist), ShadowToast.getTextOfLatestToast());

        egg.performClick();
        assertTrue(stored().isEmpty());
        assertEquals(activity.getString(R.string.mes_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesTabShowsFavouritesAndUntickingRemovesOne() {
        MainActivity activity = start();
        egg(row(activity, 0)).performClick();
        egg(row(activity, 2)).performClick();
        select(activity, R.id.fragment_favoritess);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FavoriteView);
        assertEquals(2, grid(activity).getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("Stone Castle", text(row, R.id.title));
        assertTrue(egg(row).isChecked());
        row.performClick();
        assertEquals("castle.mcaddon", shadowOf(activity).getNextStartedActivity().getStringExtra("file"));

        // Unticks without a click, so the stored list and the grid must follow the change of state
        // alone; the grid then shrinks from two rows to one.
        egg(row).setChecked(false);
        assertEquals(Arrays.asList("furniture.mcaddon"), stored());
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("Home Furniture", text(row(activity, 0), R.id.title));
    }

    @Test
    public void favouritesAreBackAfterARestart() {
        egg(row(start(), 1)).performClick();
        // Empties only the in-memory list while the database keeps the row, so the next start must
        // rebuild ticks and favourites from storage.
        MainActivity.modFavoritesList.clear();

        MainActivity activity = start();
        assertFalse(egg(row(activity, 0)).isChecked());
        assertTrue(egg(row(activity, 1)).isChecked());
        select(activity, R.id.fragment_favoritess);
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals("Fire Dragon", text(row(activity, 0), R.id.title));
    }

    @Test
    public void guideTabShowsTheGuideAndModsTabComesBack() {
        MainActivity activity = start();
        egg(row(activity, 2)).performClick();
        // After a tick, leaving for the guide and coming back must rebuild the mods grid with the
        // tick still shown.
        select(activity, R.id.fragment_guidee);
        View guide = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        assertEquals(activity.getString(R.string.guide_text), ((TextView) guide).getText().toString());

        select(activity, R.id.fragment_modss);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ModViewAcivity);
        assertTrue(egg(row(activity, 2)).isChecked());
        assertFalse(egg(row(activity, 0)).isChecked());
    }

    @Test
    public void offeredCallsWork() {
        start();
        ModViewAcivity fragment = FavoriteView.newInstance("a", "b");
        assertEquals("a", fragment.getArguments().getString("param1"));
        assertEquals("b", fragment.getArguments().getString("param2"));

        // A name that is no mod is stored but makes no favourite
        MainActivity.AddData(null, "unknown.mcaddon", "1");
        MainActivity.AddData(null, "dragon.mcaddon", "1");
        assertEquals(Arrays.asList("unknown.mcaddon", "dragon.mcaddon"), MainActivity.viewAll());
        assertEquals(1, MainActivity.modFavoritesList.size());
        assertEquals("dragon.mcaddon", MainActivity.modFavoritesList.get(0).getFile());
        MainActivity.DeleteData(null, "unknown.mcaddon");
        MainActivity.DeleteData(null, "dragon.mcaddon");
        // Once every row is deleted, viewAll gives null, not an empty list.
        assertNull(MainActivity.viewAll());

        DatabaseHelper db = MainActivity.myDb;
        assertTrue(db.insertData("castle.mcaddon", "1"));
        // The third column holds the number as text, so it reads back as "0".
        assertTrue(db.updateData("castle.mcaddon", 0));
        Cursor cursor = db.getReadableDatabase().query(DatabaseHelper.TABLE_NAME, null, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("0", cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_3)));
        cursor.close();
        assertEquals(1, db.getAllData().getCount());
        // deleteData returns how many rows went: 1, then 0 for a name already gone.
        assertEquals(Integer.valueOf(1), db.deleteData("castle.mcaddon"));
        assertEquals(Integer.valueOf(0), db.deleteData("castle.mcaddon"));

        // A round trip through JSON must keep the file name and the list of images.
        String json = JSONManager.exportToJSON(MainActivity.modArrayList.get(2));
        Mod mod = JSONManager.importFromJSON(json, Mod.class);
        assertEquals("furniture.mcaddon", mod.getFile());
        assertEquals(Arrays.asList("furniture.png", "furniture_2.png"), mod.getImages());
    }
}
