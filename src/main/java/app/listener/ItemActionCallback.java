/*
 * Row action by position plus a dismiss notice; SongsAdapter calls onItemAction.
 */
package app.listener;

public interface ItemActionCallback {
    void onDismiss();

    void onItemAction(int position);
}
