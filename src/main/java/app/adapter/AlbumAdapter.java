/*
 * Shows albums as image-and-name rows in the row_home_album layout and filters them by album name
 * through the shared base adapter. It adds no click handling, so rows only display data.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvaza.musongs.mnmsongs.R;

import java.util.ArrayList;

import app.model.Album;

public class AlbumAdapter extends ItemListAdapter<Album> {

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        super(context, albums);
    }

    @Override
    String getFilterText(Album item) {
        return item.getName();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new ImageNameHolder(inflate(R.layout.row_home_album, parent), R.id.iv_home_album, R.id.tv_home_album_name);
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, Album item) {
        ((ImageNameHolder) holder).bind(item.getName(), item.getImage());
    }
}
