package app.music.common.listeners;

// LoginTask's callback (user_login).
public interface LoginListener {
    void onStart();

    void onEnd(String success, String message);
}
