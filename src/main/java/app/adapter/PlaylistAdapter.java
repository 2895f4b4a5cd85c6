/*
 * Lists playlists by name and forwards row clicks to whichever of three callback kinds the chosen
 * constructor supplied. Each constructor sets only one callback field, and the click handler tries
 * them in a fixed order. The position it passes is the row's position in the shown, possibly
 * filtered list, not an index into the full list.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.listener.PlayListCallback;
import app.model.Playlist;

public class PlaylistAdapter extends ItemListAdapter<Playlist> {

    private app.interfaces.ItemActionCallback actionCallback;
    private PlayListCallback playListCallback;
    private app.music.common.listeners.ItemActionCallback openCallback;

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists, app.interfaces.ItemActionCallback callback, Boolean online) {
        super(context, playlists);
        this.actionCallback = callback;
    }

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists, PlayListCallback callback, Boolean online) {
        super(context, playlists);
        this.playListCallback = callback;
    }

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists, app.music.common.listeners.ItemActionCallback callback, Boolean online) {
        super(context, playlists);
        this.openCallback = callback;
    }

    /**
     * Drops any active filter by pointing the shown list back at the full list, then redraws every
     * row.
     */
    public void refreshList() {
        shownItems = items;
        notifyDataSetChanged();
    }

    @Override
    String getFilterText(Playlist playlist) {
        return playlist.getName();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final PlaylistHolder holder = new PlaylistHolder(inflate(R.layout.row_playlist, parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a filter active this index refers to the filtered list: playlists [A, B, C]
                // filtered to [C] give position 0 for C.
                int position = holder.getAdapterPosition();
                // actionCallback takes precedence over openCallback, which takes precedence over
                // playListCallback; the last branch runs only when neither of the first two was
                // set.
                if (actionCallback != null) {
                    actionCallback.onItemSelected(position);
                } else if (openCallback != null) {
                    openCallback.onClick(position);
                } else {
                    playListCallback.onPlayClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, Playlist playlist) {
        ((PlaylistHolder) holder).name.setText(playlist.getName());
    }

    static class PlaylistHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PlaylistHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_playlist_name);
        }
    }
}
