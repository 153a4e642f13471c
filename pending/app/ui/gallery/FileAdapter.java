package app.ui.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import functions.Callback;

import logo.LogoCallback;

import runtime.KotlinIntrinsics;

/**
 * Shows one preview per saved file path. Tapping a preview passes its path to the callback.
 */
public final class FileAdapter extends RecyclerView.Adapter {
    public final Callback callback;
    public final List fileNames;

    public FileAdapter(ArrayList arrayList, LogoCallback logoCallback) {
        KotlinIntrinsics.checkNotNullParameter(arrayList, "mRecyclerViewItems");
        this.fileNames = arrayList;
        this.callback = logoCallback;
    }

    @Override
    public final int getItemCount() {
        return this.fileNames.size();
    }

    @Override
    public final RecyclerView.ViewHolder e(RecyclerView recyclerView) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.my_work_preview_layout_inflate, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "menuItemLayoutView");
        return new FileViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        // Entries must be non-null String paths. The cast and the null check below throw
        // otherwise.
        fileViewHolder.fileName = (String) this.fileNames.get(i);
        Log.d("LOGO_Art", "setting file name: " + fileViewHolder.fileName);
        ImageView imageView = fileViewHolder.previewImage;
        Context context = imageView.getContext();
        String fileName = fileViewHolder.fileName;
        KotlinIntrinsics.checkNotNull(fileName);
        // setImageURI decodes on the calling thread, so each bind reads the file during scrolling.
        imageView.setImageURI(FileProvider.b(context, new File(fileName)));
        // Kind 1 sends the click to this adapter's callback with the holder's file name.
        imageView.setOnClickListener(new ClickHandler(fileViewHolder, 1, this));
    }
}
