/*
 * Shared base for the list adapters. It keeps the full list and a possibly filtered view of it,
 * and turns each row into either a progress row or an item row. A null element marks a progress
 * row, which gets a ProgressHolder and is never bound; any other element goes through the subclass
 * hooks onCreateItemHolder and onBindItem. Filtering runs through ItemFilter, which builds a new
 * shown list from the full list and swaps it in. Positions in the shown list must therefore be
 * mapped back with getListPosition before they are used against the full list.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.SongItem;

abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    static final int VIEW_ITEM = 0;
    static final int VIEW_PROG = 1;

    final Context context;
    final ArrayList<T> items;
    ArrayList<T> shownItems;
    private Filter filter;

    /**
     * shownItems starts as the same list object as items, so until a filter runs, changes the
     * caller makes to its list show up here too.
     */
    ItemListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
        this.shownItems = items;
    }

    abstract String getFilterText(T item);

    abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    public T getItem(int position) {
        return shownItems.get(position);
    }

    /**
     * Finds the shown element in the full list with indexOf, which returns the first match; with
     * items [A, B, C] filtered to [B], position 0 maps to 1.
     */
    int getListPosition(int position) {
        return items.indexOf(shownItems.get(position));
    }

    View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROG) {
            return new ProgressHolder(inflate(R.layout.row_progress, parent));
        }
        return onCreateItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_ITEM) {
            onBindItem(holder, shownItems.get(position));
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so repeated getFilter calls share one filter
        // instance.
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query restores the full list object itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = items;
                return results;
            }
            // Matching is a case-insensitive substring test: the query "Lo" keeps the title
            // "Hello" but not "Blue". Null progress slots are dropped from any filtered result.
            String text = constraint.toString().toLowerCase();
            ArrayList<T> kept = new ArrayList<>();
            for (T item : items) {
                if (item != null && getFilterText(item).toLowerCase().contains(text)) {
                    kept.add(item);
                }
            }
            results.values = kept;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownItems = (ArrayList<T>) results.values;
            notifyDataSetChanged();
        }
    }

    static class ImageNameHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ImageNameHolder(View itemView, int imageId, int nameId) {
            super(itemView);
            image = itemView.findViewById(imageId);
            name = itemView.findViewById(nameId);
        }

        void bind(String text, String imageUrl) {
            name.setText(text);
            // Picasso shows the placeholder until the image at imageUrl has loaded into the view.
            Picasso.get().load(imageUrl).placeholder(R.drawable.placeholder_song).into(image);
        }
    }

    static class SongHolder extends ImageNameHolder {
        final TextView artist;

        SongHolder(View itemView, int imageId, int titleId, int artistId) {
            super(itemView, imageId, titleId);
            artist = itemView.findViewById(artistId);
        }

        void bind(SongItem song) {
            bind(song.getTitle(), song.getImageUrl());
            artist.setText(song.getArtist());
        }
    }

    static class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
        }
    }
}
