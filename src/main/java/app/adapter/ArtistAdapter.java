/*
 * Shows artists as image-and-name rows in the row_home_artist layout and filters them by artist
 * name through the shared base adapter. It adds no click handling, so rows only display data.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.Artist;

public class ArtistAdapter extends ItemListAdapter<Artist> {

    public ArtistAdapter(Context context, ArrayList<Artist> artists) {
        super(context, artists);
    }

    @Override
    String getFilterText(Artist item) {
        return item.getName();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ImageNameHolder(inflate(R.layout.row_home_artist, parent), R.id.iv_home_artist, R.id.tv_home_artist_name);
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, Artist item) {
        ((ImageNameHolder) holder).bind(item.getName(), item.getImage());
    }
}
