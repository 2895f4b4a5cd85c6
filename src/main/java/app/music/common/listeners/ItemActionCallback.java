/*
 * Callback pair for list items: a start signal and a clicked position.
 */
package app.music.common.listeners;

public interface ItemActionCallback {
    void onStart();

    void onClick(int position);
}
