/*
 * Supplies the album-specific hooks of the generic item list adapter. Filtering compares against
 * each album's name, and each album row is an ImageNameHolder built from row_album that shows the
 * album's name and image.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.Album;

public class AlbumsAdapter extends ItemListAdapter<Album> {

    public AlbumsAdapter(Context context, ArrayList<Album> albums) {
        super(context, albums);
    }

    public AlbumsAdapter(Context context, ArrayList<Album> albums, Boolean online) {
        super(context, albums);
    }

    /**
     * True when the row at this position has the VIEW_PROG view type, meaning it is the loading
     * row rather than an album.
     */
    public boolean isProgressItem(int position) {
        return getItemViewType(position) == VIEW_PROG;
    }

    @Override
    String getFilterText(Album item) {
        return item.getName();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ImageNameHolder(inflate(R.layout.row_album, parent), R.id.iv_album, R.id.tv_album_name);
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, Album item) {
        ((ImageNameHolder) holder).bind(item.getName(), item.getImage());
    }
}
