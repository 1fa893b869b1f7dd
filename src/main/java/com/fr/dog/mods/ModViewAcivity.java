/*
 * Shows the mods in a grid, each cell built by AdapterMod from the list given to the constructor.
 */
package com.fr.dog.mods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Fragment showing the grid of all mods. The list it receives is MainActivity.modArrayList
 * itself. FavoriteView.newInstance hands it its two arguments, param1 and param2.
 */
public class ModViewAcivity extends Fragment {

    ArrayList<Mod> modList = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public ModViewAcivity(ArrayList<Mod> modList){
        this.modList = modList;
    }

    /**
     * Used when the fragment manager re-creates the fragment on its own; the grid then shows the
     * field's initial empty list.
     */
    public ModViewAcivity() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_mods, container, false);
        gridView.setAdapter(new AdapterMod(gridView.getContext(), this.modList));
        // Padding in pixels: 5 at the sides, 10 at the top and bottom.
        gridView.setPadding(5, 10, 5, 10);
        return gridView;
    }
}
