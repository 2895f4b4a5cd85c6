package app.interfaces;

// A click on an item, with the kind of list it came from.
public interface ItemClickCallback {
    void onItemClick(int position, String type);
}
