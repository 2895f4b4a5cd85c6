/*
 * Lists songs, each with a checkbox, and keeps the checked songs in selectedSongs, which is
 * independent of filtering and view recycling. Tapping a checkbox adds or removes that song and
 * then reports the song's index in the full list to the callback. Binding reads the same set, so a
 * recycled row shows the right check state.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.SongItem;
import app.music.common.listeners.ItemActionCallback;

public class SelectSongAdapter extends ItemListAdapter<SongItem> {

    private final ItemActionCallback callback;
    /**
     * Membership is tested with contains and remove, so songs are matched by equals.
     */
    private final ArrayList<SongItem> selectedSongs = new ArrayList<>();

    public SelectSongAdapter(Context context, ArrayList<SongItem> songs, ItemActionCallback callback) {
        super(context, songs);
        this.callback = callback;
    }

    /**
     * Works on the full list, not the filtered view: with 10 songs of which 2 are shown,
     * selectAll(true) makes getSelectedCount return 10.
     */
    public void selectAll(boolean select) {
        selectedSongs.clear();
        if (select) {
            selectedSongs.addAll(items);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedSongs.size();
    }

    public ArrayList<SongItem> getSelectedSongs() {
        // Returns the internal list itself, so later checkbox taps change what the caller holds.
        return selectedSongs;
    }

    @Override
    String getFilterText(SongItem song) {
        return song.getTitle();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final SelectHolder holder = new SelectHolder(inflate(R.layout.row_select_song, parent));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SongItem song = getItem(holder.getAdapterPosition());
                // The checkbox has already toggled when onClick runs, so isChecked reports the new
                // state.
                if (holder.checkBox.isChecked()) {
                    selectedSongs.add(song);
                } else {
                    selectedSongs.remove(song);
                }
                callback.onClick(getListPosition(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, SongItem song) {
        SelectHolder selectHolder = (SelectHolder) holder;
        // Set on every bind because a holder is reused for different songs and would otherwise
        // keep the previous song's check state.
        selectHolder.checkBox.setChecked(selectedSongs.contains(song));
        selectHolder.title.setText(song.getTitle());
        selectHolder.artist.setText(song.getArtist());
    }

    static class SelectHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView title, artist;

        SelectHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select_song);
            title = itemView.findViewById(R.id.tv_select_song_title);
            artist = itemView.findViewById(R.id.tv_select_song_artist);
        }
    }
}
