/*
 * Saves a new playlist from the add-playlist dialog, reloads the fragment's list from what the
 * store returns, shows a confirmation toast, refreshes the adapter and empty state, then closes
 * the dialog.
 */
package app.browse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvaza.musongs.mnmsongs.R;

class AddPlaylistClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final OnlinePlaylistFragment fragment;

    AddPlaylistClickListener(OnlinePlaylistFragment fragment, EditText editText, Dialog dialog) {
        this.fragment = fragment;
        input = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Names that are empty or only whitespace are ignored and leave the dialog open, but a
        // valid name is saved untrimmed, so "  Mix " keeps its spaces.
        if (!input.getText().toString().trim().isEmpty()) {
            fragment.playlists.clear();
            // Clears and refills the fragment's existing list object instead of assigning a new
            // one, so the adapter built over that list sees the change after the notify below.
            fragment.playlists.addAll(fragment.playlistStore.addPlaylist(input.getText().toString(), true));
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.playlist_added), Toast.LENGTH_SHORT).show();
            fragment.playlistAdapter.notifyDataSetChanged();
            fragment.showPlaylists();
            dialog.dismiss();
        }
    }
}
