package app.ui.gallery;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;

import logo.LogoCallback;

import dispatch.IoDispatcher;

import java.util.ArrayList;
import java.util.List;

import functions.Callback;

import jobs.CancelAction;
import jobs.CoroutineLauncher;
import jobs.DispatcherHolder;
import jobs.JobController;
import jobs.JsonMessage;
import jobs.MenuItemHandler;
import jobs.ShowToastAction;
import jobs.NativeAdCallback;

import coroutines.ScopeHolder;

import runtime.KotlinIntrinsics;

import scheduler.Dispatcher;

/**
 * Loads previews in jobs launched in this adapter's scope. Each holder keeps at most one load job
 * at a time.
 */
public final class CustomArtAdapter extends RecyclerView.Adapter implements NativeAdCallback {
    public final Context context;
    public final Callback callback;
    public final List items;
    public final ScopeHolder scope;
    public final LruCache imageCache;

    public CustomArtAdapter(Context context, ArrayList arrayList, LogoCallback logoCallback) {
        KotlinIntrinsics.checkNotNullParameter(arrayList, "mRecyclerViewItems");
        this.context = context;
        this.items = arrayList;
        this.callback = logoCallback;
        // sizeOf is not overridden, so every entry counts as 1. The limit is 4 * 1024 * 1024 =
        // 4,194,304 entries, not bytes.
        this.imageCache = new LruCache(4 * 1024 * 1024);
        ShowToastAction showToastAction = new ShowToastAction(null);
        Dispatcher dispatcher = DispatcherHolder.main;
        JsonMessage jsonMessage = IoDispatcher.instance;
        jsonMessage.getClass();
        // Built once per adapter. getScope returns this same scope for every load this adapter
        // launches.
        this.scope = CoroutineLauncher.createScope(jsonMessage, showToastAction);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ScopeHolder getScope() {
        return this.scope;
    }

    @Override
    public final RecyclerView.ViewHolder e(RecyclerView recyclerView) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_name_art_layout_inflate, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "menuItemLayoutView");
        return new PreviewViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        // Set before the new job starts, so the click handler and the load both see this
        // position's name.
        previewViewHolder.fileName = (String) this.items.get(i);
        MenuItemHandler menuItemHandler = previewViewHolder.loadJob;
        // Cancel the earlier load first. Otherwise a slow job for an old position could finish
        // after this one and show the wrong preview.
        if (menuItemHandler != null) {
            ((JobController) menuItemHandler).cancel(new CancelAction(((JobController) menuItemHandler).getContext(), (Throwable) null, (JobController) menuItemHandler));
        }
        // The new job is tied to position i as it was at bind time.
        previewViewHolder.loadJob = CoroutineLauncher.launchJob(this, new ShowImageCoroutine(i, previewViewHolder, this, null));
        previewViewHolder.previewImage.setOnClickListener(new ClickHandler(previewViewHolder, 0, this));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        KotlinIntrinsics.checkNotNullParameter(previewViewHolder, "holder");
        MenuItemHandler menuItemHandler = previewViewHolder.loadJob;
        // A recycled holder stops its load, so no work continues for a view that is no longer
        // shown.
        if (menuItemHandler != null) {
            ((JobController) menuItemHandler).cancel(new CancelAction(((JobController) menuItemHandler).getContext(), (Throwable) null, (JobController) menuItemHandler));
        }
    }
}
