/*
 * Routes a tap on a home-screen item by its type label. Song and recent taps load the chosen list
 * into the shared PlayerState queue and start PlayerService with the play action. An artist tap
 * stacks an AlbumsByArtistFragment, and album and banner taps launch SongByCatActivity. A type
 * matching no label does nothing.
 */
package app.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentTransaction;

import com.dorvaza.musongs.mnmsongs.MainActivity;
import com.dorvaza.musongs.mnmsongs.PlayerService;
import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;
import com.dorvaza.musongs.utils.PlayerState;

import app.interfaces.ItemClickCallback;

class HomeItemClickListener implements ItemClickCallback {
    final HomeFragment home;

    HomeItemClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(int pos, String type) {
        Intent playIntent = null;
        if (type.equals(home.getString(R.string.songs))) {
            PlayerState.isOnline = true;
            home.listId = "trend";
            // The queue is rebuilt only when another list is playing or its contents differ by
            // List.equals. Replaying from the same trending list keeps the queue and leaves
            // queueChanged untouched.
            if (!PlayerState.playingListId.equals(home.listId) || !PlayerState.queue.equals(home.trendingSongs)) {
                PlayerState.queue.clear();
                PlayerState.queue.addAll(home.trendingSongs);
                PlayerState.playingListId = home.listId;
                PlayerState.queueChanged = true;
            }
            // The position is set on every tap, so tapping item 3 of an unchanged queue just moves
            // playback to index 3.
            PlayerState.currentPosition = pos;
            playIntent = new Intent(home.getActivity(), PlayerService.class);
        } else if (type.equals(home.getString(R.string.recent))) {
            home.listId = "recent";
            PlayerState.isOnline = true;
            if (!PlayerState.playingListId.equals(home.listId) || !PlayerState.queue.equals(home.recentSongs)) {
                PlayerState.queue.clear();
                PlayerState.queue.addAll(home.recentSongs);
                PlayerState.playingListId = home.listId;
                PlayerState.queueChanged = true;
            }
            PlayerState.currentPosition = pos;
            playIntent = new Intent(home.getActivity(), PlayerService.class);
        } else if (type.equals(home.getString(R.string.artist))) {
            Fragment albumsFragment = new AlbumsByArtistFragment();
            Bundle args = new Bundle();
            // The artist object is passed as a serializable argument under "item", where the new
            // fragment can read it from its arguments.
            args.putSerializable("item", home.artists.get(pos));
            albumsFragment.setArguments(args);
            FragmentTransaction transaction = home.getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Hides the fragment at the index equal to the back-stack depth before adding the new
            // one on top.
            transaction.hide(home.getFragmentManager().getFragments().get(home.getFragmentManager().getBackStackEntryCount()));
            transaction.add(R.id.fragment, albumsFragment, home.getString(R.string.albums));
            transaction.addToBackStack(home.getString(R.string.albums));
            transaction.commit();
            ((MainActivity) home.getActivity()).getSupportActionBar().setTitle(home.getString(R.string.albums));

        } else if (type.equals(home.getString(R.string.albums))) {
            Intent catIntent = new Intent(home.getActivity(), SongByCatActivity.class);
            catIntent.putExtra("type", home.getString(R.string.albums));
            catIntent.putExtra("id", home.albums.get(pos).getId());
            catIntent.putExtra("name", home.albums.get(pos).getName());
            home.startActivity(catIntent);
        } else if (type.equals(home.getString(R.string.banner))) {
            Intent catIntent = new Intent(home.getActivity(), SongByCatActivity.class);
            catIntent.putExtra("type", home.getString(R.string.banner));
            catIntent.putExtra("id", home.featured.get(pos).getId());
            catIntent.putExtra("name", home.featured.get(pos).getName());
            // Banner taps also pass the banner's song list as an extra, which album taps do not.
            catIntent.putExtra("songs",home.featured.get(pos).getSongs());
            home.startActivity(catIntent);
        }

        // Only the songs and recent branches create playIntent, so navigation taps never reach the
        // player service.
        if (playIntent != null) {
            playIntent.setAction("action.ACTION_PLAY");
            home.getActivity().startService(playIntent);
        }
    }
}
