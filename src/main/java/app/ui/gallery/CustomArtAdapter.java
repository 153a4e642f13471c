/*
 * Shows a list of file names as image previews, loading each preview in a coroutine owned by its
 * view holder. The adapter is its own CoroutineScope, so every load it launches runs in that one
 * scope. Binding writes the name onto the holder, cancels any load the holder still has running,
 * launches a ShowImageCoroutine for the position and rewires the tap handler. Recycling cancels
 * the load again, and a tap hands the holder's current name to the callback through ClickHandler
 * with kind 0.
 */
package app.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import logo.LogoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CustomArtAdapter extends RecyclerView.Adapter implements CoroutineScope {
    public final Context context;
    public final Function1 callback;
    public final List items;
    public final CoroutineContext scope;
    public final LruCache<Integer, Bitmap> imageCache;

    public CustomArtAdapter(Context context, ArrayList arrayList, LogoCallback logoCallback) {
        // A null list fails here with NullPointerException instead of at the first count or bind.
        Intrinsics.checkNotNullParameter(arrayList, "mRecyclerViewItems");
        this.context = context;
        this.items = arrayList;
        this.callback = logoCallback;
        this.imageCache = new LruCache<>(4 * 1024 * 1024);
        // A Job with no parent; each load launched from this adapter becomes its child.
        CompletableJob job = JobKt.Job((Job) null);
        // The loads start on the main thread, which shows the previews; each one switches to IO
        // for the bitmap itself.
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Built once per adapter. getCoroutineContext returns this same scope for every load this
        // adapter launches.
        this.scope = dispatcher.plus(job);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_name_art_layout_inflate, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "menuItemLayoutView");
        return new PreviewViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        previewViewHolder.fileName = (String) this.items.get(i);
        // A recycled holder may still be running the load for its previous position. Cancelling
        // that load before the new launch keeps two loads from targeting one holder, though
        // cancellation takes hold only at suspension points.
        Job menuItemHandler = previewViewHolder.loadJob;
        if (menuItemHandler != null) {
            menuItemHandler.cancel((CancellationException) null);
        }
        // No extra context and default start, so the load inherits the adapter's dispatcher and
        // Job and is dispatched at once; the Job is kept for the next bind or a recycle to cancel.
        previewViewHolder.loadJob = BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowImageCoroutine(i, previewViewHolder, this, null));
        previewViewHolder.previewImage.setOnClickListener(new ClickHandler(previewViewHolder, 0, this));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        Intrinsics.checkNotNullParameter(previewViewHolder, "holder");
        // The Job stays on the holder after this; cancelling it again on the next bind has no
        // effect.
        Job menuItemHandler = previewViewHolder.loadJob;
        if (menuItemHandler != null) {
            menuItemHandler.cancel((CancellationException) null);
        }
    }
}
