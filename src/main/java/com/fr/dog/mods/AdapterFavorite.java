/*
 * Backs the favorites grid: each cell is inflated fresh from the mod_item layout, shows the mod's
 * first image, title and description, and starts with its checkbox checked. Unchecking deletes the
 * table row whose ID matches the favorite at that position through DatabaseHelper, drops that
 * entry from the shared MainActivity.modFavoritesList and asks the grid to redraw. Tapping a cell
 * starts ModActivity with the mod's position, images, file, title and description as extras.
 */
package com.fr.dog.mods;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterFavorite extends BaseAdapter {
    private Context context;
    /**
     * List the grid draws from; getCount, getItem and the click extras all index into it, and the
     * constructor replaces the initial empty list with the caller's.
     */
    private ArrayList<Mod> modList = new ArrayList<>();

    public AdapterFavorite(Context context, ArrayList<Mod> modList) {
        this.context = context;
        this.modList = modList;
    }

    @Override
    public int getCount() {
        return this.modList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.modList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift when an item is removed.
        return i;
    }

    /**
     * Widget references from the most recent getView call; every call reassigns them.
     */
    private CheckBox checkModIsFavorite;
    private View view;
    private LinearLayout linearLayout;
    private LayoutInflater layoutInflater;
    private ImageView imageView;
    private TextView title, description;

    public View getView(final int position, View convertView, ViewGroup parent) {
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is not reused, so each call inflates a new row; with a null parent the
        // root's layout parameters are not resolved against the grid.
        this.view = this.layoutInflater.inflate(R.layout.mod_item, null);
        this.checkModIsFavorite =  this.view.findViewById(R.id.egg);
        this.linearLayout = this.view.findViewById(R.id.lin);
        this.imageView = this.view.findViewById(R.id.imageView);

        // Every row here is a favorite, so the box starts checked; the listener is attached
        // afterwards, so this preset does not fire it.
        this.checkModIsFavorite.setChecked(true);
        this.checkModIsFavorite.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unchecking acts; checking the box again does nothing.
                if(!isChecked) {
                    DatabaseHelper db = new DatabaseHelper(context);

                    SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();

                    // Matches the ID column by the favorite's id, which MainActivity copies from
                    // the table when it builds the list; SQLite column names are case-insensitive,
                    // so "id" finds ID.
                    sqLiteDatabase.delete(DatabaseHelper.TABLE_NAME, "id = ?",
                            new String[]{String.valueOf(MainActivity.modFavoritesList.get(position).id)});
                    db.close();

                    // Removing by index shifts later favorites down one slot; notifyDataSetChanged
                    // then makes the grid call getView again, so listeners capture the new
                    // positions.
                    MainActivity.modFavoritesList.remove(position);

                    notifyDataSetChanged();
                }
            }
        });

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), ModActivity.class);

                intent.putExtra("position", position);
                intent.putStringArrayListExtra("image", modList.get(position).getImages());
                intent.putExtra("file", modList.get(position).getFile());
                intent.putExtra("title", modList.get(position).getTitle_def());
                intent.putExtra("description", modList.get(position).getDesc_def());

                context.startActivity(intent);
            }
        });

        this.title = this.view.findViewById(R.id.title);
        this.description = this.view.findViewById(R.id.desc);

        // The drawable is looked up by the first image name with its extension cut off, e.g.
        // "dog.png" gives index 3 and the name "dog"; getIdentifier returns 0 when no drawable has
        // that name.
        int id = this.view.getResources().getIdentifier(modList.get(position).getImages()
                .get(0).substring(0, getPointIndex(modList.get(position).
                        getImages().get(0))), "drawable", this.view.getContext().getPackageName());

        this.imageView.setImageResource(id);
        this.title.setText(modList.get(position).getTitle_def());
        this.description.setText(this.modList.get(position).getDesc_def());

        return this.view;
    }

    // Index of the first '.', or 0 when the name has none
    private int getPointIndex(String image) {
        // Scans left to right and stops at the first dot, so "a.b.png" yields 1 and only "a" is
        // kept.
        for (int j = 0; j < image.length(); j++) {
            if (image.charAt(j) == '.'){
                return j;
            }
        }
        return 0;
    }
}
