/*
 * Item callback: a clicked position plus a notice that the list changed.
 */
package app.music.core.interfaces;

public interface ItemActionCallback {
    void onItemClick(int position);

    void onListChanged();
}
