/*
 * Row holder for a native ad in a RecyclerView. create inflates the row and looks up its headline,
 * body and call-to-action views once. bind then copies the ad's three texts into those views each
 * time the row is bound.
 */
package com.galnotor.logomaker.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A plain list row for a native ad slot: the "Ad" label, the ad's headline, body and call to action.
 */
public class AdSlotHolder extends RecyclerView.ViewHolder {
    public final TextView headline;
    public final TextView body;
    public final Button callToAction;

    public AdSlotHolder(View view) {
        super(view);
        headline = view.findViewById(R.id.ad_headline);
        body = view.findViewById(R.id.ad_body);
        callToAction = view.findViewById(R.id.ad_call_to_action);
    }

    /**
     * The row is inflated with parent's layout params but with attachToRoot false, because
     * RecyclerView attaches rows itself.
     */
    public static AdSlotHolder create(ViewGroup parent) {
        return new AdSlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_slot_row, parent, false));
    }

    public void bind(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
    }
}
