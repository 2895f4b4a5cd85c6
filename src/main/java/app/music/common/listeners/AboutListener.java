/*
 * Callback pair for a task: onStart before work, onEnd with result and server message.
 */
package app.music.common.listeners;

public interface AboutListener {
    void onStart();

    void onEnd(String success, String message);
}
