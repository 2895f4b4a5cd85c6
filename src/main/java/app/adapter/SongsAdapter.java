/*
 * Shows songs in the row_song layout with cover, title and artist, filters them by title, and
 * reports clicks to one of four callback types. Each of the four constructors stores only its own
 * callback and leaves the other three null, so which field is set depends on the constructor that
 * was called.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.SongItem;

public class SongsAdapter extends ItemListAdapter<SongItem> {

    private app.callback.ItemActionCallback actionCallback;
    private app.listener.ItemActionCallback listCallback;
    private app.music.core.interfaces.ItemActionCallback songCallback;
    private app.music.main.listeners.ItemActionCallback refreshCallback;

    public SongsAdapter(Context context, ArrayList<SongItem> songs, app.callback.ItemActionCallback callback, String type) {
        super(context, songs);
        this.actionCallback = callback;
    }

    public SongsAdapter(Context context, ArrayList<SongItem> songs, app.listener.ItemActionCallback callback, String type) {
        super(context, songs);
        this.listCallback = callback;
    }

    public SongsAdapter(Context context, ArrayList<SongItem> songs, app.music.core.interfaces.ItemActionCallback callback, String type) {
        super(context, songs);
        this.songCallback = callback;
    }

    public SongsAdapter(Context context, ArrayList<SongItem> songs, app.music.main.listeners.ItemActionCallback callback, String type) {
        super(context, songs);
        this.refreshCallback = callback;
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
                // The shown position is mapped to the full list first; with songs [A, B, C]
                // filtered to [C], a tap on row 0 reports 2.
                int position = getListPosition(holder.getAdapterPosition());
                // Dispatch order is actionCallback, then songCallback, then refreshCallback, with
                // listCallback as the fallback when the other three are null.
                if (actionCallback != null) {
                    actionCallback.onItemAction(position);
                } else if (songCallback != null) {
                    songCallback.onItemClick(position);
                } else if (refreshCallback != null) {
                    refreshCallback.onItemClick(position);
                } else {
                    listCallback.onItemAction(position);
                }
            }
        });
        return holder;
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, SongItem song) {
        ((SongHolder) holder).bind(song);
    }
}
