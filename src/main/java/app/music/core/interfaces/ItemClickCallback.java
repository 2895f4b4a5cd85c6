/*
 * Click callback carrying the position and a type string.
 */
package app.music.core.interfaces;

public interface ItemClickCallback {
    void onClick(int position, String type);
}
