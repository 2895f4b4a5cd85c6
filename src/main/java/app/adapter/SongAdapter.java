package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.SongItem;

// A row of song cards (home, search); a card tap hands the song's position in the list to the callback.
public class SongAdapter extends ItemListAdapter<SongItem> {

    private app.callback.ItemActionCallback actionCallback;
    private app.music.ui.callback.ItemActionCallback clickCallback;

    public SongAdapter(Context context, ArrayList<SongItem> songs, app.callback.ItemActionCallback callback) {
        super(context, songs);
        this.actionCallback = callback;
    }

    public SongAdapter(Context context, ArrayList<SongItem> songs, app.music.ui.callback.ItemActionCallback callback) {
        super(context, songs);
        this.clickCallback = callback;
    }

    @Override
    String getFilterText(SongItem song) {
        return song.getTitle();
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final CardHolder holder = new CardHolder(inflate(R.layout.row_home_song, parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getListPosition(holder.getAdapterPosition());
                if (actionCallback != null) {
                    actionCallback.onItemAction(position);
                } else {
                    clickCallback.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, SongItem song) {
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.title.setText(song.getTitle());
        cardHolder.artist.setText(song.getArtist());
        Picasso.get().load(song.getImageUrl()).placeholder(R.drawable.placeholder_song).into(cardHolder.image);
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, artist;

        CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_home_song);
            title = itemView.findViewById(R.id.tv_home_song_title);
            artist = itemView.findViewById(R.id.tv_home_song_artist);
        }
    }
}
