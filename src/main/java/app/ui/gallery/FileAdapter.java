/*
 * Shows saved image files as previews, taking each list entry as a file path. Binding stores the
 * path on the holder, converts it to a content URI through FileProvider with a fixed authority,
 * and sets that URI on the image view. A tap passes the path to the callback through ClickHandler
 * with kind 1.
 */
package app.ui.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class FileAdapter extends RecyclerView.Adapter {
    public final Function1 callback;
    public final List fileNames;

    public FileAdapter(ArrayList arrayList, Function1 logoCallback) {
        Intrinsics.checkNotNullParameter(arrayList, "mRecyclerViewItems");
        this.fileNames = arrayList;
        this.callback = logoCallback;
    }

    @Override
    public final int getItemCount() {
        return this.fileNames.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.my_work_preview_layout_inflate, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "menuItemLayoutView");
        return new FileViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileViewHolder.fileName = (String) this.fileNames.get(i);
        Log.d("LOGO_Art", "setting file name: " + fileViewHolder.fileName);
        ImageView imageView = fileViewHolder.previewImage;
        Context context = imageView.getContext();
        String fileName = fileViewHolder.fileName;
        // A null list entry throws NullPointerException here, before any URI is built.
        Intrinsics.checkNotNull(fileName);
        // The authority must match a FileProvider declared in the manifest, and getUriForFile
        // throws IllegalArgumentException for a file outside its configured paths; setImageURI
        // then decodes the image on the calling thread.
        imageView.setImageURI(FileProvider.getUriForFile(context, "com.galnotor.logomaker.fileprovider", new File(fileName)));
        imageView.setOnClickListener(new ClickHandler(fileViewHolder, 1, this));
    }
}
