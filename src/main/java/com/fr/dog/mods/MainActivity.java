/*
 * Main screen: on creation it reads the mod catalogue from the raw JSON resource into the static
 * modArrayList, rebuilds the static modFavoritesList from the favorites table, and shows the mod
 * grid fragment. The bottom navigation swaps the fragment container between the mod grid,
 * favorites and guide. The static helpers also serve the adapters: AddData inserts a row and
 * rebuilds the favorites, and viewAll reads every row's NAME and ID. Favorites are found by
 * matching stored names against catalogue file names, so onCreate must load the catalogue and set
 * both helpers before any favorite is read or added.
 */
package com.fr.dog.mods;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /*
    Страница для просмотра модов
    */

    GridView gridView;
    public static ArrayList<String> jsonData = new ArrayList<String>();
    public static ArrayList<Mod> modArrayList = new ArrayList<Mod>();
    /**
     * Favorites shared across screens; each entry is a copy of a catalogue mod whose id holds its
     * table row ID, and both adapters change this list in place.
     */
    public static ArrayList<Mod> modFavoritesList = new ArrayList<Mod>();
    TextView textView;
    int index = 0;
    /**
     * Language code of the default locale, read by Mod's getters to pick Russian or default text;
     * it stays null until onCreate sets it.
     */
    public static String localeDevice;
    /**
     * Used by AddData and DeleteData, while databaseHelper serves viewAll; both open the same
     * database file.
     */
    public static DatabaseHelper myDb;
    BottomNavigationView bottomNavigationView;
    /**
     * Row IDs from the last viewAll call, in the same order as the names it returned.
     */
    public static ArrayList<Integer> ids = new ArrayList<>();
    public static DatabaseHelper databaseHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        databaseHelper = new DatabaseHelper(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
            }

        gridView = findViewById(R.id.gridView);

        bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(newItemListener);

        myDb = new DatabaseHelper(this);

        bottomNavigationView.getMenu().findItem(R.id.fragment_modss).setIcon(R.drawable.mod_logo);

        localeDevice = Locale.getDefault().getLanguage();
        textView = findViewById(R.id.textViewSave);

        try {
            // If reading fails, modArrayList keeps its previous contents and the error is only
            // printed.
            modArrayList = readJSONDataFromFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs after the catalogue is loaded because favorites are resolved against it.
        getModFromDatabase(); //Заполняем наше избранное
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new ModViewAcivity(modArrayList)).commit();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener newItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            Fragment fragment = null;
            switch (item.getItemId()) {
                case R.id.fragment_modss:
                    fragment = new ModViewAcivity(modArrayList);
                    break;
                case R.id.fragment_favoritess:
                    fragment = new FavoriteView(modFavoritesList);
                    break;
                case R.id.fragment_guidee:
                    fragment = new GuideView();
                    break;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
            return true;
        }
    };

    //Читаем список модов из raw-ресурса mods
    public ArrayList<Mod> readJSONDataFromFile() throws IOException {
        InputStream inputStream = null;

        try {
            // Lines are joined without separators; JSON only uses newlines as whitespace between
            // tokens, so parsing is unaffected.
            String jsonString = "";
            inputStream = getResources().openRawResource(R.raw.mods);

            BufferedReader reader = new BufferedReader( new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                jsonString += line;
            }
            // The TypeToken carries the generic ArrayList<Mod> type Gson needs to build Mod
            // elements rather than maps.
            ArrayList<Mod> modsList = JSONManager.importFromJSON(jsonString, new TypeToken<ArrayList<Mod>>(){}.getType());
            for (int i=0; i < modsList.size(); i++){
                Log.v("lol", "title_desc: " + modsList.get(i).getTitle_def());
            }
            return modsList;
        } finally {
            // The finally block closes the raw stream whether parsing succeeds or throws.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public static void DeleteData(Context context, String name){
        Integer deletedRows = myDb.deleteData(name);
        System.out.println(deletedRows); // deletedRows - 1 ? 0
    }

    public static void AddData(Context context, String name, String checkk){
        boolean isInserted = myDb.insertData(name, checkk);
        System.out.println(isInserted);// isInserted = true ? false
        if(modFavoritesList != null) {
            // Cleared first because the list is rebuilt entirely from the table below.
            modFavoritesList.clear();//modFavoritesList - ArrayList Mod
        }

        // viewAll returns null for an empty table; calling size on that throws, the catch below
        // takes it, and the favorites stay empty.
        ArrayList<String> list = viewAll();
        try {
            // The outer loop follows the row order of the query and ids.get(j) pairs each name
            // with its row ID, e.g. rows (7, "a") and (9, "b") give favorite a with id 7, then b
            // with id 9.
            for (int j = 0; j < list.size(); j++) {
                for (int i = 0; i < modArrayList.size(); i++) {
                    if (modArrayList.get(i).getFile().equals(list.get(j))) {
                        modFavoritesList.add(favoriteOf(modArrayList.get(i), ids.get(j)));
                    }
                }
            }
        }catch (Exception e){
            System.out.println("Database was created first!!!!!!");
        }
    }

    // A copy of the whole mod keeps title_ru and desc_ru, which Mod's constructors do not take.
    private static Mod favoriteOf(Mod mod, int id) {
        // The Gson round trip makes the favorite a separate object, so setting its id leaves the
        // catalogue entry unchanged.
        Mod favorite = JSONManager.importFromJSON(JSONManager.exportToJSON(mod), Mod.class);
        favorite.id = id;
        return favorite;
    }

    public static ArrayList<String> viewAll() {
        // ids is replaced on each call so that it lines up with the list this call returns.
        ids = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // A null column list selects every column, so both NAME and ID can be read.
        Cursor res = db.query(DatabaseHelper.TABLE_NAME, null, null,null, null, null, null);

        if (res.getCount() == 0) {
            res.close();
            db.close();
            return null;
        }

        ArrayList<String> list = new ArrayList<String>();

        while (res.moveToNext()) {
            list.add(res.getString(res.getColumnIndex(DatabaseHelper.COL_2)));
            ids.add(res.getInt(res.getColumnIndex(DatabaseHelper.COL_1)));
        }
        res.close();
        db.close();

        return list;
    }

    private void getModFromDatabase() {
        if(modFavoritesList != null) {
            modFavoritesList.clear();//modFavoritesList - ArrayList Mod
        }

        try {
            // Same name-to-catalogue matching as AddData; an empty table makes viewAll return
            // null, and the caught exception leaves the favorites empty.
            for (int j = 0; j < viewAll().size(); j++) {
                for (int i = 0; i < modArrayList.size(); i++) {
                    if (modArrayList.get(i).getFile().equals(viewAll().get(j))) {
                        modFavoritesList.add(favoriteOf(modArrayList.get(i), ids.get(j)));
                    }
                }
            }
        }catch (Exception e){
            System.out.println("Database was created first!!!!!!");
        }

    }
}
