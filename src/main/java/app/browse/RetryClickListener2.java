package app.browse;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final AllSongsFragment fragment;

    RetryClickListener2(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadSongs();
    }
}
