/*
 * Backs the main mod grid and lets each cell toggle its mod in and out of favorites. getView
 * inflates a fresh mod_item row, sets the checkbox from whether MainActivity.modFavoritesList
 * already holds a mod with the same file, and fills image, title and description the same way the
 * favorites adapter does. A checkbox click either deletes the matching favorite's database row and
 * list entry, or calls MainActivity.AddData, which inserts a row and rebuilds modFavoritesList
 * from the table. Tapping the cell opens ModActivity with the mod's details as extras.
 */
package com.fr.dog.mods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AdapterMod extends BaseAdapter {
    private Context context;
    private ArrayList<Mod> modList = new ArrayList<>();

    public AdapterMod(Context context, ArrayList<Mod> modList) {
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
        return i;
    }

    CheckBox checkModIsFavorite;
    View view;
    LinearLayout linearLayout;
    LayoutInflater layoutInflater;
    ImageView image;
    TextView title, description;
    /**
     * Value written to the CHECKK column for each mod added to favorites.
     */
    String good = "1";
    String fail = "0";

    public View getView(final int position, View convertView, ViewGroup parent) {
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false applies the grid's layout
        // parameters without adding the row to the grid here.
        this.view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mod_item, parent, false);
        this.checkModIsFavorite =  this.view.findViewById(R.id.egg);
        this.linearLayout = this.view.findViewById(R.id.lin);
        this.image = this.view.findViewById(R.id.imageView);

        //Проверочка на то добавлен ли мод в избранное, если да то изменяем CheckBox на true/1
        for(int j = 0; j < MainActivity.modFavoritesList.size(); j++){
            if (MainActivity.modFavoritesList.get(j).getFile().equals(modList.get(position).getFile())){
                this.checkModIsFavorite.setChecked(true);
                break;
            } else {
                this.checkModIsFavorite.setChecked(false);
            }
        }

        // A click listener rather than a checked-change listener, so the setChecked calls above do
        // not trigger it.
        this.checkModIsFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MainActivity.modFavoritesList.isEmpty()){
                    // Walks the favorites once: a file match removes that favorite, and reaching
                    // the last index with no match adds the mod. E.g. with 3 favorites and no
                    // match, i = 2 takes the add branch. Each branch returns at once, since
                    // removal shrinks the list and AddData rebuilds it.
                    for (int i = 0; i < MainActivity.modFavoritesList.size(); i++) {
                        if(MainActivity.modFavoritesList.get(i).getFile().equals(modList.get(position).getFile())){
                            DatabaseHelper db = new DatabaseHelper(context);
                            db.getWritableDatabase().delete(DatabaseHelper.TABLE_NAME,
                                    "id = ?", new String[]{String.valueOf(MainActivity.modFavoritesList.get(i).id)});
                            db.close();
                            MainActivity.modFavoritesList.remove(i);
                            Toast.makeText(v.getContext(), v.getContext().getString(R.string.mes_exist),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (i == MainActivity.modFavoritesList.size() - 1) {
                            MainActivity.AddData(context, modList.get(position).getFile(), good);
                            Toast.makeText(v.getContext(), v.getContext().getString(R.string.mes_not_exist),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }else{
                    // With no favorites there is nothing to compare against, so the mod is added
                    // directly.
                    MainActivity.AddData(context, modList.get(position).getFile(), good);
                    Toast.makeText(v.getContext(), v.getContext().getString(R.string.mes_not_exist),
                            Toast.LENGTH_SHORT).show();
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

    // Same extension-stripping drawable lookup as the favorites adapter: "dog.png" becomes "dog".
    int id = this.view.getResources().getIdentifier(modList.get(position).getImages()
                .get(0).substring(0, getPointIndex(modList.get(position).
                        getImages().get(0))), "drawable", this.view.getContext().getPackageName());

    this.image.setImageResource(id);
    this.title.setText(modList.get(position).getTitle_def());
    this.description.setText(this.modList.get(position).getDesc_def());

    return this.view;
    }

    /**
     * Index of the first '.', or 0 when the name has none.
     */
    private int getPointIndex(String image) {
        int k = 0;
        for (int j = 0; j < image.length(); j++) {
            if (image.charAt(j) == '.'){
                k = j;
                break;
            }
        }
        return k;
    }
}
