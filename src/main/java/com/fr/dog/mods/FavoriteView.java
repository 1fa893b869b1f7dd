/*
 * Fragment that shows the favorites grid: MainActivity builds it with the shared modFavoritesList,
 * and onCreateView inflates fragment_favorites and binds that list to an AdapterFavorite. The
 * argument bundle read in onCreate only fills mParam1 and mParam2.
 */
package com.fr.dog.mods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FavoriteView extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    ArrayList<Mod> modList = new ArrayList<>();

    GridView gridView;
    private static final int PERMISION_STORAGE_CODE = 1000;

    /**
     * Keeps the caller's list itself, so changes AdapterFavorite makes to
     * MainActivity.modFavoritesList appear here when that list is the one passed in.
     */
    public FavoriteView(ArrayList<Mod> modList){
        this.modList = modList;
    }

    /**
     * The framework calls this form when it recreates the fragment; the grid then shows the empty
     * list from the field initializer.
     */
    public FavoriteView() {

    }

    public static ModViewAcivity newInstance(String param1, String param2) {
        ModViewAcivity fragment = new ModViewAcivity();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        GridView gridView = view.findViewById(R.id.gridViewFavorite);
        // The adapter gets this fragment's list, so removals made through the grid go to the same
        // list.
        gridView.setAdapter(new AdapterFavorite(view.getContext(), this.modList));

        // Padding is in raw pixels: 5 left and right, 10 top and bottom.
        gridView.setPadding(5, 10, 5, 10);

        return view;
    }
}
