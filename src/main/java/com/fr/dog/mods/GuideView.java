/*
 * Inflates the guide layout for the tab container, passing false so that the fragment manager, not
 * the inflater, attaches the returned view to container.
 */
package com.fr.dog.mods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment showing the guide: how a mod's file, saved from its mod page, is installed.
 */
public class GuideView extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }
}
