/*
 * Lists songs with cover, title and artist, filters them by title, and reports row clicks to an
 * ItemActionCallback. The click handler maps the clicked row's shown position back to its index in
 * the full song list, so the callback receives the same index whether or not a filter is active.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.SongItem;
import app.music.ui.callback.ItemActionCallback;

public class LatestAdapter extends ItemListAdapter<SongItem> {

    private final ItemActionCallback callback;

    public LatestAdapter(Context context, ArrayList<SongItem> songs, ItemActionCallback callback, String type) {
        super(context, songs);
        this.callback = callback;
    }

    @Override
    String getFilterText(SongItem song) {
        return song.getTitle();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final SongHolder holder = new SongHolder(inflate(R.layout.row_song, parent), R.id.iv_song, R.id.tv_song_title,
                R.id.tv_song_artist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With songs [A, B, C] filtered to [B], a tap on row 0 reports 1.
                callback.onItemClick(getListPosition(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, SongItem song) {
        ((SongHolder) holder).bind(song);
    }
}
