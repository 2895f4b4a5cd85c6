/*
 * Reports a click together with the row position and a type string.
 */
package app.interfaces;

public interface ItemClickCallback {
    void onItemClick(int position, String type);
}
