/*
 * Shows artists as image-and-name rows in the row_artist layout and filters them by artist name
 * through the shared base adapter.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.Artist;

public class ArtistsAdapter extends ItemListAdapter<Artist> {

    public ArtistsAdapter(Context context, ArrayList<Artist> artists, Boolean online) {
        super(context, artists);
    }

    /**
     * True for a null slot in the shown list, which the base adapter draws as a progress row
     * instead of an artist.
     */
    public boolean isProgressItem(int position) {
        return getItemViewType(position) == VIEW_PROG;
    }

    @Override
    String getFilterText(Artist item) {
        return item.getName();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ImageNameHolder(inflate(R.layout.row_artist, parent), R.id.iv_artist, R.id.tv_artist_name);
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, Artist item) {
        ((ImageNameHolder) holder).bind(item.getName(), item.getImage());
    }
}
