/*
 * Launches SongByCatActivity for an artist or album picked from the search results. The type
 * argument decides which of the search fragment's lists supplies the id and name at pos.
 */
package app.browse;

import android.content.Intent;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;

import app.interfaces.ItemClickCallback;

class CategoryItemClickListener implements ItemClickCallback {
    final SearchFragment fragment;

    CategoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, String type) {
        Intent catIntent = new Intent(fragment.getActivity(), SongByCatActivity.class);
        // The type is compared with the localized labels, so callers must pass exactly those
        // resource strings.
        if (type.equals(fragment.getString(R.string.artist))) {
            catIntent.putExtra("type", fragment.getString(R.string.artist));
            catIntent.putExtra("id", fragment.artists.get(pos).getId());
            catIntent.putExtra("name", fragment.artists.get(pos).getName());
        } else if (type.equals(fragment.getString(R.string.albums))) {
            catIntent.putExtra("type", fragment.getString(R.string.albums));
            catIntent.putExtra("id", fragment.albums.get(pos).getId());
            catIntent.putExtra("name", fragment.albums.get(pos).getName());
        }
        // Any other type still starts the activity, but with no extras.
        fragment.startActivity(catIntent);
    }
}
