/*
 * Shows songs in the row_home_song layout with cover, title and artist, filters them by title, and
 * reports clicks through one of two callback types chosen by the constructor. Each constructor
 * sets only its own callback field.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.SongItem;

public class SongAdapter extends ItemListAdapter<SongItem> {

    private app.callback.ItemActionCallback actionCallback;
    private app.music.ui.callback.ItemActionCallback clickCallback;

    public SongAdapter(Context context, ArrayList<SongItem> songs, app.callback.ItemActionCallback callback) {
        super(context, songs);
        this.actionCallback = callback;
    }

    public SongAdapter(Context context, ArrayList<SongItem> songs, app.music.ui.callback.ItemActionCallback callback) {
        super(context, songs);
        this.clickCallback = callback;
    }

    @Override
    String getFilterText(SongItem song) {
        return song.getTitle();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final SongHolder holder = new SongHolder(inflate(R.layout.row_home_song, parent), R.id.iv_home_song,
                R.id.tv_home_song_title, R.id.tv_home_song_artist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mapped to the full-list index before dispatch, so filtering does not change
                // which song the callback identifies.
                int position = getListPosition(holder.getAdapterPosition());
                // actionCallback takes precedence; clickCallback is used only when no
                // actionCallback was given.
                if (actionCallback != null) {
                    actionCallback.onItemAction(position);
                } else {
                    clickCallback.onItemClick(position);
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
