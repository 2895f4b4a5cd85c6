/*
 * Loads more songs for AllSongsFragment as the list nears its end, but only when the fragment is
 * neither loading nor showing an error. It sets isLoading, appends a null placeholder row and
 * posts a LoadMoreRunnable.
 */
package app.browse;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.dorvaza.musongs.utils.EndlessScrollListener;

class AllSongsScrollListener extends EndlessScrollListener {
    final AllSongsFragment fragment;

    AllSongsScrollListener(AllSongsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!this.fragment.errorShown && !this.fragment.isLoading) {
            // isLoading is set before posting, so further scroll events add no second placeholder
            // while this load is pending.
            this.fragment.isLoading = true;
            // null entry shows the loading row at the end of the list
            this.fragment.songs.add(null);
            this.fragment.adapter.notifyItemInserted(this.fragment.songs.size());
            // A zero delay still queues the runnable, so it runs after this scroll callback has
            // returned.
            new Handler().postDelayed(new LoadMoreRunnable(this), 0L);
        }
    }
}
