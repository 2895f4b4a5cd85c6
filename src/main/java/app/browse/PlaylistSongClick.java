/*
 * Opens SongByMyPlaylistActivity for a tapped playlist and passes the adapter's item at that
 * position as the "item" extra.
 */
package app.browse;

import android.content.Intent;

import app.interfaces.ItemClickCallback;

import com.dorvaza.musongs.mnmsongs.SongByMyPlaylistActivity;

class PlaylistSongClick implements ItemClickCallback {

    final OnlinePlaylistFragment owner;
    PlaylistSongClick(OnlinePlaylistFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onItemClick(int position, String type) {
        Intent intent = new Intent(owner.getActivity(), SongByMyPlaylistActivity.class);
        intent.putExtra("item", owner.playlistAdapter.getItem(position));
        owner.startActivity(intent);
    }
}
