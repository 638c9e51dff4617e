/*
 * Holds the URL, position, image view and audio-time text view captured when a row's listener is
 * built, and on click passes them, with the clicked view, to the adapter's onItemClick.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoListItemClickListener implements View.OnClickListener {
    public final InfoListAdapter adapter;
    public final String url;
    public final int position;
    public final ImageView imageView;
    public final TextView audioTimeView;

    public InfoListItemClickListener(InfoListAdapter adapter, String url, int position, ImageView imageView, TextView audioTimeView) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
        this.imageView = imageView;
        this.audioTimeView = audioTimeView;
    }

    @Override
    public final void onClick(View view) {
        // Only the clicked view comes from the click itself; every other argument is fixed at
        // construction, so the listener must be rebuilt when a row is rebound.
        this.adapter.onItemClick(this.url, this.position, this.imageView, this.audioTimeView, view);
    }
}
