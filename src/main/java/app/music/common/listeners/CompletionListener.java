/*
 * Single callback fired once some piece of work has finished.
 */
package app.music.common.listeners;

public interface CompletionListener {
    void onComplete();
}
