/*
 * Login callback: onStart before the request, onEnd with status string and server message.
 */
package app.music.common.listeners;

public interface LoginListener {
    void onStart();

    void onEnd(String success, String message);
}
