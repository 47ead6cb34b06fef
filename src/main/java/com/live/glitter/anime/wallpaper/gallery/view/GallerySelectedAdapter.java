/*
 * Feeds a RecyclerView with thumbnails of the chosen URIs, each with a remove button. The list is
 * kept by reference, so entries the caller adds or removes show up once the adapter is notified.
 * Each bound row gets a SelectedItemRemoveListener that carries this adapter, the holder and the
 * bound position.
 */
package com.live.glitter.anime.wallpaper.gallery.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.live.glitter.anime.wallpaper.R;
import com.live.glitter.anime.wallpaper.gallery.Utils.MvIgnoreRecycleImageView;
import app.gallery.listener.SelectedItemRemoveListener;

import java.util.List;

public class GallerySelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;


    public AdapterView.OnItemClickListener itemClickListener;


    public final List<Uri> selectedUris;


    public GallerySelectedAdapter(Context context, List<Uri> data) {
        super();
        this.context = context;
        selectedUris = data;
    }

    public static class SelectedListHolder extends RecyclerView.ViewHolder {
        public final MvIgnoreRecycleImageView thumbnail;
        public final ImageView removeButton;

        public SelectedListHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.preview);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }

    @NonNull
    public SelectedListHolder createHolder(@NonNull ViewGroup parent) {
        // Inflates against parent without attaching it, because RecyclerView attaches the row
        // itself.
        LayoutInflater itemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = itemInflater.inflate(R.layout.view_gallery_selected_item, parent, false);
        return new SelectedListHolder(view);
    }

    @Override
    public int getItemCount() {
        return selectedUris.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast holds.
        SelectedListHolder h = (SelectedListHolder) holder;
        Uri uri = selectedUris.get(position);
        // Null entries are skipped: no listener or image is bound for that position.
        if (uri != null) {

            // The position is fixed at bind time and handed to the remove listener.
            h.removeButton.setOnClickListener(new SelectedItemRemoveListener(this, h, position));
            // Glide loads the URI resized to the thumbnail's current width and height.
            Glide.with(context).load(selectedUris.get(position)).override(h.thumbnail.getWidth(), h.thumbnail.getHeight()).into(h.thumbnail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type; viewType is not read.
        return createHolder(parent);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
