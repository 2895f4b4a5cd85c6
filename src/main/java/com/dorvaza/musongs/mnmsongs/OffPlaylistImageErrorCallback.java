/*
 * Picasso callback for a failed cover load: it falls back to the last song's image, or to a
 * placeholder when the list is empty, on both cover views.
 */
package com.dorvaza.musongs.mnmsongs;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

class OffPlaylistImageErrorCallback implements Callback {
    final SongByOFFPlaylistActivity activity;

    OffPlaylistImageErrorCallback(SongByOFFPlaylistActivity songByOFFPlaylistActivity) {
        this.activity = songByOFFPlaylistActivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception exception) {
        // Each view gets its own load request; no callback is passed to these, so a second failure
        // never comes back here.
        if (activity.songList.size() > 0) {
            Picasso.get().load(activity.songList.get(activity.songList.size() - 1).getImageUrl()).into(
                    activity.imageCover);
            Picasso.get().load(activity.songList.get(activity.songList.size() - 1).getImageUrl()).into(
                    activity.imageCoverBg);
        } else {
            // With no songs there is no image to try, so both views show the bundled placeholder.
            activity.imageCover
                    .setImageResource(R.drawable.placeholder_song);
            activity.imageCoverBg
                    .setImageResource(R.drawable.placeholder_song);
        }
    }
}
