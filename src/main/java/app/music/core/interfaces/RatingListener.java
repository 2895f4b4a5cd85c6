/*
 * Rating callback: start signal, then success string, message and rate.
 */
package app.music.core.interfaces;

public interface RatingListener {
    void onStart();

    void onEnd(String success, String message, int rate);
}
