package app.music.core.interfaces;

// A click on an item, with the kind of list it came from.
public interface ItemClickCallback {
    void onClick(int position, String type);
}
