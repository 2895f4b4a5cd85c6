/*
 * Shows the soft keyboard for the add-playlist name field and focuses it; OnlinePlaylistFragment
 * posts it after showing the dialog.
 */
package app.browse;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final InputMethodManager manager;
    final EditText input;
    final OnlinePlaylistFragment fragment;

    ShowKeyboardRunnable(OnlinePlaylistFragment fragment, InputMethodManager manager, EditText editText) {
        this.fragment = fragment;
        this.manager = manager;
        input = editText;
    }

    @Override
    public void run() {
        // A flags value of 0 asks for the keyboard with no extra show options.
        manager.showSoftInput(input, 0);
        input.requestFocus();
    }
}
