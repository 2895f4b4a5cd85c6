/*
 * Passes position 0 and the type "all" to the artist album fragment's ApiClient when clicked.
 */
package app.browse;

import android.view.View;

class AllSongsClick implements View.OnClickListener {

   final AlbumsByArtistFragment fragment;

    AllSongsClick(AlbumsByArtistFragment fragment) {
      this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.apiClient.openItem(0, "all");
    }
}
