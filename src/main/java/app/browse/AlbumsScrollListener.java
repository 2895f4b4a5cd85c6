/*
 * Endless-scroll hook for the albums-by-artist list. When more rows are wanted and the fragment is
 * neither at the end nor already loading, it sets loadingMore and posts an AlbumsLoadMore task.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class AlbumsScrollListener extends EndlessScrollListener {

   final AlbumsByArtistFragment fragment;
    AlbumsScrollListener(AlbumsByArtistFragment albumsByArtistFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment=albumsByArtistFragment;

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!fragment.endReached && !fragment.loadingMore) {
            fragment.loadingMore = true;
            // A zero delay still runs the task on a later pass of this thread's message queue, not
            // inside the scroll callback.
            new Handler().postDelayed(new AlbumsLoadMore(this), 0);
        }
    }

}
