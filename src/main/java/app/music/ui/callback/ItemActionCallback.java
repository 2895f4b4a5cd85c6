/*
 * Item callback: a clicked position plus an empty-state signal.
 */
package app.music.ui.callback;

public interface ItemActionCallback {
    void onItemClick(int position);

    void onEmpty();
}
