package com.galnotor.logomaker.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.CreateTextActivity;
import com.galnotor.logomaker.R;
import com.galnotor.logomaker.custom_art.ShowDifferentArt;
import com.galnotor.logomaker.store.SettingsActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;
import java.util.Vector;

import app.ads.AdDialogs;
import app.exitdialog.CreditStore;
import app.view.NameArtView;
import kotlin.Unit;

/**
 * The grid of ShowDifferentArt: its art paths in order, each template drawn by a NameArtView with
 * the user's words (or its own text when there are none) and native ads as plain ad rows, three
 * templates to a grid row and each ad across a whole row. Tapping a template opens it in the
 * editor with the user's text.
 */
public class ArtGridFragment extends Fragment {
    static final int ART_VIEW_TYPE = 0;
    static final int AD_VIEW_TYPE = 1;
    static final int SPAN_COUNT = 3;

    private List<Object> artPaths;
    private String userText;
    private String[] userWords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_art_grid, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        ShowDifferentArt activity = (ShowDifferentArt) getActivity();
        // Asset paths (String) with the ads (UnifiedNativeAd) already inserted.
        artPaths = activity.getArtPaths();
        userText = activity.getUserText();
        // Words split as the editor splits user_text: "  Big  Cat " gives ["Big", "Cat"].
        if (userText != null) {
            Vector<String> words = new Vector<>();
            for (String word : userText.split(" ")) {
                if (word.trim().length() > 0) {
                    words.add(word.trim());
                }
            }
            userWords = new String[words.size()];
            words.copyInto(userWords);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return artPaths.get(position) instanceof UnifiedNativeAd ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ArtGridAdapter());
        return view;
    }

    /**
     * Opens the template in the editor with the user's text, behind the same credit gate as the
     * home's Edit: premium, or at least one credit; else the out-of-credits dialog.
     */
    private void openArt(String path) {
        final ShowDifferentArt activity = (ShowDifferentArt) getActivity();
        if (!CreditStore.isPremium() && CreditStore.getCredits() <= 0) {
            AdDialogs.showCreditsDialog(activity, () -> {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return Unit.INSTANCE;
            });
            return;
        }
        Intent intent = new Intent(activity, CreateTextActivity.class);
        intent.putExtra("is path there", true);
        intent.putExtra("path_string", path);
        intent.putExtra("from_assets", true);
        intent.putExtra("collageType", "mannualCollage");
        if (userText != null) {
            intent.putExtra("user_text", userText);
        }
        startActivity(intent);
    }

    static class ArtViewHolder extends RecyclerView.ViewHolder {
        final NameArtView artView;
        String path;

        ArtViewHolder(View view, NameArtView artView) {
            super(view);
            this.artView = artView;
        }
    }

    class ArtGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return artPaths.size();
        }

        @Override
        public int getItemViewType(int position) {
            return artPaths.get(position) instanceof UnifiedNativeAd ? AD_VIEW_TYPE : ART_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == AD_VIEW_TYPE) {
                return AdSlotHolder.create(parent);
            }
            FrameLayout cell = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.art_grid_item, parent, false);
            // Under the cell's touch layer, so a tap opens the art instead of painting on it.
            NameArtView artView = new NameArtView(parent.getContext());
            cell.addView(artView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ArtViewHolder holder = new ArtViewHolder(cell, artView);
            cell.findViewById(R.id.art_click_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.path != null) {
                        openArt(holder.path);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AdSlotHolder) {
                ((AdSlotHolder) holder).bind((UnifiedNativeAd) artPaths.get(position));
                return;
            }
            ArtViewHolder artHolder = (ArtViewHolder) holder;
            String path = (String) artPaths.get(position);
            artHolder.path = path;
            NameArtView artView = artHolder.artView;
            // As the home's share render: point the view at the art, cancel a running render and
            // lay out again, which renders it.
            if (!path.equals(artView.artFileName)) {
                AsyncTask renderTask = artView.renderTask;
                if (renderTask != null) {
                    renderTask.cancel(true);
                }
                artView.artFileName = path;
                artView.artLines = userWords;
                artView.pendingLayout = true;
                artView.requestLayout();
            }
        }
    }
}
