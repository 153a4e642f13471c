package com.galnotor.logomaker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galnotor.logomaker.R;

/**
 * First fragment of MyCollectionActivity and ShowDifferentArt: a progress spinner shown while the
 * list and its ads are gathered. The screen replaces it with the list.
 */
public class MainMenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }
}
