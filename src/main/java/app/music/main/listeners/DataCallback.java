package app.music.main.listeners;

public interface DataCallback {
    void onStart();

    void onEnd(String success, String message);
}
