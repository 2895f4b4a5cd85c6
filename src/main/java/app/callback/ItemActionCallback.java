/*
 * Item-action hook in two forms: with a row position or without one.
 */
package app.callback;

public interface ItemActionCallback {
    void onItemAction(int position);

    void onItemAction();
}
