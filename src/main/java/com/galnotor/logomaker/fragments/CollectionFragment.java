package com.galnotor.logomaker.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.FinalImagePreviewActivity;
import com.galnotor.logomaker.MyCollectionActivity;
import com.galnotor.logomaker.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.gallery.FileAdapter;
import kotlin.Unit;

/**
 * The list of MyCollectionActivity: its menu items in order, saved PNG paths shown through the
 * home's FileAdapter and native ads as plain ad rows, two paths to a grid row and each ad across a
 * whole row. Tapping a logo opens it in the final preview screen.
 */
public class CollectionFragment extends Fragment {
    static final int PATH_VIEW_TYPE = 0;
    static final int AD_VIEW_TYPE = 1;
    static final int SPAN_COUNT = 2;

    private List<Object> menuItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // The activity's live list: paths (String) with the ads (UnifiedNativeAd) already inserted.
        menuItems = ((MyCollectionActivity) getActivity()).getMenuItems();

        // FileAdapter reads the same list by position, so it binds the path rows as they stand.
        FileAdapter fileAdapter = new FileAdapter((ArrayList) menuItems, path -> {
            openLogo((String) path);
            return Unit.INSTANCE;
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return menuItems.get(position) instanceof UnifiedNativeAd ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CollectionAdapter(fileAdapter));
        return view;
    }

    /**
     * Shows the saved image in the final preview screen (Share, and Edit when its design exists).
     */
    private void openLogo(String path) {
        Intent intent = new Intent(getActivity(), FinalImagePreviewActivity.class);
        intent.putExtra("extra_uri", FileProvider.getUriForFile(getActivity(), "com.galnotor.logomaker.fileprovider", new File(path)));
        intent.putExtra("extra_path", path);
        startActivity(intent);
    }

    class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final FileAdapter fileAdapter;

        CollectionAdapter(FileAdapter fileAdapter) {
            this.fileAdapter = fileAdapter;
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return menuItems.get(position) instanceof UnifiedNativeAd ? AD_VIEW_TYPE : PATH_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == AD_VIEW_TYPE) {
                return AdSlotHolder.create(parent);
            }
            return fileAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AdSlotHolder) {
                ((AdSlotHolder) holder).bind((UnifiedNativeAd) menuItems.get(position));
            } else {
                fileAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
