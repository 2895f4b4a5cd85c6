/*
 * Item callback: a clicked position plus a refresh request.
 */
package app.music.main.listeners;

public interface ItemActionCallback {
    void onItemClick(int position);

    void onRefresh();
}
